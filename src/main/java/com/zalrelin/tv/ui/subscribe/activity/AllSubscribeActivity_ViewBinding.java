/*
 * Binds the back view of an AllSubscribeActivity to its onClick through a debounced click
 * listener, and keeps that view so unbind can detach it. The one-argument constructor binds
 * against the activity window's decor view. Bindings can be cleared only once.
 */
package com.zalrelin.tv.ui.subscribe.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class AllSubscribeActivity_ViewBinding implements Unbinder {
  private AllSubscribeActivity target;

  private View backView;

  @UiThread
  public AllSubscribeActivity_ViewBinding(AllSubscribeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllSubscribeActivity_ViewBinding(final AllSubscribeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the source has no R.id.back view; the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // touching backView again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
