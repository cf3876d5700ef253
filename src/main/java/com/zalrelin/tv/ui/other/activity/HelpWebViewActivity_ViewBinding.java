/*
 * Connects HelpWebViewActivity's linear_top and loadView fields to layout views found under the
 * window's decor view, and sets them back to null in unbind. No listeners are attached, so unbind
 * only clears fields.
 */
package com.zalrelin.tv.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class HelpWebViewActivity_ViewBinding implements Unbinder {
  private HelpWebViewActivity target;

  @UiThread
  public HelpWebViewActivity_ViewBinding(HelpWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpWebViewActivity_ViewBinding(HelpWebViewActivity target, View source) {
    this.target = target;

    target.linear_top = Utils.findRequiredView(source, R.id.linear_top, "field 'linear_top'");
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpWebViewActivity target = this.target;
    // Throws on a repeated unbind, since the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_top = null;
    target.loadView = null;
  }
}
