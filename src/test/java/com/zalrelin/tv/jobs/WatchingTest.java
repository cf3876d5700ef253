/*
 * Robolectric tests of the video detail screen opened from the recommended feed, checking player
 * state, on-screen counters and the rows and hit counts the harness's server records. Every
 * MediaPlayer the app creates is collected through ShadowMediaPlayer's create listener, so plays()
 * can find the one given a path; addMedia registers the ad and the three clarity files so the
 * shadow decoder accepts them. openFirstVideo launches, skips opening screens, taps the feed row
 * of the first video and starts the detail screen it asks for. Other helpers find bound rows by
 * their text, drive the comment editor and find server rows by field values.
 */
package com.zalrelin.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.yb.videoplayer.NiceVideoPlayer;
import com.zalrelin.tv.AppHarness;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.ui.home.activity.VideoDetailActivity;
import com.zalrelin.tv.ui.home.fragment.HomePlayListFragment;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Watching a video opened from the recommended feed. */
public class WatchingTest extends AppHarness {
    /** The media players the app made, oldest first. */
    final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void media() throws Exception {
        // The app creates its players itself, so the listener is the only way the test reaches
        // them.
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        // ShadowMediaPlayer rejects a data source that has no MediaInfo registered, so the media
        // must be added before any player is prepared.
        addMedia();
        // a new process starts with no watch being timed
        for (String f : new String[]{"startWatchTime", "oldWatchId"}) {
            // getDeclaredField with setAccessible lets the test write the static fields whatever
            // their visibility; statics keep their values from one test to the next in the same
            // class loader.
            Field field = Util.class.getDeclaredField(f);
            field.setAccessible(true);
            // startWatchTime gets 0L, which Field.set unboxes into the field, and oldWatchId gets
            // null.
            field.set(null, f.startsWith("start") ? (Object) 0L : null);
        }
    }

    /** The decoder knows the pre-roll ad and the three clarities of the first video. */
    static void addMedia() {
        // MediaInfo(3000, 0) is a 3000 ms duration with no preparation delay; the tests wait 3100
        // to 3600 ms to get past the ad.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/media/ad4.mp4"), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Each clarity file is given a 60000 ms duration.
        for (int rp : new int[]{1080, 720, 480})
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "/media/1004_" + rp + ".mp4"), new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Launches the app, skips the opening ad and taps the first video of the recommended feed. */
    static VideoDetailActivity openFirstVideo() {
        Activity home = launch();
        View[] row = new View[1];
        waitUntil("the recommended feed", () -> {
            Intent next = shadowOf(app()).getNextStartedActivity();
            // Each explicit intent asked for is started and its skip button clicked; intents with
            // no component are popped and dropped.
            if (next != null && next.getComponent() != null) start(next).findViewById(R.id.btn_skip).performClick();
            return (row[0] = videoRow(home.getWindow().getDecorView(), "洱海边的清晨")) != null;
        });
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        row[0].performClick();
        return (VideoDetailActivity) startNextWhenAsked();
    }

    /** The shown feed row (one with a menu) of a video. */
    static View videoRow(View v, String title) {
        // A match is a direct child of a RecyclerView that is shown, has a menu button and shows
        // the title; the depth-first search returns the first in child order.
        if (v.getParent() instanceof RecyclerView && v.isShown() && v.findViewById(R.id.menu) != null && texts(v).contains(title)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = videoRow(((ViewGroup) v).getChildAt(i), title);
                if (r != null) return r;
            }
        }
        return null;
    }

    boolean plays(String path) {
        // Returns the playing state of the first player, oldest first, whose data source is this
        // path; false when no player has it.
        for (MediaPlayer mp : players) if (DataSource.toDataSource(server.url() + path).equals(shadowOf(mp).getDataSource())) return mp.isPlaying();
        return false;
    }

    static void later(long ms) {
        // Advances the main looper's clock by ms and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void watch() {
        login("13900000009");
        VideoDetailActivity video = openFirstVideo();
        NiceVideoPlayer ad = video.findViewById(R.id.video_ad_part2), main = video.findViewById(R.id.ijk_video);
        waitUntil("the pre-roll ad", ad::isPlaying);
        assertTrue(plays("/media/ad4.mp4"));
        // The main player stays hidden while the ad plays.
        assertEquals(View.GONE, main.getVisibility());
        // 3500 ms passes the ad's 3000 ms duration.
        later(3500);
        // the ad is over; on mobile data the app asks first, then plays the auto clarity (480)
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(texts(prompt.getWindow().getDecorView()).contains("当前为移动网络，是否继续播放？"));
        // Confirming must lead the main player to play the 480 file.
        prompt.findViewById(R.id.btn_confirm).performClick();
        waitUntil("the video", main::isPlaying);
        assertTrue(plays("/media/1004_480.mp4"));
        waitUntil("the details and the related list", () -> texts(video).containsAll(Arrays.asList("洱海边的清晨", "川藏线第一天：成都出发")));
        // The history row is keyed by the signed-in channel and video 1004.
        waitUntil("the history", () -> rowOf("history", "channelId", App.getChannelId(), "tvId", 1004) != null);

        // 1080 from the clarity list
        video.findViewById(R.id.player_clarity).performClick();
        ViewGroup clarities = video.findViewById(R.id.player_clarity_list);
        // Child 1 of the clarity list leads to the 1080 file.
        clarities.getChildAt(1).performClick();
        waitUntil("1080p", () -> plays("/media/1004_1080.mp4"));

        // full screen and out of it again: the status and navigation bars come back
        View fullScreen = main.findViewById(R.id.player_full_screen);
        fullScreen.performClick();
        // Entering full screen sets FLAG_FULLSCREEN on the window; leaving clears it and the
        // hide-navigation flag.
        assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        fullScreen.performClick();
        assertEquals(0, video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(0, video.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        // a related video: the time spent on this one reaches the stand-in
        RecyclerView related = video.findViewById(R.id.show_data);
        // The last attached child of the related list; leaving this video must write its
        // watchTimes row on the server.
        related.getChildAt(related.getChildCount() - 1).performClick();
        assertTrue(startNextWhenAsked() instanceof VideoDetailActivity);
        waitUntil("the watch time", () -> rowOf("watchTimes", "channelId", App.getChannelId(), "tvId", 1004) != null);
    }

    @Test
    public void cancelOnTheMobileDataPromptAsksAgainForTheNextVideo() {
        login("13900000060");
        // Null on the first pass, so only the second pass compares prompts.
        Dialog earlier = null;
        for (int n = 0; n < 2; n++) {
            VideoDetailActivity video = openFirstVideo();
            waitUntil("the pre-roll ad", () -> ((NiceVideoPlayer) video.findViewById(R.id.video_ad_part2)).isPlaying());
            later(3500);
            Dialog prompt = ShadowDialog.getLatestDialog();
            // A new prompt object each pass shows that a cancel is not remembered for the next
            // video.
            assertNotSame(earlier, prompt);
            assertTrue(texts(prompt.getWindow().getDecorView()).contains("当前为移动网络，是否继续播放？"));
            prompt.findViewById(R.id.btn_cancel).performClick();
            // After a cancel the main player does not play.
            assertFalse(((NiceVideoPlayer) video.findViewById(R.id.ijk_video)).isPlaying());
            earlier = prompt;
        }
    }

    /** Logs in, opens the first video of the feed and waits for its details. */
    static VideoDetailActivity watching(String phone) {
        // A null phone leaves the test signed out.
        if (phone != null) login(phone);
        VideoDetailActivity video = openFirstVideo();
        waitUntil("the details", () -> texts(video).contains("洱海边的清晨"));
        return video;
    }

    static long num(String table, long id, String field) {
        // The field must exist on the server row, since the unboxing cast needs a Number.
        return ((Number) server.row(table, id).get(field)).longValue();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void likeThenDislike() {
        VideoDetailActivity video = watching("13900000010");
        long loves = num("videos", 1004, "loveNum");
        video.findViewById(R.id.layout_like).performClick();
        // The screen raises the count at once, before the server's loveNum is checked in the wait.
        assertEquals(String.valueOf(loves + 1), text(video, R.id.iv_like_count));
        waitUntil("the like", () -> num("videos", 1004, "loveNum") == loves + 1);
        // A pause so the next tap is not merged with this one.
        later(1000);
        // a second like only says so
        video.findViewById(R.id.layout_like).performClick();
        // A second like only shows the toast, and the count stays at loves + 1.
        assertEquals("已点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(loves + 1), text(video, R.id.iv_like_count));
        later(1000);
        // A dislike after the like brings the count back to loves, shows 1 dislike and sets
        // treadNum to 1 on the server.
        video.findViewById(R.id.layout_dislike).performClick();
        assertEquals(String.valueOf(loves), text(video, R.id.iv_like_count));
        assertEquals("1", text(video, R.id.iv_dislike_count));
        waitUntil("the dislike", () -> num("videos", 1004, "treadNum") == 1);
        assertEquals(loves, num("videos", 1004, "loveNum"));
    }

    @Test
    public void loggedOutActionsAskForLogin() {
        VideoDetailActivity video = watching(null);
        // Signed out, like, follow, add to playlist and share each ask for the quick login screen.
        for (int id : new int[]{R.id.layout_like, R.id.layout_subscribe_click, R.id.layout_add_play_list, R.id.layout_details_share}) {
            video.findViewById(id).performClick();
            assertTrue(startNextWhenAsked() instanceof QuickLoginActivity);
        }
        // The comment box opens the editor; sending still asks for login, no comment is stored and
        // neither add endpoint is hit.
        video.findViewById(R.id.et_input_discuss).performClick();
        writeInEditor(video, "路过");
        assertTrue(startNextWhenAsked() instanceof QuickLoginActivity);
        assertNull(comment("路过"));
        assertEquals(0, server.hits("/appChannel/add/v1.0") + server.hits("/appSubscribe/add/v1.0"));
    }

    /**
     * Opens the first video, whose 480 address the decoder refuses, once its pre-roll ad plays; the
     * mobile-data prompt was answered before, so it does not come again. Gives the main player.
     */
    static NiceVideoPlayer failingVideoAfterItsAd() {
        // The stored flag marks the mobile-data prompt as answered, so playback starts without it.
        App.getSpBase().put("gprs_play_flag", true);
        // Preparing the 480 address throws this IOException, so the main player errors once the ad
        // ends.
        ShadowMediaPlayer.addException(DataSource.toDataSource(server.url() + "/media/1004_480.mp4"), new IOException("decoder"));
        VideoDetailActivity video = openFirstVideo();
        waitUntil("the pre-roll ad", () -> ((NiceVideoPlayer) video.findViewById(R.id.video_ad_part2)).isPlaying());
        return video.findViewById(R.id.ijk_video);
    }

    @Test
    public void aPlaybackErrorRetriesOnceWithAFreshAddress() {
        int asked = server.hits("/appInfoCtr/getPlayRp");
        NiceVideoPlayer main = failingVideoAfterItsAd();
        // 3100 ms passes the ad's 3000 ms end, and the failing prepare puts the player in error.
        later(3100);
        assertTrue(main.isError());
        // The error shows no dialog, or none that is still showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        // the address works again by the time the retry asks for it
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.setCreateListener((mp, shadow) -> players.add(mp));
        addMedia();
        // Another 600 ms for the retry to ask for the address and prepare it.
        later(600);
        waitUntil("the retry", main::isPlaying);
        // The retry asks for the play address exactly once more.
        assertEquals(asked + 1, server.hits("/appInfoCtr/getPlayRp"));
    }

    @Test
    public void aSecondErrorIsNotRetried() {
        int asked = server.hits("/appInfoCtr/getPlayRp");
        NiceVideoPlayer main = failingVideoAfterItsAd();
        // The exception stays registered here, so the retry's prepare fails too.
        later(3600);
        waitUntil("the retry", () -> server.hits("/appInfoCtr/getPlayRp") == asked + 1);
        // Ten steps of 500 ms give five more seconds, in which no further address request may
        // come.
        for (int i = 0; i < 10; i++) later(500);
        assertTrue(main.isError());
        assertEquals(asked + 1, server.hits("/appInfoCtr/getPlayRp"));
    }

    @Test
    public void followThenUnfollowTheChannel() {
        VideoDetailActivity video = watching("13900000012");
        video.findViewById(R.id.layout_subscribe_click).performClick();
        assertEquals("已关注", text(video, R.id.iv_subscribe_action));
        // The server keeps ids as Long, so Long.valueOf(201) is compared; an Integer 201 would not
        // be equal.
        waitUntil("the follow", () -> server.state("subscriptions").stream().anyMatch(r -> Long.valueOf(201).equals(r.get("toChannelId"))));
        later(1000);
        video.findViewById(R.id.layout_subscribe_click).performClick();
        assertEquals("关注", text(video, R.id.iv_subscribe_action));
        // The unfollow is done when no subscription of this user to channel 201 is left.
        waitUntil("the unfollow", () -> server.state("subscriptions").stream().noneMatch(r -> Long.valueOf(201).equals(r.get("toChannelId")) && String.valueOf(r.get("channelId")).equals(App.getChannelId())));
    }

    /** The row of a list that shows a text, once it is shown and bound to its item (a row's tap reads its adapter position). */
    static View row(RecyclerView list, String text) {
        View[] row = new View[1];
        waitUntil("a row showing " + text, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // A row mid-layout has NO_POSITION; the loop only returns a row already bound,
                // since a tap reads its adapter position.
                if (texts(row[0] = list.getChildAt(i)).contains(text) && list.getChildAdapterPosition(row[0]) != RecyclerView.NO_POSITION) return true;
            }
            return false;
        });
        return row[0];
    }

    /** Plays the editor that the screen opened for a result: types, sends, and hands the result back as the system does. */
    static void writeInEditor(Activity screen, String text) {
        // The intent the screen asked for is started, filled and sent, and the editor's result
        // code and intent are then handed to the screen through receiveResult.
        Intent asked = shadowOf(app()).getNextStartedActivity();
        Activity editor = start(asked);
        ((EditText) editor.findViewById(R.id.edit_really)).setText(text);
        editor.findViewById(R.id.send).performClick();
        shadowOf(screen).receiveResult(asked, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    static Map<String, Object> comment(String text) {
        // Linear scan of the stored comments; null when none has this text.
        for (Map<String, Object> c : server.state("comments")) if (text.equals(c.get("comment"))) return c;
        return null;
    }

    @Test
    public void followAndUnfollowFromTheCollections() {
        login("13900000019");
        FragmentActivity home = (FragmentActivity) launch();
        View[] tab = new View[1];
        waitUntil("the tabs", () -> (tab[0] = withText(home.getWindow().getDecorView(), "合辑")) != null);
        while (!tab[0].hasOnClickListeners()) tab[0] = (View) tab[0].getParent();
        tab[0].performClick();
        // Polls until the collections fragment has a view and its list holds rows.
        waitUntil("the collections", () -> collections(home) != null && collections(home).getAdapter().getItemCount() > 0);
        RecyclerView list = collections(home);
        // the page has not been drawn yet: lay the list out as a frame would
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        // row() also waits until the row is bound to its position.
        View row = row(list, "川藏线全记录");
        TextView button = row.findViewById(R.id.iv_subscribe_action);
        row.findViewById(R.id.layout_subscribe_click).performClick();
        assertEquals("已关注", button.getText().toString());
        waitUntil("the follow", () -> rowOf("subscriptions", "channelId", App.getChannelId(), "toChannelId", 201) != null);
        later(1000);
        row.findViewById(R.id.layout_subscribe_click).performClick();
        // Unfollowing from the collections asks for confirmation first.
        dialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals("关注", button.getText().toString());
        waitUntil("the unfollow", () -> rowOf("subscriptions", "channelId", App.getChannelId(), "toChannelId", 201) == null);
    }

    static RecyclerView collections(FragmentActivity home) {
        // The collections fragment sits in a child fragment manager of one of home's fragments, so
        // each is searched in turn.
        for (Fragment tab : home.getSupportFragmentManager().getFragments())
            for (Fragment f : tab.getChildFragmentManager().getFragments())
                if (f instanceof HomePlayListFragment && f.getView() != null) return f.getView().findViewById(R.id.show_data_sys);
        return null;
    }

    static Dialog dialog() {
        // The latest dialog must still be showing; the assertion fails if it has been dismissed.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    /**
     * kv alternates field name and value, and both sides are compared as strings, so 1004 matches
     * a stored Long 1004; with an empty kv the first row is returned.
     */
    static Map<String, Object> rowOf(String table, Object... kv) {
        for (Map<String, Object> r : server.state(table)) {
            boolean ok = true;
            for (int i = 0; i < kv.length; i += 2) ok &= String.valueOf(kv[i + 1]).equals(String.valueOf(r.get((String) kv[i])));
            if (ok) return r;
        }
        return null;
    }

    @Test
    public void videoMenuWatchLaterAndQuality() {
        VideoDetailActivity video = watching("13900000014");
        video.findViewById(R.id.player_more).performClick();
        dialog().findViewById(R.id.layout_add_later_watch).performClick();
        // Watch later writes a "later" row for this user and video 1004.
        waitUntil("watch later", () -> rowOf("later", "channelId", App.getChannelId(), "tvId", 1004) != null);
        video.findViewById(R.id.player_more).performClick();
        dialog().findViewById(R.id.layout_change_definition).performClick();
        // The more-menu's definition item opens the same clarity list.
        assertEquals(View.VISIBLE, video.findViewById(R.id.player_clarity_list).getVisibility());
    }

    @Test
    public void notInterestedFromTheFeedMenu() {
        login("13900000015");
        Activity home = launch();
        View[] row = new View[1];
        waitUntil("the recommended feed", () -> (row[0] = videoRow(home.getWindow().getDecorView(), "洱海边的清晨")) != null);
        row[0].findViewById(R.id.menu).performClick();
        dialog().findViewById(R.id.layout_add_dislike_list).performClick();
        waitUntil("not interested", () -> rowOf("dislikes", "channelId", App.getChannelId(), "tvId", 1004) != null);
        waitUntil("the row to go", () -> videoRow(home.getWindow().getDecorView(), "洱海边的清晨") == null);
    }

    @Test
    public void addToMyPlaylistAndCreateAPrivateOne() {
        VideoDetailActivity video = watching("13900000016");
        video.findViewById(R.id.layout_add_play_list).performClick();
        Dialog lists = dialog();
        lists.findViewById(R.id.layout_create_play_list).performClick();
        Activity create = startNextWhenAsked();
        ((EditText) create.findViewById(R.id.new_editText)).setText("旅行收藏");
        create.findViewById(R.id.new_state).performClick();
        // The privacy choice is made in a popup window opened by new_state.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_private).performClick();
        create.findViewById(R.id.new_button).performClick();
        waitUntil("the new playlist", () -> rowOf("playlists", "name", "旅行收藏") != null && create.isFinishing());
        // The private playlist is stored with isOpen 3.
        assertEquals(3L, ((Number) rowOf("playlists", "name", "旅行收藏").get("isOpen")).longValue());

        video.findViewById(R.id.layout_add_play_list).performClick();
        RecyclerView mine = dialog().findViewById(R.id.show_data);
        waitUntil("my playlists", () -> texts(mine).contains("旅行收藏"));
        row(mine, "旅行收藏").performClick();
        // The row's string form must contain 1004 once the video is added.
        waitUntil("the video in the playlist", () -> String.valueOf(rowOf("playlists", "name", "旅行收藏")).contains("1004"));
    }

    @Test
    public void reportTheVideoAndAComment() {
        VideoDetailActivity video = watching("13900000017");
        video.findViewById(R.id.player_more).performClick();
        dialog().findViewById(R.id.layout_inform).performClick();
        Dialog report = dialog();
        RecyclerView reasons = report.findViewById(R.id.show_data);
        waitUntil("the reasons", () -> texts(reasons).contains("垃圾广告"));
        row(reasons, "垃圾广告").performClick();
        report.findViewById(R.id.btn_report).performClick();
        // The report must produce a row with reportId 22 and toChannelId 201, and the dialog must
        // close.
        waitUntil("the report", () -> rowOf("reports", "reportId", 22, "toChannelId", 201) != null && !report.isShowing());

        // a comment of another channel, on a related video
        row(video.findViewById(R.id.show_data), "川藏线第一天：成都出发").performClick();
        VideoDetailActivity other = (VideoDetailActivity) startNextWhenAsked();
        RecyclerView comments = other.findViewById(R.id.show_data_discuss);
        waitUntil("the comments", () -> texts(comments).contains("风景太美了！"));
        // A comment's more button opens a popup whose inform item opens the report dialog.
        row(comments, "风景太美了！").findViewById(R.id.img_more_action).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_inform).performClick();
        Dialog report2 = dialog();
        RecyclerView reasons2 = report2.findViewById(R.id.show_data);
        waitUntil("the reasons", () -> texts(reasons2).contains("色情低俗"));
        row(reasons2, "色情低俗").performClick();
        report2.findViewById(R.id.btn_report).performClick();
        // The comment's report is stored with reportId 21 and toChannelId 101.
        waitUntil("the comment's report", () -> rowOf("reports", "reportId", 21, "toChannelId", 101) != null);
    }

    @Test
    public void shareToWechatAndCopyTheLink() {
        VideoDetailActivity video = watching("13900000018");
        video.findViewById(R.id.layout_details_share).performClick();
        dialog().findViewById(R.id.share_wechat).performClick();
        Intent[] chooser = new Intent[1];
        waitUntil("the share sheet", () -> (chooser[0] = shadowOf(app()).getNextStartedActivity()) != null);
        // The shared link carries the video and channel ids as query parameters.
        String link = server.url() + "/newApp/m/play.html?tvId=1004&channelId=201";
        // The share sheet is a chooser that wraps the share intent in EXTRA_INTENT, whose text
        // must contain the link.
        assertTrue(((Intent) chooser[0].getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(link));
        // The share is recorded with tvId 1004 and shareType 2.
        waitUntil("the share record", () -> rowOf("shares", "tvId", 1004, "shareType", 2) != null);
        video.findViewById(R.id.layout_details_share).performClick();
        dialog().findViewById(R.id.share_copy_link).performClick();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying puts the same link as the first item of the primary clip.
        assertEquals(link, clip.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
