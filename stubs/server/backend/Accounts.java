/* Accounts of the stand-in backend server: codes, register, log in and out, passwords, phones, channels, settings, memberships given, balances. */
package backend;

import static backend.BackendServer.fail;
import static backend.Store.map;
import static backend.Store.num;
import static backend.Store.str;

import backend.BackendServer.Raw;
import backend.BackendServer.Req;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class Accounts {
    private static final Random RANDOM = new Random();

    static void routes(BackendServer s) {
        Store db = s.db;

        s.on(r -> new Raw(map("success", 1, "gt", "stand-in", "challenge", Store.token(), "new_captcha", true)), "/startCaptcha/get");
        // after the captcha: the SMS code, answered as VerifyCodeBean (status "success")
        s.on(r -> {
            String user = r.s("user"), action = r.s("action");
            Map<String, Object> u = db.one("users", "mobile", user);
            String err = user.isEmpty() ? "请输入手机号"
                    : ("register".equals(action) || "binding".equals(action) || "changeMobile".equals(action)) && u != null ? "该手机号已被注册"
                    : "forget".equals(action) && u == null ? "该手机号未注册" : null;
            if (err != null) return new Raw(map("status", "fail", "msg", err));
            send(db, user);
            return new Raw(map("status", "success", "msg", "验证码已发送"));
        }, "/verifyLogin/sendCode");
        // e-mail code: the address comes as "mobile"
        s.on(r -> {
            String to = r.s("mobile", r.s("email"));
            if (!to.contains("@")) throw fail("邮箱格式不正确");
            send(db, to);
            return "验证码已发送";
        }, "/msg/sendEmailForCheck");
        s.on(r -> {
            String to = r.s("mobile", r.s("login"));
            if (to.isEmpty()) throw fail("请输入手机号");
            send(db, to);
            return "验证码已发送";
        }, "/msg/sendCodeForCheck", "/appUser/sendCodeForCheck/v1.0", "/appUser/sendCodeForRegisterForApp/v1.0",
                "/appUser/sendEmailForRegisterForApp/v1.0");
        s.on(r -> {
            String to = r.s("mobile", r.s("login"));
            if (r.s("code").isEmpty() || !r.s("code").equals(db.codes.get(to))) throw fail("验证码错误");
            return "验证通过";
        }, "/msg/checkCode", "/appUser/checkCodeForRegisterForApp/v1.0");

        // register: "normal" with a password, "speed" logs in (creating the user when new)
        s.on(r -> {
            String login = r.s("login", r.s("mobile"));
            Map<String, Object> u = db.one("users", "mobile", login);
            if ("speed".equals(r.s("regType"))) {
                code(db, login, r.s("code"));
                if (u == null) u = create(db, login, "");
                return login(r, u, "登录成功");
            }
            if (u != null) throw fail("该手机号已注册");
            if (r.s("password").length() < 6) throw fail("密码至少6位");
            code(db, login, r.s("code"));
            return login(r, create(db, login, r.s("password")), "注册成功");
        }, "/appUserInfo/register/v1.0", "/appUser/register/v1.2");
        s.on(r -> {
            Map<String, Object> u = find(db, r.s("login", r.s("mobile")));
            if (u == null) throw fail("账号不存在");
            if (str(u.get("password")).isEmpty() || !str(u.get("password")).equals(r.s("password"))) throw fail("账号或密码错误");
            return login(r, u, "登录成功");
        }, "/appUser/login/v1.1");
        s.on(r -> {
            String login = r.s("mobile", r.s("login"));
            code(db, login, r.s("code"));
            Map<String, Object> u = db.one("users", "mobile", login);
            return login(r, u == null ? create(db, login, "") : u, "登录成功");
        }, "/appUser/mobileLogin/v1.1");
        s.on(r -> {
            if (r.session() != null) db.remove("tokens", "token", r.token());
            return "退出成功";
        }, "/appUser/logout/v1.0");
        // new password with a code sent to the phone or address; all sessions end, a new one starts
        s.on(r -> {
            String login = r.s("login", r.s("mobile"));
            Map<String, Object> u = find(db, login);
            if (u == null) throw fail("账号不存在");
            if (r.s("password").length() < 6) throw fail("密码至少6位");
            code(db, login, r.s("code"));
            u.put("password", r.s("password"));
            db.remove("tokens", "userId", u.get("id"));
            return login(r, u, "密码修改成功");
        }, "/appUserInfo/forgetPwd/v1.0", "/user/forgetPwd");
        s.on(r -> {
            Map<String, Object> u = r.need();
            String mobile = r.s("mobile");
            if (db.one("users", "mobile", mobile) != null) throw fail("该手机号已被绑定");
            code(db, mobile, r.s("code"));
            u.put("mobile", mobile);
            return "绑定成功";
        }, "/appUserInfo/bindingMobile/v1.0");
        s.on(r -> {
            Map<String, Object> u = r.need();
            if (!r.s("mobile").equals(str(u.get("mobile")))) throw fail("手机号与账号不符");
            code(db, r.s("mobile"), r.s("code"));
            u.put("mobileChecked", Store.now());
            return "验证成功";
        }, "/appUserInfo/vaildateCode/v1.0");
        s.on(r -> {
            Map<String, Object> u = r.need();
            String to = r.s("newMobile");
            if (Store.now() - num(u.get("mobileChecked")) > 30 * 60 * 1000L) throw fail("请先验证原手机号");
            if (db.one("users", "mobile", to) != null) throw fail("该手机号已被注册");
            code(db, to, r.s("code"));
            u.put("mobile", to);
            u.remove("mobileChecked");
            return "更换成功";
        }, "/appUserInfo/changeMobile/v1.0");

        // my page: channel, whether a share code was entered, recent history, my playlists
        s.on(r -> {
            Map<String, Object> u = r.need();
            long me = r.me();
            List<Object> lists = new ArrayList<>();
            for (Map<String, Object> p : db.where("playlists", "channelId", me))
                lists.add(map("total", db.plVideos(p).size(), "playList", db.pl(p), "list", db.tvs(BackendServer.slice(db.plVideos(p), 1, 10))));
            return map("channel", db.ch(db.byId("channels", me), me), "isShare", str(u.get("inviteCode")).isEmpty() ? 0 : 1,
                    "historyList", db.tvs(BackendServer.slice(Videos.history(db, me), r.page(), r.size(10))), "myplayList", map("list", lists));
        }, "/appUserInfo/initMyPage/v1.0", "/appUser/initMyPage/v1.0");

        // channels of a user, switching (a new session on that channel), names and pictures
        s.on(r -> {
            List<Object> l = new ArrayList<>();
            for (Map<String, Object> c : db.where("channels", "userId", r.l("userId"))) l.add(db.ch(c, r.viewer()));
            return l;
        }, "/appChannel/getList/v1.0");
        s.on(r -> {
            Map<String, Object> u = r.need(), c = db.byId("channels", r.l("channelId"));
            if (c == null || num(c.get("userId")) != num(u.get("id"))) throw fail("频道不存在");
            return login(r, u, c, "切换成功");
        }, "/channelInfo/changeChannel/v1.0");
        s.on(r -> {
            Map<String, Object> c = own(r, "id");
            for (String k : new String[]{"channelName", "introduction", "headerImg", "backgroundImg"})
                if (r.p.containsKey(k)) {
                    if ("channelName".equals(k) && r.s(k).isEmpty()) throw fail("名称不能为空");
                    c.put(k, r.s(k));
                }
            return db.ch(c, num(c.get("id")));
        }, "/appChannel/updateNameInfo/v1.0", "/appChannel/update/v1.0");
        s.on(r -> {
            Map<String, Object> c = db.byId("channels", r.l("id") != 0 ? r.l("id") : r.l("channelId"));
            if (c == null) throw fail("频道不存在");
            return map("id", num(c.get("id")), "introduction", str(c.get("introduction")), "create_time", num(c.get("createTime")),
                    "subscribe_num", db.where("subscriptions", "toChannelId", c.get("id")).size(), "view_num", num(c.get("viewNum")));
        }, "/appChannel/introduction/v1.0");

        s.on(r -> {
            Map<String, Object> u = r.need();
            String code = r.s("shareCode");
            Map<String, Object> from = db.one("users", "shareCode", code);
            if (!str(u.get("inviteCode")).isEmpty()) throw fail("已填写过邀请码");
            if (from == null || from == u) throw fail("邀请码无效");
            u.put("inviteCode", code);
            return "填写成功";
        }, "/appUserInfo/saveShareCode");
        s.on(r -> {
            Map<String, Object> u = r.need(), c = r.channel();
            double balance = Store.dbl(u.get("balance")), month = Store.dbl(u.get("monthProfit"));
            return map("balance", balance, "monthProfit", month, "sumPrice", balance, "upPrice", 0.0, "outPrice", 0.0, "viewPrice", 0.0,
                    "invateUpPrice", 0.0, "invateOutPrice", 0.0, "invateSumPrice", 0.0, "dayStr", "", "channel", db.ch(c, num(c.get("id"))),
                    "userPrice", map("id", num(u.get("id")), "userId", num(u.get("id")), "userType", 1, "agentId", 0, "sumEarn", balance,
                            "extactEarn", 0.0, "remainEarn", balance, "freezeEarn", Store.dbl(u.get("freezeEarn")), "monthProfit", month,
                            "tempDayProfit", 0.0, "createTime", num(u.get("createTime")), "score", Store.dbl(u.get("score"))));
        }, "/appProfit/balanceInfo/v1.0");

        // settings: recording of watch and search history
        s.on(r -> {
            Map<String, Object> c = r.channel();
            return map("channelId", num(c.get("id")), "userId", num(c.get("userId")), "isOpen", 1, "tvTypeId", 0, "isComment", 1,
                    "commentDisplay", 1, "bannerSetYes", 1, "bannerSetNo", 0, "subscribeSet", 1, "isScore", 1, "isTotal", 1,
                    "createTime", num(c.get("createTime")), "isWatchHistory", flag(c, "isWatchHistory"), "isSearchHistory", flag(c, "isSearchHistory"));
        }, "/appUserSet/get/v1.0");
        s.on(r -> {
            Map<String, Object> c = r.channel();
            for (String k : new String[]{"isWatchHistory", "isSearchHistory"}) if (!r.s(k).isEmpty()) c.put(k, r.i(k, 1));
            return "设置成功";
        }, "/appUserSet/update/v1.0");

        // year memberships a permanent member gives to other channels (pay type 3)
        s.on(r -> {
            Map<String, Object> c = r.channel();
            List<Long> ids = new ArrayList<>();
            for (Map<String, Object> g : db.where("vipGifts", "fromChannelId", c.get("id"))) ids.add(num(g.get("toChannelId")));
            return give(db, c, ids, r.page(), r.size(10));
        }, "/appUserInfo/getChildList/v1.0");
        s.on(r -> {
            List<Long> ids = new ArrayList<>();
            if (db.byId("channels", r.l("channelId")) != null) ids.add(r.l("channelId"));
            return give(db, r.user() == null ? null : r.channel(), ids, 1, r.size(20));
        }, "/appUserInfo/selectUserByChannelId/v1.0");
        s.on(r -> {
            Map<String, Object> c = r.channel(), vip = db.vipInfo(c);
            if (vip == null || !"2".equals(vip.get("type"))) throw fail("只有永久会员才能赠送会员");
            List<Long> ids = new ArrayList<>();
            for (String id : r.s("subVipChannelId").split(",")) {
                Map<String, Object> to = db.byId("channels", num(id));
                if (to == null || to == c) throw fail("用户不存在");
                ids.add(num(id));
            }
            if (ids.isEmpty()) throw fail("请选择用户");
            if (db.where("vipGifts", "fromChannelId", c.get("id")).size() + ids.size() > 300) throw fail("赠送名额已用完");
            for (Long id : ids)
                if (db.one("vipGifts", "fromChannelId", c.get("id"), "toChannelId", id) == null) {
                    db.add("vipGifts", "fromChannelId", c.get("id"), "toChannelId", id);
                    db.grantVip(db.byId("channels", id), "1", 365);
                    db.byId("channels", id).put("vipPayType", 3);
                }
            return give(db, c, ids, 1, ids.size());
        }, "/vipRel/appAddSubVip/v1.0");

        // storage token for uploads (avatars, videos) into the storage stand-in
        s.on(r -> {
            Map<String, Object> c = r.channel();
            String token = Store.token();
            db.add("uploadTokens", "token", token, "channelId", c.get("id"), "type", r.s("type", "video"));
            return map("dir", r.s("type", "video") + "/" + num(c.get("id")) + "/", "uptoken", token);
        }, "/appAliyun/getTokenForApp/v1.0");
    }

    private static void send(Store db, String to) {
        // Nothing is sent, unlike a real code service. The code, 0 to 999999 padded by %06d to six
        // digits (42 gives "000042"), is only kept under the phone or address. It replaces any
        // earlier code there, for code() or /msg/checkCode to compare.
        db.codes.put(to, String.format("%06d", RANDOM.nextInt(1000000)));
    }

    /** Checks and uses up the code last sent to this phone or address. */
    private static void code(Store db, String to, String code) {
        if (code.isEmpty() || !code.equals(db.codes.get(to))) throw fail("验证码错误");
        db.codes.remove(to);
    }

    private static Map<String, Object> find(Store db, String login) {
        if (login.isEmpty()) return null;
        Map<String, Object> u = db.one("users", "mobile", login);
        return u != null ? u : db.one("users", "email", login);
    }

    private static Map<String, Object> create(Store db, String mobile, String password) {
        Map<String, Object> u = db.add("users", "mobile", mobile, "password", password, "balance", 0.0, "score", 0);
        u.put("shareCode", "S" + num(u.get("id")));
        Map<String, Object> c = db.add("channels", "userId", u.get("id"), "type", 1,
                "channelName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "headerImg", "/img/head" + num(u.get("id")) + ".png",
                "backgroundImg", "/img/bg" + num(u.get("id")) + ".png", "introduction", "");
        u.put("channelId", c.get("id"));
        return u;
    }

    private static Object login(Req r, Map<String, Object> u, String msg) {
        return login(r, u, r.srv.db.byId("channels", num(u.get("channelId"))), msg);
    }

    /** LoginBean.DataBean for a new session of the user on the channel; the message goes with it. */
    private static Object login(Req r, Map<String, Object> u, Map<String, Object> c, String msg) {
        Store db = r.srv.db;
        String token = Store.token();
        db.add("tokens", "token", token, "userId", u.get("id"), "channelId", c.get("id"));
        long me = num(c.get("id"));
        List<Object> words = new ArrayList<>();
        for (Map<String, Object> h : db.where("searchHistory", "channelId", me)) words.add(0, map("id", num(h.get("id")), "keyword", h.get("keyword")));
        return new Raw(BackendServer.env(BackendServer.OK, msg, map("token", token, "channel", db.ch(c, me),
                "user", map("id", num(u.get("id")), "channelId", me, "mobile", str(u.get("mobile")), "shareCode", str(u.get("shareCode"))),
                "searchHistory", map("list", words))));
    }

    /** A channel of the signed-in user named by the parameter. */
    static Map<String, Object> own(Req r, String key) {
        Map<String, Object> u = r.need(), c = r.srv.db.byId("channels", r.l(key));
        if (c == null) return r.channel();
        if (num(c.get("userId")) != num(u.get("id"))) throw fail("无权操作");
        return c;
    }

    private static int flag(Map<String, Object> c, String k) {
        return c.containsKey(k) ? (int) num(c.get(k)) : 1;
    }

    /** GiveMemberBean.DataBean for the channels listed. A given membership shows as pay type 3, also once it has run out. */
    private static Object give(Store db, Map<String, Object> me, List<Long> ids, int page, int size) {
        List<Object> users = new ArrayList<>(), vips = new ArrayList<>();
        for (Long id : BackendServer.slice(ids, page, size)) {
            Map<String, Object> u = db.userDetail(db.byId("channels", id));
            if (u.get("vipInfo") == null && db.one("vipGifts", "toChannelId", id) != null)
                u.put("vipInfo", map("channelId", id, "type", "", "payType", 3, "day", ""));
            if (u.get("vipInfo") != null) vips.add(u.get("vipInfo"));
            users.add(u);
        }
        return map("res", map("total", ids.size(), "list", users, "vipList", vips), "vipInfo", me == null ? null : db.vipInfo(me));
    }
}
