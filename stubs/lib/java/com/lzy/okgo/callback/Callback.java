// Replacement for OkGo 3.x (com.lzy.okgo): the base of the request callbacks; every method runs on the
// main thread except convertResponse.
package com.lzy.okgo.callback;

import android.os.Handler;

import com.lzy.okgo.model.Response;

import java.io.IOException;

public abstract class Callback<T> {
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void onFinish() {
    }

    /** Turns a 2xx answer into T, on OkHttp's thread; main posts to the main thread. */
    public abstract T convertResponse(okhttp3.Response response, Handler main) throws IOException;
}
