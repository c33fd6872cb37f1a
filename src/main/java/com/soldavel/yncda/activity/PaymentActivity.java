/*
 * Shows an order's payment screen and sends the chosen payment. initView titles the page and adds
 * a ContentView. The ContentView loads order details for the "orderid" extra and lets the user
 * pick payment type 1 or 2 through the pay_wx and pay_zfb rows. It then posts a pay request and
 * passes the result to PayUtils. A type-2 payment reports success through a listener, while a
 * type-1 outcome is read from WXPayEntryActivity.wxPayResultCode in onResume. Both success paths
 * end in aty, which opens OrderDetialActivity for the same order and closes this screen.
 */
package com.soldavel.yncda.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldavel.yncda.R;
import com.soldavel.yncda.adapter.ListItemRecycleAdapter;
import com.soldavel.yncda.adapter.PriceRecycleAdapter;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.BaseStateLayout;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.bean.Goods;
import com.soldavel.yncda.bean.Order;
import com.soldavel.yncda.bean.OrderPrice;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.custom.RecyclerViewDivider;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.PayUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.wxapi.WXPayEntryActivity;
import com.soldavel.yncda.configure.Constant;
import com.google.gson.Gson;
import com.kongzue.dialog.v2.WaitDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付
 */
public class PaymentActivity extends BaseActivity {


    @BindView(R.id.content)
    FrameLayout frameLayout;
    @BindView(R.id.id_base_title_tv)
    TextView mTitleTv;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void initView() {
        mTitleTv.setText("订单支付");
        // The payment content goes into the content frame below the title.
        frameLayout.addView(new ContentView(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // wxPayResultCode is a static field shared with WXPayEntryActivity, and INIT_VAULE means
        // no result is pending. Any other value is handled once: 0 leads to aty, other codes are
        // dropped, and the field is reset so a later resume does not act on it again.
        if (WXPayEntryActivity.wxPayResultCode == Constant.INIT_VAULE) {
        } else {
            if (WXPayEntryActivity.wxPayResultCode == 0) {
                aty();
            }
            //重置回调结果为默认值
            WXPayEntryActivity.wxPayResultCode = Constant.INIT_VAULE;
        }

    }

    /**
     * Example: started with orderid 57, this opens OrderDetialActivity with orderid 57, and a
     * missing extra passes 0. finish removes the payment screen, so Back does not return to it.
     */
    private void aty() {
        ToasUtils.showToastMessage("支付成功");
        Intent intent = new Intent(PaymentActivity.this, OrderDetialActivity.class);
        intent.putExtra("orderid", getIntent().getIntExtra("orderid", 0));
        startActivity(intent);
        finish();
    }


    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    /**
     * An inner class, so it can use the activity's getIntent and aty.
     */
    class ContentView extends BaseStateLayout {

        @BindView(R.id.id_order_number_tv)
        TextView orderNumberTv;
        @BindView(R.id.logo)
        ImageView logoIv;
        @BindView(R.id.shop_name_tv)
        TextView shopNameTv;
        @BindView(R.id.id_goods_recycleview)
        RecyclerView goodsRecyclerView;
        @BindView(R.id.id_prices_recycleview)
        RecyclerView pricesRecyclerView;
        @BindView(R.id.id_wx_iv)
        ImageView wxIv;
        @BindView(R.id.id_zfb_iv)
        ImageView zfbIv;
        @BindView(R.id.id_pay_tv)
        TextView payTv;
        @BindView(R.id.id_cost_price_tv)
        TextView costPriceTv;

        /**
         * Both are filled from the detail response and then shown by refreshData.
         */
        private String merchname;
        private String logo;

        /**
         * Holds 1 for the pay_wx choice and 2 for pay_zfb. It starts at 1, so paying without
         * touching either row sends type 1.
         */
        private int payType = 1;

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_payment;
        }

        @Override
        protected void startLoadData() {
            // The first load and reload send the same detail request.
            requestNetData();
        }


        @Override
        protected void reload() {
            requestNetData();
        }

        @OnClick({R.id.pay_wx, R.id.pay_zfb, R.id.id_pay_tv})
        void click(View view) {
            // Tapping a row only sets payType and swaps the two radio icons; only the pay button
            // sends a request.
            switch (view.getId()) {
                case R.id.pay_wx: {
                    payType = 1;
                    wxIv.setImageResource(R.mipmap.radio_icon_check);
                    zfbIv.setImageResource(R.mipmap.radio_icon_normal);
                    break;
                }
                case R.id.pay_zfb: {
                    payType = 2;
                    wxIv.setImageResource(R.mipmap.radio_icon_normal);
                    zfbIv.setImageResource(R.mipmap.radio_icon_check);
                    break;
                }
                case R.id.id_pay_tv: {
                    pay();
                    break;
                }
            }
        }

        private void requestNetData() {
            // If the "orderid" extra is missing, the request sends 0. The activity tag groups this
            // request with the pay request for OkGo's cancel-by-tag.
            PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_ORDER_DETAIL).tag(PaymentActivity.this)
                    .params("orderid", getIntent().getIntExtra("orderid", 0));
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // JsonUtils.parasJson decides which of the two listener methods runs.
                    JsonUtils.parasJson(response.body(), mContext, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String info) {
                            // The success layout is shown before parsing. If parsing throws
                            // JSONException, it is only logged and the fields keep their earlier
                            // content.
                            showSuccessView();

                            try {
                                JSONObject jsonObject = new JSONObject(info);
                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                merchname = dataObject.getString("merchname");
                                logo = dataObject.getString("logo");
                                // The order object is taken as JSON text and parsed into an Order
                                // by Gson.
                                String orderInfo = dataObject.getString("order");
                                Gson gson = new Gson();
                                Order order = gson.fromJson(orderInfo, Order.class);
                                refreshData(order);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void resultCodeFalse(String s) {
                            setErrorTextContent(s);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    // The error state receives the HTTP status code of the failed response.
                    showError(response.code());
                }
            });
        }

        /**
         * Example: ordersn "A1" and price "12.5" show as "订单编号 : A1" and "￥ 12.5". Each list is
         * set up only when it is non-empty, and an empty list leaves that recycler view as it was.
         */
        private void refreshData(Order order) {
            orderNumberTv.setText("订单编号 : " + order.ordersn);
            GlideUtils.load(logo, logoIv);
            shopNameTv.setText(merchname);
            costPriceTv.setText("￥ " + order.price);

            List<Goods> goodsList = order.goods;
            if (goodsList != null && goodsList.size() > 0) {
                goodsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // Each call to refreshData adds one more divider to the goods list.
                goodsRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, 2, ContextCompat.getColor(mContext, R.color.gray)));
                ListItemRecycleAdapter adapter = new ListItemRecycleAdapter(R.layout.layout_item_list_reycle, goodsList);
                goodsRecyclerView.setAdapter(adapter);
            }

            List<OrderPrice> priceList = order.orderprice;
            if (priceList != null && priceList.size() > 0) {
                pricesRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // The prices list is set up without a divider.
                PriceRecycleAdapter adapter = new PriceRecycleAdapter(R.layout.layout_item_price_recycle, priceList);
                pricesRecyclerView.setAdapter(adapter);
            }
        }

        private void pay() {
            // The wait dialog stays up until a response arrives, and it is dismissed on both the
            // success path and the error path.
            WaitDialog.show(PaymentActivity.this, "加载中...");
            // Sends the order id together with the current payType, 1 or 2.
            PostRequest<String> request = NetRequest.getStringPostRequest(Urls.URL_ORDER_PAY).tag(PaymentActivity.this)
                    .params("orderid", getIntent().getIntExtra("orderid", 0))
                    .params("paytype", payType);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    WaitDialog.dismiss();
                    JsonUtils.parasJson(response.body(), PaymentActivity.this, new JsonUtils.IparasJsonListener() {
                        @Override
                        public void resultCodeTrue(String info) {
                            PayUtils payUtils = new PayUtils(PaymentActivity.this);
                            // The whole info text goes to PayUtils. Type 1 starts WeChat pay with
                            // no listener, and its outcome is picked up later in onResume. A
                            // payType other than 1 or 2 does nothing.
                            switch (payType) {
                                case 1: {
                                    payUtils.payWeChat(info);
                                    break;
                                }
                                case 2: {
                                    // A type-2 success calls aty directly. A failure does nothing,
                                    // so the user stays on this screen and can pay again.
                                    payUtils.payAlipay(info, new PayUtils.IPayListener() {
                                        @Override
                                        public void paySuccess(int paytype) {
                                            aty();
                                        }

                                        @Override
                                        public void payFail(int paytype) {

                                        }
                                    });
                                    break;
                                }
                            }

                        }

                        @Override
                        public void resultCodeFalse(String s) {
                            ToasUtils.showToastMessage(s);
                        }
                    });
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    WaitDialog.dismiss();
                    // With no connectivity the toast asks the user to reconnect; otherwise it
                    // reports a generic payment failure.
                    if (!NetworkUtil.checkedNetWork(mContext)) {
                        ToasUtils.showToastMessage("网络连接异常，请连接成功后重试");
                    } else
                        ToasUtils.showToastMessage("支付失败");
                }
            });
        }

    }
}
