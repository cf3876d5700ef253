/* Channels and people of the stand-in backend server: subscriptions, playlists, channel pages, comments, reports. */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.page;
import static backend.BackendServer.slice;
import static backend.Store.map;
import static backend.Store.num;
import static backend.Store.str;

import backend.BackendServer.Raw;
import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social {
    static void routes(BackendServer s) {
        Store db = s.db;

        // subscriptions (a system channel, userId 0, stands for a video type)
        s.on(r -> {
            r.need(500000);
            long me = r.me(), to = r.l("toChannelId");
            if (db.byId("channels", to) == null) throw fail("频道不存在");
            if (to == me) throw fail("不能订阅自己");
            if (!db.subscribed(me, to)) db.add("subscriptions", "channelId", me, "toChannelId", to);
            return "订阅成功";
        }, "/appSubscribe/add/v1.0");
        s.on(r -> {
            db.remove("subscriptions", "channelId", r.me(), "toChannelId", r.l("toChannelId"));
            return "已取消订阅";
        }, "/appSubscribe/del/v1.0");
        s.on(r -> {
            long viewer = r.viewer();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : slice(subscribed(db, r.l("channelId")), r.page(), r.size(10))) l.add(map("channel", db.ch(c, viewer)));
            return map("list", l);
        }, "/appSubscribe/getList/v1.1");
        s.on(r -> {
            long viewer = r.viewer();
            Map<String, Object> u = r.user();
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> c : db.t("channels"))
                if (num(c.get("userId")) != 0 && (u == null || num(c.get("userId")) != num(u.get("id"))) && !db.subscribed(viewer, num(c.get("id")))) l.add(c);
            l.sort((a, b) -> db.where("subscriptions", "toChannelId", b.get("id")).size() - db.where("subscriptions", "toChannelId", a.get("id")).size());
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : l) out.add(db.ch(c, viewer));
            return page(out, r.page(), r.size(10));
        }, "/appSubscribe/getRecommSub/v1.0");
        s.on(r -> {
            long me = r.me();
            List<Object> mine = new ArrayList<>();
            for (Map<String, Object> c : slice(subscribed(db, me), r.page(), r.size(16))) mine.add(map("channel", db.ch(c, me)));
            return new Raw(map("status", BackendServer.OK, "msg", "成功", "mySub", map("list", mine),
                    "playList", map("list", db.tvs(slice(subscribedVideos(db, me), r.i("listPage", 1), r.i("listSize", 7))))));
        }, "/appSubscribe/getHomeSub/v1.0");
        s.on(r -> map("list", db.tvs(slice(subscribedVideos(db, r.me()), r.page(), r.size(7)))), "/appSubscribe/getSubList/v1.0");

        // playlists
        s.on(r -> {
            long viewer = r.viewer();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : slice(publicLists(db), r.page(), r.size(10)))
                l.add(map("channel", db.ch(db.byId("channels", num(p.get("channelId"))), viewer), "playList", db.pl(p),
                        "isSub", db.one("savedLists", "channelId", viewer, "playListId", p.get("id")) != null));
            return map("list", l);
        }, "/appPlayList/getAppList/v1.1");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : slice(db.where("playlists", "channelId", r.me()), r.page(), r.size(5)))
                l.add(map("id", num(p.get("id")), "name", str(p.get("name"))));
            return l;
        }, "/appPlayList/getList/v1.0");
        s.on(r -> {
            long me = r.me();
            if (r.s("name").isEmpty()) throw fail("名称不能为空");
            db.add("playlists", "channelId", me, "name", r.s("name"), "introduction", r.s("introduction"),
                    "isOpen", (long) r.i("isOpen", 1), "playNum", 0L, "tvIds", new ArrayList<>());
            return "创建成功";
        }, "/appPlayList/add/v1.0");
        s.on(r -> {
            Map<String, Object> p = ownList(r, r.l("str") != 0 ? r.l("str") : r.l("playListId"));
            Map<String, Object> v = Videos.video(db, r.l("tvId"));
            if (!addTo(p, num(v.get("id")))) throw fail("已在该合辑中");
            return "添加成功";
        }, "/appPlayList/addRel/v1.0");
        s.on(r -> {
            Map<String, Object> p = list(r, r.l("playListId"));
            long viewer = r.viewer();
            Store.inc(p, "playNum", 1);
            List<Object> tvs = new ArrayList<>();
            for (Map<String, Object> v : slice(db.plVideos(p), r.page(), r.size(10))) tvs.add(db.tvSnake(v));
            return map("tvList", tvs, "saveStatus", db.one("savedLists", "channelId", viewer, "playListId", p.get("id")) == null ? 0 : 1);
        }, "/appPlayList/getPlayListTvInfo/v1.0");
        s.on(r -> {
            long me = r.me();
            Map<String, Object> p = list(r, r.l("playListId"));
            if (num(p.get("channelId")) == me) throw fail("不能收藏自己的合辑");
            if (db.one("savedLists", "channelId", me, "playListId", p.get("id")) == null) db.add("savedLists", "channelId", me, "playListId", p.get("id"));
            return "收藏成功";
        }, "/appPlayList/savePlayList/v1.0");
        s.on(r -> {
            db.remove("savedLists", "channelId", r.me(), "playListId", r.l("playListId"));
            return "已取消收藏";
        }, "/appPlayList/cancelSavePlayList/v1.0");
        s.on(r -> {
            Map<String, Object> p = ownList(r, r.l("playListId"));
            db.t("playlists").remove(p);
            db.remove("savedLists", "playListId", p.get("id"));
            return "删除成功";
        }, "/appPlayList/delPlayList/v1.0");
        s.on(r -> {
            long me = r.me();
            List<Map<String, Object>> all = new ArrayList<>(db.where("playlists", "channelId", me));
            all.addAll(saved(db, me));
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> p : slice(all, r.page(), r.size(10)))
                l.add(map("total", db.plVideos(p).size(), "playList", db.pl(p), "list", db.tvs(db.plVideos(p))));
            return map("obj", map("list", l));
        }, "/appMedia/getPlayList/v1.0");

        // a channel's page: header, sections of videos and playlists, subscriptions
        s.on(r -> {
            Map<String, Object> c = db.byId("channels", r.l("channelId"));
            if (c == null) throw fail("频道不存在");
            long viewer = r.viewer(), id = num(c.get("id"));
            if (viewer != id) Store.inc(c, "viewNum", 1);
            List<Map<String, Object>> ups = db.videosOf(id, viewer == id), likes = Videos.liked(db, id);
            List<Object> subs = new ArrayList<>();
            for (Map<String, Object> x : slice(subscribed(db, id), 1, 10)) subs.add(map("channel", db.ch(x, viewer), "count", 1));
            return new Raw(map("status", BackendServer.OK, "msg", "成功", "channel", db.ch(c, viewer), "ifSubscribe", db.subscribed(viewer, id),
                    "obj2", map("total", ups.size(), "list", db.tvs(slice(ups, 1, 1))),
                    "obj3", map("total", ups.size(), "modelName", "上传的视频", "list", db.tvs(slice(ups, 1, r.size(10)))),
                    "obj4", map("total", likes.size(), "modelName", "喜欢的视频", "list", db.tvs(slice(likes, 1, r.size(10)))),
                    "obj", section(db, created(db, id, viewer), 1, r.size(10), "创建的合辑"),
                    "obj8", section(db, saved(db, id), 1, r.size(10), "收藏的合辑"),
                    "obj12", map("total", subscribed(db, id).size(), "list", subs)));
        }, "/channelInfo/getAllChannelInfo/v1.0");
        // all playlists by section; model9 continues it and names the pages already shown (0-based)
        s.on(r -> {
            long id = r.l("channelId"), viewer = r.viewer();
            int page = r.path.contains("model9") ? r.i("page", 0) + 1 : r.page();
            List<Object> sections = new ArrayList<>();
            for (Map<String, Object> sec : listOf(section(db, created(db, id, viewer), page, r.size(6), "创建的合辑"),
                    section(db, saved(db, id), page, r.size(6), "收藏的合辑")))
                if (num(sec.get("total")) > 0) sections.add(sec);
            return map("obj9", sections, "selectOption", listOf(map("id", "create", "modelName", "创建的合辑", "tvModuleId", -2),
                    map("id", "save", "modelName", "收藏的合辑", "tvModuleId", -3)));
        }, "/channelInfo/getAllPlayList/v1.0", "/channelInfo/model9/v1.0");
        s.on(r -> map("obj", section(db, created(db, r.l("channelId"), r.viewer()), r.page(), r.size(6), "创建的合辑")), "/channelInfo/getCreatePlayList/v1.0");
        s.on(r -> section(db, saved(db, r.l("channelId")), r.page(), r.size(6), "收藏的合辑"), "/channelInfo/getSavePlayList/v1.0");
        s.on(r -> {
            long id = r.l("channelId");
            boolean save = "save".equals(r.s("id")) || r.i("tvModuleId", 0) == -3;
            return map("playList", save ? section(db, saved(db, id), r.page(), r.size(6), "收藏的合辑")
                    : section(db, created(db, id, r.viewer()), r.page(), r.size(6), "创建的合辑"));
        }, "/channelInfo/getSelectModel9/v1.0");

        // comments on a video, replies under a root comment
        s.on(r -> {
            long viewer = r.viewer(), tv = r.l("tvId");
            List<Map<String, Object>> roots = db.where("comments", "tvId", tv, "rootId", 0);
            roots.sort(r.i("sortType", 1) == 2 ? (a, b) -> Long.compare(num(b.get("loveNum")), num(a.get("loveNum"))) : Videos.NEWEST);
            List<Object> l = new ArrayList<>();
            Set<Long> who = new LinkedHashSet<>();
            for (Map<String, Object> c : slice(roots, r.page(), r.size(10))) {
                l.add(map("comment", comment(db, c), "mainLoveTreadStatus", vote(db, viewer, c), "isNative", false));
                who.add(num(c.get("fromChannelId")));
            }
            return map("obj", map("total", roots.size(), "list", l), "vipList", db.vipList(who));
        }, "/appDiscuss/getList/v1.0");
        s.on(r -> {
            long viewer = r.viewer();
            List<Map<String, Object>> subs = db.where("comments", "rootId", r.l("id"));
            subs.sort((a, b) -> Long.compare(num(a.get("createTime")), num(b.get("createTime"))));
            List<Object> l = new ArrayList<>();
            Set<Long> who = new LinkedHashSet<>();
            for (Map<String, Object> c : slice(subs, r.page(), r.size(10))) {
                Map<String, Object> from = db.byId("channels", num(c.get("fromChannelId")));
                l.add(map("id", num(c.get("id")), "root_id", num(c.get("rootId")), "parent_id", num(c.get("parentId")),
                        "from_channel_id", num(c.get("fromChannelId")), "to_channel_id", num(c.get("toChannelId")),
                        "from_channel_name", from == null ? "" : str(from.get("channelName")), "from_header_img", from == null ? "" : db.img(from.get("headerImg")),
                        "comment", str(c.get("comment")), "create_time", num(c.get("createTime")), "love_num", num(c.get("loveNum")),
                        "tread_num", num(c.get("treadNum")), "ltrstatus", vote(db, viewer, c), "isNative", false));
                who.add(num(c.get("fromChannelId")));
            }
            return map("subList", l, "vipList", db.vipList(who));
        }, "/appDiscuss/getSubByMainDisId/v1.1");
        s.on(r -> {
            long me = r.me();
            String text = r.s("comment");
            if (text.isEmpty()) throw fail("评论内容不能为空");
            Map<String, Object> v = Videos.video(db, r.l("tvId"));
            long root = r.l("rootId");
            if (root != 0 && db.byId("comments", root) == null) throw fail("评论不存在");
            Map<String, Object> c = db.add("comments", "tvId", v.get("id"), "rootId", root, "parentId", r.l("parentId"), "fromChannelId", me,
                    "toChannelId", r.l("toChannelId") != 0 ? r.l("toChannelId") : num(v.get("channelId")), "comment", text, "loveNum", 0L, "treadNum", 0L);
            List<Long> who = new ArrayList<>();
            who.add(me);
            return map("obj", comment(db, c), "vipList", db.vipList(who));
        }, "/appDiscuss/addDiscuss/v1.0");
        s.on(r -> {
            Map<String, Object> c = ownComment(r, r.l("id"));
            if (r.s("comment").isEmpty()) throw fail("评论内容不能为空");
            c.put("comment", r.s("comment"));
            return "修改成功";
        }, "/appDiscuss/update/v1.0");
        s.on(r -> {
            Map<String, Object> c = ownComment(r, r.l("id"));
            db.t("comments").remove(c);
            db.remove("comments", "rootId", c.get("id"));
            return "删除成功";
        }, "/appDiscuss/delete/v1.0");
        s.on(r -> commentVote(r, 1), "/appDiscuss/clickLove/v1.1");
        s.on(r -> commentVote(r, 0), "/appDiscuss/clickTread/v1.0");

        // reports on a video, comment or user
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> t : db.where("reportTypes", "typeId", r.s("parentId")))
                l.add(map("id", num(t.get("id")), "typeId", num(t.get("typeId")), "introduce", str(t.get("introduce"))));
            return l;
        }, "/appReport/getReportTypes/v1.0");
        s.on(r -> {
            long me = r.me();
            if (db.byId("reportTypes", r.l("reportId")) == null) throw fail("请选择举报原因");
            db.add("reports", "fromChannelId", me, "toChannelId", r.l("toChannelId"), "reportId", r.l("reportId"),
                    "reportTypeId", r.l("reportTypeId"), "tvId", r.l("tvId"), "commentId", r.l("commentId"));
            return "举报成功";
        }, "/appReport/add/v1.0");
    }

    @SafeVarargs
    private static <T> List<T> listOf(T... items) {
        List<T> l = new ArrayList<>();
        for (T t : items) l.add(t);
        return l;
    }

    /** Adds a video to a playlist; false when it is there already. */
    @SuppressWarnings("unchecked")
    static boolean addTo(Map<String, Object> p, long tvId) {
        List<Object> ids = (List<Object>) p.computeIfAbsent("tvIds", k -> new ArrayList<>());
        for (Object id : ids) if (num(id) == tvId) return false;
        ids.add(tvId);
        return true;
    }

    /** The rows of target that a channel's rows of table name by key, the newest of those first. */
    private static List<Map<String, Object>> named(Store db, String table, long channelId, String key, String target) {
        List<Map<String, Object>> rows = db.where(table, "channelId", channelId);
        rows.sort(Videos.NEWEST);
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            Map<String, Object> t = db.byId(target, num(row.get(key)));
            if (t != null) l.add(t);
        }
        return l;
    }

    private static List<Map<String, Object>> subscribed(Store db, long channelId) {
        return named(db, "subscriptions", channelId, "toChannelId", "channels");
    }

    /** Public videos of the subscribed channels; a system channel brings the videos of its type. */
    private static List<Map<String, Object>> subscribedVideos(Store db, long me) {
        Set<Long> chans = new LinkedHashSet<>(), types = new LinkedHashSet<>();
        for (Map<String, Object> c : subscribed(db, me)) {
            if (num(c.get("userId")) == 0) types.add(num(c.get("tvTypeId")));
            else chans.add(num(c.get("id")));
        }
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> v : Videos.publicVideos(db, Videos.NEWEST))
            if (chans.contains(num(v.get("channelId"))) || types.contains(num(v.get("typeId")))) l.add(v);
        return l;
    }

    private static List<Map<String, Object>> publicLists(Store db) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : db.t("playlists")) if (num(p.get("isOpen")) == 1 && !db.plVideos(p).isEmpty()) l.add(p);
        l.sort(Videos.NEWEST);
        return l;
    }

    /** Playlists a channel made: all for its owner, the public ones for others. */
    private static List<Map<String, Object>> created(Store db, long channelId, long viewer) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (Map<String, Object> p : db.where("playlists", "channelId", channelId))
            if (viewer == channelId || num(p.get("isOpen")) == 1) l.add(p);
        l.sort(Videos.NEWEST);
        return l;
    }

    private static List<Map<String, Object>> saved(Store db, long channelId) {
        return named(db, "savedLists", channelId, "playListId", "playlists");
    }

    /** UserHomeBean.UserPlayInfoBean: a page of playlists (total = rows on the page). */
    private static Map<String, Object> section(Store db, List<Map<String, Object>> all, int page, int size, String name) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> p : slice(all, page, size))
            l.add(map("total", db.plVideos(p).size(), "playList", db.pl(p), "list", db.tvs(slice(db.plVideos(p), 1, 3))));
        return map("total", l.size(), "modelName", name, "list", l);
    }

    /** A playlist the viewer may open: public or unlisted, or their own. */
    private static Map<String, Object> list(Req r, long id) {
        Map<String, Object> p = r.srv.db.byId("playlists", id);
        if (p == null || (num(p.get("isOpen")) == 3 && num(p.get("channelId")) != r.viewer())) throw fail("合辑不存在");
        return p;
    }

    private static Map<String, Object> ownList(Req r, long id) {
        Map<String, Object> p = r.srv.db.byId("playlists", id);
        if (p == null) throw fail("合辑不存在");
        Map<String, Object> c = r.srv.db.byId("channels", num(p.get("channelId")));
        if (c == null || num(c.get("userId")) != num(r.need().get("id"))) throw fail("无权操作");
        return p;
    }

    /** DiscussBean's CommentBean. */
    private static Map<String, Object> comment(Store db, Map<String, Object> c) {
        Map<String, Object> from = db.byId("channels", num(c.get("fromChannelId")));
        return map("id", num(c.get("id")), "rootId", num(c.get("rootId")), "parentId", num(c.get("parentId")), "tvId", num(c.get("tvId")),
                "fromChannelId", num(c.get("fromChannelId")), "toChannelId", num(c.get("toChannelId")),
                "fromChannelName", from == null ? "" : str(from.get("channelName")), "fromHeaderImg", from == null ? "" : db.img(from.get("headerImg")),
                "comment", str(c.get("comment")), "createTime", num(c.get("createTime")), "loveNum", num(c.get("loveNum")),
                "treadNum", num(c.get("treadNum")), "replyNum", db.where("comments", "rootId", c.get("id")).size());
    }

    /** 1 liked, 0 disliked, -1 neither. */
    private static int vote(Store db, long viewer, Map<String, Object> c) {
        Map<String, Object> v = db.one("commentVotes", "channelId", viewer, "commentId", c.get("id"));
        return v == null ? -1 : (int) num(v.get("type"));
    }

    /** Like (1) or dislike (0) a comment; the same again takes it back. */
    private static Object commentVote(Req r, int type) {
        Store db = r.srv.db;
        long me = r.me();
        Map<String, Object> c = db.byId("comments", r.l("commentId"));
        if (c == null) throw fail("评论不存在");
        Map<String, Object> v = db.one("commentVotes", "channelId", me, "commentId", c.get("id"));
        if (v != null) {
            Store.inc(c, num(v.get("type")) == 1 ? "loveNum" : "treadNum", -1);
            db.t("commentVotes").remove(v);
            if (num(v.get("type")) == type) return "已取消";
        }
        db.add("commentVotes", "channelId", me, "commentId", c.get("id"), "type", (long) type);
        Store.inc(c, type == 1 ? "loveNum" : "treadNum", 1);
        return "操作成功";
    }

    /** A comment the signed-in user wrote (or one on a video of theirs, for deleting). */
    private static Map<String, Object> ownComment(Req r, long id) {
        Store db = r.srv.db;
        Map<String, Object> c = db.byId("comments", id), u = r.need();
        if (c == null) throw fail("评论不存在");
        Map<String, Object> from = db.byId("channels", num(c.get("fromChannelId"))), v = db.byId("videos", num(c.get("tvId")));
        Map<String, Object> owner = v == null ? null : db.channelOf(v);
        boolean mine = from != null && num(from.get("userId")) == num(u.get("id"));
        if (!mine && !(r.path.endsWith("delete/v1.0") && owner != null && num(owner.get("userId")) == num(u.get("id")))) throw fail("无权操作");
        return c;
    }
}
