/* Ads, help, feedback and video types of the stand-in backend server. */
package backend;

import static backend.BackendServer.fail;
import static backend.BackendServer.slice;
import static backend.Store.map;
import static backend.Store.num;
import static backend.Store.str;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Misc {
    static void routes(BackendServer s) {
        Store db = s.db;

        // ad lists (opening "open", in-feed "feed"): reported later by order, stuff and relation ids
        s.on(r -> {
            String place = r.path.endsWith("getOpenList") ? "open" : "feed";
            List<Object> rel = new ArrayList<>();
            for (Map<String, Object> a : slice(db.where("ads", "place", place), 1, r.size(10))) {
                Map<String, Object> m = ad(s, a);
                m.put("id", 0);
                rel.add(m);
            }
            return map("order", map("id", 1), "rel", rel);
        }, "/ad/getOpenList", "/ad/getOrderListV1");
        // single ads (pre-roll video "preroll", fixed "fix"): reported by their own id
        s.on(r -> {
            List<Map<String, Object>> l = db.where("ads", "place", r.path.endsWith("part2") ? "preroll" : "fix");
            return l.isEmpty() ? map() : map("orderId", 1, "adPriceSortId", 1, "adStuffOffer", ad(s, l.get(0)));
        }, "/ad/part2", "/ad/fantasyFixVideo");
        // exposure (E) and click (C) counts, by the ad's id (fId) or its stuff id
        s.on(r -> {
            Map<String, Object> a = db.byId("ads", r.l("fId") != 0 ? r.l("fId") : r.l("stuffId"));
            if (a == null) throw fail("广告不存在");
            Store.inc(a, r.path.endsWith("CNum") ? "cNum" : "eNum", 1);
            return "";
        }, "/adClick/addCNum", "/adClick/addENum", "/adClick/addJsCNum", "/adClick/addJsENum", "/adClick/addVideoCNum", "/adClick/addVideoENum");

        // help centre: the whole tree, the first articles, one article
        s.on(r -> helps(db, 0, Integer.MAX_VALUE), "/appHelp/getAppTree/v1.0");
        s.on(r -> helps(db, 1, r.i("size", 5)), "/appHelp/getAppSub/v1.0");
        s.on(r -> {
            Map<String, Object> h = db.byId("helps", r.l("id"));
            if (h == null) throw fail("文章不存在");
            return map("title", str(h.get("title")), "content", str(h.get("content")));
        }, "/appHelp/get/v1.0");
        s.on(r -> {
            if (r.s("content").isEmpty()) throw fail("请填写反馈内容");
            db.add("feedback", "channelId", r.viewer(), "content", r.s("content"));
            return "感谢您的反馈";
        }, "/appHelp/addSug/v1.0");

        // video types: all, search, mine (types a channel uses), adding one by name
        s.on(r -> types(db.t("types"), r.s("name"), r.page(), r.size(20)), "/tvTypeNew/getList", "/tvTypeNew/jiansuo");
        s.on(r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> rel : db.where("channelTypes", "channelId", r.me())) {
                Map<String, Object> t = db.byId("types", num(rel.get("typeId")));
                if (t != null) mine.add(t);
            }
            return types(mine, r.s("name"), r.page(), r.size(20));
        }, "/channelTvTypeRel/getList");
        s.on(r -> {
            long me = r.me();
            String name = r.s("name");
            if (name.isEmpty()) throw fail("分类名称不能为空");
            Map<String, Object> t = db.one("types", "name", name);
            if (t == null) t = db.add("types", "name", name);
            if (db.one("channelTypes", "channelId", me, "typeId", t.get("id")) == null) db.add("channelTypes", "channelId", me, "typeId", t.get("id"));
            return map("id", num(t.get("id")), "name", name);
        }, "/tvTypeNew/ad");
        s.on(r -> {
            db.remove("channelTypes", "channelId", r.me(), "typeId", r.l("id"));
            return "删除成功";
        }, "/channelTvTypeRel/del");

        // following a video type
        s.on(r -> {
            long me = r.me();
            if (db.byId("types", r.l("typeId")) == null) throw fail("分类不存在");
            db.toggle("typeSubs", r.i("isSub", 1) == 1, "channelId", me, "typeId", r.l("typeId"));
            return "操作成功";
        }, "/subscribetype/add");
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> ts : db.where("typeSubs", "channelId", r.me())) {
                Map<String, Object> t = db.byId("types", num(ts.get("typeId")));
                if (t != null) l.add(map("typeName", str(t.get("name")), "tvTypeNewId", num(t.get("id"))));
            }
            return l;
        }, "/subscribetype/getMySub");
        s.on(r -> {
            long viewer = r.viewer();
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> t : slice(db.t("types"), r.page(), r.size(20))) {
                long n = 0, plays = 0;
                for (Map<String, Object> v : Videos.publicVideos(db, Videos.NEWEST))
                    if (num(v.get("typeId")) == num(t.get("id"))) {
                        n++;
                        plays += num(v.get("playNum"));
                    }
                l.add(map("id", str(t.get("id")), "name", str(t.get("name")), "imgPath", db.img("/img/type" + num(t.get("id")) + ".png"),
                        "isSub", db.one("typeSubs", "channelId", viewer, "typeId", t.get("id")) == null ? 0 : 1, "tvNum", n,
                        "subNum", db.where("typeSubs", "typeId", t.get("id")).size(), "bofangNum", plays));
            }
            return map("tvType", l);
        }, "/apptvTypeNew/getList");
        s.on(r -> {
            List<Map<String, Object>> l = new ArrayList<>();
            for (Map<String, Object> v : Videos.publicVideos(db, Videos.NEWEST)) if (num(v.get("typeId")) == r.l("tvTypeId")) l.add(v);
            return map("tvList", db.tvs(slice(l, r.page(), r.size(10))));
        }, "/apptv/getTypeTvInfo");
    }

    /** ADRelBean. */
    private static Map<String, Object> ad(BackendServer s, Map<String, Object> a) {
        StringBuilder imgs = new StringBuilder();
        for (String p : str(a.get("imgPath")).split(",")) if (!p.trim().isEmpty()) imgs.append(imgs.length() > 0 ? "," : "").append(s.abs(p.trim()));
        long id = num(a.get("id"));
        return map("id", id, "type", num(a.get("type")), "sId", id, "relId", id, "adPriceSortId", 1, "name", str(a.get("name")),
                "pName", str(a.get("pName")), "introduction", str(a.get("introduction")), "url", str(a.get("url")),
                "icon", s.db.img(a.get("icon")), "iconPath", s.db.img(a.get("icon")), "videoPath", a.containsKey("videoPath") ? s.abs(a.get("videoPath")) : "",
                "imgPath", imgs.toString());
    }

    /** HelpBean's list: every entry (from 0) or the articles only (from 1), in order. */
    private static List<Object> helps(Store db, int from, int size) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> h : db.t("helps"))
            if (l.size() < size && (from == 0 || num(h.get("parentId")) != 0))
                l.add(map("id", num(h.get("id")), "title", str(h.get("title")), "parentId", num(h.get("parentId"))));
        return l;
    }

    private static Object types(List<Map<String, Object>> all, String name, int page, int size) {
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> t : all) if (str(t.get("name")).contains(name)) l.add(map("id", num(t.get("id")), "name", str(t.get("name"))));
        return map("list", slice(l, page, size));
    }
}
