/*
 * Wires VideoTypeActivity's @BindView fields and its @OnClick method. The constructor looks up
 * each view under the source root, stores the fields and routes taps on four views to
 * target.onClick, and unbind reverses all of this. The back and search buttons have no field on
 * the activity, so this class keeps them only to detach their listeners.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.google.android.flexbox.FlexboxLayout;

public class VideoTypeActivity_ViewBinding implements Unbinder {
  private VideoTypeActivity target;

  private View btnToAllVideoTypeView;
  private View btnUploadView;
  private View backView;
  private View btnSearchAllVideoTypeView;

  @UiThread
  public VideoTypeActivity_ViewBinding(VideoTypeActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoTypeActivity_ViewBinding(final VideoTypeActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw when an id is missing or the view has the wrong type, and the
    // description string names the field; a layout without these ids fails at bind time.
    target.layout_my_video_type = Utils.findRequiredViewAsType(source, R.id.layout_my_video_type, "field 'layout_my_video_type'", FlexboxLayout.class);
    target.layout_all_video_type = Utils.findRequiredViewAsType(source, R.id.layout_all_video_type, "field 'layout_all_video_type'", FlexboxLayout.class);
    target.layout_hot_video_type = Utils.findRequiredViewAsType(source, R.id.layout_hot_video_type, "field 'layout_hot_video_type'", FlexboxLayout.class);
    target.layout_hot_main = Utils.findRequiredView(source, R.id.layout_hot_main, "field 'layout_hot_main'");
    view = Utils.findRequiredView(source, R.id.btn_to_all_video_type, "field 'btn_to_all_video_type' and method 'onClick'");
    target.btn_to_all_video_type = view;
    btnToAllVideoTypeView = view;
    // The debouncing listener helps keep a rapid double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onClick'");
    target.btn_upload = view;
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back has no field on the activity, so only this class holds it, for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search_all_video_type, "method 'onClick'");
    btnSearchAllVideoTypeView = view;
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
    VideoTypeActivity target = this.target;
    // Calling unbind a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_my_video_type = null;
    target.layout_all_video_type = null;
    target.layout_hot_video_type = null;
    target.layout_hot_main = null;
    target.btn_to_all_video_type = null;
    target.btn_upload = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    btnToAllVideoTypeView.setOnClickListener(null);
    btnToAllVideoTypeView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnSearchAllVideoTypeView.setOnClickListener(null);
    btnSearchAllVideoTypeView = null;
  }
}
