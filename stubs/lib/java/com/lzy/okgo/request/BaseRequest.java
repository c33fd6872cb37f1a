// Replacement for OkGo 3.x (com.lzy.okgo): the shared part of a request (url, headers, tag) and its
// execution on the served OkHttp client, with the answer handed to the callback on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest<T> {
    protected final String url;
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Object tag;

    BaseRequest(String url) {
        this.url = url;
    }

    /** The body to send, or null for a GET. */
    abstract RequestBody body();

    /**
     * Sends the request. A 2xx answer goes to onSuccess with the converted body; any other HTTP code
     * goes to onError with that code and a null body; a network/IO failure goes to onError with
     * code -1 and the exception's message. onFinish follows either. All on the main thread.
     */
    public void execute(final Callback<T> callback) {
        Request.Builder rb = new Request.Builder().url(url).tag(tag);
        for (Map.Entry<String, String> h : headers.entrySet()) rb.header(h.getKey(), h.getValue());
        RequestBody body = body();
        if (body != null) rb.post(body);
        final Handler main = new Handler(Looper.getMainLooper());
        OkGo.getInstance().getOkHttpClient().newCall(rb.build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) deliver(main, callback, new Response<T>(-1, e.getMessage(), null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response r) {
                try {
                    if (!r.isSuccessful()) {
                        deliver(main, callback, new Response<T>(r.code(), r.message(), null), false);
                        return;
                    }
                    T result = callback.convertResponse(r, main);
                    deliver(main, callback, new Response<T>(r.code(), r.message(), result), true);
                } catch (IOException e) {
                    if (!call.isCanceled()) deliver(main, callback, new Response<T>(-1, e.getMessage(), null), false);
                } finally {
                    r.close();
                }
            }
        });
    }

    private static <T> void deliver(Handler main, final Callback<T> cb, final Response<T> response, final boolean ok) {
        main.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (ok) cb.onSuccess(response);
                    else cb.onError(response);
                } finally {
                    cb.onFinish();
                }
            }
        });
    }
}
