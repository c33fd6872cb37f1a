package com.soldavel.yncda.bean;

/**
 * 学子风采Bean
 */
public class StudentBean {

    public int id;
    public String thumb;    // 标题图
    public String studentname;      // 姓名
    public String desc; // 描述
    public String business; // 专业
    /**
     * The bean holds the raw comma-joined text; splitting it into tags is left to callers.
     */
    public String label;    // 标签， 多个以逗号分隔
    public String link; // 学子连接地址
    public boolean isAdd;   // 虚拟数据
}
