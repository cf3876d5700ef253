/*
 * Connects MyVideoTypeActivity to its layout by finding the four bound views under the window's
 * decor view. Clicks on the back and upload buttons are routed to the activity's onClick. unbind
 * reverses this and may run only once.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.tv.R;
import com.google.android.flexbox.FlexboxLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyVideoTypeActivity_ViewBinding implements Unbinder {
  private MyVideoTypeActivity target;

  private View btnUploadView;
  private View backView;

  @UiThread
  public MyVideoTypeActivity_ViewBinding(MyVideoTypeActivity target) {
    // Uses the activity's whole window as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyVideoTypeActivity_ViewBinding(MyVideoTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class; the quoted text names
    // the field in that message.
    target.statusPageLayout = Utils.findRequiredViewAsType(source, R.id.status_page_layout, "field 'statusPageLayout'", StatusPageLayout.class);
    target.layout_smart_refresh = Utils.findRequiredViewAsType(source, R.id.layout_smart_refresh, "field 'layout_smart_refresh'", SmartRefreshLayout.class);
    target.layout_my_video_type = Utils.findRequiredViewAsType(source, R.id.layout_my_video_type, "field 'layout_my_video_type'", FlexboxLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onClick'");
    target.btn_upload = view;
    btnUploadView = view;
    // Debouncing drops repeat clicks that arrive before the listener re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyVideoTypeActivity target = this.target;
    // Because target is cleared by the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusPageLayout = null;
    target.layout_smart_refresh = null;
    target.layout_my_video_type = null;
    target.btn_upload = null;

    // Detaching the listeners drops their references to the activity.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
