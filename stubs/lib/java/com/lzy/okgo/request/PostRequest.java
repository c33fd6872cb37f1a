// Replacement for OkGo 3.x (com.lzy.okgo): the POST request builder. Sent as multipart/form-data when a
// File param is present, else as application/x-www-form-urlencoded.
package com.lzy.okgo.request;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends BaseRequest<T> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, File> files = new LinkedHashMap<>();

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** A null value leaves the header out. */
    public PostRequest<T> headers(String key, String value) {
        if (value != null) headers.put(key, value);
        return this;
    }

    /** A param set again under the same key replaces the earlier value (every caller keeps that default). A null value leaves the param out. */
    public PostRequest<T> params(String key, String value, boolean... isReplace) {
        if (value == null) params.remove(key);
        else params.put(key, value);
        return this;
    }

    public PostRequest<T> params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value));
    }

    public PostRequest<T> params(String key, File file) {
        files.put(key, file);
        return this;
    }

    @Override
    RequestBody body() {
        if (files.isEmpty()) {
            FormBody.Builder fb = new FormBody.Builder();
            for (Map.Entry<String, String> p : params.entrySet()) fb.add(p.getKey(), p.getValue());
            return fb.build();
        }
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> p : params.entrySet()) mb.addFormDataPart(p.getKey(), p.getValue());
        for (Map.Entry<String, File> f : files.entrySet()) {
            String type = URLConnection.guessContentTypeFromName(f.getValue().getName());
            MediaType mt = MediaType.parse(type != null ? type : "application/octet-stream");
            mb.addFormDataPart(f.getKey(), f.getValue().getName(), RequestBody.create(mt, f.getValue()));
        }
        return mb.build();
    }
}
