// Stand-in for the QQ sign-in SDK (com.tencent.tauth): QQ sign-in can't run here, so login() reports
// "QQ登录不可用" through the caller's listener (onError) and no session is ever valid.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** No QQ activity ever answers, so there is never a result to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        if (listener != null) listener.onError(new UiError(-1, "QQ登录不可用", "QQ sign-in is not available in this build"));
        return -1;
    }

    public void logout(Context context) {
        token.openId = null;
        token.accessToken = null;
    }

    public boolean isSessionValid() {
        return false;
    }

    public String getOpenId() {
        return token.openId;
    }

    public void setOpenId(String openId) {
        token.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.accessToken = accessToken;
    }

    public QQToken getQQToken() {
        return token;
    }
}
