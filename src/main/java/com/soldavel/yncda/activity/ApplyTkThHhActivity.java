package com.soldavel.yncda.activity;

/**
 * 申请退款 / 退货 / 换货 as OrderDetialActivity starts it (extras "title", "rtype", "orderid"; result
 * 200 when the request is made): the screen is ReturnGoodsRequestActivity.
 */
public class ApplyTkThHhActivity extends ReturnGoodsRequestActivity {
}
