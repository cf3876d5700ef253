/*
 * Finds LaterActivity's five views under a root view and routes clicks on back to its onClick.
 * unbind clears those fields and removes the listener, and it throws if it is called twice.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LaterActivity_ViewBinding implements Unbinder {
  private LaterActivity target;

  private View view2131296318;

  @UiThread
  public LaterActivity_ViewBinding(LaterActivity target) {
    // The window's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaterActivity_ViewBinding(final LaterActivity target, View source) {
    this.target = target;

    View view;
    target.popText = Utils.findRequiredViewAsType(source, R.id.popText, "field 'popText'", TextView.class);
    target.btn_upload = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload'");
    target.show_data = Utils.findRequiredViewAsType(source, R.id.show_data, "field 'show_data'", RecyclerView.class);
    target.layout_smart_refresh = Utils.findRequiredViewAsType(source, R.id.layout_smart_refresh, "field 'layout_smart_refresh'", SmartRefreshLayout.class);
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296318 = view;
    // Debouncing drops rapid repeat taps on back.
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
    LaterActivity target = this.target;
    // target is nulled after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popText = null;
    target.btn_upload = null;
    target.show_data = null;
    target.layout_smart_refresh = null;
    target.loadView = null;

    // Removing the listener releases the view's reference to the activity.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
