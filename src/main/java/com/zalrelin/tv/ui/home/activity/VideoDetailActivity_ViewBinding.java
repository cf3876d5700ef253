/*
 * Connects VideoDetailActivity to its layout. The two-argument constructor looks up each view by
 * id, casts it and stores it in the activity's field, then attaches a debounced click listener to
 * every id in CLICKS that forwards to the activity's single onClick. unbind reverses both steps
 * exactly once: it nulls the fields, detaches the listeners, and throws on a second call.
 * Construction must come after the layout is in place, and unbind before the activity is released,
 * so that the activity holds no views afterwards.
 */
package com.zalrelin.tv.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yb.videoplayer.NiceVideoPlayer;
import com.zalrelin.common.ui.GradientStaticTextView;
import com.zalrelin.tv.R;

/** Binds the @BindView fields of VideoDetailActivity and routes the @OnClick views to onClick. */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * All of these ids share one onClick, so the activity tells them apart by the clicked view's id.
   * Several of them, such as layout_subscribe_click, btn_send_discuss and et_input_discuss, are
   * also bound as fields below, and both lookups on the same source find the same view, so such a
   * view has a field reference and the shared listener.
   */
  private static final int[] CLICKS = {R.id.layout_video_detail_info, R.id.layout_click_show_more_info, R.id.layout_subscribe_click, R.id.layout_add_play_list, R.id.layout_dislike, R.id.layout_like, R.id.layout_details_share, R.id.layout_video_download, R.id.layout_title_ad, R.id.btn_send_discuss, R.id.layout_input_discuss, R.id.et_input_discuss, R.id.btn_close_all_sub_comment, R.id.btn_send_sub_comment, R.id.et_sub_input_discuss, R.id.layout_sub_input_discuss, R.id.layout_lable_add_comment, R.id.btn_scroll_discuss, R.id.btn_scroll_sub_discuss};

  /**
   * The bound activity; it is null after unbind, which is how unbind detects a repeated call.
   */
  private VideoDetailActivity target;

  /**
   * Runs parallel to CLICKS: index i holds the view found for CLICKS[i], kept so that unbind can
   * detach exactly the listeners set here; the array itself is dropped by unbind.
   */
  private View[] clickViews = new View[CLICKS.length];

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity activity) {
    // This form searches the window's whole decor view, so it only works once the activity's
    // content view has been set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    // Every lookup below is required. A missing id throws with a message naming the field, and a
    // view of another class makes the typed lookup fail, so layout ids, view classes and these
    // field types must change together. target is final so the anonymous click listeners can
    // capture it.
    this.target = target;

    target.video_name = Utils.findRequiredViewAsType(source, R.id.video_name, "field 'video_name'", TextView.class);
    target.video_play_num = Utils.findRequiredViewAsType(source, R.id.video_play_num, "field 'video_play_num'", TextView.class);
    target.video_create_time = Utils.findRequiredViewAsType(source, R.id.video_create_time, "field 'video_create_time'", TextView.class);
    target.video_content = Utils.findRequiredViewAsType(source, R.id.video_content, "field 'video_content'", TextView.class);
    target.headerImage = Utils.findRequiredViewAsType(source, R.id.headerImage, "field 'headerImage'", ImageView.class);
    // user_name is cast to GradientStaticTextView, so its layout entry must be that class or a
    // subclass.
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", GradientStaticTextView.class);
    target.subscribe_num = Utils.findRequiredViewAsType(source, R.id.subscribe_num, "field 'subscribe_num'", TextView.class);
    target.layout_subscribe_click = Utils.findRequiredView(source, R.id.layout_subscribe_click, "field 'layout_subscribe_click'");
    target.scroll_view_center = Utils.findRequiredViewAsType(source, R.id.scroll_view_center, "field 'scroll_view_center'", NestedScrollView.class);
    target.scroll_view_discuss_sub = Utils.findRequiredViewAsType(source, R.id.scroll_view_discuss_sub, "field 'scroll_view_discuss_sub'", NestedScrollView.class);
    target.layout_smart_refresh = Utils.findRequiredViewAsType(source, R.id.layout_smart_refresh, "field 'layout_smart_refresh'", SmartRefreshLayout.class);
    target.layout_sub_comment_refresh = Utils.findRequiredViewAsType(source, R.id.layout_sub_comment_refresh, "field 'layout_sub_comment_refresh'", SmartRefreshLayout.class);
    target.et_input_discuss = Utils.findRequiredViewAsType(source, R.id.et_input_discuss, "field 'et_input_discuss'", EditText.class);
    target.et_sub_input_discuss = Utils.findRequiredViewAsType(source, R.id.et_sub_input_discuss, "field 'et_sub_input_discuss'", EditText.class);
    target.iv_lable_comment_count = Utils.findRequiredViewAsType(source, R.id.iv_lable_comment_count, "field 'iv_lable_comment_count'", TextView.class);
    // Views bound with findRequiredView instead of findRequiredViewAsType stay typed as plain View
    // and need no cast.
    target.layout_video_detail_info = Utils.findRequiredView(source, R.id.layout_video_detail_info, "field 'layout_video_detail_info'");
    target.tv_unread_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_unread_comment_count, "field 'tv_unread_comment_count'", TextView.class);
    target.tv_sub_unread_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_sub_unread_comment_count, "field 'tv_sub_unread_comment_count'", TextView.class);
    target.layout_head_channel = Utils.findRequiredView(source, R.id.layout_head_channel, "field 'layout_head_channel'");
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.tv_discuss_count = Utils.findRequiredViewAsType(source, R.id.tv_discuss_count, "field 'tv_discuss_count'", TextView.class);
    target.layout_sub_discuss_detail = Utils.findRequiredView(source, R.id.layout_sub_discuss_detail, "field 'layout_sub_discuss_detail'");
    target.btn_send_discuss = Utils.findRequiredView(source, R.id.btn_send_discuss, "field 'btn_send_discuss'");
    target.btn_dislike = Utils.findRequiredViewAsType(source, R.id.btn_dislike, "field 'btn_dislike'", ImageView.class);
    target.btn_like = Utils.findRequiredViewAsType(source, R.id.btn_like, "field 'btn_like'", ImageView.class);
    target.iv_like_count = Utils.findRequiredViewAsType(source, R.id.iv_like_count, "field 'iv_like_count'", TextView.class);
    target.iv_dislike_count = Utils.findRequiredViewAsType(source, R.id.iv_dislike_count, "field 'iv_dislike_count'", TextView.class);
    target.layout_title_ad = Utils.findRequiredView(source, R.id.layout_title_ad, "field 'layout_title_ad'");
    target.iv_ad_icon = Utils.findRequiredViewAsType(source, R.id.iv_ad_icon, "field 'iv_ad_icon'", ImageView.class);
    target.tv_ad_title = Utils.findRequiredViewAsType(source, R.id.tv_ad_title, "field 'tv_ad_title'", TextView.class);
    // The ad player is bound like any other view; unbind only clears this reference and does not
    // stop or release the player.
    target.video_ad_part2 = Utils.findRequiredViewAsType(source, R.id.video_ad_part2, "field 'video_ad_part2'", NiceVideoPlayer.class);
    target.layout_ad_part2 = Utils.findRequiredView(source, R.id.layout_ad_part2, "field 'layout_ad_part2'");
    target.layout_title_video = Utils.findRequiredView(source, R.id.layout_title_video, "field 'layout_title_video'");
    target.show_data_head_comment = Utils.findRequiredViewAsType(source, R.id.show_data_head_comment, "field 'show_data_head_comment'", RecyclerView.class);
    target.show_data_sub_discuss = Utils.findRequiredViewAsType(source, R.id.show_data_sub_discuss, "field 'show_data_sub_discuss'", RecyclerView.class);
    target.iv_subscribe_action = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_action, "field 'iv_subscribe_action'", TextView.class);
    target.iv_video_download = Utils.findRequiredViewAsType(source, R.id.iv_video_download, "field 'iv_video_download'", ImageView.class);
    target.iv_sub_comment_header = Utils.findRequiredViewAsType(source, R.id.iv_sub_comment_header, "field 'iv_sub_comment_header'", ImageView.class);
    target.iv_user_discuss_header = Utils.findRequiredViewAsType(source, R.id.iv_user_discuss_header, "field 'iv_user_discuss_header'", ImageView.class);
    target.btn_send_sub_comment = Utils.findRequiredView(source, R.id.btn_send_sub_comment, "field 'btn_send_sub_comment'");
    target.btn_close_all_sub_comment = Utils.findRequiredView(source, R.id.btn_close_all_sub_comment, "field 'btn_close_all_sub_comment'");
    target.iv_vip_status = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'iv_vip_status'", ImageView.class);
    // Each listed id gets its own DebouncingOnClickListener. That ButterKnife class drops a click
    // that arrives before its queued re-enable has run on the main thread, across all debounced
    // views at once, so rapid taps do not run onClick twice.
    for (int i = 0; i < CLICKS.length; i++) {
      // The description "method 'onClick'" makes a missing id report that the click binding needed
      // it, rather than a field.
      clickViews[i] = Utils.findRequiredView(source, CLICKS[i], "method 'onClick'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        public void doClick(View clicked) {
          // onClick receives the clicked view itself and has to branch on its id against the ids
          // in CLICKS.
          target.onClick(clicked);
        }
      });
    }
  }

  @CallSuper
  public void unbind() {
    // The local copy keeps the activity reachable for the nulling below after the field has been
    // cleared.
    final VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call stop at the guard above, before it
    // reaches clickViews, which is null by then.
    this.target = null;
    // Fields are nulled in the order they were bound. A field added in the constructor needs a
    // matching line here, or the activity keeps holding that view after unbind.
    target.video_name = null;
    target.video_play_num = null;
    target.video_create_time = null;
    target.video_content = null;
    target.headerImage = null;
    target.user_name = null;
    target.subscribe_num = null;
    target.layout_subscribe_click = null;
    target.scroll_view_center = null;
    target.scroll_view_discuss_sub = null;
    target.layout_smart_refresh = null;
    target.layout_sub_comment_refresh = null;
    target.et_input_discuss = null;
    target.et_sub_input_discuss = null;
    target.iv_lable_comment_count = null;
    target.layout_video_detail_info = null;
    target.tv_unread_comment_count = null;
    target.tv_sub_unread_comment_count = null;
    target.layout_head_channel = null;
    target.loadView = null;
    target.tv_discuss_count = null;
    target.layout_sub_discuss_detail = null;
    target.btn_send_discuss = null;
    target.btn_dislike = null;
    target.btn_like = null;
    target.iv_like_count = null;
    target.iv_dislike_count = null;
    target.layout_title_ad = null;
    target.iv_ad_icon = null;
    target.tv_ad_title = null;
    target.video_ad_part2 = null;
    target.layout_ad_part2 = null;
    target.layout_title_video = null;
    target.show_data_head_comment = null;
    target.show_data_sub_discuss = null;
    target.iv_subscribe_action = null;
    target.iv_video_download = null;
    target.iv_sub_comment_header = null;
    target.iv_user_discuss_header = null;
    target.btn_send_sub_comment = null;
    target.btn_close_all_sub_comment = null;
    target.iv_vip_status = null;
    // Every slot is filled, because the constructor either finds all CLICKS views or throws before
    // a binding object exists, so this loop never meets a null entry.
    for (View v : clickViews) v.setOnClickListener(null);
    clickViews = null;
  }
}
