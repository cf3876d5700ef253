/*
 * Connects UserInfoFragment to its inflated layout. The constructor finds each view by resource id
 * inside the source root. It stores nineteen of them in the fragment's own fields. It also puts a
 * click listener on twenty-one views, and each listener forwards the click to the fragment's
 * single onClick method. The binding keeps its own reference to every clickable view, so unbind
 * can detach the listeners later. Create the binding only after the layout is inflated, and call
 * unbind no more than once.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It also works as the bound flag: unbind sets it to null and refuses
   * to run when it is already null.
   */
  private UserInfoFragment target;

  /**
   * Each *_view field holds a clickable view only so unbind can remove its listener. For three of
   * these views (update version, share code, logout) the fragment also gets the same view in its
   * own field. For the other eighteen, this binding holds the only reference.
   */
  private View btn_update_version_view;

  private View btn_set_share_code_view;

  private View layout_logout_view;

  private View btn_to_setting_view;

  private View btn_to_my_channel_view;

  private View layout_user_channel_view;

  private View layout_money_upload_video_view;

  private View layout_money_job_view;

  private View layout_share_with_money_view;

  private View layout_money_watch_video_view;

  private View btn_to_history_view;

  private View btn_to_download_view;

  private View btn_to_nextplay_view;

  private View btn_to_my_play_list_view;

  private View btn_to_upload_view;

  private View btn_to_my_like_view;

  private View btn_to_feedback_view;

  private View btn_to_help_view;

  private View btn_to_vip_view;

  private View layout_to_zxing_view;

  private View layout_to_my_wallet_view;

  /**
   * Must run on the UI thread with a fully inflated source, because every lookup is required.
   * ButterKnife's Utils throws IllegalStateException when an id is missing, and the message names
   * the field or method from the description string. The AsType variants also throw when the view
   * found has a different class.
   */
  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // Reused for every clickable view. Each block assigns it, copies it into the matching *_view
    // field and attaches the listener before the next lookup overwrites it.
    View view;
    target.iv_channel_bg = Utils.findRequiredViewAsType(source, R.id.iv_channel_bg, "field 'iv_channel_bg'", ImageView.class);
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.show_data_history = Utils.findRequiredViewAsType(source, R.id.show_data_history, "field 'show_data_history'", RecyclerView.class);
    target.show_data_play_list = Utils.findRequiredViewAsType(source, R.id.show_data_play_list, "field 'show_data_play_list'", RecyclerView.class);
    target.tv_now_version = Utils.findRequiredViewAsType(source, R.id.tv_now_version, "field 'tv_now_version'", TextView.class);
    // Kept as a plain View with no cast, so any widget class under this id is accepted.
    target.layout_new_version = Utils.findRequiredView(source, R.id.layout_new_version, "field 'layout_new_version'");
    view = Utils.findRequiredView(source, R.id.btn_update_version, "field 'btn_update_version' and method 'onClick'");
    target.btn_update_version = view;
    btn_update_version_view = view;
    // DebouncingOnClickListener ignores further clicks on any such listener until a runnable
    // posted by the first click enables them again. Only the click that gets through reaches
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, so the fragment can tell which control was
        // pressed only from the view p0 it receives.
        target.onClick(p0);
      }
    });
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.iv_vip_status = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'iv_vip_status'", ImageView.class);
    target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
    target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tv_view_count'", TextView.class);
    // layout_center_make_money is only stored as a field and gets no listener here, unlike the
    // layout_money_* rows bound further down.
    target.layout_center_make_money = Utils.findRequiredView(source, R.id.layout_center_make_money, "field 'layout_center_make_money'");
    view = Utils.findRequiredView(source, R.id.btn_set_share_code, "field 'btn_set_share_code' and method 'onClick'");
    target.btn_set_share_code = view;
    btn_set_share_code_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_channel_headimg = Utils.findRequiredViewAsType(source, R.id.iv_channel_headimg, "field 'iv_channel_headimg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_logout, "field 'layout_logout' and method 'onClick'");
    target.layout_logout = view;
    layout_logout_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_frozen_money = Utils.findRequiredViewAsType(source, R.id.tv_frozen_money, "field 'tv_frozen_money'", TextView.class);
    target.tv_my_score = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tv_my_score'", TextView.class);
    target.tv_my_money = Utils.findRequiredViewAsType(source, R.id.tv_my_money, "field 'tv_my_money'", TextView.class);
    // From here on, views are bound for clicks only. The fragment gets no field for them, so the
    // *_view fields of this binding are the only references kept.
    view = Utils.findRequiredView(source, R.id.btn_to_setting, "method 'onClick'");
    btn_to_setting_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_my_channel, "method 'onClick'");
    btn_to_my_channel_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_channel, "method 'onClick'");
    layout_user_channel_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_money_upload_video, "method 'onClick'");
    layout_money_upload_video_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_money_job, "method 'onClick'");
    layout_money_job_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_with_money, "method 'onClick'");
    layout_share_with_money_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_money_watch_video, "method 'onClick'");
    layout_money_watch_video_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The history, download, next-play, play-list, upload, like, feedback, help and VIP buttons
    // all follow the same pattern. Adding another control means adding a *_view field, a block
    // here and a matching clear in unbind.
    view = Utils.findRequiredView(source, R.id.btn_to_history, "method 'onClick'");
    btn_to_history_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_download, "method 'onClick'");
    btn_to_download_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_nextplay, "method 'onClick'");
    btn_to_nextplay_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_my_play_list, "method 'onClick'");
    btn_to_my_play_list_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_upload, "method 'onClick'");
    btn_to_upload_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_my_like, "method 'onClick'");
    btn_to_my_like_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_feedback, "method 'onClick'");
    btn_to_feedback_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_help, "method 'onClick'");
    btn_to_help_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_vip, "method 'onClick'");
    btn_to_vip_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_zxing, "method 'onClick'");
    layout_to_zxing_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding; unbind clears the views in the same order they are bound here.
    view = Utils.findRequiredView(source, R.id.layout_to_my_wallet, "method 'onClick'");
    layout_to_my_wallet_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call to unbind fails at the check above instead of running
    // again.
    this.target = null;

    // Sets to null the nineteen view fields the constructor filled, so the fragment keeps no views
    // from the released layout.
    target.iv_channel_bg = null;
    target.tv_header_title = null;
    target.scroll_view = null;
    target.show_data_history = null;
    target.show_data_play_list = null;
    target.tv_now_version = null;
    target.layout_new_version = null;
    target.btn_update_version = null;
    target.tv_title_name = null;
    target.iv_vip_status = null;
    target.tv_fans_count = null;
    target.tv_view_count = null;
    target.layout_center_make_money = null;
    target.btn_set_share_code = null;
    target.iv_channel_headimg = null;
    target.layout_logout = null;
    target.tv_frozen_money = null;
    target.tv_my_score = null;
    target.tv_my_money = null;

    // Each anonymous listener captures the fragment, so removing it from its view breaks the
    // view's link back to the fragment. The view reference is then dropped as well. None of these
    // fields can be null here, because the constructor sets all of them or throws.
    btn_update_version_view.setOnClickListener(null);
    btn_update_version_view = null;
    btn_set_share_code_view.setOnClickListener(null);
    btn_set_share_code_view = null;
    layout_logout_view.setOnClickListener(null);
    layout_logout_view = null;
    btn_to_setting_view.setOnClickListener(null);
    btn_to_setting_view = null;
    btn_to_my_channel_view.setOnClickListener(null);
    btn_to_my_channel_view = null;
    layout_user_channel_view.setOnClickListener(null);
    layout_user_channel_view = null;
    layout_money_upload_video_view.setOnClickListener(null);
    layout_money_upload_video_view = null;
    layout_money_job_view.setOnClickListener(null);
    layout_money_job_view = null;
    layout_share_with_money_view.setOnClickListener(null);
    layout_share_with_money_view = null;
    layout_money_watch_video_view.setOnClickListener(null);
    layout_money_watch_video_view = null;
    btn_to_history_view.setOnClickListener(null);
    btn_to_history_view = null;
    btn_to_download_view.setOnClickListener(null);
    btn_to_download_view = null;
    btn_to_nextplay_view.setOnClickListener(null);
    btn_to_nextplay_view = null;
    btn_to_my_play_list_view.setOnClickListener(null);
    btn_to_my_play_list_view = null;
    btn_to_upload_view.setOnClickListener(null);
    btn_to_upload_view = null;
    btn_to_my_like_view.setOnClickListener(null);
    btn_to_my_like_view = null;
    btn_to_feedback_view.setOnClickListener(null);
    btn_to_feedback_view = null;
    btn_to_help_view.setOnClickListener(null);
    btn_to_help_view = null;
    btn_to_vip_view.setOnClickListener(null);
    btn_to_vip_view = null;
    layout_to_zxing_view.setOnClickListener(null);
    layout_to_zxing_view = null;
    layout_to_my_wallet_view.setOnClickListener(null);
    layout_to_my_wallet_view = null;
  }
}
