/*
 * Finds loadView, show_data and layout_smart_refresh in the given root and assigns them to
 * MyLikeVideoFragment, checking the last two against RecyclerView and SmartRefreshLayout. A
 * missing view fails at construction with a message naming the field. unbind clears all three
 * fields and the target, so a second call throws IllegalStateException.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyLikeVideoFragment_ViewBinding implements Unbinder {
  private MyLikeVideoFragment target;

  @UiThread
  public MyLikeVideoFragment_ViewBinding(MyLikeVideoFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.show_data = Utils.findRequiredViewAsType(source, R.id.show_data, "field 'show_data'", RecyclerView.class);
    target.layout_smart_refresh = Utils.findRequiredViewAsType(source, R.id.layout_smart_refresh, "field 'layout_smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLikeVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.show_data = null;
    target.layout_smart_refresh = null;
  }
}
