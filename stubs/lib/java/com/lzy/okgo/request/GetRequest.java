// Replacement for OkGo 3.x (com.lzy.okgo): the GET request builder.
package com.lzy.okgo.request;

import okhttp3.RequestBody;

public class GetRequest<T> extends BaseRequest<T> {
    public GetRequest(String url) {
        super(url);
    }

    /** A null value leaves the header out. */
    public GetRequest<T> headers(String key, String value) {
        if (value != null) headers.put(key, value);
        return this;
    }

    @Override
    RequestBody body() {
        return null;
    }
}
