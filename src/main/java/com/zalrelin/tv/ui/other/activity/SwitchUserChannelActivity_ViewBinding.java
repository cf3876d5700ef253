/*
 * Connects SwitchUserChannelActivity's loadView field to the layout view with that id under the
 * window's decor view, and sets it to null in unbind. The activity's other views are looked up by
 * hand in initView, so this is the only field bound here.
 */
package com.zalrelin.tv.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class SwitchUserChannelActivity_ViewBinding implements Unbinder {
  private SwitchUserChannelActivity target;

  @UiThread
  public SwitchUserChannelActivity_ViewBinding(SwitchUserChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchUserChannelActivity_ViewBinding(SwitchUserChannelActivity target, View source) {
    this.target = target;

    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchUserChannelActivity target = this.target;
    // Throws if unbind is called again after the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadView = null;
  }
}
