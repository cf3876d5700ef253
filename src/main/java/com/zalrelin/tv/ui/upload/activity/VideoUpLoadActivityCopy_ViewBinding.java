/*
 * ButterKnife binding for VideoUpLoadActivityCopy: the constructor finds each required view,
 * assigns it to the activity's fields and attaches debounced click listeners that all call
 * onClick. unbind reverses this by nulling the fields and removing the listeners. It must run
 * after the layout is inflated, and unbind can succeed only once.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.google.android.flexbox.FlexboxLayout;

public class VideoUpLoadActivityCopy_ViewBinding implements Unbinder {
  /**
   * A null target marks the binding as already cleared.
   */
  private VideoUpLoadActivityCopy target;

  /**
   * Clickable views are kept here so unbind can remove their listeners, including back,
   * layout_to_add_lable, layout_add_play_list and layout_add_upload_type, which have no field on
   * the activity.
   */
  private View btnUploadView;
  private View layoutSelectSettingView;
  private View backView;
  private View layoutToAddLableView;
  private View layoutAddPlayListView;
  private View layoutAddUploadTypeView;

  @UiThread
  public VideoUpLoadActivityCopy_ViewBinding(VideoUpLoadActivityCopy target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUpLoadActivityCopy_ViewBinding(final VideoUpLoadActivityCopy target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing; the description string names the field or
    // method in that error.
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.popText = Utils.findRequiredViewAsType(source, R.id.popText, "field 'popText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onClick'");
    target.btn_upload = view;
    btnUploadView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap on upload
    // leads to a single onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.upload_name = Utils.findRequiredViewAsType(source, R.id.upload_name, "field 'upload_name'", TextView.class);
    target.upload_tel = Utils.findRequiredViewAsType(source, R.id.upload_tel, "field 'upload_tel'", TextView.class);
    target.upload_img = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'upload_img'", ImageView.class);
    target.et_upload_title = Utils.findRequiredViewAsType(source, R.id.et_upload_title, "field 'et_upload_title'", EditText.class);
    target.tv_input_title_number = Utils.findRequiredViewAsType(source, R.id.tv_input_title_number, "field 'tv_input_title_number'", TextView.class);
    target.video_duration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'video_duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_select_setting, "field 'layout_select_setting' and method 'onClick'");
    target.layout_select_setting = view;
    layoutSelectSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_select_img = Utils.findRequiredViewAsType(source, R.id.iv_select_img, "field 'iv_select_img'", ImageView.class);
    target.tv_select_setting = Utils.findRequiredViewAsType(source, R.id.tv_select_setting, "field 'tv_select_setting'", TextView.class);
    target.et_video_desc = Utils.findRequiredViewAsType(source, R.id.et_video_desc, "field 'et_video_desc'", EditText.class);
    target.layout_lable = Utils.findRequiredViewAsType(source, R.id.layout_lable, "field 'layout_lable'", FlexboxLayout.class);
    target.tv_video_type = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tv_video_type'", TextView.class);
    target.tv_video_play_list = Utils.findRequiredViewAsType(source, R.id.tv_video_play_list, "field 'tv_video_play_list'", TextView.class);
    // back is bound only for its click, so the view is kept only in this class.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_add_lable, "method 'onClick'");
    layoutToAddLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_play_list, "method 'onClick'");
    layoutAddPlayListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_upload_type, "method 'onClick'");
    layoutAddUploadTypeView = view;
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
    VideoUpLoadActivityCopy target = this.target;
    // A second call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled fields let the activity's null checks, such as the one on loadView in the token
    // callback, notice that it is unbound.
    target.loadView = null;
    target.popText = null;
    target.btn_upload = null;
    target.user_img = null;
    target.upload_name = null;
    target.upload_tel = null;
    target.upload_img = null;
    target.et_upload_title = null;
    target.tv_input_title_number = null;
    target.video_duration = null;
    target.layout_select_setting = null;
    target.iv_select_img = null;
    target.tv_select_setting = null;
    target.et_video_desc = null;
    target.layout_lable = null;
    target.tv_video_type = null;
    target.tv_video_play_list = null;

    // Removing each listener drops the views' references to the target activity.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    layoutSelectSettingView.setOnClickListener(null);
    layoutSelectSettingView = null;
    backView.setOnClickListener(null);
    backView = null;
    layoutToAddLableView.setOnClickListener(null);
    layoutToAddLableView = null;
    layoutAddPlayListView.setOnClickListener(null);
    layoutAddPlayListView = null;
    layoutAddUploadTypeView.setOnClickListener(null);
    layoutAddUploadTypeView = null;
  }
}
