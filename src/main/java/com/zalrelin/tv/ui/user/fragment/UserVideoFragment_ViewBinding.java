/*
 * Connects UserVideoFragment's annotated view fields and click handler to its inflated layout, and
 * undoes that on unbind. The constructor looks up each required view by id, casts where the field
 * type needs it, and routes btn_play_selector clicks to target.onClick. unbind works only once: it
 * drops the target reference, nulls the fields and removes the click listener kept in
 * view7f090073.
 */
package com.zalrelin.tv.ui.user.fragment;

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

public class UserVideoFragment_ViewBinding implements Unbinder {
  private UserVideoFragment target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View view7f090073;

  @UiThread
  public UserVideoFragment_ViewBinding(final UserVideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the quoted field.
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.show_data = Utils.findRequiredViewAsType(source, R.id.show_data, "field 'show_data'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_play_selector, "field 'btn_play_selector' and method 'onClick'");
    target.btn_play_selector = Utils.castView(view, R.id.btn_play_selector, "field 'btn_play_selector'", TextView.class);
    view7f090073 = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layout_smart_refresh = Utils.findRequiredViewAsType(source, R.id.layout_smart_refresh, "field 'layout_smart_refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVideoFragment target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.show_data = null;
    target.btn_play_selector = null;
    target.layout_smart_refresh = null;

    view7f090073.setOnClickListener(null);
    view7f090073 = null;
  }
}
