/*
 * Drives the search flow and the all-subscriptions screen end to end: each test launches home,
 * opens the search input screen, starts the results screen and reads rows back from the live
 * views. The helpers at the bottom find rows by their text, follow activity-start requests and
 * check the test server's recorded subscriptions. Requests come back through the main looper, so a
 * test polls with waitUntil, or idles the looper through tap and settle, before it asserts.
 */
package com.zalrelin.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.zalrelin.tv.AppHarness;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.ui.search.activity.SearchActivity;
import com.zalrelin.tv.ui.home.fragment.HomeFragment;
import com.zalrelin.tv.ui.home.fragment.SubscribeFragment;
import com.zalrelin.tv.ui.search.fragment.AllSearchFragment;
import com.zalrelin.tv.ui.search.fragment.SearchPlayListFragment;
import com.zalrelin.tv.ui.search.fragment.SearchVideoListFragment;
import com.zalrelin.tv.ui.subscribe.activity.AllSubscribeActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Search, and all subscriptions with the recommended channels. */
public class SearchTest extends AppHarness {

    /** Launches and waits for the feed. */
    static Activity home() {
        Activity home = launch();
        // Both conditions must hold: the fragment must be attached and its list must have more
        // than one row. Clearing the started-activity queue afterwards keeps requests made during
        // startup from being returned by a later nextStarted call.
        waitUntil("the feed", () -> fragment(home, HomeFragment.class) != null && rows(fragment(home, HomeFragment.class).getView().findViewById(R.id.show_data)) > 1);
        shadowOf(app()).clearNextStartedActivities();
        return home;
    }

    /** Home's search box, the input screen, the keyword typed and the search key tapped. */
    static Activity input(Activity home) {
        home.findViewById(R.id.layout_to_search).performClick();
        // The named form of nextStarted skips any other start request queued ahead of the input
        // screen.
        return start(nextStarted("SearchInputActivity"));
    }

    /**
     * Fills the keyword, presses the search button and starts the results activity that was
     * requested.
     */
    static Activity search(Activity input, String keyword) {
        ((EditText) input.findViewById(R.id.et_search_key)).setText(keyword);
        input.findViewById(R.id.img_begin_search).performClick();
        return start(nextStarted("SearchActivity"));
    }

    @Test
    public void theKeyboardsSearchKeySearchesTheKeyword() {
        // The editor action alone must start the search, with no button press.
        EditText key = input(home()).findViewById(R.id.et_search_key);
        key.setText("川藏");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("川藏", nextStarted("SearchActivity").getStringExtra("keyword"));
    }

    @Test
    public void searchTabsOpenTheVideoTheChannelWithFollowAndThePlaylist() {
        login("13900000019");
        // Read after login, so it is the channel id the follow is later recorded under.
        long me = Long.parseLong(com.zalrelin.tv.app.App.getChannelId());
        Activity results = search(input(home()), "川藏");
        waitUntil("videos and playlists", () -> row(results, "川藏线第一天：成都出发") != null && row(results, "川藏线全记录") != null);
        row(results, "川藏线第一天：成都出发").performClick();
        assertEquals("VideoDetailActivity", name(nextStarted()));
        row(results, "川藏线全记录").performClick();
        Intent pl = nextStarted();
        assertEquals("PlayListDetailActivity", name(pl));
        // The id extra is read with a default of 0, so a missing extra fails here as well as a
        // wrong one.
        assertEquals(501, pl.getIntExtra("id", 0));

        ((EditText) results.findViewById(R.id.et_search_key)).setText("美食");
        // The same results activity runs the new keyword; no new activity is started.
        results.findViewById(R.id.search_true).performClick();
        tap(results.findViewById(R.id.indicator), "用户");
        waitUntil("the channel", () -> row(results, "美食厨房") != null);
        View channel = row(results, "美食厨房");
        channel.findViewById(R.id.iv_subscribe_action).performClick();
        waitUntil("the follow", () -> subscribed(me, 202));
        // The button label changes only after the server records the follow.
        assertEquals("已关注", ((TextView) channel.findViewById(R.id.iv_subscribe_action)).getText().toString());
        channel.performClick();
        assertEquals("PersonalActivity", name(nextStarted()));
    }

    @Test
    public void videoLengthFilterNarrowsTheVideosTab() {
        Activity results = search(input(home()), "川藏");
        tap(results.findViewById(R.id.indicator), "视频");
        View tab = fragment(results, SearchVideoListFragment.class).getView();
        waitUntil("three videos", () -> row(tab, "川藏线第三天：新都桥的光") != null && row(tab, "川藏线第一天：成都出发") != null);
        tab.findViewById(R.id.btn_search_setting).performClick();
        settle();
        // The option rows live in the settings list that the button opens; settle first lets it
        // lay out.
        row(tab.findViewById(R.id.show_data_tv_time_range), "10-30分钟").performClick();
        // the choice is written on the store's pool; the main looper, which runs the bus event, waits for it
        String key = "search_tv_time_range" + SearchActivity.SEARCH_TYPE_VIDEO_LIST;
        // Busy-waits on the test thread without idling the looper. With the default "0", an unset
        // key never matches, and the loop fails the assertion once 20000 ms have passed.
        for (long end = System.currentTimeMillis() + 20000; !"600-1800".equals(App.getSpBase().get(key, "0")); ) assertTrue(System.currentTimeMillis() < end);
        waitUntil("the filtered list", () -> row(tab, "川藏线第三天：新都桥的光") == null && row(tab, "川藏线第二天：翻越折多山") != null);
        // The row for day one stays in the list, so the filter narrows the list rather than
        // clearing it.
        assertTrue(row(tab, "川藏线第一天：成都出发") != null);
    }

    @Test
    public void theSortOrderReachesTheSearch() {
        Activity results = search(input(home()), "川藏");
        View tab = fragment(results, AllSearchFragment.class).getView();
        waitUntil("the newest video first", () -> row(tab, "川藏线第三天：新都桥的光") != null && row(tab, "川藏线第一天：成都出发") != null);
        // texts gives the text views in screen order, so the smaller index is the row drawn
        // higher.
        assertTrue(texts(tab).indexOf("川藏线第三天：新都桥的光") < texts(tab).indexOf("川藏线第一天：成都出发"));
        tab.findViewById(R.id.btn_search_setting).performClick();
        settle();
        row(tab.findViewById(R.id.show_data_sort_type), "观看次数").performClick();
        String key = "search_sort_type" + SearchActivity.SEARCH_TYPE_ALL_LIST;
        // Same polling as in the length filter test; the default "1" differs from the expected
        // "3", so the loop only ends once the choice is saved.
        for (long end = System.currentTimeMillis() + 20000; !"3".equals(App.getSpBase().get(key, "1")); ) assertTrue(System.currentTimeMillis() < end);
        waitUntil("the most watched first", () -> row(tab, "川藏线第一天：成都出发") != null
                && texts(tab).indexOf("川藏线第一天：成都出发") < texts(tab).indexOf("川藏线第三天：新都桥的光"));
    }

    @Test
    public void searchingAgainBeforeTheFirstAnswerShowsEachResultOnce() throws Exception {
        Activity results = search(input(home()), "川藏");
        ((EditText) results.findViewById(R.id.et_search_key)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        tap(results.findViewById(R.id.indicator), "合辑");
        View tab = fragment(results, SearchPlayListFragment.class).getView();
        answerRequests();
        assertTrue(row(tab, "川藏线全记录") != null);
        // Two answers that were both appended would give two rows; exactly one row proves the
        // results were replaced.
        assertEquals(1, rows(tab.findViewById(R.id.show_data)));
    }

    @Test
    public void historyChipsSearchAgainAndClearOnlyTheSearchHistory() {
        login("13800000001");
        Activity home = home();
        Activity first = search(input(home), "红烧肉");
        waitUntil("the results", () -> row(first, "红烧肉的家常做法") != null);
        search(input(home), "宫保鸡丁");
        Activity input = input(home);
        View chips = input.findViewById(R.id.layout_search_history);
        // Chips are listed newest first.
        assertEquals(Arrays.asList("宫保鸡丁", "红烧肉"), texts(chips));
        tap(chips, "红烧肉");
        Intent again = nextStarted();
        assertEquals("红烧肉", again.getStringExtra("keyword"));
        start(again);
        // Searching an old keyword again moves it to the front instead of adding a second chip.
        assertEquals(Arrays.asList("红烧肉", "宫保鸡丁"), texts(input(home).findViewById(R.id.layout_search_history)));

        input = input(home());
        input.findViewById(R.id.layout_clear_history).performClick();
        // Clearing takes effect only after the dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertTrue(texts(input.findViewById(R.id.layout_search_history)).isEmpty());
        waitUntil("the stand-in's search history cleared", () -> server.hits("/appHistory/delSearch/v1.0") == 1);
        // No server-side search history entry may remain under channel 101.
        for (Map<String, Object> h : server.state("searchHistory")) assertTrue(((Number) h.get("channelId")).longValue() != 101);
        // The other delete endpoint must never be hit, so clearing search history touches nothing
        // else.
        assertEquals(0, server.hits("/appHistory/delTv/v1.0"));
        assertTrue(texts(input(home()).findViewById(R.id.layout_search_history)).isEmpty());
    }

    @Test
    public void emptyKeywordStartsNoSearch() {
        Activity input = input(home());
        ((EditText) input.findViewById(R.id.et_search_key)).setText("   ");
        input.findViewById(R.id.img_begin_search).performClick();
        // getNextStartedActivity returns null, so no start was even requested, and the input
        // screen stays open.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertFalse(input.isFinishing());
    }

    @Test
    public void followingALoggedOutSearchResultAsksForLogin() {
        Activity results = search(input(home()), "美食");
        tap(results.findViewById(R.id.indicator), "用户");
        waitUntil("the channel", () -> row(results, "美食厨房") != null);
        row(results, "美食厨房").findViewById(R.id.iv_subscribe_action).performClick();
        assertEquals("QuickLoginActivity", name(nextStarted()));
        // Nothing is recorded for fan id 0, so the tap did not follow anyway.
        assertFalse(subscribed(0, 202));
    }

    @Test
    public void allSubscriptionsListsMineThenRecommendedWithFollowAndUnfollow() {
        login("13800000001");
        Activity home = home();
        tap(home.findViewById(R.id.indicator), "关注");
        RecyclerView strip = fragment(home, SubscribeFragment.class).getView().findViewById(R.id.show_data_channel);
        waitUntil("the channel strip", () -> rows(strip) > 1);
        shadowOf(app()).clearNextStartedActivities();
        // The strip's row labelled 全部 opens the full list.
        tap(strip, "全部");
        Activity all = start(nextStarted("AllSubscribeActivity"));
        waitUntil("mine and the recommended", () -> row(all, "旅行日记") != null && row(all, "美食厨房") != null);
        List<String> shown = texts(all);
        // The list itself is the failure message, so a wrong order shows what was on screen.
        assertTrue(shown.toString(), shown.indexOf("旅行日记") < shown.indexOf("美食厨房"));
        assertFalse(shown.contains("小明的频道"));

        row(all, "美食厨房").findViewById(R.id.iv_subscribe_action).performClick();
        waitUntil("the follow", () -> subscribed(101, 202));
        row(all, "旅行日记").findViewById(R.id.iv_subscribe_action).performClick();
        // Unfollowing asks for confirmation, while following does not.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        waitUntil("the unfollow", () -> !subscribed(101, 201));
        row(all, "读书时间").performClick();
        assertEquals("PersonalActivity", name(nextStarted()));
    }

    @Test
    public void loggedOutAllSubscriptionsShowsRecommendationsOnly() {
        // The hit count is taken first, so an unchanged count later proves the logged-out screen
        // never asked for the user's own subscriptions.
        int mine = server.hits("/appSubscribe/getList/v1.1");
        Activity all = start(new Intent(app(), AllSubscribeActivity.class));
        waitUntil("the recommended", () -> row(all, "旅行日记") != null);
        assertTrue(texts(all).contains("为你推荐频道"));
        assertEquals(mine, server.hits("/appSubscribe/getList/v1.1"));
        row(all, "旅行日记").findViewById(R.id.iv_subscribe_action).performClick();
        assertEquals("QuickLoginActivity", name(nextStarted()));
    }

    // ---- helpers ----

    private static boolean subscribed(long fan, long to) {
        // Values are cast to Number because the server state may hold ids as any numeric type.
        for (Map<String, Object> s : server.state("subscriptions"))
            if (((Number) s.get("channelId")).longValue() == fan && ((Number) s.get("toChannelId")).longValue() == to) return true;
        return false;
    }

    static int rows(View rv) {
        // Gives 0 for any view that is not a RecyclerView and for a RecyclerView with no adapter
        // yet.
        return rv instanceof RecyclerView && ((RecyclerView) rv).getAdapter() != null ? ((RecyclerView) rv).getAdapter().getItemCount() : 0;
    }

    static Intent nextStarted() {
        Intent[] next = new Intent[1];
        // The one-element array carries the result out of the lambda. Each poll takes one intent
        // off the queue, and the first non-null one is returned.
        waitUntil("an activity to be asked for", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The next request for this activity; requests for others before it are passed over. */
    static Intent nextStarted(String activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so start requests for other
        // activities are consumed and lost.
        waitUntil(activity, () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null && activity.equals(name(next[0])));
        return next[0];
    }

    static String name(Intent i) {
        // Strips everything up to the last dot, so
        // "com.zalrelin.tv.ui.search.activity.SearchActivity" becomes "SearchActivity". An intent
        // without a component gives null.
        return i.getComponent() == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /** Taps the shown view with this text (or its nearest clickable parent). */
    static void tap(View root, String text) {
        View v = withText(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Lets the main looper run its due work and the next frames (layout after a change). */
    static void settle() {
        // Moves the paused main looper's clock on by 100 ms, running every task that falls due
        // within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown list row holding this text, or null. */
    static View row(Activity a, String text) {
        return row(a.getWindow().getDecorView(), text);
    }

    static View row(View v, String text) {
        // isShown also checks the ancestors, so rows on hidden tabs or pages are never matched.
        if (!v.isShown()) return null;
        if (v instanceof RecyclerView && rows(v) > 0) {
            // RecyclerView creates child views only for rows that fit its laid-out size, so an
            // exact 1080 by 20000 size makes the rows exist as children that can be searched.
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 20000);
        }
        // A match must be a direct child of a RecyclerView. The search is depth first and returns
        // the first matching row.
        if (v.getParent() instanceof RecyclerView && texts(v).contains(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = row(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }
}
