/*
 * Generated binding that sets PopularFragment's loadView from the inflated view; unbind clears it,
 * and calling unbind a second time throws IllegalStateException.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class PopularFragment_ViewBinding implements Unbinder {
  private PopularFragment target;

  @UiThread
  public PopularFragment_ViewBinding(PopularFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
  }
}
