/*
 * Binds the fragment's loading view, settings button and settings panel from a source view, and
 * routes button clicks to the fragment's onClick through a debouncing listener. The constructor
 * performs the binding and unbind reverses it, so unbind must follow construction.
 */
package com.zalrelin.tv.ui.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.zhy.autolayout.AutoLinearLayout;

public class SearchVideoListFragment_ViewBinding implements Unbinder {
  private SearchVideoListFragment target;

  /**
   * Kept so that unbind can detach the click listener from the button.
   */
  private View view2131296384;

  @UiThread
  public SearchVideoListFragment_ViewBinding(final SearchVideoListFragment target,
      View source) {
    this.target = target;

    View view;
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    // Fails with the given description if the layout lacks the button.
    view = Utils.findRequiredView(source, R.id.btn_search_setting, "field 'btn_search_setting' and method 'onClick'");
    target.btn_search_setting = view;
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_search_settings = Utils.findRequiredViewAsType(source, R.id.layout_search_settings, "field 'layout_search_settings'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoListFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.btn_search_setting = null;
    target.layout_search_settings = null;

    // Removing the listener stops clicks from reaching the fragment after unbinding.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
  }
}
