/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up each
 * view in the source hierarchy, stores it in the matching field and attaches a debouncing listener
 * that forwards clicks to onClick. The back view gets a listener but no field. unbind reverses
 * both steps and may run only once.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class ChangePhoneSecondActivity_ViewBinding implements Unbinder {
  /**
   * Target activity; it is null after unbind, which is how a second unbind is detected.
   */
  private ChangePhoneSecondActivity target;

  /**
   * Each view that received a click listener is also kept here, so unbind can detach it after the
   * activity's fields are cleared.
   */
  private View view2131296351;

  private View view2131296350;

  private View view2131296362;

  private View view2131296376;

  private View view2131296318;

  @UiThread
  public ChangePhoneSecondActivity_ViewBinding(ChangePhoneSecondActivity target) {
    // Binds against the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneSecondActivity_ViewBinding(final ChangePhoneSecondActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the view is missing, so a layout that drops an id fails at bind
    // time rather than later.
    target.et_reset_phone_number = Utils.findRequiredViewAsType(source, R.id.et_reset_phone_number, "field 'et_reset_phone_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_reset_phone, "field 'btn_clear_reset_phone' and method 'onClick'");
    target.btn_clear_reset_phone = view;
    view2131296351 = view;
    // Debouncing listeners drop a click that comes right after another, so a double tap does not
    // request two codes or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_reset_code, "field 'btn_clear_reset_code' and method 'onClick'");
    target.btn_clear_reset_code = view;
    view2131296350 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_reset_phone_code = Utils.findRequiredViewAsType(source, R.id.et_reset_phone_code, "field 'et_reset_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_reset_code, "field 'btn_get_reset_code' and method 'onClick'");
    // castView checks that the view is a TextView before assigning it and gives a descriptive
    // error otherwise.
    target.btn_get_reset_code = Utils.castView(view, R.id.btn_get_reset_code, "field 'btn_get_reset_code'", TextView.class);
    view2131296362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btn_reset_password' and method 'onClick'");
    target.btn_reset_password = Utils.castView(view, R.id.btn_reset_password, "field 'btn_reset_password'", Button.class);
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is only wired to onClick; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296318 = view;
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
    ChangePhoneSecondActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_reset_phone_number = null;
    target.btn_clear_reset_phone = null;
    target.btn_clear_reset_code = null;
    target.et_reset_phone_code = null;
    target.btn_get_reset_code = null;
    target.btn_reset_password = null;

    // Removing the listeners stops the views from referencing the activity through the forwarding
    // listeners.
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131296350.setOnClickListener(null);
    view2131296350 = null;
    view2131296362.setOnClickListener(null);
    view2131296362 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
