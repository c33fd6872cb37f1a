// Stand-in for the QQ sign-in SDK (com.tencent.connect): the QQ profile can't be fetched here, so the
// listener hears onError.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        if (listener != null) listener.onError(new UiError(-1, "QQ登录不可用", "QQ sign-in is not available in this build"));
    }
}
