/*
 * Drives the app's upload flows end to end under Robolectric. Each test walks the gallery picker,
 * the upload form and its label, type, privacy and playlist pickers, then checks what the fake
 * server and the app's local upload table hold. Robolectric only records the screens the app asks
 * for, so the helpers chain in a fixed order: home or myVideos reaches a screen, pick answers the
 * ACTION_PICK request and waits for the form's storage token, and next or startForResult starts
 * whatever the app asked for. Named pipes hold an upload midway, so a test can pause, resume or
 * delete it while it runs.
 */
package com.zalrelin.tv.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;


import com.zalrelin.tv.AppHarness;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.db.DBController;
import com.zalrelin.tv.bean.db.domain.MyUploadInfLocal;
import com.zalrelin.tv.listener.event.UploadloadStatusChanged;
import com.zalrelin.tv.ui.ad.activity.StartADActivity;
import com.zalrelin.tv.ui.upload.activity.MyVideoTypeActivity;
import com.zalrelin.tv.ui.upload.activity.VideoUpLoadActivity;
import com.zalrelin.tv.ui.upload.activity.UpdateVideoInfoActivity;
import com.zalrelin.tv.ui.user.activity.MyVideoActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** My videos and the upload queue, uploading a video, editing or deleting one. */
public class UploadTest extends AppHarness {

    /** Launches the app, skips the opening ad. */
    static Activity home() {
        // launch gives back the first screen, while the ad screen is only requested, so next must
        // start it before its skip button exists to tap.
        Activity home = launch();
        tap(next(StartADActivity.class).findViewById(R.id.btn_skip));
        return home;
    }

    /** Waits until the app asks for this screen, then starts it as the system would; other asks are dropped. */
    static <T extends Activity> T next(Class<T> cls) {
        // A one-slot array lets the lambda keep the match, since a local captured by a lambda must
        // be effectively final.
        Intent[] i = new Intent[1];
        waitUntil(cls.getSimpleName(), () -> {
            // Each poll drains every recorded start and keeps the last one for cls; starts of
            // other screens are consumed here and cannot be read again by a later call.
            for (Intent n; (n = shadowOf(app()).getNextStartedActivity()) != null; ) {
                if (n.getComponent() != null && n.getComponent().getClassName().equals(cls.getName())) i[0] = n;
            }
            return i[0] != null;
        });
        // cls.cast throws ClassCastException if start returns an activity of another class.
        return cls.cast(start(i[0]));
    }

    /** A local video file of the given size, as the gallery holds it. */
    static File clip(String name, int size) throws Exception {
        // Filled with size zero bytes in the cache dir; for example 300 * 1024 gives a 307200-byte
        // file, the length the first test later expects in the server's bucket.
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[size]);
        }
        return f;
    }

    /** The app asked for a screen for a result: the system starts it. */
    static Activity startForResult(Activity from) {
        ShadowActivity.IntentForResult[] r = new ShadowActivity.IntentForResult[1];
        // The assignment inside the lambda keeps the recorded request once the app has called
        // startActivityForResult from this activity.
        waitUntil("a screen for a result", () -> (r[0] = shadowOf(from).getNextStartedActivityForResult()) != null);
        return start(r[0].intent);
    }

    /** The child screen closed: the system hands its result to the screen that asked. */
    static void handBack(Activity from, Activity child) {
        // The child must already be finishing, so the result code and data read from it are the
        // ones it set before closing.
        assertTrue(child.isFinishing());
        // Passing the child's own start intent lets the shadow match it to the request code used
        // when the screen was asked for.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The view under root showing exactly this text. */
    static View itemWithText(View root, String text) {
        // Depth-first search returning the first TextView, EditText or Button whose whole text
        // equals text; a partial match does not count, and null means no view matched.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                // A null from a child means that subtree had no match, so the search goes on with
                // the next sibling.
                View v = itemWithText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** The Me tab's "my videos" entry, from the launcher. */
    static MyVideoActivity myVideos() {
        Activity home = home();
        // Tab index 2 is the tab the pager must show before the upload entry can be found.
        tapHomeTab(home, 2);
        View pager = home.findViewById(R.id.viewpager);
        waitUntil("the Me tab", () -> {
            // Each poll advances the main looper by one 16 ms frame so the pager can build and lay
            // out the tab's page; without it the button never appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return pager.findViewById(R.id.btn_to_upload) != null;
        });
        tap(pager.findViewById(R.id.btn_to_upload));
        return next(MyVideoActivity.class);
    }

    /** Taps an upload button, picks the file in the gallery and gets the upload form. */
    static VideoUpLoadActivity pick(Activity from, View button, File video) {
        tap(button);
        ShadowActivity.IntentForResult pick;
        // Skips any other for-result requests recorded before the picker; the loop relies on the
        // tap having recorded an ACTION_PICK request.
        do pick = shadowOf(from).getNextStartedActivityForResult(); while (!Intent.ACTION_PICK.equals(pick.intent.getAction()));
        // Answers the picker as a gallery would: RESULT_OK with the clip's file Uri as data.
        shadowOf(from).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        VideoUpLoadActivity upload = next(VideoUpLoadActivity.class);
        // the upload button is enabled by a title typed once the storage token is there
        waitUntil("the storage token", () -> ReflectionHelpers.getField(upload, "ossParamBean") != null);
        return upload;
    }

    /** Lets replies already sent reach the screen. */
    static void settle() {
        // The deadline is wall-clock time, so real time passes for replies, not just looper time;
        // 300 ms after the call, the wait ends.
        long end = System.currentTimeMillis() + 300;
        waitUntil("replies", () -> System.currentTimeMillis() > end);
    }

    /** A row of a list holding this text. */
    static View row(RecyclerView list, String text) {
        // Only attached children are checked, so a row scrolled out of view is not found; a row
        // matches when one of its texts equals text exactly.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        return null;
    }

    static Map<String, Object> video(String title) {
        // Server-side video row with this exact title, or null; of two rows with the same title
        // the first wins.
        for (Map<String, Object> r : server.state("videos")) if (title.equals(r.get("title"))) return r;
        return null;
    }

    /** The pending uploads the app keeps. */
    static List<MyUploadInfLocal> queue() {
        try {
            // Reads the app's own database, so it sees queued uploads even when no screen shows
            // them.
            return DBController.getInstance(app()).findAllUploading();
        } catch (java.sql.SQLException e) {
            // The checked SQLException becomes an AssertionError so that lambdas passed to
            // waitUntil can call queue.
            throw new AssertionError(e);
        }
    }

    @Test
    public void uploadAVideoWithLabelsTypePrivacyAndPlaylist() throws Exception {
        login("13800000001");
        Activity home = home();
        File trip = clip("trip.mp4", 300 * 1024);
        // The shadow retriever reports 95500 ms for this path; 95.5 s shown as whole seconds is 95
        // s, that is 1 min 35 s, hence " 01:35 " with its spaces.
        ShadowMediaMetadataRetriever.addMetadata(trip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "95500");
        // This upload button is found through the parent of layout_home, not inside the home
        // layout itself.
        VideoUpLoadActivity upload = pick(home, ((View) home.findViewById(R.id.layout_home).getParent()).findViewById(R.id.btn_to_upload), trip);
        assertEquals(" 01:35 ", ((TextView) upload.findViewById(R.id.video_duration)).getText().toString());
        ((EditText) upload.findViewById(R.id.et_upload_title)).setText("雪山徒步");
        ((EditText) upload.findViewById(R.id.et_video_desc)).setText("第一次爬雪山");

        tap(upload.findViewById(R.id.layout_to_add_lable));
        Activity labels = startForResult(upload);
        // 300 ms of looper time lets the label screen put up its first chip, which is read right
        // after.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup chips = labels.findViewById(R.id.layout_lable);
        ((EditText) chips.getChildAt(0).findViewById(R.id.tv_name)).setText("雪山");
        // Adding appends a second chip, filled on the next line.
        tap(labels.findViewById(R.id.btn_add_lable));
        ((EditText) chips.getChildAt(1).findViewById(R.id.tv_name)).setText("徒步");
        tap(labels.findViewById(R.id.btn_upload));
        // Once the label screen has finished, its list goes back to the form, which then shows
        // both labels.
        handBack(upload, labels);
        assertTrue(texts(upload).containsAll(Arrays.asList("雪山", "徒步")));

        tap(upload.findViewById(R.id.layout_add_upload_type));
        Activity types = startForResult(upload);
        // The type list comes from the server, so the test polls until the named type is drawn.
        waitUntil("all types", () -> itemWithText(types.findViewById(R.id.layout_all_video_type), "旅行") != null);
        tap(itemWithText(types.findViewById(R.id.layout_all_video_type), "旅行"));
        tap(types.findViewById(R.id.btn_upload));
        handBack(upload, types);
        assertTrue(texts(upload).contains("旅行"));

        tap(upload.findViewById(R.id.layout_select_setting));
        // The privacy choice is a popup window, not a dialog, so it is reached through the latest
        // popup's content view.
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_private));

        tap(upload.findViewById(R.id.layout_add_play_list));
        // The playlist picker is a dialog whose list fills from the server.
        RecyclerView lists = ShadowDialog.getLatestDialog().findViewById(R.id.show_data);
        waitUntil("my playlists", () -> lists.getChildCount() > 0);
        tap(row(lists, "我的私藏"));
        assertTrue(texts(upload).contains("我的私藏"));

        // Enabled because the title was typed after the storage token arrived.
        assertTrue(upload.findViewById(R.id.btn_upload).isEnabled());
        tap(upload.findViewById(R.id.btn_upload));
        // The form hands over to my videos; the title shows in the uploaded list only after the
        // upload ends and the list reloads.
        MyVideoActivity mine = next(MyVideoActivity.class);
        waitUntil("the list to show it", () -> texts(mine.findViewById(R.id.show_data_discuss)).contains("雪山徒步"));
        Map<String, Object> v = video("雪山徒步");
        // The server keeps labels comma-joined in entry order, typeId 2 for the type picked,
        // isOpen 3 for the private choice, and the video id in the tvIds of playlist 503.
        assertEquals("雪山,徒步", v.get("labels"));
        assertEquals(2L, ((Number) v.get("typeId")).longValue());
        assertEquals(3L, ((Number) v.get("isOpen")).longValue());
        assertTrue(((List<?>) server.row("playlists", 503).get("tvIds")).contains(v.get("id")));
        // The stored object under bucket/ must be the full 307200 bytes of the clip.
        assertEquals(300 * 1024, new File(app().getFilesDir(), "bucket/" + v.get("storageKey")).length());
        // A finished upload leaves no row in the local queue.
        assertNull(queued("雪山徒步"));
    }

    @Test
    public void myVideosQueuePausesResumesAndDeletes() throws Exception {
        login("13800000002");
        MyVideoActivity mine = myVideos();
        // This account has videos already on the server before the test uploads.
        waitUntil("my uploaded videos", () -> texts(mine.findViewById(R.id.show_data_discuss)).contains("洱海边的清晨"));

        // A named pipe blocks the upload's reads until the test writes, so the upload stays in the
        // loading list.
        File video = pipe("long.mp4");
        MyVideoActivity queued = queue(mine, video, "长视频");
        View item = row(queued.findViewById(R.id.show_data_loading), "长视频").findViewById(R.id.layout_item);
        // Opening the pipe for writing lets the app's read begin; the stream stays open so the
        // reader never sees end of file yet.
        OutputStream gallery = new FileOutputStream(video);
        gallery.write(new byte[64 << 10]);
        // Waiting for the progress text makes sure the tap below lands on a running upload.
        waitUntil("the progress", () -> texts(item).contains("上传中 100%"));
        // Tapping the running row pauses it; the next write and the close let the blocked read
        // return, after which the local row is expected at status 4.
        tap(item);
        gallery.write(new byte[64 << 10]);
        gallery.close();
        waitUntil("the pause", () -> queued("长视频").getStatus() == 4);
        // A paused upload is never posted to the server.
        assertNull(video("长视频"));

        // A second tap resumes; the pipe is opened anew and fed 256 KiB, then closed, so this read
        // reaches end of file.
        tap(item);
        try (OutputStream rest = new FileOutputStream(video)) {
            rest.write(new byte[256 << 10]);
        }
        // Both must hold at once: the local row is gone and the uploaded list shows the title.
        waitUntil("the row dropped and the list reloaded",
                () -> queued("长视频") == null && texts(queued.findViewById(R.id.show_data_discuss)).contains("长视频"));

        File other = pipe("gone.mp4");
        // The second upload starts from the queue screen the first one opened.
        MyVideoActivity again = queue(queued, other, "不要了");
        View item2 = row(again.findViewById(R.id.show_data_loading), "不要了").findViewById(R.id.layout_item);
        tap(item2);
        // Opening and closing at once gives the paused reader end of file with no bytes.
        new FileOutputStream(other).close();
        waitUntil("the pause", () -> queued("不要了").getStatus() == 4);
        // A long press on the paused row asks to delete it; the positive button confirms.
        assertTrue(item2.performLongClick());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The local row is gone right after the confirm, before any wait.
        assertNull(queued("不要了"));
        // settle gives the list time to refresh before checking the row left the screen.
        settle();
        assertFalse(texts(again.findViewById(R.id.show_data_loading)).contains("不要了"));
        assertNull(video("不要了"));
    }

    @Test
    public void deletingAnUploadWhileItRunsDropsItForGood() throws Exception {
        login("13800000060");
        File video = pipe("running.mp4");
        MyVideoActivity mine = queue(myVideos(), video, "传到一半");
        View item = row(mine.findViewById(R.id.show_data_loading), "传到一半").findViewById(R.id.layout_item);
        OutputStream gallery = new FileOutputStream(video);
        gallery.write(new byte[64 << 10]);
        waitUntil("the progress", () -> texts(item).contains("上传中 100%"));
        // The delete is confirmed while the writer is still open, so the upload is blocked midway
        // in its read.
        assertTrue(item.performLongClick());
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Closing only now lets that blocked read return after the delete.
        gallery.close();
        // After settle neither the local queue nor the server may hold it, so the read that
        // resumes after the close must not post the video.
        settle();
        assertNull(queued("传到一半"));
        assertNull(video("传到一半"));
    }

    @Test
    public void anUploadThatFailsStaysQueuedAsFailedAndIsNotPosted() throws Exception {
        login("13800000061");
        File video = clip("lost.mp4", 1024);
        MyVideoActivity mine = myVideos();
        VideoUpLoadActivity upload = pick(mine, mine.findViewById(R.id.iv_to_upload_video), video);
        ((EditText) upload.findViewById(R.id.et_upload_title)).setText("没传上");
        // The clip is deleted after the form already has its path, so the upload's read fails.
        assertTrue(video.delete());
        tap(upload.findViewById(R.id.btn_upload));
        next(MyVideoActivity.class);
        // queued is checked for null first so the status read cannot throw while the row is not
        // there yet; the failed row is expected at status 6.
        waitUntil("the failed upload", () -> queued("没传上") != null && queued("没传上").getStatus() == 6);
        settle();
        // A failed upload never reaches the server.
        assertNull(video("没传上"));
    }

    @Test
    public void deletingMyOnlyVideoEmptiesMyList() throws Exception {
        login("13800000040");
        // A 1024-byte ordinary file uploads without pausing, so the uploaded list soon shows it.
        MyVideoActivity mine = queue(myVideos(), clip("only.mp4", 1024), "唯一的视频");
        RecyclerView list = mine.findViewById(R.id.show_data_discuss);
        waitUntil("the list to show it", () -> row(list, "唯一的视频") != null);
        // The row's more menu opens a dialog holding the delete entry.
        tap(row(list, "唯一的视频").findViewById(R.id.more_menu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_delete_video));
        // Deleting the last video must remove its row rather than keep showing it.
        waitUntil("the list to empty", () -> row(list, "唯一的视频") == null);
    }

    @Test
    public void anUploadThatEndsWhileMyListLoadsReloadsItOnceThatAnswerIsIn() {
        login("13800000041");
        MyVideoActivity mine = myVideos();
        // isLoading is read by reflection; the first load must be over so the hit count taken next
        // is a stable baseline.
        waitUntil("my list", () -> !(boolean) ReflectionHelpers.getField(mine, "isLoading"));
        int asked = server.hits("/appChannel/myUpTvList/v1.0");
        // A status-7 event is posted straight on the event bus, with no real upload behind it.
        MyUploadInfLocal task = new MyUploadInfLocal();
        task.setStatus(7);
        EventBus.getDefault().post(new UploadloadStatusChanged(task));
        // an upload ends before the answer of that reload has come: it may hold the list from before
        task.setStatus(5);
        // This event comes while the reload caused by the first one may still be loading.
        EventBus.getDefault().post(new UploadloadStatusChanged(task));
        // Two more list requests and loading over: one reload for the status-7 event and one more
        // after it for the status-5 event.
        waitUntil("the reload after that answer", () -> server.hits("/appChannel/myUpTvList/v1.0") == asked + 2 && !(boolean) ReflectionHelpers.getField(mine, "isLoading"));
    }

    /** From my videos: the upload button, the gallery, a title, upload; the queue screen that opens. */
    static MyVideoActivity queue(MyVideoActivity from, File video, String title) {
        VideoUpLoadActivity upload = pick(from, from.findViewById(R.id.iv_to_upload_video), video);
        ((EditText) upload.findViewById(R.id.et_upload_title)).setText(title);
        // Asserts the title enabled the button before tapping it.
        assertTrue(upload.findViewById(R.id.btn_upload).isEnabled());
        tap(upload.findViewById(R.id.btn_upload));
        MyVideoActivity queued = next(MyVideoActivity.class);
        // Runs pending main-looper work so the queue list has bound the new row before the caller
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        return queued;
    }

    /** A gallery file that gives its bytes only as the test feeds them (a named pipe), so an upload can be caught midway. */
    static File pipe(String name) throws Exception {
        File f = new File(app().getCacheDir(), name);
        // Any earlier file is removed first, since mkfifo fails on an existing path.
        f.delete();
        // Exit code 0 from the host's mkfifo is required, so these tests need a Unix-like machine.
        assertEquals(0, new ProcessBuilder("mkfifo", f.getPath()).start().waitFor());
        return f;
    }

    static MyUploadInfLocal queued(String title) {
        // Rereads the local table on each call; null once the row is gone or if it never existed.
        for (MyUploadInfLocal q : queue()) if (title.equals(q.getTitle())) return q;
        return null;
    }

    @Test
    public void editThenDeleteMyVideo() {
        login("13800000002");
        MyVideoActivity mine = myVideos();
        RecyclerView list = mine.findViewById(R.id.show_data_discuss);
        waitUntil("my uploaded videos", () -> row(list, "洱海边的清晨") != null);
        tap(row(list, "洱海边的清晨").findViewById(R.id.more_menu));
        // The update entry of the more-menu dialog opens the edit screen.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_update_video));
        UpdateVideoInfoActivity edit = next(UpdateVideoInfoActivity.class);
        EditText title = edit.findViewById(R.id.et_upload_title);
        // The form fills from the server, so the test waits for the old title to appear.
        waitUntil("the video's info", () -> "洱海边的清晨".equals(title.getText().toString()));
        assertEquals("大理慢生活", ((EditText) edit.findViewById(R.id.et_video_desc)).getText().toString());
        assertTrue(texts(edit).contains("大理"));
        title.setText("洱海日出");
        // The new label is submitted through the keyboard's send action.
        addLabel(edit, "云南");
        tap(edit.findViewById(R.id.layout_select_setting));
        tap(shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_private));
        tap(edit.findViewById(R.id.btn_upload));
        waitUntil("the edit saved", () -> edit.isFinishing());
        // Video 1004 must hold the new title, the new label after the old one, and isOpen 3.
        Map<String, Object> v = server.row("videos", 1004);
        assertEquals("洱海日出", v.get("title"));
        assertEquals("大理,云南", v.get("labels"));
        assertEquals(3L, ((Number) v.get("isOpen")).longValue());
        waitUntil("the list reloaded", () -> row(list, "洱海日出") != null);

        tap(row(list, "洱海日出").findViewById(R.id.more_menu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_delete_video));
        // Also requiring a non-empty list keeps an empty list in mid-reload from passing as the
        // deletion.
        waitUntil("the video gone from my list", () -> row(list, "洱海日出") == null && list.getChildCount() > 0);
        // Deletion on the server is a delStatus of 1, not a removed row.
        assertEquals(1L, ((Number) server.row("videos", 1004).get("delStatus")).longValue());
    }

    static void addLabel(Activity edit, String name) {
        EditText in = edit.findViewById(R.id.et_add_lable);
        in.setText(name);
        // onEditorAction with IME_ACTION_SEND runs the field's editor-action listener as the soft
        // keyboard's send key would.
        in.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void aLoggedOutUserIsSentToLoginInsteadOfThePicker() {
        Activity home = home();
        tap(((View) home.findViewById(R.id.layout_home).getParent()).findViewById(R.id.btn_to_upload));
        // With no login, the upload button asks for quick login instead.
        next(QuickLoginActivity.class);
        // No request on the home screen may be a picker; an empty record passes.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(home).getNextStartedActivityForResult()) != null; )
            assertNotEquals(Intent.ACTION_PICK, i.intent.getAction());
    }

    /** The upload form, from the home's upload button, for a signed-in user. */
    static VideoUpLoadActivity uploadForm(String phone) throws Exception {
        login(phone);
        Activity home = home();
        // Uses the upload button reached through layout_home's parent, with a 1024-byte clip.
        return pick(home, ((View) home.findViewById(R.id.layout_home).getParent()).findViewById(R.id.btn_to_upload), clip("clip.mp4", 1024));
    }

    @Test
    public void titleIsRequiredAndLabelsAreAtMostFiveNonEmpty() throws Exception {
        VideoUpLoadActivity upload = uploadForm("13800000038");
        tap(upload.findViewById(R.id.layout_to_add_lable));
        Activity labels = startForResult(upload);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // With only empty chips, the done button starts disabled.
        assertFalse(labels.findViewById(R.id.btn_upload).isEnabled());
        // The first chip plus four taps makes five; the fifth tap is refused with a toast and the
        // count stays at 5.
        for (int i = 0; i < 4; i++) tap(labels.findViewById(R.id.btn_add_lable));
        tap(labels.findViewById(R.id.btn_add_lable));
        assertEquals("最多添加 5 个标签", ShadowToast.getTextOfLatestToast());
        // Only chip 2 gets text, padded with spaces on both sides.
        ViewGroup chips = labels.findViewById(R.id.layout_lable);
        assertEquals(5, chips.getChildCount());
        ((EditText) chips.getChildAt(2).findViewById(R.id.tv_name)).setText(" 街拍 ");
        tap(labels.findViewById(R.id.btn_upload));
        handBack(upload, labels);
        // Empty chips are dropped and the text trimmed, so the form shows exactly one label.
        assertEquals(Arrays.asList("街拍"), texts(upload.findViewById(R.id.layout_lable)));

        // The upload button follows the title: disabled while empty, enabled with text, disabled
        // again once cleared.
        assertFalse(upload.findViewById(R.id.btn_upload).isEnabled());
        ((EditText) upload.findViewById(R.id.et_upload_title)).setText("街头");
        assertTrue(upload.findViewById(R.id.btn_upload).isEnabled());
        ((EditText) upload.findViewById(R.id.et_upload_title)).setText("");
        assertFalse(upload.findViewById(R.id.btn_upload).isEnabled());
    }

    @Test
    public void typesAreSearchedAddedByNamePickedFromAllAndDeletedFromMine() throws Exception {
        VideoUpLoadActivity upload = uploadForm("13800000039");
        tap(upload.findViewById(R.id.layout_add_upload_type));
        Activity types = startForResult(upload);
        waitUntil("all types", () -> itemWithText(types.findViewById(R.id.layout_all_video_type), "美食") != null);
        // The search screen is started for a result from the type screen, two levels below the
        // form.
        tap(types.findViewById(R.id.btn_search_all_video_type));
        Activity search = startForResult(types);
        EditText key = search.findViewById(R.id.et_search_key);
        key.setText("美");
        // The key "美" must match exactly one type.
        waitUntil("the search result", () -> texts(search.findViewById(R.id.show_data)).equals(Arrays.asList("美食")));
        key.setText("滑雪");
        // A key with no match shows the no-result layout and its add button.
        waitUntil("no result", () -> search.findViewById(R.id.layout_no_result).getVisibility() == View.VISIBLE);
        tap(search.findViewById(R.id.btn_add_video_type));
        // Adding the new type also closes the type screen, which hands it on to the form.
        waitUntil("the new type chosen", types::isFinishing);
        handBack(upload, types);
        assertTrue(texts(upload).contains("滑雪"));
        // Remembers how many types the server holds after the add.
        long mine = server.state("channelTypes").size();

        tap(upload.findViewById(R.id.layout_add_upload_type));
        Activity again = startForResult(upload);
        waitUntil("my types", () -> itemWithText(again.findViewById(R.id.layout_my_video_type), "滑雪") != null);
        // A long press on one of my types asks to delete it; confirming shrinks the server list by
        // one.
        itemWithText(again.findViewById(R.id.layout_my_video_type), "滑雪").performLongClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        waitUntil("the type gone from mine", () -> server.state("channelTypes").size() == mine - 1);
        assertNull(itemWithText(again.findViewById(R.id.layout_my_video_type), "滑雪"));

        tap(again.findViewById(R.id.btn_to_all_video_type));
        Activity all = startForResult(again);
        // The full list opened from the second type screen shows its entries in
        // layout_my_video_type.
        waitUntil("the whole list", () -> itemWithText(all.findViewById(R.id.layout_my_video_type), "知识") != null);
        tap(itemWithText(all.findViewById(R.id.layout_my_video_type), "知识"));
        tap(all.findViewById(R.id.btn_upload));
        // Picking from the full list and confirming closes the second type screen too.
        waitUntil("the type chosen", again::isFinishing);
        handBack(upload, again);
        assertTrue(texts(upload).contains("知识"));
    }

    @Test
    public void moreThanSevenTypesOfMineShowMoreWhichListsThemAll() throws Exception {
        VideoUpLoadActivity upload = uploadForm("13800000041");
        for (int i = 1; i <= 8; i++) {
            // Adds eight of my own types straight through the server endpoint with the current
            // token, bypassing the UI; each call must answer HTTP 200.
            String query = "?tk=" + App.getToken() + "&name=" + URLEncoder.encode("分类" + i, "UTF-8");
            assertEquals(200, ((HttpURLConnection) new URL(server.url() + "/tvTypeNew/ad" + query).openConnection()).getResponseCode());
        }
        tap(upload.findViewById(R.id.layout_add_upload_type));
        Activity types = startForResult(upload);
        waitUntil("all types", () -> itemWithText(types.findViewById(R.id.layout_all_video_type), "美食") != null);
        // The eighth type shows among mine and not among all, and the "更多" item of mine opens
        // MyVideoTypeActivity.
        assertNotNull(itemWithText(types.findViewById(R.id.layout_my_video_type), "分类8"));
        assertNull(itemWithText(types.findViewById(R.id.layout_all_video_type), "分类8"));
        tap(itemWithText(types.findViewById(R.id.layout_my_video_type), "更多"));
        assertTrue(startForResult(types) instanceof MyVideoTypeActivity);
    }

    @Test
    public void editKeepsAtMostThreeCleanLabelsAndAnUnlistedVideosPrivacy() {
        login("13800000002");
        MyVideoActivity mine = myVideos();
        RecyclerView list = mine.findViewById(R.id.show_data_discuss);
        waitUntil("my uploaded videos", () -> row(list, "未公开的旅行花絮") != null);
        tap(row(list, "未公开的旅行花絮").findViewById(R.id.more_menu));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.layout_update_video));
        UpdateVideoInfoActivity edit = next(UpdateVideoInfoActivity.class);
        EditText title = edit.findViewById(R.id.et_upload_title);
        waitUntil("the video's info", () -> title.getText().length() > 0);

        tap(edit.findViewById(R.id.layout_select_setting));
        // For this video the privacy tap shows a dialog with the refusal text instead of the
        // choices.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("不公开的视频不能修改隐私设置"));

        // The comma and the full-width exclamation mark are stripped, leaving the second chip as
        // "海边日落".
        addLabel(edit, "海边,日落！");
        addLabel(edit, "三");
        addLabel(edit, "四");
        // With the video's own label that makes three chips, so the fourth is refused with a
        // toast.
        assertEquals("最多3个标签", ShadowToast.getTextOfLatestToast());
        ViewGroup chips = edit.findViewById(R.id.layout_lable);
        assertEquals(3, chips.getChildCount());
        assertEquals("海边日落", ((EditText) chips.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        title.setText("");
        tap(edit.findViewById(R.id.btn_upload));
        // An empty title is refused before any request: the update endpoint has no hits and the
        // server keeps the old title.
        assertEquals("标题不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.hits("/appAliyun/tvUpdate/v1.0"));
        assertEquals("未公开的旅行花絮", server.row("videos", 1012).get("title"));
    }
}
