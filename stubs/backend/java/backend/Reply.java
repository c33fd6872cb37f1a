// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the answer envelope.
package backend;

import com.google.gson.JsonObject;

/**
 * Part of the replacement of the app's HTTP backend: the answer envelope
 * {status, msg, time, data}. status 1 = success, 0 = failure (msg is shown to the user),
 * 3 = not signed in / token invalid. time is added by the server when a handler leaves it out.
 */
public final class Reply {

    private Reply() {
    }

    public static JsonObject status(int status, String msg, Object data) {
        return Json.obj("status", status, "msg", msg, "time", now(), "data", data);
    }

    public static JsonObject ok(Object data) {
        return status(1, "成功", data);
    }

    public static JsonObject ok(Object data, String msg) {
        return status(1, msg, data);
    }

    /** A failure with its message; data is an empty object. */
    public static JsonObject fail(String msg) {
        return status(0, msg, new JsonObject());
    }

    public static JsonObject needLogin() {
        return status(3, "请先登录", new JsonObject());
    }

    /** Now in unix seconds. */
    public static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
