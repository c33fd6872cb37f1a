/*
 * Shows the goods in a ContentView placed in the title-and-frame layout, and chains the exchange
 * steps through nested callbacks. A click calls exchange(), whose confirm reply opens a dialog
 * that calls create(). When create() gets a status other than 1 it opens a payment menu that calls
 * pay(). Each step passes the goods id or the order id to the next one. After a finished exchange
 * the goods are requested again, so the shown stock and sales numbers come back from the server.
 */
package com.soldavel.yncda.creditshop;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soldavel.yncda.R;
import com.soldavel.yncda.activity.LoginActivity;
import com.soldavel.yncda.base.BaseActivity;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.base.NewBaseStateLayout;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.configure.Urls;
import com.soldavel.yncda.utils.GlideUtils;
import com.soldavel.yncda.utils.JsonUtils;
import com.soldavel.yncda.utils.PayUtils;
import com.soldavel.yncda.utils.ToasUtils;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.kongzue.dialog.v2.MessageDialog;
import com.kongzue.dialog.v2.SelectDialog;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分商品 {id}: the goods (creditshop/goodsdetail) and 立即兑换: creditshop/confirm checks stock and
 * credit, the user confirms, creditshop/create takes the credit; an exchange that also costs money
 * is then paid (creditshop/pay, WeChat or Alipay through PayUtils).
 */
public class CreditDetailActivity extends BaseActivity {

    @Override
    protected int setContentViewId() {
        return R.layout.activity_title_frame;
    }

    @Override
    protected boolean setStatusBarFontColorIsBlack() {
        return true;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.id_base_title_tv)).setText("商品详情");
        ((FrameLayout) findViewById(R.id.content)).addView(new ContentView(this));
    }

    /**
     * It is an inner class, not static, so it can use the activity's getIntent(),
     * overridePendingTransition() and the activity itself as the dialog context.
     */
    class ContentView extends NewBaseStateLayout {

        public ContentView(@NonNull Context context) {
            super(context);
        }

        @Override
        protected int layoutId() {
            return R.layout.layout_credit_detail;
        }

        @Override
        protected String reqUrl() {
            return Urls.URL_GOODSDETAIL;
        }

        @Override
        protected void reqParams(PostRequest<String> request) {
            // If the intent has no "id" extra, id 0 is sent.
            request.params("id", getIntent().getIntExtra("id", 0));
        }

        @Override
        protected void parasSuccessJson(String json) {
            // getString, getDouble and getInt throw when a key is missing. The catch then leaves
            // the later views empty and attaches no click handler, so the exchange button does
            // nothing.
            try {
                JSONObject goods = new JSONObject(json).getJSONObject("data");
                GlideUtils.load(goods.getString("thumb"), findViewById(R.id.iv));
                // The price is added only for money > 0. For example, credit 200 and money 9.9
                // show "200积分 + ￥9.9", while money 0 shows "200积分". The server's money string is
                // displayed as it came, and the double is used only for the comparison.
                double money = goods.getDouble("money");
                ((TextView) findViewById(R.id.credit_tv)).setText(goods.getInt("credit") + "积分" + (money > 0 ? " + ￥" + goods.getString("money") : ""));
                ((TextView) findViewById(R.id.name_tv)).setText(goods.getString("title"));
                ((TextView) findViewById(R.id.stock_tv)).setText("库存 " + goods.getInt("total") + "　已兑换 " + goods.optInt("sales"));
                ((TextView) findViewById(R.id.content_tv)).setText(Html.fromHtml(goods.optString("content")));
                // The handler uses the id from the goods data, not from the intent; optInt gives 0
                // if that id is absent.
                findViewById(R.id.exchange_tv).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exchange(goods.optInt("id"));
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void exchange(int id) {
            // A user who is not logged in is sent to the login screen with a slide-up animation,
            // and no request is made.
            if (!MySharedPreferences.isLogin()) {
                startActivity(new Intent(mContext, LoginActivity.class));
                overridePendingTransition(R.anim.translate_down_to_between, R.anim.translate_none);
                return;
            }
            // Only onSuccess is overridden on each request here, so a failed connection shows
            // nothing from this code.
            NetRequest.getStringPostRequest(Urls.URL_CONFIRM)
                    .params("id", id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), CreditDetailActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        JSONObject data = new JSONObject(json).getJSONObject("data");
                                        double money = data.getDouble("money");
                                        // For example, needcredit 200, money 9.9 and credit 350
                                        // give "兑换「title」需要200积分和9.9元，您现有350积分". With money 0 the
                                        // "和…元" part is left out.
                                        SelectDialog.show(mContext, "确认兑换", "兑换「" + data.getJSONObject("goods").getString("title") + "」需要"
                                                        + data.getInt("needcredit") + "积分" + (money > 0 ? "和" + data.getString("money") + "元" : "")
                                                        + "，您现有" + data.getInt("credit") + "积分", "兑换", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // Choosing 兑换 in the dialog sends the same id on to
                                                        // create.
                                                        create(id);
                                                    }
                                                });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String message) {
                                    MessageDialog.show(CreditDetailActivity.this, "提示", message, "知道了", null);
                                }
                            });
                        }
                    });
        }

        private void create(int id) {
            NetRequest.getStringPostRequest(Urls.URL_CREDITSHOP_CREATE)
                    .params("id", id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), CreditDetailActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    try {
                                        JSONObject data = new JSONObject(json).getJSONObject("data");
                                        // orderid is read before the status check, so a reply
                                        // without it throws even when the status is 1 and no
                                        // payment is needed.
                                        int orderId = data.getInt("orderid");
                                        // Status 1 ends the exchange without payment: a toast is
                                        // shown, the loading state is shown and the goods are
                                        // requested again.
                                        if (data.getInt("status") == 1) {
                                            ToasUtils.showToastMessage("兑换成功");
                                            showLoading();
                                            requestNetData();
                                            return;
                                        }
                                        // Menu index 0 (微信支付) becomes payType 1 and index 1
                                        // (支付宝支付) becomes 2. The list order must match pay(),
                                        // which treats payType 1 as WeChat and any other value as
                                        // Alipay.
                                        BottomMenu.show(CreditDetailActivity.this, Arrays.asList("微信支付", "支付宝支付"), new OnMenuItemClickListener() {
                                            @Override
                                            public void onClick(String text, int index) {
                                                pay(orderId, index + 1);
                                            }
                                        }, true).setTitle("支付 ￥" + data.getString("money"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void resultCodeFalse(String message) {
                                    MessageDialog.show(CreditDetailActivity.this, "提示", message, "知道了", null);
                                }
                            });
                        }
                    });
        }

        private void pay(int orderId, int payType) {
            NetRequest.getStringPostRequest(Urls.URL_CREDITSHOP_PAY)
                    .params("orderid", orderId)
                    .params("paytype", payType)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            JsonUtils.parasJson(response.body(), CreditDetailActivity.this, new JsonUtils.IparasJsonListener() {
                                @Override
                                public void resultCodeTrue(String json) {
                                    PayUtils payUtils = new PayUtils(CreditDetailActivity.this);
                                    // WeChat payment gets no listener here, so this view shows no
                                    // toast and does not reload after it.
                                    if (payType == 1) {
                                        payUtils.payWeChat(json);
                                        return;
                                    }
                                    // Alipay reports back through the listener. Success shows a
                                    // toast and reloads the goods, while failure points the user
                                    // to the exchange log, where the unpaid order stays.
                                    payUtils.payAlipay(json, new PayUtils.IPayListener() {
                                        @Override
                                        public void paySuccess(int orderId) {
                                            ToasUtils.showToastMessage("兑换成功");
                                            showLoading();
                                            requestNetData();
                                        }

                                        @Override
                                        public void payFail(int orderId) {
                                            ToasUtils.showToastMessage("支付未完成，可在兑换明细中查看");
                                        }
                                    });
                                }

                                @Override
                                public void resultCodeFalse(String message) {
                                    // A refused pay request is shown as a toast, whereas the
                                    // earlier steps use a dialog.
                                    ToasUtils.showToastMessage(message);
                                }
                            });
                        }
                    });
        }
    }
}
