/*
 * Binds UserIntroductionFrangment's img_inform view and sends its clicks to the fragment's
 * onClick; unbind releases both, once.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class UserIntroductionFrangment_ViewBinding implements Unbinder {
  private UserIntroductionFrangment target;

  private View img_inform_view;

  @UiThread
  public UserIntroductionFrangment_ViewBinding(final UserIntroductionFrangment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_inform, "field 'img_inform' and method 'onClick'");
    target.img_inform = view;
    img_inform_view = view;
    // The listener captures the fragment, which is why unbind clears it from the view. A missing
    // img_inform id makes construction throw.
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
    UserIntroductionFrangment target = this.target;
    // A second call to unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_inform = null;

    img_inform_view.setOnClickListener(null);
    img_inform_view = null;
  }
}
