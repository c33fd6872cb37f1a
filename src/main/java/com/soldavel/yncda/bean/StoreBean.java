/*
 * Serializable holder of a merchant name and a mobile string.
 */
package com.soldavel.yncda.bean;

import java.io.Serializable;

/**
 * 描述：供应界面供应商列表展示的数据Bean
 */
public class StoreBean implements Serializable {
    public String merchname;
    public String mobile;
}
