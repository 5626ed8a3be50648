// Stand-in for the app's ad and sign-in backend, which is not served here: plain JSON over HTTP on 127.0.0.1.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Serves the config and ad slots of a data file ({"config":{...},"ads":{"key":[...]}}); "{base}" in the file becomes
 * the base URL. Login makes a session; every request's path and body is kept for reading back.
 */
public class BackendStub {
    public static final String DATA = "backend/backend-data.json";
    /** Paths answered with HTTP 500 (envelope code 500). */
    public final Set<String> failing = ConcurrentHashMap.newKeySet();
    public volatile String sessionId, userId;
    private final List<String> paths = new ArrayList<>();
    private final Map<String, List<String>> bodies = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService pool;
    private String baseUrl;
    private JsonObject data;
    private boolean loggedIn;
    private int users;

    /** Starts on 127.0.0.1:port (0 = any free port); dataFile is a file path or else a class-path resource. */
    public String start(int port, String dataFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        File f = new File(dataFile);
        String text;
        if (f.isFile()) text = Files.readString(f.toPath());
        else try (InputStream in = BackendStub.class.getResourceAsStream("/" + dataFile)) {
            if (in == null) throw new IOException("no data file " + dataFile);
            text = new String(in.readAllBytes(), UTF_8);
        }
        data = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return baseUrl;
    }

    public String start() throws IOException { return start(0, DATA); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public String baseUrl() { return baseUrl; }

    /** The loaded data file; a test may edit it while the server runs. */
    public JsonObject data() { return data; }

    /** Every request path (relative to the base URL), in arrival order. */
    public synchronized List<String> paths() { return new ArrayList<>(paths); }

    /** The bodies received on a path, in order (query string for a GET). */
    public List<String> received(String path) { return new ArrayList<>(bodies.getOrDefault(path, List.of())); }

    private void handle(HttpExchange ex) throws IOException {
        String uri = ex.getRequestURI().toString().replaceFirst("^\\w+://[^/]*", "");
        int q = uri.indexOf('?');
        String path = (q < 0 ? uri : uri.substring(0, q)).replaceFirst("^/+", ""), query = q < 0 ? null : uri.substring(q + 1);
        String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
        if (body.isEmpty() && query != null) body = query;
        synchronized (this) { paths.add(path); }
        bodies.computeIfAbsent(path, k -> new ArrayList<>()).add(body);
        if (path.equals("api/speed/down")) { download(ex, Long.parseLong(param(query, "bytes"))); return; }
        JsonElement payload = null;
        int code = 0;
        String message = "";
        if (failing.contains(path)) { code = 500; message = "failing: " + path; }
        else switch (path) {
            case "api/app/getAppConfig" -> {
                JsonObject c = data.getAsJsonObject("config").deepCopy();
                JsonElement l = c.get("isLogin");
                if (loggedIn) c.add("isLogin", l != null && l.getAsJsonPrimitive().isNumber() ? new JsonPrimitive(1) : new JsonPrimitive(true));
                payload = c;
            }
            case "api/user/loginByUserToken" -> {
                synchronized (this) { loggedIn = true; userId = String.valueOf(++users); }
                sessionId = UUID.randomUUID().toString();
                JsonObject u = new JsonObject(), r = new JsonObject();
                u.addProperty("id", userId);
                u.addProperty("intro", "");
                r.addProperty("isLogin", 1);
                r.addProperty("sessionid", sessionId);
                r.add("user", u);
                r.addProperty("vipIsValid", 0);
                r.addProperty("vipTime", "0");
                payload = r;
            }
            case "api/ad/viewAd" -> {
                String key = param(query, "key");
                if (key == null) key = param(body, "key");
                JsonElement list = key == null ? null : data.getAsJsonObject("ads").get(key);
                payload = list == null ? new JsonArray() : list;
            }
            case "api/ad/adInfo", "api/ad/reports", "api/app/reportUserToken" -> payload = new JsonPrimitive("ok");
            default -> { code = 404; message = "unknown path: " + path; }
        }
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        if (payload != null) env.addProperty("encryptData", payload.toString());
        byte[] out = env.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code == 500 ? 500 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** A JSON object's member, or a form/query field. */
    private static String param(String s, String name) {
        if (s == null || s.isBlank()) return null;
        if (s.trim().startsWith("{")) {
            JsonElement v = JsonParser.parseString(s).getAsJsonObject().get(name);
            return v == null ? null : v.getAsString();
        }
        for (String kv : s.split("&")) {
            String[] p = kv.split("=", 2);
            if (URLDecoder.decode(p[0], UTF_8).equals(name)) return p.length > 1 ? URLDecoder.decode(p[1], UTF_8) : "";
        }
        return null;
    }

    private static void download(HttpExchange ex, long n) throws IOException {
        byte[] buf = new byte[65536];
        new java.util.Random().nextBytes(buf);
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.sendResponseHeaders(200, n == 0 ? -1 : n);
        try (OutputStream os = ex.getResponseBody()) {
            for (long left = n; left > 0; left -= buf.length) os.write(buf, 0, (int) Math.min(buf.length, left));
        } catch (IOException ignored) {
            // the client stopped reading
        }
        ex.close();
    }

    /** args: [dataFile [port]]; prints the base URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        System.out.println(new BackendStub().start(args.length > 1 ? Integer.parseInt(args[1]) : 0, args.length > 0 ? args[0] : DATA));
    }
}
