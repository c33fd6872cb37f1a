// Replacement for the app's HTTP backend, which can't be had (stubs/backend): one request.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the replacement of the app's HTTP backend: one request as a handler sees it. The form
 * fields (query string, urlencoded or multipart body), the uploaded files, the headers, the
 * signed-in user (from the "token" header) and the store.
 */
public final class Req {

    /** An uploaded file, kept in memory. */
    public static final class Upload {
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Upload(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The path after /apiv1/ (or after / for pages), e.g. "index/index". */
    public final String path;
    public final Store db;
    public final BackendServer server;
    /** The user row whose token came in the "token" header, or null. */
    public final JsonObject user;
    private final Headers headers;
    private final Map<String, String> params = new HashMap<>();
    private final Map<String, Upload> files = new HashMap<>();

    Req(String path, String query, String contentType, byte[] body, Headers headers, Store db, BackendServer server) {
        this.path = path;
        this.headers = headers;
        this.db = db;
        this.server = server;
        parseForm(query);
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(contentType, body);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String token = header("token");
        this.user = token.isEmpty() ? null : db.first("users", u -> token.equals(Json.s(u, "token")));
    }

    /** The form field, "" when absent. */
    public String str(String name) {
        return params.getOrDefault(name, "");
    }

    /** The first of these fields that is present and not empty, else "". */
    public String any(String... names) {
        for (String n : names) {
            if (!str(n).isEmpty()) return str(n);
        }
        return "";
    }

    public boolean has(String name) {
        return params.containsKey(name);
    }

    /** The form field as an int (a decimal is cut), def when absent or not a number. */
    public int num(String name, int def) {
        try {
            return (int) Double.parseDouble(str(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Upload file(String name) {
        return files.get(name);
    }

    /** The header, "" when absent. */
    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The user's id, 0 when nobody is signed in. */
    public int uid() {
        return user == null ? 0 : Json.i(user, "id");
    }

    /** "http://127.0.0.1:PORT/" */
    public String base() {
        return server.baseUrl();
    }

    /** The page (1-based) of the items that the page and pagesize fields ask for (1 and 20 by default); [] past the end. */
    public JsonArray page(List<?> items) {
        int page = Math.max(1, num("page", 1));
        int size = Math.max(1, num("pagesize", 20));
        JsonArray out = new JsonArray();
        for (int k = (page - 1) * size; k < items.size() && k < page * size; k++) {
            out.add(Json.tree(items.get(k)));
        }
        return out;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name");
            String filename = attr(head, "filename");
            if (name != null) {
                if (filename != null) {
                    String type = "application/octet-stream";
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) type = line.substring(13).trim();
                    }
                    files.put(name, new Upload(filename, type, content));
                } else {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int k = from; k <= data.length - pat.length; k++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[k + j] != pat[j]) continue outer;
            }
            return k;
        }
        return -1;
    }
}
