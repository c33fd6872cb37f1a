// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the web pages.
package backend;

import com.google.gson.JsonObject;

import static backend.Json.*;

/**
 * Part of the replacement of the app's HTTP backend: the web pages the app shows in a WebView,
 * made from the data. index/Webview/goodsdetail.html?id= (goods content), citywidestore.html?id=
 * (city store), communitynotice.html?id= and shopnotice.html?id= (notices). An unknown id is 404.
 */
public final class WebPages implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.page("index/Webview/goodsdetail.html", q -> {
            JsonObject g = q.db.find("goods", q.num("id", 0));
            return g == null ? null : html(s(g, "title"), s(g, "thumb"), s(g, "content"));
        });
        r.page("index/Webview/citywidestore.html", q -> {
            JsonObject st = q.db.find("stores", q.num("id", 0));
            return st == null ? null : html(s(st, "storename"), s(st, "logo"),
                    "<p>地址：" + esc(s(st, "address")) + "</p><p>电话：" + esc(s(st, "mobile")) + "</p>" + s(st, "content"));
        });
        r.page("index/Webview/communitynotice.html", q -> notice(q, "community"));
        r.page("index/Webview/shopnotice.html", q -> notice(q, "shop"));
    }

    private static String notice(Req q, String type) {
        JsonObject n = q.db.find("notices", q.num("id", 0));
        return n == null || !type.equals(s(n, "type")) ? null : html(s(n, "title"), s(n, "thumb"), s(n, "content"));
    }

    /** A plain page: the title, the image, then the content (HTML from the data). */
    public static String html(String title, String image, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + esc(title) + "</title></head>"
                + "<body><h3>" + esc(title) + "</h3>"
                + (image.isEmpty() ? "" : "<img src=\"" + esc(image) + "\" style=\"width:100%\">")
                + "<div>" + content + "</div></body></html>";
    }

    public static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
