package com.soldavel.yncda.wxapi;

import com.soldavel.yncda.configure.Constant;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * 微信支付回调: stores the raw errCode (0 paid, -1 error, -2 cancelled) for the paying screen to read
 * in onResume, then closes. Hands its intents to WeChat as WXEntryActivity does.
 */
public class WXPayEntryActivity extends WXEntryActivity {
    public static int wxPayResultCode = Constant.INIT_VAULE;

    @Override
    public void onResp(BaseResp baseResp) {
        wxPayResultCode = baseResp.errCode;
        finish();
    }
}
