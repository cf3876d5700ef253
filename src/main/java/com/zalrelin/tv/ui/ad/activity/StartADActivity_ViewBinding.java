/*
 * Connects StartADActivity's annotated fields to views by id and routes skip-button clicks to its
 * onClick. The one-argument constructor searches the window's decor view. Each required lookup
 * throws if its id or type does not match. unbind nulls the fields and detaches the listener, and
 * a second unbind throws IllegalStateException.
 */
package com.zalrelin.tv.ui.ad.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class StartADActivity_ViewBinding implements Unbinder {
  private StartADActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been nulled.
   */
  private View btnSkipView;

  @UiThread
  public StartADActivity_ViewBinding(StartADActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public StartADActivity_ViewBinding(final StartADActivity target, View source) {
    this.target = target;

    target.img_ad = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'img_ad'", ImageView.class);
    View view;
    btnSkipView = view = Utils.findRequiredView(source, R.id.btn_skip, "field 'btn_skip' and method 'onClick'");
    target.btn_skip = view;
    // DebouncingOnClickListener drops rapid repeat taps, so quick double taps on skip do not call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.adsParent = Utils.findRequiredViewAsType(source, R.id.adsRl, "field 'adsParent'", RelativeLayout.class);
  }

  @CallSuper
  public void unbind() {
    final StartADActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.img_ad = null;
    target.btn_skip = null;
    target.adsParent = null;
    btnSkipView.setOnClickListener(null);
    btnSkipView = null;
  }
}
