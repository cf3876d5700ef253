/* Videos of the stand-in backend server: feeds, details and play addresses, likes, history, watch later, search, channel video lists, uploads and edits. */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.slice;
import static backend.Store.map;
import static backend.Store.num;
import static backend.Store.str;

import backend.BackendServer.Raw;
import backend.BackendServer.Req;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class Videos {
    static final Comparator<Map<String, Object>> NEWEST = (a, b) -> Long.compare(num(b.get("createTime")), num(a.get("createTime")));
    static final Comparator<Map<String, Object>> MOST_PLAYED = (a, b) -> Long.compare(num(b.get("playNum")), num(a.get("playNum")));

    static void routes(BackendServer s) {
        Store db = s.db;

        // the host the app keeps using, and the current version
        s.on(r -> {
            Map<String, Object> v = db.t("appVersion").isEmpty() ? map() : db.t("appVersion").get(0);
            return map("path", s.url(), "version", str(v.get("version")), "desc", str(v.get("desc")),
                    "isforce", str(v.get("isforce")), "pathApk", str(v.get("version")).isEmpty() ? "" : s.abs("/media/app.apk"));
        }, "/appHomeCtr/getPath/v1.1");

        // recommended: newest public videos, less the ones the viewer said no to; pages by number
        s.on(r -> {
            long viewer = r.viewer();
            int size = r.size(7), page = r.p.containsKey("page") ? r.page() : nextPage(r);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> v : publicVideos(db, NEWEST))
                if (db.one("dislikes", "channelId", viewer, "tvId", v.get("id")) == null) all.add(v);
            return map("list", db.feed(slice(all, page, size), viewer), "json", String.valueOf(page + 1), "recNumStr", String.valueOf(page * size));
        }, "/appHomeCtr/list/v1.1");
        // popular: most played first
        s.on(r -> {
            List<Map<String, Object>> all = publicVideos(db, MOST_PLAYED);
            return new Raw(map("status", BackendServer.OK, "msg", "成功", "listData", map("total", all.size(), "curTime", Store.now(),
                    "list", db.feed(slice(all, r.page(), r.size(7)), r.viewer()))));
        }, "/appFashion/home/v1.0");
        s.on(r -> map("list", db.feed(slice(publicVideos(db, MOST_PLAYED), r.page(), r.size(7)), r.viewer())), "/appFashion/homePage/v1.0");
        // one video type (a system channel)
        s.on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> v : publicVideos(db, NEWEST)) if (num(v.get("typeId")) == r.l("type")) l.add(v);
            return map("list", db.feed(slice(l, r.page(), r.size(7)), r.viewer()));
        }, "/appFashion/type/v1.0");

        // details: the video, its channel, the viewer's like state, play addresses per clarity
        s.on(r -> {
            Map<String, Object> v = db.byId("videos", r.l("id"));
            if (v == null) throw fail("视频不存在");
            long viewer = r.viewer(), id = num(v.get("id"));
            Map<String, Object> c = db.channelOf(v), tv = db.tv(v);
            if (num(v.get("isOpen")) == 3 && viewer != num(v.get("channelId"))) tv.put("videoPlayStatus", "该视频为私密视频");
            Store.inc(v, "playNum", 1);
            Store.inc(c, "viewNum", 1);
            tv.put("playNum", num(v.get("playNum")));
            Map<String, Object> like = db.one("likes", "channelId", viewer, "tvId", id);
            List<Long> owner = new ArrayList<>();
            owner.add(num(c.get("id")));
            int open = (int) num(v.get("isOpen"));
            return map("tv", tv, "channel", db.ch(c, viewer), "ifSubscribe", db.subscribed(viewer, num(c.get("id"))),
                    "isTopOrTread", like == null ? 3 : num(like.get("type")), "vipList", db.vipList(owner), "domainName", s.url(),
                    "isShare", db.one("shares", "channelId", viewer, "tvId", id) == null ? 0 : 1,
                    "rp", map("f1080", rp(s, id, 1080), "f720", rp(s, id, 720), "f480", rp(s, id, 480)),
                    "tvSet", map("tvId", id, "title", str(v.get("title")), "auditStatus", num(v.get("auditStatus")), "commentSort", 1, "isEmbed", 1,
                            "commentDisplay", 1, "isNotice", 1, "isComment", 1, "isScore", 1, "isPublish", 1, "isOpen", open, "isStatement", 0, "isTotal", 1),
                    "channelDefault", map("channelId", num(c.get("id")), "userId", num(c.get("userId")), "isOpen", 1, "tvTypeId", num(c.get("tvTypeId")),
                            "permit", 1, "commentDisplay", 1, "introduction", str(c.get("introduction")), "isComment", 1, "isScore", 1, "isSuggest", 1,
                            "subscribeSet", 1, "isTotal", 1, "createTime", num(c.get("createTime")), "playSet", 1, "isSearchHistory", 1, "isWatchHistory", 1));
        }, "/appInfoCtr/playDetails/v1.1");
        s.on(r -> {
            Map<String, Object> v = video(db, r.l("id"));
            int rp = r.i("rp", 720);
            if (rp != 1080 && rp != 720 && rp != 480) throw fail("清晰度不存在");
            return new Raw(BackendServer.env(BackendServer.OK, "成功", rp(s, num(v.get("id")), rp)));
        }, "/appInfoCtr/getPlayRp");
        // related: same channel, then same type
        s.on(r -> {
            Map<String, Object> v = video(db, r.l("id"));
            long viewer = r.viewer();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> x : publicVideos(db, NEWEST))
                if (x != v && eqAny(x, v, "channelId") && db.one("dislikes", "channelId", viewer, "tvId", x.get("id")) == null) l.add(x);
            for (Map<String, Object> x : publicVideos(db, MOST_PLAYED))
                if (x != v && !l.contains(x) && eqAny(x, v, "typeId") && db.one("dislikes", "channelId", viewer, "tvId", x.get("id")) == null) l.add(x);
            return map("list", db.tvs(slice(l, r.page(), r.size(15))));
        }, "/appInfoCtr/getTvByTitleListForApp/v1.1");
        // casting and downloading are for members; tk carries the address after a marker, in Base64
        s.on(r -> {
            vip(r);
            Map<String, Object> v = video(db, r.l("id"));
            String url = s.abs("/media/" + num(v.get("id")) + ".mp4");
            return map("videoPath", url, "fileSize", str(v.get("fileSize")),
                    "tk", Store.token() + "f9A8n7T6a5S4y" + Base64.getEncoder().encodeToString(url.getBytes(StandardCharsets.UTF_8)));
        }, "/appInfoCtr/getScreenMirrorUrl/v1.0");
        s.on(r -> {
            vip(r);
            Map<String, Object> v = video(db, r.l("tvId"));
            db.add("downloads", "channelId", r.me(), "tvId", v.get("id"));
            return map("downLoadOssUrl", s.abs("/media/" + num(v.get("id")) + ".mp4"));
        }, "/appAliyun/getDownloadCDNPath/v1.0");

        // like (add) and dislike (del) of a video; one state per viewer
        s.on(r -> vote(r, 1), "/appChannel/add/v1.0");
        s.on(r -> vote(r, 2), "/appChannel/del/v1.0");

        // history, kept unless the channel paused it
        s.on(r -> {
            Map<String, Object> c = r.channel(), v = video(db, r.l("tvId"));
            if (c.containsKey("isWatchHistory") && num(c.get("isWatchHistory")) == 0) return "";
            db.remove("history", "channelId", c.get("id"), "tvId", v.get("id"));
            db.add("history", "channelId", c.get("id"), "tvId", v.get("id"));
            return "";
        }, "/appHistory/add/v1.0");
        s.on(r -> map("list", db.tvs(slice(history(db, r.me()), r.page(), r.size(10)))), "/appHistory/getList/v1.0");
        s.on(r -> {
            long me = r.me();
            if (r.l("tvId") != 0) db.remove("history", "channelId", me, "tvId", r.l("tvId"));
            else db.remove("history", "channelId", me);
            return "清除成功";
        }, "/appHistory/delTv/v1.0");
        s.on(r -> {
            db.remove("searchHistory", "channelId", r.me());
            return "清除成功";
        }, "/appHistory/delSearch/v1.0");
        // watch time in milliseconds, added up per channel and video
        s.on(r -> {
            long me = r.me();
            Map<String, Object> v = db.byId("videos", r.l("tvId"));
            if (v == null || r.l("time") <= 0) return "";
            Map<String, Object> w = db.one("watchTimes", "channelId", me, "tvId", v.get("id"));
            if (w == null) w = db.add("watchTimes", "channelId", me, "tvId", v.get("id"), "time", 0L);
            w.put("time", num(w.get("time")) + r.l("time"));
            return "";
        }, "/appPlayList/savePlaytime");

        s.on(r -> {
            long me = r.me();
            Map<String, Object> v = video(db, r.l("tvId"));
            if (db.one("later", "channelId", me, "tvId", v.get("id")) != null) throw fail("已在稍后观看中");
            db.add("later", "channelId", me, "tvId", v.get("id"));
            return "已添加到稍后观看";
        }, "/appPlayList/laterAdd/v1.0");
        s.on(r -> map("list", db.tvs(slice(videosIn(db, "later", r.me()), r.page(), r.size(10)))), "/tvLaterOn/getList");
        s.on(r -> {
            long me = r.me();
            Map<String, Object> v = video(db, r.l("recId"));
            if (db.one("dislikes", "channelId", me, "tvId", v.get("id")) == null) db.add("dislikes", "channelId", me, "tvId", v.get("id"), "type", r.i("type", 3));
            return "将减少此类推荐";
        }, "/appPlayList/dislikeRec/v1.0");
        s.on(r -> {
            db.add("shares", "channelId", r.me(), "tvId", r.l("tvId"), "shareType", r.s("shareType"), "type", r.s("type"));
            return "分享成功";
        }, "/channelsharetv/add");
        s.on(r -> {
            db.add("shareTasks", "channelId", r.me());
            return "";
        }, "/profit/finishShare");

        s.on(r -> search(r), "/es/search", "/appHomeCtr/search/v1.0");

        // a channel's videos: uploads (all of one's own, the public ones of others) and likes
        s.on(r -> map("obj", info(db, uploads(r), r, "上传的视频")), "/appChannel/myUpTvList/v1.0");
        s.on(r -> info(db, liked(db, r.l("channelId")), r, "喜欢的视频"), "/appChannel/getListTop/v1.0");
        s.on(r -> map("upTV", info(db, uploads(r), r, "上传的视频"), "topTV", info(db, liked(db, r.l("channelId")), r, "喜欢的视频")),
                "/appChannel/getAllTV/v1.0");

        // an upload is registered once its file is stored under a key the token allowed
        s.on(r -> {
            long me = r.me();
            String key = r.s("videoPath"), title = r.s("title");
            if (title.isEmpty()) throw fail("标题不能为空");
            if (db.one("uploadTokens", "channelId", me, "type", "video") == null || !key.startsWith("video/" + me + "/"))
                throw fail("上传凭证无效");
            Map<String, Object> v = db.add("videos", "channelId", me, "title", title, "introduction", r.s("introduction"),
                    "labels", r.s("label"), "typeId", r.l("tvTypeNewId"), "isOpen", (long) r.i("isOpen", 1), "storageKey", key,
                    "duration", 0L, "playNum", 0L, "loveNum", 0L, "treadNum", 0L, "delStatus", 0L, "auditStatus", 1L);
            v.put("imgPath", "/img/tv" + num(v.get("id")) + ".png");
            Map<String, Object> p = db.byId("playlists", r.l("playListId"));
            if (p != null && num(p.get("channelId")) == me) Social.addTo(p, num(v.get("id")));
            return "上传成功";
        }, "/appAliyun/addVideo/v1.0");
        s.on(r -> {
            Map<String, Object> v = mine(r, r.l("id"));
            List<Object> labels = new ArrayList<>();
            for (String l : str(v.get("labels")).split(",")) if (!l.trim().isEmpty()) labels.add(map("lable_name", l.trim()));
            return map("tv", db.tvSnake(v), "label", labels);
        }, "/appAliyun/TvAndLabelInfo/v1.0");
        s.on(r -> {
            Map<String, Object> v = mine(r, r.l("id"));
            if (r.s("title").isEmpty()) throw fail("标题不能为空");
            v.put("title", r.s("title"));
            v.put("introduction", r.s("introduction"));
            v.put("labels", r.s("label"));
            v.put("isOpen", (long) r.i("isOpen", 1));
            return "修改成功";
        }, "/appAliyun/tvUpdate/v1.0");
        s.on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (String id : r.s("tvId").split(",")) l.add(mine(r, num(id)));
            for (Map<String, Object> v : l) v.put("delStatus", 1L);
            return "删除成功";
        }, "/appAliyun/bulkDelTv/v1.0");
    }

    private static String rp(BackendServer s, long id, int rp) {
        return s.abs("/media/" + id + "_" + rp + ".mp4");
    }

    private static boolean eqAny(Map<String, Object> a, Map<String, Object> b, String k) {
        return num(a.get(k)) != 0 && num(a.get(k)) == num(b.get(k));
    }

    /** The page a load-more of a logged-out viewer asks for: the "json" value of the last answer. */
    private static int nextPage(Req r) {
        for (String k : r.p.keySet())
            if (k.startsWith("json=")) return (int) Math.max(1, num(k.substring(5)));
        return Math.max(1, r.i("json", 1));
    }

    static List<Map<String, Object>> publicVideos(Store db, Comparator<Map<String, Object>> order) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> v : db.t("videos")) if (db.visible(v)) l.add(v);
        l.sort(order);
        return l;
    }

    static Map<String, Object> video(Store db, long id) {
        Map<String, Object> v = db.byId("videos", id);
        if (v == null || num(v.get("delStatus")) != 0) throw fail("视频不存在");
        return v;
    }

    /** A video of the signed-in user's channels. */
    private static Map<String, Object> mine(Req r, long id) {
        Map<String, Object> v = video(r.srv.db, id), c = r.srv.db.channelOf(v);
        if (c == null || num(c.get("userId")) != num(r.need().get("id"))) throw fail("无权操作");
        return v;
    }

    private static void vip(Req r) {
        if (r.srv.db.vipInfo(r.channel()) == null) throw fail("开通会员后才能使用");
    }

    private static Object vote(Req r, int type) {
        Store db = r.srv.db;
        long me = r.me();
        Map<String, Object> v = video(db, r.l("tvId")), l = db.one("likes", "channelId", me, "tvId", v.get("id"));
        if (l != null && num(l.get("type")) == type) return type == 1 ? "已赞过" : "已踩过";
        if (l != null) Store.inc(v, type == 1 ? "treadNum" : "loveNum", -1);
        else l = db.add("likes", "channelId", me, "tvId", v.get("id"));
        l.put("type", (long) type);
        l.put("createTime", db.stamp());
        Store.inc(v, type == 1 ? "loveNum" : "treadNum", 1);
        return type == 1 ? "点赞成功" : "操作成功";
    }

    /** Videos a channel has in a table (history, later, likes), newest entry first. */
    static List<Map<String, Object>> videosIn(Store db, String table, long channelId, Object... kv) {
        List<Map<String, Object>> rows = db.where(table, "channelId", channelId);
        rows.sort(NEWEST);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> h : rows) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= Store.eq(h.get((String) kv[i]), kv[i + 1]);
            Map<String, Object> v = db.byId("videos", num(h.get("tvId")));
            if (ok && v != null && num(v.get("delStatus")) == 0) l.add(v);
        }
        return l;
    }

    static List<Map<String, Object>> history(Store db, long channelId) {
        return videosIn(db, "history", channelId);
    }

    static List<Map<String, Object>> liked(Store db, long channelId) {
        return videosIn(db, "likes", channelId, "type", 1);
    }

    private static List<Map<String, Object>> uploads(Req r) {
        long c = r.l("channelId");
        return r.srv.db.videosOf(c, c == r.viewer());
    }

    /** UserHomeBean.VideoInfo: one page, the section name, the count of all. */
    private static Map<String, Object> info(Store db, List<Map<String, Object>> all, Req r, String name) {
        return map("total", all.size(), "modelName", name, "list", db.tvs(slice(all, r.page(), r.size(6))));
    }

    /** /es/search: videos (type 2), channels (3), playlists (4) or all (1), with the filters of the search screen. */
    private static Object search(Req r) {
        Store db = r.srv.db;
        String q = r.s("searchName", r.s("keyword")).toLowerCase();
        int type = r.i("type", 1), sort = r.i("sortType", 1);
        if (r.user() != null && !q.isEmpty() && r.page() == 1) {
            Map<String, Object> c = r.channel();
            if (!c.containsKey("isSearchHistory") || num(c.get("isSearchHistory")) != 0) {
                db.remove("searchHistory", "channelId", c.get("id"), "keyword", r.s("searchName"));
                db.add("searchHistory", "channelId", c.get("id"), "keyword", r.s("searchName"));
            }
        }
        long viewer = r.viewer(), since = since(r.s("pt"));
        long from = r.l("startduration"), to = r.s("endduration").isEmpty() ? Long.MAX_VALUE : r.l("endduration");
        List<Map<String, Object>> hits = new ArrayList<>();
        if (type == 1 || type == 3)
            for (Map<String, Object> c : db.t("channels"))
                if (num(c.get("userId")) != 0 && has(q, c.get("channelName"), c.get("introduction"))) {
                    List<Map<String, Object>> vs = db.videosOf(num(c.get("id")), false);
                    hits.add(map("type", 3, "id", num(c.get("id")), "channelId", num(c.get("id")), "userId", num(c.get("userId")),
                            "channelName", str(c.get("channelName")), "name", str(c.get("channelName")), "imgPath", db.img(c.get("headerImg")),
                            "introduction", str(c.get("introduction")), "tvNum", vs.size(), "fans", db.where("subscriptions", "toChannelId", c.get("id")).size(),
                            "c", db.subscribed(viewer, num(c.get("id"))), "createTime", num(c.get("createTime")), "playNum", 0));
                }
        if (type == 1 || type == 4)
            for (Map<String, Object> p : db.t("playlists"))
                if (num(p.get("isOpen")) == 1 && has(q, p.get("name"), p.get("introduction"))) {
                    Map<String, Object> pl = db.pl(p);
                    hits.add(map("type", 4, "id", pl.get("id"), "channelId", pl.get("channelId"), "userId", pl.get("userId"), "channelName", pl.get("channelName"),
                            "name", pl.get("name"), "imgPath", pl.get("imgPath"), "introduction", pl.get("introduction"), "tvNum", pl.get("num"),
                            "playNum", pl.get("playNum"), "createTime", pl.get("createTime"), "playList", pl, "tv", db.tvs(slice(db.plVideos(p), 1, 3))));
                }
        if (type == 1 || type == 2)
            for (Map<String, Object> v : publicVideos(r.srv.db, NEWEST)) {
                long d = num(v.get("duration"));
                if (has(q, v.get("title"), v.get("introduction"), v.get("labels")) && num(v.get("createTime")) >= since && d >= from && d <= to) {
                    Map<String, Object> tv = db.tv(v);
                    hits.add(map("type", 2, "id", tv.get("id"), "channelId", tv.get("channelId"), "userId", tv.get("userId"), "channelName", tv.get("channelName"),
                            "name", tv.get("title"), "imgPath", tv.get("imgPath"), "introduction", tv.get("introduction"), "duration", d,
                            "playNum", tv.get("playNum"), "delStatus", 0, "createTime", tv.get("createTime")));
                }
            }
        if (sort == 2) hits.sort(NEWEST);
        else if (sort == 3) hits.sort(MOST_PLAYED);
        else if (sort == 4) hits.sort((a, b) -> Long.compare(num(b.get("tvNum")), num(a.get("tvNum"))));
        return map("list", slice(hits, r.page(), r.size(10)));
    }

    private static boolean has(String q, Object... fields) {
        for (Object f : fields) if (str(f).toLowerCase().contains(q)) return true;
        return false;
    }

    /** Upload time filter of the search screen: 2 today, 3 this week, 4 this month, else any. */
    private static long since(String pt) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        switch (pt) {
            case "2": return c.getTimeInMillis();
            case "3": return Store.now() - 7 * Store.DAY;
            case "4": return Store.now() - 30 * Store.DAY;
            case "5": return Store.now() - 365 * Store.DAY;
            default: return 0;
        }
    }
}
