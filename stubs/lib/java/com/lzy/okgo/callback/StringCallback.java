// Replacement for OkGo 3.x (com.lzy.okgo): a callback that hands on the body as a String.
package com.lzy.okgo.callback;

import android.os.Handler;

import java.io.IOException;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String convertResponse(okhttp3.Response response, Handler main) throws IOException {
        return response.body() == null ? null : response.body().string();
    }
}
