/*
 * Wires AccountSettingActivity's annotated view fields and its shared onClick handler to views
 * found in the layout, and undoes that wiring in unbind. The single-argument constructor binds
 * against the activity's decor view. The two-argument constructor looks up each view by id, throws
 * if a required view is missing, and keeps each clickable view so unbind can detach its listener.
 * unbind may run only once, because a second call throws.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.tv.R;

public class AccountSettingActivity_ViewBinding implements Unbinder {
  private AccountSettingActivity target;

  /**
   * These three views are held only so unbind can remove their listeners; none of them is an
   * activity field.
   */
  private View view7f090104;

  private View view7f090212;

  private View view7f090168;

  @UiThread
  public AccountSettingActivity_ViewBinding(AccountSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSettingActivity_ViewBinding(final AccountSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description when the id is absent. A layout missing
    // any of these views therefore fails at bind time rather than on first use.
    target.layout_email = Utils.findRequiredView(source, R.id.layout_email, "field 'layout_email'");
    target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.layout_status = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layout_status'", StatusPageLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090104 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not open two screens. All three listeners forward to the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update_password, "method 'onClick'");
    view7f090212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone_number, "method 'onClick'");
    view7f090168 = view;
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
    AccountSettingActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind fail at once instead of nulling
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_email = null;
    target.tv_phone_number = null;
    target.tv_email = null;
    target.layout_status = null;

    // Removing each listener drops the anonymous class that captured target, so the views no
    // longer refer to the activity.
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
    view7f090212.setOnClickListener(null);
    view7f090212 = null;
    view7f090168.setOnClickListener(null);
    view7f090168 = null;
  }
}
