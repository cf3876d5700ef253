/*
 * Binds AllVideoTypeActivity's title, status page, refresh layout, chip container and submit
 * button from a source view, which defaults to the window's decor view. Clicks on the submit and
 * back views go to onClick through listeners that drop rapid repeat taps. Each lookup fails if its
 * id is missing or the view is of the wrong type. unbind clears the target's view fields and both
 * listeners, and throws IllegalStateException on a second call.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.tv.R;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllVideoTypeActivity_ViewBinding implements Unbinder {
  private AllVideoTypeActivity target;

  /**
   * These references are held only so unbind can detach the click listeners; back has no field in
   * the activity.
   */
  private View btnUploadView;
  private View backView;

  @UiThread
  public AllVideoTypeActivity_ViewBinding(AllVideoTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllVideoTypeActivity_ViewBinding(final AllVideoTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // These four views are bound as fields only, with no listener, and each must be an instance of
    // the type given or binding fails.
    target.popText = Utils.findRequiredViewAsType(source, R.id.popText, "field 'popText'", TextView.class);
    target.statusPageLayout = Utils.findRequiredViewAsType(source, R.id.status_page_layout, "field 'statusPageLayout'", StatusPageLayout.class);
    target.layout_smart_refresh = Utils.findRequiredViewAsType(source, R.id.layout_smart_refresh, "field 'layout_smart_refresh'", SmartRefreshLayout.class);
    target.layout_my_video_type = Utils.findRequiredViewAsType(source, R.id.layout_my_video_type, "field 'layout_my_video_type'", FlexboxLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onClick'");
    target.btn_upload = view;
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    AllVideoTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail at once.
    this.target = null;

    target.popText = null;
    target.statusPageLayout = null;
    target.layout_smart_refresh = null;
    target.layout_my_video_type = null;
    target.btn_upload = null;

    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
