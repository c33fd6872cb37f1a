package com.soldavel.yncda.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldavel.yncda.configure.Constant;
import com.soldavel.yncda.configure.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信支付回调: stores the raw errCode (0 paid, -1 error, -2 cancelled) for the paying screen to read
 * in onResume, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    public static int wxPayResultCode = Constant.INIT_VAULE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!MyApplication.iwxapi.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MyApplication.iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        wxPayResultCode = baseResp.errCode;
        finish();
    }
}
