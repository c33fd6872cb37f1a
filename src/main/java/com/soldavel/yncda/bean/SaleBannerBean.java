/*
 * Holds a title and a subtitle over a list of SaleBean items.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class SaleBannerBean {
    public String title;
    public String subtitle;
    public List<SaleBean> goods;
}
