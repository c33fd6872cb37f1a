// Replacement for OkGo 3.x (com.lzy.okgo): the answer handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {
    private final int code;
    private final String message;
    private final T body;

    public Response(int code, String message, T body) {
        this.code = code;
        this.message = message;
        this.body = body;
    }

    /** The converted body; null in onError. */
    public T body() {
        return body;
    }

    /** The HTTP status code, or -1 when the request failed without an HTTP answer (network/IO error). */
    public int code() {
        return code;
    }

    /** The HTTP reason phrase, or the failure's message. */
    public String message() {
        return message;
    }
}
