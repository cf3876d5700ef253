/*
 * Robolectric UI tests drive the Me tab, the user's lists, channel pages and the profile editor,
 * then check both the screens and the rows kept by the test `server`. The helpers build on each
 * other. `meTab` logs in and reaches the Me tab, `open` and `myChannel` go one screen further, and
 * `tab`, `pickInPopup`, `tapText` and `list` find and tap views inside a screen. Tests run in
 * ascending name order, so `renamingMyChannelReloadsItsHomeWithoutRepeats`, which changes channel
 * 101's name, runs after the tests that read it. Most tests share user 1's data: channel 101,
 * balance 12.5, and playlists 501 and 503.
 */
package com.zalrelin.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.zalrelin.tv.AppHarness;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.ui.user.activity.NumberLoginActivity;
import com.zalrelin.tv.view.dialog.ShareAlertDialog;
import com.zalrelin.tv.view.dialog.UpdateVersionDialog;
import com.zalrelin.tv.view.pageradapter.HomePagerAdapter;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The Me tab, channel pages, profile and the user's lists. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MeAndChannelTest extends AppHarness {

    /** Logs in (when a phone is given), launches the app, skips the opening ad and taps the Me tab. */
    static Activity meTab(String phone) {
        // A null phone leaves the session logged out, which the logged-out tests rely on.
        if (phone != null) login(phone);
        Activity home = launch();
        // A one-element array lets the polling lambda hand the intent it took back to this method.
        Intent[] ad = new Intent[1];
        // Each poll pops one started intent. Intents that are not the opening ad are therefore
        // consumed and dropped until the ad's intent turns up.
        waitUntil("the opening ad", () -> (ad[0] = shadowOf(app()).getNextStartedActivity()) != null && ad[0].getComponent() != null
                && ad[0].getComponent().getClassName().endsWith("StartADActivity"));
        // Robolectric only records started activities, so the ad screen is created by hand and its
        // skip button pressed to let home continue.
        start(ad[0]).findViewById(R.id.btn_skip).performClick();
        tapHomeTab(home, 2);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The loop above drains intents queued by the tab switch, so the next
        // `getNextStartedActivity` in a test sees only what its own tap caused.
        return home;
    }

    /** Taps a view and returns the class the app asked to start (short name), or null. */
    static String tap(Activity a, int id) {
        // The main looper is idled first so posted work, such as answers delivered to the UI
        // thread, is done before the click.
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
        Intent i = shadowOf(app()).getNextStartedActivity();
        // The greedy `.*\.` strips everything up to the last dot:
        // `com.zalrelin.tv.ui.user.activity.QuickLoginActivity` becomes `QuickLoginActivity`. Null
        // covers both no intent and an implicit intent without a component.
        return i == null || i.getComponent() == null ? null : i.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void meTabShowsMyPageAndOpensEachLink() {
        // A newer published version is what makes `layout_new_version` visible on the Me tab.
        server.publishVersion("9.9.9", "新版本", false);
        Activity home = meTab("13800000001");
        // The playlist name and the balance arrive with the my-page answer, so both are awaited
        // before any assertion.
        waitUntil("my page", () -> texts(home).contains("我的私藏") && texts(home).contains("12.5"));
        // The view count is read from channel 101's server row rather than written out, so the
        // expected text follows the fixture.
        assertTrue(texts(home).containsAll(Arrays.asList("小明的频道", "120", "3.2", "红烧肉的家常做法", server.row("channels", 101).get("viewNum") + " 次观看")));
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_new_version).getVisibility());

        // `ids` and `screens` are paired by index, 14 entries each. The wallet link and the
        // watch-video link both lead to `MoneyJobWebActivity`.
        int[] ids = {R.id.btn_to_history, R.id.btn_to_my_play_list, R.id.btn_to_my_channel, R.id.btn_to_my_like, R.id.btn_to_nextplay,
                R.id.btn_to_upload, R.id.btn_to_download, R.id.btn_to_vip, R.id.btn_set_share_code, R.id.btn_to_help, R.id.btn_to_feedback,
                R.id.btn_to_setting, R.id.layout_to_my_wallet, R.id.layout_money_watch_video};
        String[] screens = {"RecordActivity", "MyPlayListActivity", "PersonalActivity", "MyLikeVideoActivity", "LaterActivity",
                "MyVideoActivity", "DownLoadActivity", "MemberActivity", "WriteShareCodeActivity", "HelpActivity", "FeedBackActivity",
                "SetUpActivity", "MoneyJobWebActivity", "MoneyJobWebActivity"};
        // `tap` pops only the next started intent, so each comparison sees the screen of that one
        // tap.
        for (int k = 0; k < ids.length; k++) assertEquals(screens[k], tap(home, ids[k]));

        // Camera and storage are granted before the tap that must reach `CaptureActivity`.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        assertEquals("CaptureActivity", tap(home, R.id.layout_to_zxing));
        // The update button starts no activity, so `tap` yields null. Its effect is the
        // `UpdateVersionDialog` checked next.
        assertEquals(null, tap(home, R.id.btn_update_version));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdateVersionDialog);
    }

    @Test
    public void whenLoggedOutMeTabSendsEveryListToLogin() {
        // The count taken before launch shows that a logged-out Me tab never asks for the my-page
        // info.
        int before = server.hits("/appUserInfo/initMyPage/v1.0");
        Activity home = meTab(null);
        waitUntil("the logged-out header", () -> texts(home).contains("登录/注册"));
        // Each of these five list links must route to `QuickLoginActivity` while logged out.
        for (int id : new int[]{R.id.btn_to_history, R.id.btn_to_my_play_list, R.id.btn_to_my_like, R.id.btn_to_nextplay, R.id.btn_to_my_channel})
            assertEquals("QuickLoginActivity", tap(home, id));
        assertEquals(before, server.hits("/appUserInfo/initMyPage/v1.0"));
    }

    @Test
    public void hubFromTheFeedAvatarOpensItsLinks() {
        Activity home = meTab("13800000031");
        ((ViewGroup) home.findViewById(R.id.layout_home)).getChildAt(0).performClick();
        // Clicking the first child of `layout_home` brings up a view holding `header_img`, which
        // is then tapped.
        waitUntil("the feed's avatar", () -> home.findViewById(R.id.header_img) != null);
        home.findViewById(R.id.header_img).performClick();
        Activity hub = startNextWhenAsked();
        // The avatar opens `NumberLoginActivity`, which here carries the links checked below.
        assertTrue(hub instanceof NumberLoginActivity);
        int[] ids = {R.id.btn_to_select_channel, R.id.btn_to_my_channel, R.id.btn_to_clause, R.id.btn_to_help, R.id.btn_to_member,
                R.id.btn_to_setting, R.id.btn_to_feedback, R.id.layout_money_job};
        String[] screens = {"SwitchUserChannelActivity", "PersonalActivity", "HelpWebViewActivity", "HelpActivity", "NormalWebViewActivity",
                "SetUpActivity", "FeedBackActivity", "MoneyJobWebActivity"};
        for (int k = 0; k < ids.length; k++) assertEquals(screens[k], tap(hub, ids[k]));
        // This link shows a `ShareAlertDialog` instead of starting an activity, so it is checked
        // outside the loop.
        hub.findViewById(R.id.layout_share_with_money).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareAlertDialog);
    }

    /** From the Me tab of user 1, opens the screen behind a link. */
    static Activity open(int link) {
        // User 1 is used because the `12.5` balance awaited next only appears for that account.
        Activity home = meTab("13800000001");
        waitUntil("my page", () -> texts(home).contains("12.5"));
        // Idling lets the Me tab finish handling its answer before the link is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(link).performClick();
        return startNextWhenAsked();
    }

    @Test
    public void watchLaterListsTheVideosSavedForLater() {
        Activity later = open(R.id.btn_to_nextplay);
        waitUntil("the watch-later list", () -> texts(later).contains("《百年孤独》读书笔记"));
    }

    @Test
    public void historyListsWatchedVideosNewestFirst() {
        Activity record = open(R.id.btn_to_history);
        waitUntil("the history", () -> texts(record).contains("红烧肉的家常做法"));
        List<String> t = texts(record);
        // The list is shown newest first, so the second trip day must come before the dish that
        // was watched earlier.
        assertTrue(t.indexOf("川藏线第一天：成都出发") < t.indexOf("红烧肉的家常做法"));
    }

    @Test
    public void myLikedVideosListsWhatILiked() {
        Activity likes = open(R.id.btn_to_my_like);
        waitUntil("the liked videos", () -> texts(likes).contains("川藏线第二天：翻越折多山"));
    }

    @Test
    public void myPlaylistOpensItsDetailWhereIDeleteIt() {
        Activity lists = open(R.id.btn_to_my_play_list);
        RecyclerView[] rv = new RecyclerView[1];
        // `list` returns the first visible RecyclerView that has rows. It is kept in the array for
        // the row click below.
        waitUntil("my playlists", () -> (rv[0] = list(lists.getWindow().getDecorView())) != null && texts(rv[0]).contains("我的私藏"));
        rv[0].getChildAt(0).performClick();
        Activity detail = startNextWhenAsked();
        waitUntil("the playlist's videos", () -> texts(detail).contains("猫咪第一次见到雪"));
        // The delete button shows on one's own playlist. On someone else's,
        // `othersPlaylistIsSavedThenUnsaved` expects it `GONE`.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.detele).getVisibility());
        detail.findViewById(R.id.detele).performClick();
        // Deletion goes through the confirm button of the dialog that the delete button opens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitUntil("the deletion", detail::isFinishing);
        // Playlist 503 is the one deleted: its server row is gone once the detail screen finishes.
        assertEquals(null, server.row("playlists", 503));
        // The list screen reloads after the detail closes and no longer shows the deleted
        // playlist.
        waitUntil("my playlists without it", () -> !texts(lists).contains("我的私藏"));
    }

    /**
     * Both ids are compared as strings, so a row holding an Integer, a Long or a String id still
     * matches, for example 101 against "101".
     */
    static boolean follows(long from, long to) {
        return server.state("subscriptions").stream().anyMatch(r -> String.valueOf(from).equals(String.valueOf(r.get("channelId")))
                && String.valueOf(to).equals(String.valueOf(r.get("toChannelId"))));
    }

    /** Taps the row of a shown popup menu that reads the given text. */
    static void pickInPopup(String text) {
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric keeps the last shown popup window. Its content view holds the menu's
        // RecyclerView.
        View menu = shadowOf(app()).getLatestPopupWindow().getContentView();
        RecyclerView rows = list(menu);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).contains(text)) {
                rows.getChildAt(i).performClick();
                return;
            }
        // The failure lists every text in the menu, to show what was offered instead.
        throw new AssertionError(text + " not in " + texts(menu));
    }

    /** Taps a tab of the channel page by its title; returns the page's view. */
    static View tab(Activity page, int index, String title) {
        // Tabs are found by their title text in the indicator strip, because their views carry no
        // stable ids.
        View strip = page.findViewById(R.id.indicator);
        tapText(strip, title);
        shadowOf(Looper.getMainLooper()).idle();
        // `getItem(index)` returns the fragment of that page. `index` must match the position of
        // `title`, for example 4 for the introduction tab.
        return ((HomePagerAdapter) ((ViewPager) page.findViewById(R.id.viewPager)).getAdapter()).getItem(index).getView();
    }

    /**
     * Depth-first search: every TextView whose trimmed text equals `text` is tapped, since the
     * loop does not stop after a hit.
     */
    static void tapText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) {
            View c = v;
            while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
            // The tap lands on the nearest clickable ancestor. If none is clickable, it lands on
            // the topmost View reached.
            c.performClick();
            return;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) tapText(((ViewGroup) v).getChildAt(i), text);
    }

    @Test
    public void myChannelTabsAndInlineIntroduction() {
        Activity page = open(R.id.btn_to_my_channel);
        // "编辑" instead of a follow label shows this is the user's own channel.
        waitUntil("the channel home", () -> texts(page).containsAll(Arrays.asList("上传的视频", "喜欢的视频", "创建的合辑", "编辑", "35 次观看")));

        View videos = tab(page, 1, "视频");
        waitUntil("all videos", () -> texts(videos).contains("办公室的日常"));
        videos.findViewById(R.id.btn_play_selector).performClick();
        // Choosing the liked-videos entry replaces the list, so the office video must disappear
        // while the trip video appears.
        pickInPopup("喜欢的视频");
        waitUntil("liked videos", () -> texts(videos).contains("川藏线第二天：翻越折多山") && !texts(videos).contains("办公室的日常"));

        View lists = tab(page, 2, "合辑");
        waitUntil("my playlists", () -> texts(lists).contains("我的私藏"));

        View about = tab(page, 4, "简介");
        EditText intro = about.findViewById(R.id.et);
        waitUntil("the introduction", () -> intro.getText().toString().equals("记录生活里的有趣瞬间"));
        intro.setText("只拍猫");
        // The send action of the keyboard is what saves the text. The server row of channel 101
        // then holds the new introduction.
        intro.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil("the saved introduction", () -> "只拍猫".equals(server.row("channels", 101).get("introduction")));
    }

    @Test
    public void followedChannelPageUnfollowsRefollowsAndReportsItsUser() {
        Activity mine = open(R.id.btn_to_my_channel);
        // Tab 3 lists the channels that channel 101 follows. Its first row opens channel 201's
        // page.
        View following = tab(mine, 3, "Ta的关注");
        waitUntil("the channels I follow", () -> texts(following).contains("旅行日记"));
        list(following).getChildAt(0).performClick();
        Activity page = startNextWhenAsked();
        TextView action = page.findViewById(R.id.btn_channel_action);
        waitUntil("the followed state", () -> "已关注".equals(action.getText().toString()));
        page.findViewById(R.id.layout_subscribe_click).performClick();
        // The label flips at once, before the server answers. The wait below then checks that the
        // follow row for 101→201 is gone.
        assertEquals("关注", action.getText().toString());
        waitUntil("the unfollow", () -> !follows(101, 201));
        // The idle lets the first request finish on the UI thread before the second tap starts a
        // new one.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.layout_subscribe_click).performClick();
        assertEquals("已关注", action.getText().toString());
        waitUntil("the follow", () -> follows(101, 201));

        View about = tab(page, 4, "简介");
        // The introduction of another user's channel cannot be edited.
        assertFalse(about.findViewById(R.id.et).isEnabled());
        about.findViewById(R.id.img_inform).performClick();
        pickInPopup("举报用户");
        Dialog report = ShadowDialog.getLatestDialog();
        // The report dialog fills its reasons list later, so the test waits for a visible list
        // with rows before choosing the first reason.
        waitUntil("the report reasons", () -> list(report.getWindow().getDecorView()) != null);
        list(report.getWindow().getDecorView()).getChildAt(0).performClick();
        report.findViewById(R.id.btn_report).performClick();
        waitUntil("the report", () -> server.state("reports").stream().anyMatch(r -> "201".equals(String.valueOf(r.get("toChannelId")))));
    }

    /** My channel page, from the Me tab of the phone's user (of user 1 when none is given). */
    static Activity myChannel(String phone) {
        // Without a phone, the path is user 1's Me tab through `open`.
        if (phone == null) return open(R.id.btn_to_my_channel);
        Activity home = meTab(phone);
        // the info's answer (it shows the share-code entry) stores the channel: it must not come after the edits
        waitUntil("my page", () -> home.findViewById(R.id.btn_set_share_code).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.btn_to_my_channel).performClick();
        return startNextWhenAsked();
    }

    /** My channel page's Edit button opens the profile editor. */
    static Activity editProfile(Activity page) {
        // On one's own channel the subscribe area acts as the Edit button. The wait ensures the
        // page has decided it is one's own before the tap.
        TextView action = page.findViewById(R.id.btn_channel_action);
        waitUntil("the Edit button", () -> "编辑".equals(action.getText().toString()));
        page.findViewById(R.id.layout_subscribe_click).performClick();
        return startNextWhenAsked();
    }

    @Test
    public void editProfilePicksCropsAndStoresTheAvatarThenRenames() throws Exception {
        Activity edit = editProfile(myChannel("13800000032"));
        // The channel id comes from the app's session after login, so server rows can be looked up
        // for this user.
        long me = Long.parseLong(App.getChannelId());
        // `ossParamBean` is a private field of the editor, read by reflection. The avatar is
        // picked only after it is set.
        waitUntil("the storage token", () -> ReflectionHelpers.getField(edit, "ossParamBean") != null);
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.layout_update_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // A gallery pick is simulated by returning a content URI to the editor's `ACTION_PICK`
        // request.
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The test plays the crop app: it writes an 8×8 PNG to the output path the editor passed
        // in `EXTRA_OUTPUT`.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(out.getPath()));
        // The crop result carries no data. The editor reads the file written above.
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // The stored key must start with `header_img/<channel id>/`, for example `header_img/105/`
        // for channel 105.
        waitUntil("the saved avatar", () -> String.valueOf(server.row("channels", me).get("headerImg")).startsWith("header_img/" + me + "/"));
        String key = (String) server.row("channels", me).get("headerImg");
        // The upload lands under `files/bucket/<key>`, and a non-empty file proves the bytes
        // arrived.
        assertTrue(new File(new File(app().getFilesDir(), "bucket"), key).length() > 0);

        edit.findViewById(R.id.layout_update_name).performClick();
        Activity name = startNextWhenAsked();
        EditText field = name.findViewById(R.id.et_channel_name);
        assertEquals(App.getChannelName(), field.getText().toString());
        // Save stays disabled while the field still holds the current name.
        assertFalse(name.findViewById(R.id.btn_save).isEnabled());
        field.setText("爱猫的人");
        name.findViewById(R.id.btn_save).performClick();
        waitUntil("the editor to close", name::isFinishing);
        assertEquals("爱猫的人", server.row("channels", me).get("channelName"));
        // Both the server row and the app's cached name must carry the new name.
        assertEquals("爱猫的人", App.getChannelName());
    }

    /** Runs after the tests that read my channel's name. */
    @Test
    public void renamingMyChannelReloadsItsHomeWithoutRepeats() {
        // The item count is taken before the rename so the reload can be checked for rows added
        // twice.
        Activity page = myChannel(null);
        RecyclerView home = page.findViewById(R.id.show_data_upload_video);
        waitUntil("the channel home", () -> texts(page).contains("上传的视频"));
        int items = home.getAdapter().getItemCount();
        editProfile(page).findViewById(R.id.layout_update_name).performClick();
        Activity name = startNextWhenAsked();
        ((EditText) name.findViewById(R.id.et_channel_name)).setText("小明的猫");
        name.findViewById(R.id.btn_save).performClick();
        waitUntil("the page reloaded", () -> texts(page).contains("小明的猫"));
        // An equal count after the reload means the home list was rebuilt and not appended to.
        assertEquals(items, home.getAdapter().getItemCount());
    }

    @Test
    public void nameAndDescriptionKeepTheirLimits() {
        Activity edit = editProfile(myChannel(null));
        // A copy of the row taken before both edits, for the final unchanged check.
        Map<String, Object> before = server.row("channels", 101);
        edit.findViewById(R.id.layout_update_name).performClick();
        Activity name = startNextWhenAsked();
        EditText field = name.findViewById(R.id.et_channel_name);
        field.setText("");
        // An empty name keeps Save disabled.
        assertFalse(name.findViewById(R.id.btn_save).isEnabled());
        // 16 characters, one over what the editor accepts: Save shows the limit toast and the
        // screen stays open.
        field.setText("一二三四五六七八九十一二三四五六");
        name.findViewById(R.id.btn_save).performClick();
        assertEquals("频道名称超出字数限制", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.layout_update_desc).performClick();
        Activity desc = startNextWhenAsked();
        EditText about = desc.findViewById(R.id.et_channel_desc);
        // 31 characters, refused the same way with the description-limit toast.
        about.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一");
        desc.findViewById(R.id.btn_save).performClick();
        assertEquals("频道简介超出字数限制", ShadowToast.getTextOfLatestToast());
        assertFalse(desc.isFinishing());
        // Neither refused edit reached the server: the row equals the one read first.
        assertEquals(before, server.row("channels", 101));
    }

    @Test
    public void othersPlaylistIsSavedThenUnsaved() {
        Activity mine = open(R.id.btn_to_my_channel);
        View following = tab(mine, 3, "Ta的关注");
        waitUntil("the channels I follow", () -> texts(following).contains("旅行日记"));
        list(following).getChildAt(0).performClick();
        Activity page = startNextWhenAsked();
        View lists = tab(page, 2, "合辑");
        waitUntil("its playlists", () -> texts(lists).contains("川藏线全记录"));
        // Tapping by text opens the playlist detail of 201's "川藏线全记录" (playlist 501).
        tapText(lists, "川藏线全记录");
        Activity detail = startNextWhenAsked();
        waitUntil("the playlist's videos", () -> texts(detail).contains("川藏线第三天：新都桥的光"));
        View save = detail.findViewById(R.id.chandetails_add);
        // No delete button on another user's playlist.
        assertEquals(View.GONE, detail.findViewById(R.id.detele).getVisibility());
        // The same button saves, then unsaves. Each tap adds or removes the `savedLists` row for
        // playlist 501.
        save.performClick();
        waitUntil("the save", () -> server.state("savedLists").stream().anyMatch(r -> "501".equals(String.valueOf(r.get("playListId")))));
        // The idle lets the save answer settle before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        save.performClick();
        waitUntil("the unsave", () -> server.state("savedLists").stream().noneMatch(r -> "501".equals(String.valueOf(r.get("playListId")))));
    }

    /** The first shown list with rows under a view. */
    static RecyclerView list(View v) {
        // Only shown lists with at least one row count, so an empty or hidden RecyclerView is
        // passed over and null means none was found.
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getChildCount() > 0) return (RecyclerView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = list(((ViewGroup) v).getChildAt(i));
            if (r != null) return r;
        }
        return null;
    }
}
