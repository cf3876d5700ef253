/*
 * Drives the video detail screen through a comment's whole life under Robolectric: posting,
 * editing through the row's popup menu, liking, replying, disliking and deleting, then a reply to
 * another user's comment that is edited and deleted. Each step taps real views, then waits until
 * both the stored record (looked up through comment and num) and the on-screen list agree, because
 * the requests finish asynchronously. Each test passes its own phone number to watching, so the
 * comments written by one test don't match the lookups of the other.
 */
package com.zalrelin.tv.jobs;

import static com.zalrelin.tv.jobs.WatchingTest.comment;
import static com.zalrelin.tv.jobs.WatchingTest.num;
import static com.zalrelin.tv.jobs.WatchingTest.row;
import static com.zalrelin.tv.jobs.WatchingTest.watching;
import static com.zalrelin.tv.jobs.WatchingTest.writeInEditor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.zalrelin.tv.AppHarness;
import com.zalrelin.tv.R;
import com.zalrelin.tv.ui.home.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/** The comments of a video opened from the recommended feed. */
public class CommentsTest extends AppHarness {

    @Before
    public void media() {
        // Both tests open videos through watching, which needs the media that
        // WatchingTest.addMedia puts in place before every test.
        WatchingTest.addMedia();
    }

    @Test
    public void commentEditLikeReplyAndDelete() {
        VideoDetailActivity video = watching("13900000011");
        RecyclerView comments = video.findViewById(R.id.show_data_discuss);
        video.findViewById(R.id.et_input_discuss).performClick();
        writeInEditor(video, "第一次来大理");
        // Both conditions are needed: the stored record can exist before the adapter shows the new
        // row, and row() below can only find a row that is on screen.
        waitUntil("the comment", () -> comment("第一次来大理") != null && texts(comments).contains("第一次来大理"));

        row(comments, "第一次来大理").findViewById(R.id.img_more_action).performClick();
        // The edit option lives in the popup shown by the more button, so the application's latest
        // popup window is taken right after that tap.
        PopupWindow menu = shadowOf(app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.layout_update_discuss).performClick();
        writeInEditor(video, "洱海的清晨真美");
        waitUntil("the edit", () -> comment("洱海的清晨真美") != null && texts(comments).contains("洱海的清晨真美"));
        // The id is read after the edit so that the like, reply and dislike checks all refer to
        // this one record; the cast to Number accepts whichever boxed numeric type the record
        // holds.
        long id = ((Number) comment("洱海的清晨真美").get("id")).longValue();

        row(comments, "洱海的清晨真美").findViewById(R.id.layout_like).performClick();
        waitUntil("the comment's like", () -> num("comments", id, "loveNum") == 1);

        // The current reply list is kept by identity, so the wait below can tell when the panel
        // has put a new list in its place.
        Object replies = ReflectionHelpers.getField(video, "subList");
        row(comments, "洱海的清晨真美").findViewById(R.id.tv_discuss_desc).performClick();
        // the panel loads the comment's replies (none yet); a reply sent before they arrive would be replaced by them
        waitUntil("the replies to load", () -> ReflectionHelpers.getField(video, "subList") != replies);
        writeInEditor(video, "补充一句");
        waitUntil("the reply", () -> comment("补充一句") != null);
        // The reply must be stored under the edited comment, so its rootId equals that comment's
        // id.
        assertEquals(id, ((Number) comment("补充一句").get("rootId")).longValue());
        waitUntil("the reply shown", () -> texts(video.findViewById(R.id.show_data_sub_discuss)).contains("补充一句"));

        // The reply panel is closed first, so the comment rows are the ones tapped next.
        video.findViewById(R.id.btn_close_all_sub_comment).performClick();
        row(comments, "洱海的清晨真美").findViewById(R.id.layout_dislike).performClick();
        // Disliking a liked comment moves the vote: treadNum becomes 1 and the earlier like goes
        // back to 0.
        waitUntil("the comment's dislike", () -> num("comments", id, "treadNum") == 1 && num("comments", id, "loveNum") == 0);
        row(comments, "洱海的清晨真美").findViewById(R.id.btn_delete_discuss).performClick();
        // Deleting the root comment also removes its reply, so both lookups must return null
        // before the screen is checked.
        waitUntil("the deletion", () -> comment("洱海的清晨真美") == null && comment("补充一句") == null);
        waitUntil("the row to go", () -> !texts(comments).contains("洱海的清晨真美"));
    }

    @Test
    public void repliesOfAnothersCommentAndMyReplyEditedAndDeleted() {
        VideoDetailActivity first = watching("13900000013");
        // Opens a second video from the first one's list; startNextWhenAsked serves the start
        // request the tap makes.
        row(first.findViewById(R.id.show_data), "川藏线第一天：成都出发").performClick();
        VideoDetailActivity video = (VideoDetailActivity) startNextWhenAsked();
        RecyclerView comments = video.findViewById(R.id.show_data_discuss);
        waitUntil("the comments", () -> texts(comments).containsAll(Arrays.asList("风景太美了！", "请问这是几月份去的？")));
        // Another user's comment already has a reply; the all-replies button loads it into the
        // sub-comment list.
        row(comments, "风景太美了！").findViewById(R.id.btn_get_all_reply).performClick();
        RecyclerView replies = video.findViewById(R.id.show_data_sub_discuss);
        waitUntil("the replies", () -> texts(replies).contains("谢谢支持，下期更精彩"));

        // Tapping a reply's text sets up the editor for answering it, and the new reply then shows
        // in the same list, where its more button is tapped.
        row(replies, "谢谢支持，下期更精彩").findViewById(R.id.tv_discuss_desc).performClick();
        writeInEditor(video, "我也想去");
        row(replies, "我也想去").findViewById(R.id.img_more_action).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_update_discuss).performClick();
        writeInEditor(video, "我也想去川藏线");
        waitUntil("the reply's edit", () -> comment("我也想去川藏线") != null && texts(replies).contains("我也想去川藏线"));
        // The root comment belongs to someone else, so it must survive both the edit and, below,
        // the deletion of the reply.
        assertNotNull(comment("风景太美了！"));
        row(replies, "我也想去川藏线").findViewById(R.id.btn_delete_discuss).performClick();
        waitUntil("the reply's deletion", () -> comment("我也想去川藏线") == null && !texts(replies).contains("我也想去川藏线"));
        assertNotNull(comment("风景太美了！"));
    }
}
