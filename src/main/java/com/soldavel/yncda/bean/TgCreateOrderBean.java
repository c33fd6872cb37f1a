/*
 * Holds a verify flag with its stores, an address flag with its address, a float price and the
 * item list.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class TgCreateOrderBean {
    public boolean isverify;
    public VerifyStore stores;
    public boolean needaddress;
    public ReceiveAddress address;
    public float realprice;
    public List<TgCreateOrderListItemBean> list;
}
