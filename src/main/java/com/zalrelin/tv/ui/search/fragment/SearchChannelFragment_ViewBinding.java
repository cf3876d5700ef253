/*
 * Binds a SearchChannelFragment's views from a root view and sends clicks on the search-settings
 * button to the fragment's onClick. The constructor fills loadView, btn_search_setting and
 * layout_search_settings, and Utils.findRequiredView fails if an id is absent. It keeps the button
 * so that unbind can detach its listener.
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

public class SearchChannelFragment_ViewBinding implements Unbinder {
  private SearchChannelFragment target;

  private View btnSearchSettingView;

  @UiThread
  public SearchChannelFragment_ViewBinding(final SearchChannelFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    View view;
    target.btn_search_setting = Utils.findRequiredView(source, R.id.btn_search_setting, "field 'btn_search_setting' and method 'onClick'");
    view = target.btn_search_setting;
    btnSearchSettingView = view;
    // The debouncing listener forwards each accepted click to onClick with the clicked view, so
    // onClick can branch on its id.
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
    SearchChannelFragment target = this.target;
    // target is cleared before the fields are, so a second unbind call always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.btn_search_setting = null;
    target.layout_search_settings = null;

    // The anonymous listener holds the fragment, so detaching it drops that reference along with
    // the cached button.
    btnSearchSettingView.setOnClickListener(null);
    btnSearchSettingView = null;
  }
}
