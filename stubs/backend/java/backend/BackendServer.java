// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the server.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The replacement of the app's HTTP backend (the real one can't be had). A small HTTP server on
 * 127.0.0.1 that the start command and the tests run, and that can be started alone:
 * {@code tools/run-backend.sh [--port 8080]}. Its state is in memory (Store), seeded at start from
 * stubs/backend/seed.json (system property backend.seed); every answer is computed from that state
 * and the request. POST /apiv1/PATH are the API endpoints (registered by the modules below), GET
 * /img/NAME the placeholder images, GET /upload/NAME the uploaded images, GET of a page path the
 * web pages. It stands in for the SMS gateway too: the codes it "sends" are printed on its console.
 */
public final class BackendServer {

    /** The modules, one line each. */
    static Routes.Module[] modules() {
        return new Routes.Module[]{
                new HomeApi(),
                new AccountApi(),
                new UtilApi(),
                new MessageApi(),
                new OrderApi(),
                new RefundApi(),
                new MallApi(),
                new CityApi(),
                new SchoolApi(),
                new CommunityApi(),
                new GroupCreditApi(),
                new MiscApi(),
                new WebPages(),
        };
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Routes routes = new Routes();
    private final Store db = new Store();
    private final Path seed = Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"));
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Req.Upload> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private boolean verbose;

    private BackendServer(int port) throws IOException {
        for (Routes.Module m : modules()) m.register(routes);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        reset();
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = a free port), seeded from the data file. */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The data, for a test that needs a case the seed lacks (e.g. a newer version of the app). */
    public Store store() {
        return db;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Drops every change: reloads the seed, forgets the SMS codes and uploads. */
    public void reset() {
        String text;
        try {
            text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not found: " + seed.toAbsolutePath(), e);
        }
        synchronized (db) {
            db.load(text.replace("{base}", baseUrl()));
            smsCodes.clear();
            uploads.clear();
        }
    }

    /** The last code sent to this mobile for this scene (as a user reads the SMS), or null. */
    public String smsCode(String mobile, String scene) {
        synchronized (db) {
            return smsCodes.get(mobile + "/" + scene);
        }
    }

    /** Makes a 6-digit code for the mobile and scene, keeps it and prints it (the SMS gateway's part). */
    String sendSms(String mobile, String scene) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile + "/" + scene, code);
        System.out.println("[backend] SMS to " + mobile + " (" + scene + "): " + code);
        return code;
    }

    /** Whether the code is the one last sent to this mobile for this scene; a right code is used up. */
    public boolean checkSms(String mobile, String scene, String code) {
        String key = mobile + "/" + scene;
        boolean right = !code.isEmpty() && code.equals(smsCodes.get(key));
        if (right) smsCodes.remove(key);
        return right;
    }

    /** Keeps an uploaded image and answers its URL. */
    String saveUpload(Req.Upload file) {
        String ext = file.contentType.contains("png") || file.filename.endsWith(".png") ? ".png" : ".jpg";
        String name = (uploads.size() + 1) + "_" + Long.toHexString(random.nextLong() & 0xffffffL) + ext;
        uploads.put(name, file);
        return baseUrl() + "upload/" + name;
    }

    /** A random token (hex). */
    String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), StandardCharsets.UTF_8);
            String query = ex.getRequestURI().getRawQuery();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean post = "POST".equals(ex.getRequestMethod());
            if (post && path.startsWith("/apiv1/")) {
                String name = path.substring(7);
                Routes.Api api = routes.apis.get(name);
                if (api == null) {
                    System.out.println("[backend] no endpoint: " + path);
                    send(ex, 404, "application/json; charset=utf-8", Json.GSON.toJson(Reply.fail("接口不存在: " + name)).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject answer;
                synchronized (db) {
                    answer = api.handle(new Req(name, query, type, body, ex.getRequestHeaders(), db, this));
                }
                if (!answer.has("time")) answer.addProperty("time", Reply.now());
                String json = Json.GSON.toJson(answer);
                if (verbose) System.out.println("[backend] " + path + " -> " + answer.get("status"));
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/apk/")) {
                // the app's packages (util/updateApk's apkUrl), downloaded by POST
                byte[] apk;
                synchronized (db) {
                    apk = UtilApi.apk(db, baseUrl() + path.substring(1));
                }
                if (apk != null) {
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                    return;
                }
            }
            if ("GET".equals(ex.getRequestMethod())) {
                if (path.startsWith("/img/") && !path.contains("..")) {
                    Path file = seed.resolveSibling("img").resolve(path.substring(5));
                    if (Files.isRegularFile(file)) {
                        send(ex, 200, "image/png", Files.readAllBytes(file));
                        return;
                    }
                } else if (path.startsWith("/upload/")) {
                    Req.Upload up;
                    synchronized (db) {
                        up = uploads.get(path.substring(8));
                    }
                    if (up != null) {
                        send(ex, 200, up.contentType.startsWith("image/") ? up.contentType : "image/jpeg", up.bytes);
                        return;
                    }
                } else {
                    Routes.Page page = routes.pages.get(path.substring(1));
                    String html = null;
                    if (page != null) {
                        synchronized (db) {
                            html = page.html(new Req(path.substring(1), query, type, body, ex.getRequestHeaders(), db, this));
                        }
                    }
                    if (html != null) {
                        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
            }
            send(ex, 404, "text/plain; charset=utf-8", "404".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", ("500 " + e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone: {@code --port N} (default 8080); runs until killed. */
    public static void main(String[] args) throws IOException {
        int port = 8080;
        for (int k = 0; k + 1 < args.length; k++) {
            if ("--port".equals(args[k])) port = Integer.parseInt(args[k + 1]);
        }
        BackendServer server = start(port);
        server.verbose = true;
        System.out.println("[backend] seed " + server.seed.toAbsolutePath());
        System.out.println("[backend] listening on " + server.baseUrl());
    }
}
