/* State of the stand-in backend server: tables of rows (maps), loaded from /backend/data.json. */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Store {
    static final long DAY = 24L * 3600 * 1000;
    final BackendServer srv;
    final Map<String, List<Map<String, Object>>> tables = new LinkedHashMap<>();
    /** Codes sent by SMS or e-mail, by phone number or address. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    private long seq = 90000;

    @SuppressWarnings("unchecked")
    Store(BackendServer srv) {
        this.srv = srv;
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/backend/data.json"), StandardCharsets.UTF_8)) {
            JsonObject o = JsonParser.parseReader(in).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                Object v = plain(e.getValue());
                if (v instanceof List) tables.put(e.getKey(), (List<Map<String, Object>>) v);
            }
            // times in the data are relative to the start: createTime below 0 (ms before), vipEnd as an offset
            for (List<Map<String, Object>> t : tables.values())
                for (Map<String, Object> r : t) {
                    if (r.get("createTime") instanceof Long && (Long) r.get("createTime") < 0) r.put("createTime", now() + (Long) r.get("createTime"));
                    if (r.get("vipEnd") instanceof Long && Math.abs((Long) r.get("vipEnd")) < 100000000000L) r.put("vipEnd", now() + (Long) r.get("vipEnd"));
                }
            for (Map<String, Object> v : t("videos")) {
                v.putIfAbsent("isOpen", 1L);
                v.putIfAbsent("delStatus", 0L);
                v.putIfAbsent("auditStatus", 1L);
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend/data.json", e);
        }
    }

    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(plain(x));
            return l;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) m.put(x.getKey(), plain(x.getValue()));
            return m;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 1e15 ? (Object) p.getAsLong() : (Object) d;
        }
        return p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
    }

    List<Map<String, Object>> t(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    long nextId() {
        return ++seq;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    private long lastStamp;

    /** Now, strictly after the last stamp, so rows added one after another keep their order. */
    long stamp() {
        return lastStamp = Math.max(now(), lastStamp + 1);
    }

    static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static long num(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        if (o == null) return 0;
        try {
            return (long) Double.parseDouble(o.toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static double dbl(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        try {
            return o == null ? 0 : Double.parseDouble(o.toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static String str(Object o) {
        return o == null ? "" : o instanceof Double && (Double) o == Math.rint((Double) o) ? String.valueOf(((Double) o).longValue()) : o.toString();
    }

    static boolean eq(Object a, Object b) {
        if (a instanceof Number || b instanceof Number) return a != null && b != null && !str(a).isEmpty() && !str(b).isEmpty() && num(a) == num(b) && dbl(a) == dbl(b);
        return Objects.equals(str(a), str(b));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    Map<String, Object> byId(String table, long id) {
        return one(table, "id", id);
    }

    Map<String, Object> one(String table, Object... kv) {
        List<Map<String, Object>> l = where(table, kv);
        return l.isEmpty() ? null : l.get(0);
    }

    List<Map<String, Object>> where(String table, Object... kv) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : t(table)) {
            boolean ok = true;
            for (int i = 0; i < kv.length && ok; i += 2) ok = eq(r.get((String) kv[i]), kv[i + 1]);
            if (ok) out.add(r);
        }
        return out;
    }

    Map<String, Object> add(String table, Object... kv) {
        Map<String, Object> r = map(kv);
        if (!r.containsKey("id")) r.put("id", nextId());
        if (!r.containsKey("createTime")) r.put("createTime", stamp());
        t(table).add(r);
        return r;
    }

    int remove(String table, Object... kv) {
        List<Map<String, Object>> l = where(table, kv);
        t(table).removeAll(l);
        return l.size();
    }

    /** Adds the row when missing, removes it when present; true when it is there afterwards. */
    boolean toggle(String table, boolean on, Object... kv) {
        boolean has = one(table, kv) != null;
        if (on && !has) add(table, kv);
        if (!on && has) remove(table, kv);
        return on;
    }

    void grantVip(Map<String, Object> channel, String type, int days) {
        long from = Math.max(now(), num(channel.get("vipEnd")));
        channel.put("vipType", type);
        channel.put("vipEnd", "2".equals(type) ? 0 : from + days * DAY);
        channel.remove("vipPayType");
    }

    /** Membership as VipInfoBean reads it, or null for none (an expired one is none). */
    Map<String, Object> vipInfo(Map<String, Object> channel) {
        if (channel == null) return null;
        String type = str(channel.get("vipType"));
        long end = num(channel.get("vipEnd"));
        if (type.isEmpty() || ("1".equals(type) && end < now())) return null;
        long days = "2".equals(type) ? 0 : (end - now() + DAY - 1) / DAY;
        return map("channelId", num(channel.get("id")), "type", type, "payType", "2".equals(type) ? 2 : channel.containsKey("vipPayType") ? 3 : 1, "day", "2".equals(type) ? "永久" : String.valueOf(days));
    }

    @SuppressWarnings("unchecked")
    static <T> T copy(T o) {
        if (o instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) m.put(e.getKey(), copy(e.getValue()));
            return (T) m;
        }
        if (o instanceof Collection) {
            List<Object> l = new ArrayList<>();
            for (Object x : (Collection<Object>) o) l.add(copy(x));
            return (T) l;
        }
        return o;
    }

    static int inc(Map<String, Object> r, String k, int by) {
        int n = (int) Math.max(0, num(r.get(k)) + by);
        r.put(k, n);
        return n;
    }

    // ---- rows as the app's beans name their fields ----

    /** A stored image value as an address: own paths and storage keys are served from /img/. */
    String img(Object v) {
        String s = str(v);
        if (s.isEmpty() || s.startsWith("http")) return s;
        return srv.abs(s.startsWith("/") ? s : "/img/" + s);
    }

    boolean subscribed(long fan, long to) {
        return fan != 0 && one("subscriptions", "channelId", fan, "toChannelId", to) != null;
    }

    /** Videos anyone may see: not deleted, public (isOpen 1; 2 is unlisted, 3 private). */
    boolean visible(Map<String, Object> v) {
        return v != null && num(v.get("delStatus")) == 0 && num(v.get("isOpen")) == 1;
    }

    List<Map<String, Object>> videosOf(long channelId, boolean own) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> v : where("videos", "channelId", channelId))
            if (own ? num(v.get("delStatus")) == 0 : visible(v)) l.add(v);
        l.sort((a, b) -> Long.compare(num(b.get("createTime")), num(a.get("createTime"))));
        return l;
    }

    /** ChannelDetailBean. */
    Map<String, Object> ch(Map<String, Object> c, long viewer) {
        if (c == null) return null;
        long id = num(c.get("id"));
        boolean sub = subscribed(viewer, id);
        return map("id", id, "type", num(c.get("type")), "userId", num(c.get("userId")), "channelName", str(c.get("channelName")),
                "labTitle", str(c.get("labTitle")), "headerImg", img(c.get("headerImg")), "backgroundImg", img(c.get("backgroundImg")),
                "introduction", str(c.get("introduction")), "subscribeNum", where("subscriptions", "toChannelId", id).size(),
                "tvNum", videosOf(id, false).size(), "viewNum", num(c.get("viewNum")), "isDiscuss", 1, "linkNum", 0,
                "subscribeStatus", sub ? 1 : 0, "isSubscribe", sub, "loveTvStatus", 1, "playListStatus", 1, "savePlayListStatus", 1,
                "tvTypeId", num(c.get("tvTypeId")), "createTime", num(c.get("createTime")), "updateTime", num(c.get("createTime")),
                "status", 1, "vipInfo", vipInfo(c));
    }

    Map<String, Object> channelOf(Map<String, Object> v) {
        return byId("channels", num(v.get("channelId")));
    }

    /** The reason a video may not play, "" when it may. */
    String playStatus(Map<String, Object> v) {
        if (num(v.get("delStatus")) != 0) return "视频已删除";
        if (Boolean.TRUE.equals(v.get("needLogin"))) return "请先登录";
        return "";
    }

    /** SubFyZongBean for a video. */
    Map<String, Object> tv(Map<String, Object> v) {
        if (v == null) return null;
        Map<String, Object> c = channelOf(v);
        long id = num(v.get("id"));
        return map("id", id, "userId", c == null ? 0 : num(c.get("userId")), "channelId", num(v.get("channelId")),
                "channelName", c == null ? "" : str(c.get("channelName")), "headerImg", c == null ? "" : img(c.get("headerImg")),
                "title", str(v.get("title")), "name", str(v.get("title")), "introduction", str(v.get("introduction")),
                "imgPath", img(v.get("imgPath")), "videoPath", srv.abs("/media/" + id + ".mp4"), "duration", num(v.get("duration")),
                "createTime", num(v.get("createTime")), "playNum", num(v.get("playNum")), "loveNum", num(v.get("loveNum")),
                "treadNum", num(v.get("treadNum")), "delStatus", num(v.get("delStatus")), "auditStatus", num(v.get("auditStatus")),
                "isShare", 0, "videoPlayStatus", playStatus(v));
    }

    List<Map<String, Object>> tvs(List<Map<String, Object>> vs) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> v : vs) l.add(tv(v));
        return l;
    }

    /** VideoListBean: the channel as key, the video as value. */
    List<Map<String, Object>> feed(List<Map<String, Object>> vs, long viewer) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> v : vs) l.add(map("key", ch(channelOf(v), viewer), "value", tv(v)));
        return l;
    }

    /** TvListBean (snake case). */
    Map<String, Object> tvSnake(Map<String, Object> v) {
        Map<String, Object> c = channelOf(v);
        return map("id", num(v.get("id")), "title", str(v.get("title")), "img_path", img(v.get("imgPath")),
                "video_path", srv.abs("/media/" + num(v.get("id")) + ".mp4"), "introduction", str(v.get("introduction")),
                "channel_id", num(v.get("channelId")), "channel_name", c == null ? "" : str(c.get("channelName")),
                "user_id", c == null ? 0 : num(c.get("userId")), "tv_type_id", num(v.get("typeId")), "play_num", num(v.get("playNum")),
                "love_num", num(v.get("loveNum")), "tread_num", num(v.get("treadNum")), "comment_num", where("comments", "tvId", v.get("id")).size(),
                "is_open", num(v.get("isOpen")), "del_status", num(v.get("delStatus")), "audit_status", num(v.get("auditStatus")),
                "is_publish", 1, "duration", num(v.get("duration")), "file_size", str(v.get("fileSize")), "video_format", "mp4",
                "fps_width", "1920", "create_time", num(v.get("createTime")), "update_time", num(v.get("createTime")),
                "temp_day_play_num", 0, "temp_week_play_num", 0, "year_week", "");
    }

    List<Map<String, Object>> plVideos(Map<String, Object> p) {
        List<Map<String, Object>> l = new ArrayList<>();
        Object ids = p.get("tvIds");
        if (ids instanceof List) for (Object id : (List<?>) ids) {
            Map<String, Object> v = byId("videos", num(id));
            if (visible(v)) l.add(v);
        }
        return l;
    }

    /** A playlist as PlayListBean and SubFyZongBean read it (name, num, cover). */
    Map<String, Object> pl(Map<String, Object> p) {
        Map<String, Object> c = byId("channels", num(p.get("channelId")));
        List<Map<String, Object>> vs = plVideos(p);
        return map("id", num(p.get("id")), "channelId", num(p.get("channelId")), "userId", c == null ? 0 : num(c.get("userId")),
                "channelName", c == null ? "" : str(c.get("channelName")), "headerImg", c == null ? "" : img(c.get("headerImg")),
                "name", str(p.get("name")), "title", str(p.get("name")), "introduction", str(p.get("introduction")),
                "imgPath", vs.isEmpty() ? "" : img(vs.get(0).get("imgPath")), "num", vs.size(), "playNum", num(p.get("playNum")),
                "isOpen", num(p.get("isOpen")), "createTime", num(p.get("createTime")));
    }

    /** UserDetailBean. */
    Map<String, Object> userDetail(Map<String, Object> c) {
        return map("id", num(c.get("id")), "userId", num(c.get("userId")), "channelName", str(c.get("channelName")),
                "headerImg", img(c.get("headerImg")), "vipInfo", vipInfo(c));
    }

    /** LinkedTreeMap of VipInfoBean by channel id, for the channels named. */
    Map<String, Object> vipList(Iterable<Long> channelIds) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (Long id : channelIds) {
            Map<String, Object> v = vipInfo(byId("channels", id));
            if (v != null) m.put(String.valueOf(id), v);
        }
        return m;
    }
}
