/* Stands in for the app's backend server (the real one can't be had): the same paths and JSON answers, over in-memory state loaded from /backend/data.json. */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class BackendServer {
    public static final int OK = 100000, LOGGED_OUT = 555555, FAIL = 100001;

    interface Route {
        Object run(Req r) throws Exception;
    }

    /** An answer other than success: the app reads status and msg. */
    static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** An answer in another shape than status/msg/data. */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    private static BackendServer running;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    final Store db;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();
    private HttpServer http;
    private ExecutorService pool;
    private String base;

    private BackendServer() {
        db = new Store(this);
        Accounts.routes(this);
        Videos.routes(this);
        Social.routes(this);
        Misc.routes(this);
    }

    public static synchronized BackendServer start() {
        if (running == null) {
            BackendServer s = new BackendServer();
            try {
                s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            s.base = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + s.http.getAddress().getPort();
            s.http.createContext("/", s::serve);
            s.pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.start();
            running = s;
        }
        return running;
    }

    public String url() {
        return base;
    }

    public void stop() {
        synchronized (BackendServer.class) {
            if (running == this) running = null;
        }
        http.stop(0);
        pool.shutdownNow();
    }

    // ---- what a test reads or does, as a person with a phone or an admin would ----

    /** The last SMS or e-mail code sent to this phone number or address. */
    public String lastCode(String phoneOrEmail) {
        return db.codes.get(phoneOrEmail);
    }

    /** An admin grants membership (30 days) to every channel of the user. */
    public void makeVip(String userIdOrPhone) {
        makeVip(userIdOrPhone, false);
    }

    /** The same, permanent membership when forever. */
    public void makeVip(String userIdOrPhone, boolean forever) {
        synchronized (db) {
            Map<String, Object> u = db.one("users", "mobile", userIdOrPhone);
            if (u == null) u = db.byId("users", Store.num(userIdOrPhone));
            if (u == null) throw new IllegalArgumentException("no user " + userIdOrPhone);
            for (Map<String, Object> c : db.where("channels", "userId", u.get("id"))) db.grantVip(c, forever ? "2" : "1", 30);
        }
    }

    /** An admin publishes an app version; getPath offers it (with the APK at /media/app.apk). */
    public void publishVersion(String version, String desc, boolean force) {
        synchronized (db) {
            db.t("appVersion").clear();
            db.add("appVersion", "version", version, "desc", desc, "isforce", force ? "1" : "0");
        }
    }

    /** Requests received on this path. */
    public int hits(String path) {
        AtomicInteger n = hits.get(norm(path));
        return n == null ? 0 : n.get();
    }

    /** A copy of the rows of a table (users, channels, videos, ads, comments, history, ...). */
    public List<Map<String, Object>> state(String table) {
        synchronized (db) {
            return Store.copy(db.t(table));
        }
    }

    /** A copy of one row by id, or null. */
    public Map<String, Object> row(String table, long id) {
        synchronized (db) {
            Map<String, Object> r = db.byId(table, id);
            return r == null ? null : Store.copy(r);
        }
    }

    // ---- serving ----

    void on(Route r, String... paths) {
        for (String p : paths) routes.put(norm(p), r);
    }

    static String norm(String p) {
        p = ("/" + p).replaceAll("/+", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    /** A path of this server as a full address; other values stay as they are. */
    String abs(Object path) {
        String s = path == null ? "" : path.toString();
        return s.startsWith("/") ? base + s : s;
    }

    private void serve(HttpExchange ex) {
        try {
            String path = norm(ex.getRequestURI().getRawPath());
            hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("/media/")) {
                media(ex);
                return;
            }
            if (path.startsWith("/img/")) {
                send(ex, 200, "image/png", png(path));
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(ex, 404, "application/json;charset=utf-8", GSON.toJson(env(404, "接口不存在", null)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = new Req(this, path, ex, params(ex, in));
            Object out;
            try {
                Object data;
                synchronized (db) {
                    data = route.run(r);
                }
                // a text answer is also the message the app shows
                out = data instanceof Raw ? ((Raw) data).body : env(OK, data instanceof String && !((String) data).isEmpty() ? (String) data : "成功", data);
            } catch (Fail f) {
                out = env(f.status, f.getMessage(), null);
            }
            send(ex, 200, "application/json;charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                send(ex, 500, "application/json;charset=utf-8", GSON.toJson(env(500, String.valueOf(t), null)).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static Map<String, Object> env(int status, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        if (data != null) m.put("data", data);
        return m;
    }

    /** Query, form or JSON body, merged; values as text. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(text).getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                p.put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else if (!text.isEmpty()) {
            form(text, p);
        }
        return p;
    }

    private static void form(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            try {
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            } catch (Exception ignored) {
            }
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length == 0 ? -1 : body.length);
        if (!head) try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Small generated bytes for every video, download and APK address; byte ranges for resumed downloads. */
    private static void media(HttpExchange ex) throws Exception {
        byte[] all = new byte[64 * 1024];
        byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2', 0, 0, 0, 0, 'm', 'p', '4', '2', 'i', 's', 'o', 'm'};
        System.arraycopy(head, 0, all, 0, head.length);
        for (int i = head.length; i < all.length; i++) all[i] = (byte) (i * 31);
        String type = ex.getRequestURI().getPath().endsWith(".apk") ? "application/vnd.android.package-archive" : "video/mp4";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            String[] se = range.substring(6).split("-", 2);
            int from = Integer.parseInt(se[0].trim());
            int to = se.length > 1 && !se[1].trim().isEmpty() ? Math.min(Integer.parseInt(se[1].trim()), all.length - 1) : all.length - 1;
            if (from >= all.length) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            byte[] part = new byte[to - from + 1];
            System.arraycopy(all, from, part, 0, part.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            send(ex, 206, type, part);
            return;
        }
        send(ex, 200, type, all);
    }

    /** A tiny PNG whose colour follows the name. */
    private static byte[] png(String name) throws Exception {
        int rgb = name.hashCode() & 0xffffff;
        BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 16; x++) for (int y = 0; y < 16; y++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** One request: its parameters and the signed-in user they name. */
    static final class Req {
        final BackendServer srv;
        final String path;
        final Map<String, String> p;
        final HttpExchange ex;

        Req(BackendServer srv, String path, HttpExchange ex, Map<String, String> p) {
            this.srv = srv;
            this.path = path;
            this.ex = ex;
            this.p = p;
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || "null".equals(v) ? "" : v.trim();
        }

        String s(String k, String def) {
            String v = s(k);
            return v.isEmpty() ? def : v;
        }

        long l(String k) {
            return Store.num(s(k));
        }

        int i(String k, int def) {
            String v = s(k);
            return v.isEmpty() ? def : (int) Store.num(v);
        }

        String token() {
            String t = s("tk", s("token"));
            if (t.isEmpty()) t = header("tk");
            if (t.isEmpty()) t = header("token");
            return t;
        }

        String header(String k) {
            String v = ex.getRequestHeaders().getFirst(k);
            return v == null || "null".equals(v) ? "" : v;
        }

        /** The session row (token, userId, channelId) the token names, or null. */
        Map<String, Object> session() {
            String t = token();
            return t.isEmpty() ? null : srv.db.one("tokens", "token", t);
        }

        /** The signed-in user, or null. */
        Map<String, Object> user() {
            Map<String, Object> s = session();
            return s == null ? null : srv.db.byId("users", Store.num(s.get("userId")));
        }

        /** The signed-in user; a missing or stale token answers 555555. */
        Map<String, Object> need() {
            return need(LOGGED_OUT);
        }

        Map<String, Object> need(int status) {
            Map<String, Object> u = user();
            if (u == null) throw new Fail(status, "登录已失效，请重新登录");
            return u;
        }

        /** The channel the signed-in user acts as: channelId (or mu) when it is one of theirs, else the session's. */
        Map<String, Object> channel() {
            Map<String, Object> u = need();
            for (String k : new String[]{"channelId", "mu", "myChannelId", "loginChannelId", "fromChannelId"}) {
                Map<String, Object> c = srv.db.byId("channels", l(k));
                if (c != null && Store.num(c.get("userId")) == Store.num(u.get("id"))) return c;
            }
            return srv.db.byId("channels", Store.num(session().get("channelId")));
        }

        long me() {
            return Store.num(channel().get("id"));
        }

        /** The acting channel id when signed in, else 0; a stale token answers 555555. */
        long viewer() {
            return token().isEmpty() ? 0 : me();
        }

        int page() {
            return Math.max(1, i("page", 1));
        }

        int size(int def) {
            int n = i("size", def);
            return n <= 0 ? def : n;
        }
    }

    static Fail fail(String msg) {
        return new Fail(FAIL, msg);
    }

    /** The paging shape ListDataBean reads. */
    static Map<String, Object> page(List<?> all, int page, int size) {
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) list.add(all.get(i));
        return Store.map("currentCount", list.size(), "currentPage", page, "totalCount", all.size(),
                "totalPage", (all.size() + size - 1) / size, "list", list);
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        List<T> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) list.add(all.get(i));
        return list;
    }
}
