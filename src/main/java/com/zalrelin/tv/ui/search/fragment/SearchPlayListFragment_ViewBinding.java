/*
 * Binds a SearchPlayListFragment's views from a root view and sends clicks on the search-settings
 * button to its onClick. The constructor assigns loadView, btn_search_setting and
 * layout_search_settings, and Utils.findRequiredView fails if a required id is missing. It keeps
 * the button for unbind, which clears the fields and the click listener.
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

public class SearchPlayListFragment_ViewBinding implements Unbinder {
  private SearchPlayListFragment target;

  private View btnSearchSettingView;

  @UiThread
  public SearchPlayListFragment_ViewBinding(final SearchPlayListFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    View view;
    target.btn_search_setting = Utils.findRequiredView(source, R.id.btn_search_setting, "field 'btn_search_setting' and method 'onClick'");
    view = target.btn_search_setting;
    btnSearchSettingView = view;
    // Each accepted click passes the view to onClick, which checks its id to toggle the settings
    // panel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_search_settings = Utils.findRequiredViewAsType(source, R.id.layout_search_settings, "field 'layout_search_settings'"
        , AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPlayListFragment target = this.target;
    // target is cleared first, so a repeated unbind always throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.btn_search_setting = null;
    target.layout_search_settings = null;

    // Removing the listener drops the closure's reference to the fragment held by the button.
    btnSearchSettingView.setOnClickListener(null);
    btnSearchSettingView = null;
  }
}
