/*
 * Wires the upload screen's views into fields of VideoUpLoadActivity and routes taps on six views
 * to the activity's single onClick(View), then undoes all of it in unbind. The constructor must
 * run on the UI thread after the activity's layout is in place, because every lookup is required
 * and throws if its id is not found. unbind must come later and only once: it nulls the activity's
 * fields and detaches the six listeners through the view fields this class keeps.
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

public class VideoUpLoadActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is also how a second unbind call is
   * detected.
   */
  private VideoUpLoadActivity target;

  /**
   * Each view that gets a click listener is kept in one of these six fields so unbind can detach
   * it; four of them (back and the three add layouts) have no matching field on the activity.
   */
  private View view2131296418;

  private View view2131296806;

  private View view2131296318;

  private View view2131296827;

  private View view2131296712;

  private View view2131296713;

  @UiThread
  public VideoUpLoadActivity_ViewBinding(VideoUpLoadActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoUpLoadActivity_ViewBinding(final VideoUpLoadActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only feeds the message of the exception thrown when the id is
    // missing.
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.popText = Utils.findRequiredViewAsType(source, R.id.popText, "field 'popText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onClick'");
    target.btn_upload = view;
    view2131296418 = view;
    // The debouncing listener drops a repeat click that arrives before the main thread re-enables
    // it, so a fast double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method, which receives the tapped view as v.
        target.onClick(v);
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
    view2131296806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_select_img = Utils.findRequiredViewAsType(source, R.id.iv_select_img, "field 'iv_select_img'", ImageView.class);
    target.tv_select_setting = Utils.findRequiredViewAsType(source, R.id.tv_select_setting, "field 'tv_select_setting'", TextView.class);
    target.et_video_desc = Utils.findRequiredViewAsType(source, R.id.et_video_desc, "field 'et_video_desc'", EditText.class);
    target.layout_lable = Utils.findRequiredViewAsType(source, R.id.layout_lable, "field 'layout_lable'", FlexboxLayout.class);
    target.tv_video_type = Utils.findRequiredViewAsType(source, R.id.tv_video_type, "field 'tv_video_type'", TextView.class);
    target.tv_video_play_list = Utils.findRequiredViewAsType(source, R.id.tv_video_play_list, "field 'tv_video_play_list'", TextView.class);
    // The back view and the three add layouts below are looked up only to attach click handling;
    // no activity field receives them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_to_add_lable, "method 'onClick'");
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_play_list, "method 'onClick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_add_upload_type, "method 'onClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoUpLoadActivity target = this.target;
    // Because target is cleared on the first call, a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are detached as well as the fields nulled, since each listener still holds the
    // activity through the final target captured by the constructor.
    view2131296418.setOnClickListener(null);
    view2131296418 = null;
    view2131296806.setOnClickListener(null);
    view2131296806 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
  }
}
