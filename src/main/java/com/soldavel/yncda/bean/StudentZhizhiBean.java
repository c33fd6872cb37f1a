package com.soldavel.yncda.bean;

/**
 * 学子风采--宣讲地点Bean
 */
public class StudentZhizhiBean {

    public int id;
    public String name; // 名字
    public String description;  // 描述
    public String thumb;    // 宣讲图片
    /**
     * A plain int, so values outside 0 to 3 are not rejected here.
     */
    public int status;  // 状态  1=开启\0=关闭\2=已报名\3=报名截至
    public int studentid;   // 荐学人id
}
