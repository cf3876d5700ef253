/*
 * Robolectric UI tests drive the member centre, membership gifts, share codes, earnings web pages,
 * settings, help, feedback and the web page bridge. They check the screens, toasts, the clipboard
 * and the test `server`'s rows and hit counts. `meTab` launches the app on the Me tab, and `open`
 * taps a view and starts the screen the app asked for through `nextScreen`. Both first drain
 * queued intents so only the new request is seen. Web pages are driven through the `shareObj`
 * JavaScript object by reflection in `call`. Most tests log in with their own phone number, so VIP
 * states, gifts and codes they set do not meet.
 */
package com.zalrelin.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.zalrelin.tv.AppHarness;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.ui.other.activity.HelpActivity;
import com.zalrelin.tv.ui.other.activity.HelpWebViewActivity;
import com.zalrelin.tv.ui.setting.NormalWebViewActivity;
import com.zalrelin.tv.ui.setting.SetUpActivity;
import com.zalrelin.tv.ui.user.activity.FeedBackActivity;
import com.zalrelin.tv.ui.user.activity.GiveMemberActivity;
import com.zalrelin.tv.ui.user.activity.MemberActivity;
import com.zalrelin.tv.ui.user.activity.MoneyJobWebActivity;
import com.zalrelin.tv.ui.user.activity.MyQrCodeActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.ui.user.activity.WriteShareCodeActivity;
import com.zalrelin.tv.view.dialog.MemberReNewDialog;
import com.zalrelin.tv.view.dialog.ShareAlertDialog;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Member centre, giving membership, share code, earnings, settings, help, feedback, web pages. */
public class MembershipAndSettingsTest extends AppHarness {

    /** Launches the app and taps the Me tab; returns the home screen. */
    static Activity meTab() {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The loop above drains intents left by earlier steps before launching.
        Activity home = launch();
        tapHomeTab(home, 2);
        // Each poll advances the main looper's clock by 50 ms so delayed posts run, until the Me
        // tab's layout holds `btn_to_help`.
        waitUntil("the Me tab", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return home.findViewById(R.id.btn_to_help) != null;
        });
        return home;
    }

    /** Taps a view of the Me tab and starts the screen it asks for. */
    static Activity open(Activity home, int id) {
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // Draining first means `nextScreen` can only pick up an intent this tap caused.
        tap(home.findViewById(id));
        return nextScreen();
    }

    /** Waits for the next activity the app asks for by its class (others, e.g. a browser, are passed over), and starts it. */
    static Activity nextScreen() {
        Intent[] next = new Intent[1];
        // Intents without a component, such as a browser view, make the poll false and are
        // consumed, so they are skipped.
        waitUntil("a screen to be started", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null && next[0].getComponent() != null);
        // `start` turns the recorded intent into a running activity, since Robolectric only
        // records it.
        return start(next[0]);
    }

    /** The JavaScript bridge object a page reaches as window.shareObj. */
    static Object bridge(Activity web) {
        // Robolectric's WebView shadow keeps the objects added with `addJavascriptInterface` under
        // their names.
        return shadowOf((WebView) web.findViewById(R.id.webView)).getJavascriptInterface("shareObj");
    }

    static void call(Object bridge, String method, Object... args) throws Exception {
        // Every public method with that name is invoked, overloads included. Arguments must fit
        // the parameter types or `invoke` throws, and an unknown name does nothing.
        for (Method m : bridge.getClass().getMethods()) if (m.getName().equals(method)) m.invoke(bridge, args);
    }

    /** The text of the last toast, also of one drawn by its own view. */
    static String lastToast() {
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no text of its own, so its view's texts are joined. With
        // no toast at all, null is returned.
        return text != null || ShadowToast.getLatestToast() == null ? text : String.join("", texts(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void memberCentreRenewOpensThePayPageAndSuccessPayReloads() throws Exception {
        login("13800000040");
        Activity home = meTab();
        // each info answer stores the channel anew: the Me tab's shows the share-code entry, the
        // member centre's rebuilds the plans drawn from the stored user; a plan is chosen after it
        waitUntil("the Me tab's info", () -> home.findViewById(R.id.btn_set_share_code).getVisibility() == View.VISIBLE);
        // A reference to the stored channel object, so the member centre's answer can be seen
        // replacing it.
        Object stored = App.getUser().getChannel();
        Activity member = open(home, R.id.btn_to_vip);
        assertTrue(member instanceof MemberActivity);
        // An identity check: the member centre's info answer stores a new channel object, and the
        // plans are rebuilt from it.
        waitUntil("the info's answer", () -> App.getUser().getChannel() != stored);
        ViewGroup plans = member.findViewById(R.id.layout_vip_renew_list);
        assertTrue(texts(plans).contains("年度会员(29.99/年)"));
        assertTrue(texts(member).contains("您还不是会员"));
        // A user who is not a member gets no give button.
        assertEquals(View.GONE, member.findViewById(R.id.btn_to_give_memeber).getVisibility());

        // The second plan is chosen. Its value reaches the pay page as the `month` parameter
        // checked at the end of the URL.
        tap(plans.getChildAt(1));
        Activity pay = open(member, R.id.btn_to_renew);
        assertTrue(pay instanceof NormalWebViewActivity);
        String url = shadowOf((WebView) pay.findViewById(R.id.webView)).getLastLoadedUrl();
        // The pay URL must carry the session token and the chosen plan. The URL is passed as the
        // assertion message.
        assertTrue(url, url.startsWith(server.url() + "/webview/fantasyFuture/fantasyFuture.html?") && url.endsWith("&tk=" + App.getToken() + "&month=9800"));

        server.makeVip("13800000040");
        int loads = server.hits("/appUserInfo/initMyPage/v1.0");
        // The page's `successPay` callback finishes the pay screen and makes the member centre ask
        // for the my-page info again.
        call(bridge(pay), "successPay");
        assertTrue(pay.isFinishing());
        // Both a new my-page request and the end-date text in the header's second text are
        // awaited, since the server is now VIP.
        waitUntil("the info reloaded", () -> server.hits("/appUserInfo/initMyPage/v1.0") > loads && texts(member).get(1).startsWith("会员到期时间："));
        assertTrue(App.isVip());
    }

    @Test
    public void aPermanentMemberIsToldNoRenewalIsNeeded() {
        login("13800000041");
        server.makeVip("13800000041", true);
        Activity member = open(meTab(), R.id.btn_to_vip);
        waitUntil("the permanent badge", () -> texts(member).contains("永久会员，无需续费"));
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        tap(member.findViewById(R.id.btn_to_renew));
        assertTrue(ShadowDialog.getLatestDialog() instanceof MemberReNewDialog);
        // The dialog holds exactly one text, the no-renewal notice, and no pay page is started.
        assertEquals(Arrays.asList("永久会员，无需续费"), texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        assertNull(shadowOf(app()).getNextStartedActivity());
        // Two seconds of looper time pass, within which the dialog has closed by itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPermanentMemberGivesAYearMembershipToAChannelFoundById() {
        login("13800000048");
        // The receiver's channel id is learned by logging in as that user, then logging out before
        // the giver logs in.
        String receiver = App.getChannelId();
        App.logout();
        login("13800000042");
        server.makeVip("13800000042", true);
        Activity member = open(meTab(), R.id.btn_to_vip);
        waitUntil("the give button", () -> member.findViewById(R.id.btn_to_give_memeber).getVisibility() == View.VISIBLE);
        Activity give = open(member, R.id.btn_to_give_memeber);
        assertTrue(give instanceof GiveMemberActivity);
        // The counter "300" belongs to the give screen; one gift lowers it to "299".
        waitUntil("the given list", () -> texts(give).contains("300"));

        ((EditText) give.findViewById(R.id.et_search_key)).setText(receiver);
        tap(give.findViewById(R.id.btn_begin_search));
        RecyclerView found = give.findViewById(R.id.show_data_search);
        waitUntil("the channel found", () -> found.getChildCount() == 1);
        // The search by channel id finds exactly one row, the receiver's.
        assertTrue(texts(found).contains("用户0048"));
        tap(found.getChildAt(0).findViewById(R.id.iv_subscribe_action));
        // Giving asks for confirmation in a dialog, and `confirm` presses its button.
        confirm();

        RecyclerView given = give.findViewById(R.id.show_data_give);
        waitUntil("the given list with it", () -> given.getVisibility() == View.VISIBLE && given.getChildCount() == 1 && texts(give).contains("299"));
        long me = Long.parseLong(App.getChannelId());
        // Exactly one gift row goes from the giver's channel to the receiver. The receiver id is
        // compared as a string because `App.getChannelId()` returns one.
        assertEquals(1, server.state("vipGifts").stream().filter(g -> ((Number) g.get("fromChannelId")).longValue() == me
                && String.valueOf(g.get("toChannelId")).equals(receiver)).count());
        App.logout();
        login("13800000048");
        // After logging in again, the receiver's VIP type reads `TYPE_NORMAL`.
        assertEquals(Constant.VipType.TYPE_NORMAL, App.getVipType());
    }

    @Test
    public void anInvitersShareCodeIsSavedButOnesOwnIsRefused() {
        login("13800000043");
        Activity home = meTab();
        Activity write = open(home, R.id.btn_set_share_code);
        assertTrue(write instanceof WriteShareCodeActivity);
        EditText code = write.findViewById(R.id.et_share_code);
        int sent = server.hits("/appUserInfo/saveShareCode");
        // The user's own code wrapped in spaces is still refused, so the input is trimmed before
        // comparing.
        code.setText(" " + App.getShareCode() + " ");
        tap(write.findViewById(R.id.btn_save));
        assertEquals("不能填写自己的邀请码", lastToast());
        assertFalse(write.isFinishing());

        // FX0001 is user 1's share code, as the earnings URLs below show for channel 101.
        code.setText("FX0001");
        tap(write.findViewById(R.id.btn_save));
        waitUntil("the code saved", write::isFinishing);
        assertEquals("填写成功", lastToast());
        // Exactly one save request: the refused own code never reached the server.
        assertEquals(sent + 1, server.hits("/appUserInfo/saveShareCode"));
        assertEquals("FX0001", server.row("users", Long.parseLong(App.getUserId())).get("inviteCode"));
    }

    @Test
    public void earningsPagesCarryTheSessionAndTheBalanceShows() throws Exception {
        login("13800000001");
        Activity home = meTab();
        waitUntil("the balance", () -> "12.5".equals(((TextView) home.findViewById(R.id.tv_my_money)).getText().toString()));
        assertEquals("3.2", ((TextView) home.findViewById(R.id.tv_frozen_money)).getText().toString());
        assertEquals("120", ((TextView) home.findViewById(R.id.tv_my_score)).getText().toString());
        // `links` and `pages` are paired by index, five each. Index 3 is the share page, which
        // also has the QR flow.
        int[] links = {R.id.layout_money_job, R.id.layout_money_watch_video, R.id.layout_money_upload_video, R.id.layout_share_with_money, R.id.layout_to_my_wallet};
        String[] pages = {"/revenueSharing/html/doTasks.html", "/revenueSharing/html/videoRevenue.html", "/revenueSharing/html/creativeIncome.html",
                "/webview/shareView.html", "/revenueSharing/html/my-wallet.html"};
        for (int k = 0; k < links.length; k++) {
            Activity page = open(home, links[k]);
            assertTrue(page instanceof MoneyJobWebActivity);
            String url = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
            // Every earnings page gets user 1's share code, channel id and token as query
            // parameters, in that order.
            assertTrue(url, url.startsWith(server.url() + pages[k] + "?shareCode=FX0001&channelId=101&token=" + App.getToken()));
            if (k == 3) {
                call(bridge(page), "copyShareCodeUrl");
                // `copyShareCodeUrl` puts the QR link on the clipboard.
                assertEquals(Url.getMyQrCodeUrl(), ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
                call(bridge(page), "clickShareCode");
                Activity card = nextScreen();
                assertTrue(card instanceof MyQrCodeActivity);
                // The card's bitmap is decoded and must encode the same QR link.
                assertEquals(Url.getMyQrCodeUrl(), qrText(((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap()));
            }
            // `backToApp` finishes the web screen, which the next loop round needs before opening
            // another link.
            call(bridge(page), "backToApp");
            assertTrue(page.isFinishing());
        }
    }

    /** What a QR code scanner reads off the picture (a whole, unskewed code, as the screen draws it). */
    static String qrText(Bitmap picture) throws Exception {
        // The pixels are copied as ARGB ints, the form `RGBLuminanceSource` takes.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        LuminanceSource source = new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels);
        // `PURE_BARCODE` tells the reader the image holds only the code, unrotated and with no
        // background. This matches how the screen draws it.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    static void confirm() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
    }

    static List<Map<String, Object>> rows(String table, long channelId) {
        List<Map<String, Object>> out = new ArrayList<>();
        // Rows are matched on `channelId` as a Number, so an Integer or a Long id both compare. A
        // row without `channelId` would throw a NullPointerException.
        for (Map<String, Object> r : server.state(table)) if (((Number) r.get("channelId")).longValue() == channelId) out.add(r);
        return out;
    }

    @Test
    public void settingsSwitchesAreSavedAndHistoriesCleared() {
        login("13800000001");
        Activity home = meTab();
        // The settings read count is taken first so the wait below sees a new read.
        int reads = server.hits("/appUserSet/get/v1.0");
        Activity set = open(home, R.id.btn_to_setting);
        assertTrue(set instanceof SetUpActivity);
        Switch wifi = set.findViewById(R.id.switch_just_wifi_play), watch = set.findViewById(R.id.switch_pause_play_record),
                search = set.findViewById(R.id.switch_pause_search_record), crash = set.findViewById(R.id.switch_send_crash_log);
        // the pause switches answer taps once the stand-in's settings are read
        waitUntil("the settings read", () -> server.hits("/appUserSet/get/v1.0") > reads
                && ReflectionHelpers.getField(search, "mOnCheckedChangeListener") != null);
        // Starting state: the Wi-Fi and crash-log switches are on, both history pauses off.
        assertTrue(wifi.isChecked() && crash.isChecked() && !watch.isChecked() && !search.isChecked());
        tap(wifi);
        tap(crash);
        // the store writes in the background when called on the main thread
        waitUntil("the switches saved", () -> App.getSpBase().get("gprs_play_flag", false) && !App.getSpBase().get("send_crash_log", true));

        tap(watch);
        // The watch-history pause is kept on the server as `isWatchHistory` = 0 for channel 101.
        waitUntil("watch history paused", () -> Integer.valueOf(0).equals(server.row("channels", 101).get("isWatchHistory")));
        tap(search);
        waitUntil("search history paused", () -> Integer.valueOf(0).equals(server.row("channels", 101).get("isSearchHistory")));
        // Pausing search history left the watch-history flag at 0.
        assertEquals(0, server.row("channels", 101).get("isWatchHistory"));

        // The fixture gives channel 101 two history rows. Clearing must remove them all.
        assertEquals(2, rows("history", 101).size());
        tap(set.findViewById(R.id.btn_clear_play_history));
        confirm();
        waitUntil("watch history cleared", () -> rows("history", 101).isEmpty());
        // Clearing search history is checked by a new request, not by rows.
        int clears = server.hits("/appHistory/delSearch/v1.0");
        tap(set.findViewById(R.id.btn_clear_search_history));
        confirm();
        waitUntil("search history cleared", () -> server.hits("/appHistory/delSearch/v1.0") > clears);

        // a new settings screen reads the pauses from the stand-in, not from what this device saved
        App.getSpBase().put("switch_pause_play_record", false);
        App.getSpBase().put("switch_pause_search_record", false);
        // The reopened screen must show both pauses on, although the local store now says off.
        Activity again = open(home, R.id.btn_to_setting);
        waitUntil("the settings read again", () -> ((Switch) again.findViewById(R.id.switch_pause_play_record)).isChecked()
                && ((Switch) again.findViewById(R.id.switch_pause_search_record)).isChecked());
        // These two switches come from the local store, so they keep the states toggled above.
        assertFalse(((Switch) again.findViewById(R.id.switch_just_wifi_play)).isChecked());
        assertFalse(((Switch) again.findViewById(R.id.switch_send_crash_log)).isChecked());
    }

    @Test
    public void settingsShowAndClearTheVideoCacheAndTakeATestHost() throws Exception {
        // Two files, 1024 + 512 = 1536 bytes, one in a subfolder. 1536 / 1024 shows as "1.50K", so
        // both levels are counted.
        File cache = new File(Environment.getExternalStorageDirectory(), "d");
        new File(cache, "video").mkdirs();
        Files.write(new File(cache, "a.mp4").toPath(), new byte[1024]);
        Files.write(new File(cache, "video/b.mp4").toPath(), new byte[512]);
        Activity set = open(meTab(), R.id.btn_to_setting);
        TextView size = set.findViewById(R.id.tv_cache_size);
        assertEquals("1.50K", size.getText().toString());
        tap(set.findViewById(R.id.layout_clear_cache));
        confirm();
        assertEquals("", size.getText().toString());
        // Clearing empties the folder, subfolder included, and blanks the size text.
        assertEquals(0, cache.list().length);

        // `Url.HOST` is a mutable static. The finally restores it so later tests use the usual
        // host.
        String host = Url.HOST;
        try {
            ((EditText) set.findViewById(R.id.et_test_url)).setText("http://test.example:8080");
            tap(set.findViewById(R.id.btn_change_url));
            assertEquals("http://test.example:8080", Url.HOST);
            assertEquals("host修改为：http://test.example:8080", lastToast());
            // Changing the host shows a toast and closes the settings screen.
            assertTrue(set.isFinishing());
        } finally {
            Url.HOST = host;
        }
    }

    @Test
    public void helpCentreListsArticlesAndOpensOne() {
        Activity help = open(meTab(), R.id.btn_to_help);
        assertTrue(help instanceof HelpActivity);
        RecyclerView list = help.findViewById(R.id.show_data);
        waitUntil("the articles", () -> list.getChildCount() == 4);
        // Four rows, the last being the browse-all entry used by the next test.
        assertEquals(Arrays.asList("如何上传视频", "如何开通会员", "忘记密码怎么办", "浏览所有文章"), texts(list));
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        tap(list.getChildAt(0).findViewById(R.id.layout_help));
        Activity article = nextScreen();
        assertTrue(article instanceof HelpWebViewActivity);
        // The article body is loaded with `loadDataWithBaseURL`, so the test waits for that call
        // and not for a URL.
        waitUntil("the article", () -> shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf((WebView) article.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("点击上传按钮"));
        assertEquals("如何上传视频", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void helpCentreBrowsesAllEntriesAndSettingsOpenTheTerms() {
        Activity home = meTab();
        Activity help = open(home, R.id.btn_to_help);
        RecyclerView list = help.findViewById(R.id.show_data);
        waitUntil("the articles", () -> list.getChildCount() == 4);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // Row 3 is the browse-all entry. It opens the full tree of six rows with the hot marker
        // hidden.
        tap(list.getChildAt(3).findViewById(R.id.layout_help));
        Activity all = nextScreen();
        RecyclerView tree = all.findViewById(R.id.show_data);
        waitUntil("the whole tree", () -> tree.getChildCount() == 6);
        assertEquals(View.GONE, all.findViewById(R.id.tv_hot).getVisibility());
        assertEquals("浏览所有文章", ((TextView) all.findViewById(R.id.tv_title)).getText().toString());

        // The terms screen is reached from settings, itself opened from the same home.
        Activity terms = open(open(home, R.id.btn_to_setting), R.id.btn_caluse);
        waitUntil("the terms", () -> "用户协议".equals(((TextView) terms.findViewById(R.id.tv_title)).getText().toString()));
        assertTrue(shadowOf((WebView) terms.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("欢迎使用本应用"));
    }

    @Test
    public void feedbackReachesTheStandIn() {
        login("13800000046");
        Activity feedback = open(meTab(), R.id.btn_to_feedback);
        assertTrue(feedback instanceof FeedBackActivity);
        tap(feedback.findViewById(R.id.btn_submit));
        // An empty submission is refused by a toast and sends nothing, since only one row is found
        // later.
        assertEquals("请输入反馈内容", lastToast());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("播放页希望能倍速播放");
        tap(feedback.findViewById(R.id.btn_submit));
        waitUntil("the feedback sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());
        // Exactly one feedback row exists for this channel, holding the text sent.
        List<Map<String, Object>> sent = rows("feedback", Long.parseLong(App.getChannelId()));
        assertEquals(1, sent.size());
        assertEquals("播放页希望能倍速播放", sent.get(0).get("content"));
    }

    @Test
    public void webPageBridgeAndPayLinks() throws Exception {
        login("13800000047");
        Activity member = open(meTab(), R.id.btn_to_vip);
        Activity web = open(member, R.id.btn_to_renew);
        Object bridge = bridge(web);

        // `copyShareCode` copies its argument to the clipboard and confirms with a toast.
        call(bridge, "copyShareCode", "http://s.example/abc");
        assertEquals("http://s.example/abc", ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        assertEquals("链接已复制", lastToast());
        call(bridge, "shareClick");
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareAlertDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // `startChrome` opens the URL as a browsable `ACTION_VIEW` intent.
        call(bridge, "startChrome", "https://www.example.com/help");
        Intent browser = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/help", browser.getDataString());
        assertTrue(browser.hasCategory(Intent.CATEGORY_BROWSABLE));

        WebView view = web.findViewById(R.id.webView);
        // The page's WebView has file access turned off.
        assertFalse(view.getSettings().getAllowFileAccess());
        WebViewClient client = shadowOf(view).getWebViewClient();
        // A `weixin:` URL is not loaded in the page: the client claims it and starts an activity
        // for it.
        assertTrue(client.shouldOverrideUrlLoading(view, "weixin://wap/pay?prepayid=wx1"));
        assertEquals("weixin://wap/pay?prepayid=wx1", shadowOf(app()).getNextStartedActivity().getDataString());
        assertTrue(client.shouldOverrideUrlLoading(view, "alipays://platformapi/startApp?appId=20000067"));
        Intent alipay = shadowOf(app()).getNextStartedActivity();
        assertEquals("alipays://platformapi/startApp?appId=20000067", alipay.getDataString());
        assertTrue(alipay.hasCategory(Intent.CATEGORY_BROWSABLE));
        // A server URL is also claimed but loaded in the same WebView, so no activity is started.
        assertTrue(client.shouldOverrideUrlLoading(view, server.url() + "/webview/next.html"));
        assertEquals(server.url() + "/webview/next.html", shadowOf(view).getLastLoadedUrl());
        assertNull(shadowOf(app()).getNextStartedActivity());

        call(bridge, "backToApp");
        assertTrue(web.isFinishing());
        // Leaving the page without `successPay` leaves the user without membership.
        assertFalse(App.isVip());
    }

    /** Searches a channel id on the give screen and taps its give button. */
    static void giveTo(Activity give, String channelId) {
        ((EditText) give.findViewById(R.id.et_search_key)).setText(channelId);
        // The search is by channel id.
        tap(give.findViewById(R.id.btn_begin_search));
        RecyclerView found = give.findViewById(R.id.show_data_search);
        // The wait needs exactly one result containing the id, so the give button tapped next
        // belongs to that channel.
        waitUntil("channel " + channelId, () -> found.getChildCount() == 1 && texts(found).contains(channelId));
        tap(found.getChildAt(0).findViewById(R.id.iv_subscribe_action));
    }

    @Test
    public void noGiftToAPermanentMemberNorTwiceToTheSameChannel() {
        login("13800000044");
        server.makeVip("13800000044", true);
        Activity member = open(meTab(), R.id.btn_to_vip);
        waitUntil("the give button", () -> member.findViewById(R.id.btn_to_give_memeber).getVisibility() == View.VISIBLE);
        Activity give = open(member, R.id.btn_to_give_memeber);
        waitUntil("the given list", () -> texts(give).contains("300"));
        giveTo(give, "202");
        // Only the first gift to 202 is confirmed. The counter then drops from 300 to 299.
        confirm();
        waitUntil("the gift", () -> texts(give).contains("299"));
        // The confirmation dialog is kept to prove the refused gifts below open no new one.
        Dialog confirmation = ShadowDialog.getLatestDialog();
        giveTo(give, "201");
        // Channel 201 is a permanent member, so the gift is refused with a toast.
        assertEquals("该用户已是永久会员", lastToast());
        giveTo(give, "202");
        // A second gift to 202 is refused too, and its row reads "已赠送".
        assertEquals("该用户已被赠送过会员", lastToast());
        assertTrue(texts(give.findViewById(R.id.show_data_search)).contains("已赠送"));
        assertTrue(ShadowDialog.getLatestDialog() == confirmation && !confirmation.isShowing());
        // One gift row for channel 202 in total.
        assertEquals(1, server.state("vipGifts").stream().filter(g -> ((Number) g.get("toChannelId")).longValue() == 202).count());
    }

    @Test
    public void aMemberForATimeSeesTheEndDateAndCannotGive() {
        login("13800000045");
        server.makeVip("13800000045");
        Activity member = open(meTab(), R.id.btn_to_vip);
        // A time-limited member sees the end date as the header's second text.
        waitUntil("the end date", () -> texts(member).get(1).startsWith("会员到期时间："));
        assertEquals(View.GONE, member.findViewById(R.id.btn_to_give_memeber).getVisibility());
    }

    @Test
    public void aLoggedOutUserIsSentToLogIn() {
        Activity home = meTab();
        for (int id : new int[]{R.id.btn_set_share_code, R.id.btn_to_feedback, R.id.layout_money_job, R.id.layout_to_my_wallet})
            assertTrue(open(home, id) instanceof QuickLoginActivity);
        Activity member = open(home, R.id.btn_to_vip);
        assertTrue(texts(member).contains("您还不是会员"));
        // The member centre itself opens while logged out, but renewing leads to login.
        assertTrue(open(member, R.id.btn_to_renew) instanceof QuickLoginActivity);
    }

    @Test
    public void theStandInRefusesAnUnknownCodeAndASecondCode() {
        login("13800000049");
        Activity write = open(meTab(), R.id.btn_set_share_code);
        EditText code = write.findViewById(R.id.et_share_code);
        code.setText("NOSUCH");
        tap(write.findViewById(R.id.btn_save));
        // An unknown code is refused by the server's answer, so the test waits for the toast and
        // the screen stays open.
        waitUntil("the refusal", () -> "邀请码无效".equals(lastToast()));
        assertFalse(write.isFinishing());
        code.setText("FX0002");
        tap(write.findViewById(R.id.btn_save));
        waitUntil("the code saved", write::isFinishing);

        // A new launch of the Me tab opens the code screen a second time for the same user.
        Activity again = open(meTab(), R.id.btn_set_share_code);
        ((EditText) again.findViewById(R.id.et_share_code)).setText("FX0003");
        tap(again.findViewById(R.id.btn_save));
        waitUntil("the refusal", () -> "已填写过邀请码".equals(lastToast()));
        assertFalse(again.isFinishing());
        // The second code was refused, and the first accepted code, FX0002, stays on the user's
        // row.
        assertEquals("FX0002", server.row("users", Long.parseLong(App.getUserId())).get("inviteCode"));
    }
}
