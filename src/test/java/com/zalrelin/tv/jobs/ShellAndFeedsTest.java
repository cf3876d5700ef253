/*
 * Robolectric tests that drive the home screen through the AppHarness helpers and check both the
 * UI and the rows and hit counts the harness's server records. home() launches the app, skips the
 * opening-ad activity when it is asked for, and returns once the recommended list holds more than
 * one row. The static helpers find a fragment's list, count its rows, lay rows out, find shown
 * dialogs, tap views by their text and fake finger drags on a SmartRefreshLayout. Tests share the
 * server, the started-activity queue and the dialog record, so each clears what it reads before
 * the step that should fill it.
 */
package com.zalrelin.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zalrelin.tv.AppHarness;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.ui.home.fragment.HomeFragment;
import com.zalrelin.tv.ui.home.fragment.HomePlayListFragment;
import com.zalrelin.tv.ui.home.fragment.MessageFragment;
import com.zalrelin.tv.ui.home.fragment.PopularFragment;
import com.zalrelin.tv.ui.home.fragment.SubscribeFragment;
import com.zalrelin.tv.view.dialog.NeedMemberDialog;
import com.zalrelin.tv.view.dialog.UpdateVersionDialog;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The home shell beyond the first screen, in-feed ads, the feeds and the messages tab. */
public class ShellAndFeedsTest extends AppHarness {

    /** The sandbox's clock starts at 1970-01-01; a phone's shows today's date. */
    @Before
    public void today() {
        // Copies the host's wall-clock time into the sandbox, so stored timestamps such as
        // KEY_FIRST_OPEN_MEMBER are compared with a realistic now.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    /** Launches, skips the opening ad, waits for the recommended feed. */
    static Activity home() {
        // Drops earlier requests so the loop below only sees activities asked for by this launch.
        shadowOf(app()).clearNextStartedActivities();
        Activity home = launch();
        waitUntil("the recommended feed", () -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            // getNextStartedActivity removes the intent from the queue, so an intent that is not
            // the opening-ad screen is consumed and dropped here.
            if (next != null && "StartADActivity".equals(component(next))) start(next).findViewById(R.id.btn_skip).performClick();
            // More than one row is required because tests compare the view types of rows 0 and 1.
            return rows(list(home, HomeFragment.class)) > 1;
        });
        return home;
    }

    /**
     * Returns null while the fragment is absent or has no view yet, and rows() counts that as
     * zero, so callers can poll before the fragment exists.
     */
    static RecyclerView list(Activity a, Class<? extends Fragment> cls) {
        Fragment f = fragment(a, cls);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.show_data);
    }

    /**
     * Zero for a null list or a list with no adapter, so a wait condition can be polled before the
     * list is set up.
     */
    static int rows(RecyclerView rv) {
        return rv == null || rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The view of row i, laid out tall enough to hold it. */
    static View row(RecyclerView rv, int i) {
        // An exact 1080 by 20000 pixel layout binds holders for every position that fits;
        // findViewHolderForAdapterPosition returns null for a position not laid out, and reading
        // itemView would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static Dialog shown(Class<? extends Dialog> cls) {
        // isShowing is checked too, because ShadowDialog keeps a record of dialogs that have since
        // been dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (cls.isInstance(d) && d.isShowing()) return d;
        throw new AssertionError("no " + cls.getSimpleName() + " among " + ShadowDialog.getShownDialogs());
    }

    /** Taps the view showing this text (or its nearest clickable parent). */
    static void tap(View root, String text) {
        // Fails with the missing text in the message instead of a NullPointerException further
        // down.
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The tab strip of the Home tab's feeds. */
    static View tabs(Activity home) {
        return home.findViewById(R.id.indicator);
    }

    /** A moment passes, as between a user's taps (the app's buttons ignore a second tap in the same frame). */
    static void later() {
        // Advancing the main looper's clock by one second also runs every task posted to fall due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void signIn(String phone) {
        // The pause keeps the login's first tap out of the frame of the previous tap.
        later();
        login(phone);
    }

    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The one-slot array lets the lambda keep the intent it popped; reading the queue again
        // after the wait would give the next intent or null.
        waitUntil("an activity to be asked for", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    static String component(Intent i) {
        // Keeps only the simple class name: the greedy ".*\\." removes everything up to the last
        // dot, so ".ui.home.activity.VideoDetailActivity" becomes "VideoDetailActivity"; null for
        // an intent with no component.
        return i.getComponent() == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void updateAnswerShowsTheDialogAndDownloadsTheApk() {
        // A newer version with the flag false; the same call with true sets up the forced case in
        // the next test.
        server.publishVersion("1.4.0", "修复问题", false);
        home();
        Dialog d = shown(UpdateVersionDialog.class);
        assertTrue(texts(d.getWindow().getDecorView()).contains("修复问题"));
        d.findViewById(R.id.btn_update).performClick();
        // The installer intent names no component, so it is recognised by ACTION_VIEW and the APK
        // MIME type.
        waitUntil("the installer", () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            return i != null && Intent.ACTION_VIEW.equals(i.getAction()) && "application/vnd.android.package-archive".equals(i.getType());
        });
        // The tap must also have fetched the APK from the server.
        assertTrue(server.hits("/media/app.apk") > 0);
    }

    @Test
    public void updatePromptOncePerDayAndCancellingAForcedUpdateLeaves() {
        server.publishVersion("1.4.0", "修复问题", false);
        home();
        // Closes the prompt without any of its buttons.
        shown(UpdateVersionDialog.class).dismiss();
        // Clears the dialog record so the check below only sees dialogs from the second launch.
        ShadowDialog.reset();
        Activity again = home();
        // The same version, launched again, shows no prompt.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // A still newer version with the flag true must prompt even though a prompt was shown
        // earlier.
        server.publishVersion("2.0.0", "必须更新", true);
        Activity forced = home();
        Dialog d = shown(UpdateVersionDialog.class);
        // A pause so this tap is not taken as a second tap in the same frame.
        later();
        d.findViewById(R.id.btn_back).performClick();
        // Both home instances, the earlier one too, must be finishing after the back button on the
        // forced prompt.
        assertTrue(forced.isFinishing() && again.isFinishing());
    }

    @Test
    public void deepLinkOpensTheVideoAtStartAndWhileRunning() {
        Activity home = home();
        shadowOf(app()).clearNextStartedActivities();
        // setPackage keeps resolution inside this app; the resolved component is then set
        // explicitly so start() can build the activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("fantasy://home/201/1001")).setPackage(app().getPackageName());
        start(link.setComponent(app().getPackageManager().resolveActivity(link, 0).activityInfo.getComponentName()));
        // The link activity asks for the video screen, and startNextWhenAsked starts it.
        Activity video = startNextWhenAsked();
        assertEquals("VideoDetailActivity", video.getClass().getSimpleName());
        waitUntil("the video's details", () -> texts(video).contains("川藏线第一天：成都出发"));

        // singleTask: a link while the app runs reaches the running home screen
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, new Intent(link).setData(Uri.parse("fantasy://home/202/1005")));
        Intent open = nextStarted();
        assertEquals("1005", open.getStringExtra("id"));
        assertEquals("202", open.getStringExtra("channelId"));
    }

    @Test
    public void backTwiceLeaves() {
        Activity home = home();
        // No looper time passes between the two presses; the first leaves the activity open and
        // the second finishes it.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.isFinishing());
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(home.isFinishing());
    }

    @Test
    public void membershipReminderOnlyForNonVipThreeDaysAfterTheFirstOpen() {
        home();
        // The first launch stores a positive first-open time and shows no reminder.
        long first = App.getSpBase().get("KEY_FIRST_OPEN_MEMBER", 0L);
        assertTrue(first > 0);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof NeedMemberDialog));

        // Moves the first-open time back four days, 4 × 24 × 3600 × 1000 = 345,600,000 ms; the 4L
        // keeps the product in long arithmetic.
        App.getSpBase().put("KEY_FIRST_OPEN_MEMBER", first - 4L * 24 * 3600 * 1000);
        // A fresh launch reads the back-dated value and must show the reminder.
        start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        waitUntil("the reminder", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof NeedMemberDialog && d.isShowing()));

        // Clears the record so the final check only sees dialogs from the VIP launch.
        ShadowDialog.reset();
        // The number is made VIP on the server before signing in, so App.isVip() holds after the
        // login.
        server.makeVip("13800000001");
        signIn("13800000001");
        assertTrue(App.isVip());
        Activity again = start(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // Waiting for the feed gives this launch time to show any reminder before the check below.
        waitUntil("the feed", () -> rows(list(again, HomeFragment.class)) > 0);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof NeedMemberDialog));
    }

    @Test
    public void inFeedAdsReportExposureAndClick() {
        Activity home = home();
        RecyclerView rv = list(home, HomeFragment.class);
        // Row 0 is the fixed ad when its view type differs from row 1's.
        waitUntil("the fixed video ad on top", () -> rv.getAdapter().getItemViewType(0) != rv.getAdapter().getItemViewType(1));
        // Laying out row 0 puts the ad on screen, which must raise the eNum counter of server ad
        // row 3; the view is kept for the tap further down.
        View fix = row(rv, 0);
        // num() reads a missing counter as zero, so the wait can start before the server writes
        // it.
        waitUntil("the fixed ad's exposure", () -> num(server.row("ads", 3).get("eNum")) > 0);
        int last = rows(rv) - 1;
        // Laying out the last row brings the image ad at the end of the list on screen, counted on
        // ad row 2.
        row(rv, last);
        waitUntil("the image ad's exposure", () -> num(server.row("ads", 2).get("eNum")) > 0);
        assertTrue(texts(row(rv, last)).contains("暑期特惠线路"));
        // Tapping the fixed ad must ask for a view of its link and raise its cNum counter.
        fix.performClick();
        Intent open = nextStarted();
        assertEquals("https://www.videoapp.example/promo/fix", open.getDataString());
        waitUntil("the click report", () -> num(server.row("ads", 3).get("cNum")) > 0);
    }

    @Test
    public void aFixedAdThatFailsToLoadLeavesTheTopOfTheFeed() throws Exception {
        Activity home = home();
        RecyclerView rv = list(home, HomeFragment.class);
        waitUntil("the fixed video ad on top", () -> rv.getAdapter().getItemViewType(0) != rv.getAdapter().getItemViewType(1));
        String online = Url.ON_LINE_HOST;
        // Binding port 0 takes a free port; once the socket closes at the end of this block
        // nothing listens there, so requests to ON_LINE_HOST are refused.
        try (ServerSocket gone = new ServerSocket(0)) {
            Url.ON_LINE_HOST = "http://localhost:" + gone.getLocalPort();
        }
        try {
            // the ads' host is out of reach for two refreshes: the second shows the feed without the fixed ad
            for (int refresh = 0; refresh < 2; refresh++) {
                // Each refresh starts one second after the previous step, as a user's would.
                later();
                drag(fragment(home, HomeFragment.class).getView().findViewById(R.id.layout_smart_refresh), 1500);
                answerRequests();
            }
            // Equal view types at rows 0 and 1 mean the ad row is gone from the top.
            assertEquals(rv.getAdapter().getItemViewType(0), rv.getAdapter().getItemViewType(1));
        } finally {
            // ON_LINE_HOST is static, so it is restored even when an assertion fails, before other
            // tests in the process run.
            Url.ON_LINE_HOST = online;
        }
    }

    static long num(Object o) {
        // A null counter counts as 0, so polling works before the server has written it.
        return o == null ? 0 : ((Number) o).longValue();
    }

    @Test
    public void recommendedFeedRefreshesLoadsMoreAndOpensVideosAndChannels() {
        Activity home = home();
        RecyclerView rv = list(home, HomeFragment.class);
        SmartRefreshLayout pull = fragment(home, HomeFragment.class).getView().findViewById(R.id.layout_smart_refresh);
        // The hit count taken before the drag lets the wait tell this refresh's request from
        // earlier ones.
        int first = rows(rv), asked = server.hits("/appHomeCtr/list/v1.1");
        // A positive dy drags down at the top, which refreshes.
        drag(pull, 1500);
        // a load-more is refused while the refresh runs: wait until its answer has been shown
        waitUntil("the refresh", () -> server.hits("/appHomeCtr/list/v1.1") > asked && !refreshing(pull));
        // After the refresh the row count must equal the first page's: a refresh replaces rows
        // instead of adding them.
        later();
        assertEquals(first, rows(rv));
        // A negative dy drags up at the end of the list, which loads the next page.
        drag(pull, -1500);
        waitUntil("the next page", () -> rows(rv) > first);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows(rv); i++) {
            // Skips every row of row 0's view type and collects the video title of each other row.
            if (rv.getAdapter().getItemViewType(i) == rv.getAdapter().getItemViewType(0)) continue;
            titles.add(((TextView) row(rv, i).findViewById(R.id.tv_video_title)).getText().toString());
        }
        assertTrue(titles.size() > 7);
        // A set of the titles must be as large as the list, so no title of page 2 repeats one of
        // page 1.
        assertEquals("page 2 follows page 1", titles.size(), new HashSet<>(titles).size());
        // Tapping row 1 opens the video screen, and its avatar opens the channel page.
        row(rv, 1).performClick();
        assertEquals("VideoDetailActivity", component(nextStarted()));
        row(rv, 1).findViewById(R.id.header_img).performClick();
        assertEquals("PersonalActivity", component(nextStarted()));
        // With nobody signed in here, the avatar in the fragment's title bar leads to the number
        // login screen.
        fragment(home, HomeFragment.class).getView().findViewById(R.id.titleLayout).findViewById(R.id.header_img).performClick();
        assertEquals("NumberLoginActivity", component(nextStarted()));
    }

    @Test
    public void notInterestedInAVideoOfTheSecondPageTakesItsRowAway() {
        // Signs in before launching so the not-interested request is sent as this user.
        login("13900000061");
        Activity home = home();
        RecyclerView rv = list(home, HomeFragment.class);
        int first = rows(rv);
        drag(fragment(home, HomeFragment.class).getView().findViewById(R.id.layout_smart_refresh), -1500);
        waitUntil("the next page", () -> rows(rv) > first);
        int last = rows(rv) - 1;
        while (row(rv, last).findViewById(R.id.menu) == null) last--;
        row(rv, last).findViewById(R.id.menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_add_dislike_list).performClick();
        // The count is taken right after the tap, so the wait sees exactly one row removed.
        int shown = rows(rv);
        waitUntil("the row to go", () -> rows(rv) == shown - 1);
    }

    /** Whether the layout shows its refresh header or load-more footer (both are gone when it is idle). */
    static boolean refreshing(SmartRefreshLayout l) {
        // Starts at child 1 because child 0 is the content, as drag() also takes it; any later
        // child that is visible counts as busy.
        for (int i = 1; i < l.getChildCount(); i++) if (l.getChildAt(i).getVisibility() == View.VISIBLE) return true;
        return false;
    }

    /** Drags a refresh layout by dy pixels (down refreshes at the top, up loads more at the end), as a finger does. */
    static void drag(SmartRefreshLayout l, int dy) {
        View content = l.getChildAt(0);
        // For a load-more the content is first scrolled to its end, so the upward drag starts
        // where no content is left to scroll.
        if (dy < 0 && content instanceof NestedScrollView) ((NestedScrollView) content).fullScroll(View.FOCUS_DOWN);
        // A scroll of 1,000,000 pixels reaches past the end of any list here.
        if (dy < 0 && content instanceof RecyclerView) content.scrollBy(0, 1000000);
        // Runs the scroll's posted work before the gesture starts.
        shadowOf(Looper.getMainLooper()).idle();
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 1000, moves a tenth of dy, then the whole of dy, and lifts
        // there, 10 ms apart: dy 1500 gives 1000, 1150, 2500, 2500 and dy -1500 gives 1000, 850,
        // -500, -500.
        l.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 1000, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 1000 + dy / 10, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 1000 + dy, 0));
        l.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 1000 + dy, 0));
        // Runs the release and whatever the refresh or load-more posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void staleSessionOnRefreshLogsOut() throws Exception {
        signIn("13800000001");
        Activity home = home();
        // Logs the app's token out directly on the server, so the app still thinks it is signed in
        // while its token is stale.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/appUser/logout/v1.0?tk=" + App.getToken()).openConnection();
        assertEquals(200, c.getResponseCode());
        // Cleared so that nextStarted() returns the screen asked for after the stale-token answer.
        shadowOf(app()).clearNextStartedActivities();
        drag(fragment(home, HomeFragment.class).getView().findViewById(R.id.layout_smart_refresh), 1500);
        waitUntil("the logout", () -> !App.isLogin());
        assertEquals("QuickLoginActivity", component(nextStarted()));
    }

    @Test
    public void popularFirstPageThenMore() {
        Activity home = home();
        // Tabs are found by their label in the tab strip, and tapped through their clickable
        // parent.
        tap(tabs(home), "热门");
        RecyclerView rv = list(home, PopularFragment.class);
        // More than one row so that row 1 exists for the check below.
        waitUntil("the popular feed", () -> rows(rv) > 1);
        assertTrue(texts(row(rv, 1)).contains("猫咪第一次见到雪"));
        int first = rows(rv);
        drag(fragment(home, PopularFragment.class).getView().findViewById(R.id.layout_smart_refresh), -1500);
        waitUntil("the next page", () -> rows(rv) > first);
        // The popular feed's pages come from this endpoint.
        assertTrue(server.hits("/appFashion/homePage/v1.0") > 0);
    }

    @Test
    public void followingAsksForLoginThenShowsChannelsAndTheirVideos() {
        Activity home = home();
        shadowOf(app()).clearNextStartedActivities();
        tap(tabs(home), "关注");
        // Signed out, tapping the following tab asks for the quick login screen.
        Intent ask = nextStarted();
        assertEquals("QuickLoginActivity", component(ask));

        // signIn pauses first, so its taps are not merged with the tab tap.
        signIn("13800000001");
        tap(tabs(home), "关注");
        SubscribeFragment sub = fragment(home, SubscribeFragment.class);
        RecyclerView strip = sub.getView().findViewById(R.id.show_data_channel), videos = sub.getView().findViewById(R.id.show_data);
        // The strip needs more than two rows; it holds the followed channels and the
        // all-subscriptions entry tapped below.
        waitUntil("the followed channels and their videos", () -> rows(strip) > 2 && rows(videos) > 0);
        List<String> names = texts(strip);
        assertTrue(names.toString(), names.containsAll(Arrays.asList("旅行日记", "搞笑")));
        shadowOf(app()).clearNextStartedActivities();
        // A followed channel's entry opens its page, and the entry labelled with
        // R.string.all_subscvibe opens the full list.
        tap(strip, "旅行日记");
        assertEquals("PersonalActivity", component(nextStarted()));
        tap(strip, app().getString(R.string.all_subscvibe));
        assertEquals("AllSubscribeActivity", component(nextStarted()));
        // Tapping "搞笑" opens no screen: the list inside show_data_sys fills, the type endpoint is
        // asked, and layout_sys_list is shown.
        tap(strip, "搞笑");
        RecyclerView inline = sub.getView().findViewById(R.id.show_data_sys);
        waitUntil("the system channel's list", () -> rows(inline) > 0 && server.hits("/appFashion/type/v1.0") > 0);
        assertEquals(View.VISIBLE, sub.getView().findViewById(R.id.layout_sys_list).getVisibility());
    }

    @Test
    public void collectionsListOpensThePlaylist() {
        Activity home = home();
        tap(tabs(home), "合辑");
        // This fragment's list has the id show_data_sys, so list() cannot find it.
        RecyclerView rv = fragment(home, HomePlayListFragment.class).getView().findViewById(R.id.show_data_sys);
        waitUntil("the collections", () -> rows(rv) > 0);
        assertTrue(texts(row(rv, 0)).contains("家常菜合集"));
        shadowOf(app()).clearNextStartedActivities();
        row(rv, 0).performClick();
        Intent open = nextStarted();
        assertEquals("PlayListDetailActivity", component(open));
        // The playlist screen is built from the intent the row's tap asked for.
        Activity detail = start(open);
        waitUntil("the playlist's videos", () -> texts(detail).containsAll(Arrays.asList("家常菜合集", "番茄炒蛋的秘诀")));
    }

    @Test
    public void messagesTypeSelectorShowsTheChosenType() {
        Activity home = home();
        // The messages tab is found by its label anywhere in the window.
        tap(home.getWindow().getDecorView(), "消息");
        MessageFragment messages = fragment(home, MessageFragment.class);
        View selector = messages.getView().findViewById(R.id.layout_select_item);
        // The type selector starts hidden.
        assertEquals(View.GONE, selector.getVisibility());
        // A pause so this tap is not merged with the tab tap.
        later();
        messages.getView().findViewById(R.id.layout_select_message_type).performClick();
        assertEquals(View.VISIBLE, selector.getVisibility());
        // Picking row 2 of the first show_data list in the fragment hides the selector and writes
        // its label into btn_play_selector.
        row(messages.getView().findViewById(R.id.show_data), 2).performClick();
        assertEquals(View.GONE, selector.getVisibility());
        assertEquals("点赞", ((TextView) messages.getView().findViewById(R.id.btn_play_selector)).getText().toString());
    }
}
