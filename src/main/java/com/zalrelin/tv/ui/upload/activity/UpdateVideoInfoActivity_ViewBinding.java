/*
 * Connects UpdateVideoInfoActivity's annotated fields to views in a layout and routes clicks on
 * the back button, upload button and privacy row to its onClick. The constructor looks up each
 * view by id and keeps the three clickable views. unbind later nulls the activity's fields and
 * removes those listeners.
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

public class UpdateVideoInfoActivity_ViewBinding implements Unbinder {
  private UpdateVideoInfoActivity target;

  private View viewLayoutSelectSetting;

  private View viewBack;

  private View viewBtnUpload;

  @UiThread
  public UpdateVideoInfoActivity_ViewBinding(UpdateVideoInfoActivity target) {
    // With no explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateVideoInfoActivity_ViewBinding(final UpdateVideoInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the described field when the id is not in the
    // layout, so every view listed here must exist.
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", ImageView.class);
    target.upload_name = Utils.findRequiredViewAsType(source, R.id.upload_name, "field 'upload_name'", TextView.class);
    target.upload_tel = Utils.findRequiredViewAsType(source, R.id.upload_tel, "field 'upload_tel'", TextView.class);
    target.upload_img = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'upload_img'", ImageView.class);
    target.et_upload_title = Utils.findRequiredViewAsType(source, R.id.et_upload_title, "field 'et_upload_title'", EditText.class);
    target.video_duration = Utils.findRequiredViewAsType(source, R.id.video_duration, "field 'video_duration'", TextView.class);
    // The privacy row is both a bound field and a click source, so it is stored twice: once in the
    // activity and once here, so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.layout_select_setting, "field 'layout_select_setting' and method 'onClick'");
    target.layout_select_setting = view;
    viewLayoutSelectSetting = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv_select_setting = Utils.findRequiredViewAsType(source, R.id.tv_select_setting, "field 'tv_select_setting'", TextView.class);
    target.et_video_desc = Utils.findRequiredViewAsType(source, R.id.et_video_desc, "field 'et_video_desc'", EditText.class);
    target.et_add_lable = Utils.findRequiredViewAsType(source, R.id.et_add_lable, "field 'et_add_lable'", EditText.class);
    target.layout_lable = Utils.findRequiredViewAsType(source, R.id.layout_lable, "field 'layout_lable'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onClick'");
    viewBtnUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVideoInfoActivity target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.user_img = null;
    target.upload_name = null;
    target.upload_tel = null;
    target.upload_img = null;
    target.et_upload_title = null;
    target.video_duration = null;
    target.layout_select_setting = null;
    target.tv_select_setting = null;
    target.et_video_desc = null;
    target.et_add_lable = null;
    target.layout_lable = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewLayoutSelectSetting.setOnClickListener(null);
    viewLayoutSelectSetting = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewBtnUpload.setOnClickListener(null);
    viewBtnUpload = null;
  }
}
