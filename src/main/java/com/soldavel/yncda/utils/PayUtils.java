package com.soldavel.yncda.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.soldavel.yncda.configure.MyApplication;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 支付: the body is the whole answer of the pay request. Its data carries, for WeChat, appid,
 * partnerid, prepayid, package, noncestr, timestamp and sign; for Alipay, orderinfo (the signed
 * order string); and the order id (product_id, else orderid, else id).
 */
public class PayUtils {

    public interface IPayListener {
        void paySuccess(int orderId);

        void payFail(int orderId);
    }

    private final Activity activity;

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * 微信支付: the result comes back through wxapi.WXPayEntryActivity.wxPayResultCode.
     */
    public void payWeChat(String body) {
        if (!MyApplication.iwxapi.isWXAppInstalled()) {
            ToasUtils.showToastMessage("未安装微信");
            return;
        }
        try {
            JSONObject data = new JSONObject(body).getJSONObject("data");
            PayReq req = new PayReq();
            req.appId = data.getString("appid");
            req.partnerId = data.getString("partnerid");
            req.prepayId = data.getString("prepayid");
            req.packageValue = data.getString("package");
            req.nonceStr = data.getString("noncestr");
            req.timeStamp = data.getString("timestamp");
            req.sign = data.getString("sign");
            MyApplication.iwxapi.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
            ToasUtils.showToastMessage("支付信息有误");
        }
    }

    /**
     * 支付宝支付: pays off the main thread and reports on it; 9000 = paid. The int handed to the
     * listener is the order id from data (GroupBuyPayActivity uses it as such; the other callers
     * ignore it).
     */
    public void payAlipay(String body, final IPayListener listener) {
        final String orderInfo;
        final int orderId;
        try {
            JSONObject data = new JSONObject(body).getJSONObject("data");
            orderInfo = data.getString("orderinfo");
            orderId = data.optInt("product_id", data.optInt("orderid", data.optInt("id")));
        } catch (JSONException e) {
            e.printStackTrace();
            ToasUtils.showToastMessage("支付信息有误");
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("9000".equals(result.get("resultStatus"))) {
                            listener.paySuccess(orderId);
                        } else {
                            listener.payFail(orderId);
                        }
                    }
                });
            }
        }).start();
    }
}
