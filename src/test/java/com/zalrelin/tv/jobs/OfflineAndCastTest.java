/*
 * Drives the app end to end under Robolectric to check downloads for offline viewing and casting
 * to a TV. video() reuses SearchTest's helpers to go from the home feed through a search to a
 * video's detail screen, and every test starts from there, logged in as a chosen account or not at
 * all. The download test follows one video through the download dialog, the download manager, the
 * local database, the download list, the player and deletion. The cast tests work through the
 * receiver list dialog and read the toasts. The member checks look at which activity is asked for
 * next and at the server's hit counts.
 */
package com.zalrelin.tv.jobs;

import static com.zalrelin.tv.jobs.SearchTest.home;
import static com.zalrelin.tv.jobs.SearchTest.input;
import static com.zalrelin.tv.jobs.SearchTest.name;
import static com.zalrelin.tv.jobs.SearchTest.nextStarted;
import static com.zalrelin.tv.jobs.SearchTest.row;
import static com.zalrelin.tv.jobs.SearchTest.search;
import static com.zalrelin.tv.jobs.SearchTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.zalrelin.tv.AppHarness;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.db.DBController;
import com.zalrelin.tv.view.dialog.LeBoLinkListDialog;
import com.zalrelin.tv.view.dialog.VideoDownLoadDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.woblog.android.downloader.DownloadService;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadThreadInfo;

/** Download and watch offline, cast to a TV. */
public class OfflineAndCastTest extends AppHarness {


    /** The video's page, reached through a search for its title. */
    static Activity video(String title) {
        // results is captured by the lambdas below, so it is assigned once; the wait is needed
        // because the search results load asynchronously.
        Activity results = search(input(home()), title);
        waitUntil("the result", () -> row(results, title) != null);
        row(results, title).performClick();
        // nextStarted only hands back the intent; start brings the detail screen up so its views
        // exist and can be waited on.
        Activity detail = start(nextStarted("VideoDetailActivity"));
        waitUntil("the details", () -> texts(detail).contains(title));
        return detail;
    }

    @Test
    public void memberDownloadsAVideoThenWatchesItOffline() throws Exception {
        login("13800000002");
        Activity detail = video("红烧肉的家常做法");
        // The download button shows a dialog rather than starting an activity, so the dialog is
        // read back from ShadowDialog.
        detail.findViewById(R.id.layout_video_download).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof VideoDownLoadDialog);
        d.findViewById(R.id.layout_to_my_download).performClick();
        // The download runs off the main thread, so the test polls until record 1005 exists and
        // reports completed; the same id is used for the manager and the database below.
        waitUntil("the download", () -> {
            DownloadInfo i = DownloadService.getDownloadManager(app()).getDownloadById(1005);
            return i != null && i.getStatus() == DownloadInfo.STATUS_COMPLETED;
        });
        File file = new File(DownloadService.getDownloadManager(app()).getDownloadById(1005).getPath());
        // The file on disk must hold exactly 64 * 1024 = 65536 bytes, so a partial or duplicated
        // write fails here.
        assertEquals(64 * 1024, file.length());
        assertEquals("红烧肉的家常做法", DBController.getInstance(app()).findMyDownloadInfoById(1005).getName());
        // The manager's thread records and the database's downloaded record must list the same ids
        // in the same order.
        assertEquals(threadIds(DownloadService.getDownloadManager(app()).getDownloadById(1005)), threadIds(DBController.getInstance(app()).findDownloadedInfoById(1005)));

        // Pending work runs before the same button is tapped again; for a video that is already
        // downloaded the tap must lead to DownLoadActivity, not the dialog.
        settle();
        detail.findViewById(R.id.layout_video_download).performClick();
        Activity list = start(nextStarted("DownLoadActivity"));
        waitUntil("the downloaded row", () -> row(list.findViewById(R.id.show_data_loaded), "红烧肉的家常做法") != null);
        row(list.findViewById(R.id.show_data_loaded), "红烧肉的家常做法").performClick();
        // Playing from the list must use the local file: the videoPath extra has to equal the path
        // checked above.
        Intent play = nextStarted("NormalVideoPlayActivity");
        assertEquals(file.getPath(), play.getStringExtra("videoPath"));
        start(play);

        // The free-space area must show at least one text; the texts themselves are the failure
        // message.
        assertTrue(texts(list.findViewById(R.id.layout_free_space)).toString(), texts(list.findViewById(R.id.layout_free_space)).size() > 0);
        list.findViewById(R.id.btn_edit_item).performClick();
        settle();
        list.findViewById(R.id.btn_select_all).performClick();
        settle();
        // After select all, the delete label counts one item, so this download is the only one
        // listed.
        assertEquals("删除(1)", ((android.widget.TextView) list.findViewById(R.id.btn_delete_count)).getText().toString());
        list.findViewById(R.id.btn_delete_count).performClick();
        settle();
        // Deleting removes the record from the download manager and shows the empty-state layout.
        assertEquals(null, DownloadService.getDownloadManager(app()).getDownloadById(1005));
        assertEquals(android.view.View.VISIBLE, list.findViewById(R.id.layout_no_data).getVisibility());
    }

    /**
     * Keeps the thread records' order, so two lists compare equal only when they hold the same ids
     * in the same sequence.
     */
    static List<Integer> threadIds(DownloadInfo download) {
        List<Integer> ids = new ArrayList<>();
        for (DownloadThreadInfo part : download.getDownloadThreadInfos()) ids.add(part.getId());
        return ids;
    }

    @Test
    public void memberCastsTheVideoToATvThenDisconnects() {
        login("13800000002");
        Activity detail = video("手工水饺全过程");
        // Casting needs the detail screen's private screenMirrorUrlBean, read by reflection;
        // settle then runs pending UI work before the TV button is tapped.
        waitUntil("the mirror address", () -> ReflectionHelpers.getField(detail, "screenMirrorUrlBean") != null);
        settle();
        detail.findViewById(R.id.player_tv).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LeBoLinkListDialog);
        // The receiver list fills after the dialog opens, and its rows live in the dialog's own
        // window, not the activity's.
        waitUntil("the receiver", () -> row(d.getWindow().getDecorView(), "乐播投屏接收端") != null);
        row(d.getWindow().getDecorView(), "乐播投屏接收端").performClick();
        // 1100 ms of main-looper time lets the delayed callbacks after connecting run, so both the
        // connection and playback toasts have been shown, and the error toast must never have
        // been.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(ShadowToast.showedToast("连接成功，开始投屏") && ShadowToast.showedToast("开始播放"));
        assertFalse(ShadowToast.showedToast("播放错误：210000"));

        // The same dialog d is searched again, so the second tap must show that dialog; tapping
        // the connected receiver a second time disconnects.
        detail.findViewById(R.id.player_tv).performClick();
        waitUntil("the receiver", () -> row(d.getWindow().getDecorView(), "乐播投屏接收端") != null);
        row(d.getWindow().getDecorView(), "乐播投屏接收端").performClick();
        settle();
        assertTrue(ShadowToast.showedToast("连接断开"));
    }

    @Test
    public void castWithoutMembershipOpensTheMembershipPage() {
        login("13800000001");
        // A logged-in account without membership is sent to the web page at
        // Url.FANTASY_FUTURE_HTML instead of the receiver list.
        video("番茄炒蛋的秘诀").findViewById(R.id.player_tv).performClick();
        assertEquals(Url.FANTASY_FUTURE_HTML, nextStarted("NormalWebViewActivity").getStringExtra("url"));
    }

    @Test
    public void nonMemberIsSentToTheMembershipPageAndALoggedOutOneToLogin() {
        // The count is taken first so the last assertion shows that neither branch asked for a
        // download address.
        int asked = server.hits("/appAliyun/getDownloadCDNPath/v1.0");
        Activity detail = video("番茄炒蛋的秘诀");
        detail.findViewById(R.id.layout_video_download).performClick();
        // Logged out, the download button leads straight to the login screen, with no dialog.
        assertEquals("QuickLoginActivity", name(nextStarted()));

        login("13800000001");
        detail = video("番茄炒蛋的秘诀");
        detail.findViewById(R.id.layout_video_download).performClick();
        // Logged in without membership, the dialog's download button opens the membership page
        // instead of downloading.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_to_my_download).performClick();
        assertEquals(Url.FANTASY_FUTURE_HTML, nextStarted("NormalWebViewActivity").getStringExtra("url"));
        assertEquals(asked, server.hits("/appAliyun/getDownloadCDNPath/v1.0"));
    }
}
