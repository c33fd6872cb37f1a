/*
 * Groups what a new order needs: address, verify store, per-merchant item lists, realprice and
 * flags.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class CreateOrderBean {
    public ReceiveAddress address;
    public VerifyStore stores;
    public boolean isverify;
    public List<CreateOrderListItemBean> list;
    public float realprice;
    public boolean needaddress;

}
