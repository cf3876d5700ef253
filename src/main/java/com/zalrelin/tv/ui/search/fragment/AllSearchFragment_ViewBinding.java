/*
 * Binds a fragment's progress view, settings button and settings panel by id from an inflated
 * view, and sends clicks on the settings button through a debouncing listener to its onClick.
 * unbind clears those references and the listener, and throws if it is called a second time.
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

public class AllSearchFragment_ViewBinding implements Unbinder {
  private AllSearchFragment target;

  /**
   * Holds the settings button so that unbind can remove its click listener.
   */
  private View view7f090080;

  @UiThread
  public AllSearchFragment_ViewBinding(final AllSearchFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The text names the field for
    // that error message.
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    view = Utils.findRequiredView(source, R.id.btn_search_setting, "field 'btn_search_setting' and method 'onClick'");
    target.btn_search_setting = view;
    view7f090080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.layout_search_settings = Utils.findRequiredViewAsType(source, R.id.layout_search_settings, "field 'layout_search_settings'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllSearchFragment target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.btn_search_setting = null;
    target.layout_search_settings = null;

    // The listener is removed so that the button no longer holds a reference to the fragment after
    // unbinding.
    view7f090080.setOnClickListener(null);
    view7f090080 = null;
  }
}
