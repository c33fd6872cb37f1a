/*
 * Receives WeChat SDK callbacks. Each intent the activity gets is passed to the shared IWXAPI in
 * MyApplication, which calls onReq or onResp back on this instance. A successful authorization
 * posts its code to LoginActivity's static handler, and the activity closes after any response.
 */
package com.soldavel.yncda.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.soldavel.yncda.activity.LoginActivity;
import com.soldavel.yncda.configure.MyApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信登录回调: hands the auth code to LoginActivity (what = WX_LOGIN), then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the SDK does not recognize the intent, no callback will come, so the activity
        // closes at once.
        if (!MyApplication.iwxapi.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later getIntent calls return the newest intent instead of the launching
        // one.
        setIntent(intent);
        MyApplication.iwxapi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK
                && LoginActivity.mHandler != null) {
            LoginActivity.mHandler.obtainMessage(LoginActivity.WX_LOGIN, ((SendAuth.Resp) baseResp).code).sendToTarget();
        }
        finish();
    }
}
