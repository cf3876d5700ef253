/*
 * Generated binding that sets SubscribeFragment's loadView and load_different_data fields from the
 * inflated view, by their matching ids. The unbind method sets both fields back to null.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class SubscribeFragment_ViewBinding implements Unbinder {
  private SubscribeFragment target;

  @UiThread
  public SubscribeFragment_ViewBinding(SubscribeFragment target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
    target.load_different_data = Utils.findRequiredView(source, R.id.load_different_data, "field 'load_different_data'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeFragment target = this.target;
    // The target is cleared on the first call, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
    target.load_different_data = null;
  }
}
