// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the table of endpoints.
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the replacement of the app's HTTP backend: the table of endpoints. Each module
 * (HomeApi, AccountApi, ...) registers its own in register(Routes). API paths are the part after
 * "/apiv1/", exact and case-sensitive ("Util/upload_img" is not "util/upload_img"); they answer
 * POST. Pages are the part after "/" and answer GET.
 */
public final class Routes {

    /** An API endpoint: the answer envelope for the request (see Reply). */
    public interface Api {
        JsonObject handle(Req q) throws Exception;
    }

    /** A web page: its HTML, or null for 404. */
    public interface Page {
        String html(Req q) throws Exception;
    }

    /** One module's endpoints. */
    public interface Module {
        void register(Routes r);
    }

    final Map<String, Api> apis = new HashMap<>();
    final Map<String, Page> pages = new HashMap<>();

    /** An endpoint open to everyone (q.user may be null). */
    public void post(String path, Api api) {
        if (apis.put(path, api) != null) throw new IllegalStateException("twice: " + path);
    }

    /** An endpoint that needs a signed-in user: without a valid token it answers status 3. */
    public void user(String path, Api api) {
        post(path, q -> q.user == null ? Reply.needLogin() : api.handle(q));
    }

    /** A GET page, e.g. "index/Webview/goodsdetail.html". */
    public void page(String path, Page page) {
        if (pages.put(path, page) != null) throw new IllegalStateException("twice: " + path);
    }
}
