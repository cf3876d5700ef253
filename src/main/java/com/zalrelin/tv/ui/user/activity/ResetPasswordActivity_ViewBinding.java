/*
 * Connects ResetPasswordActivity's annotated fields and its onClick handler to the views of its
 * layout. Each view is looked up by id from a root view and cast where the field type needs it.
 * Clickable views get a listener that forwards to target.onClick. References to those clickable
 * views are kept here so unbind can detach their listeners and clear the target's fields, which
 * may happen only once.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View clearResetPhoneView;
  private View clearResetCodeView;
  private View getResetCodeView;
  private View resetPasswordView;
  private View backView;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the search root, so it must run after the content view is
    // set or the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field when the id is absent, so
    // a layout missing any of these views fails at bind time.
    target.layout_reset_password = Utils.findRequiredView(source, R.id.layout_reset_password, "field 'layout_reset_password'");
    target.et_reset_phone_number = Utils.findRequiredViewAsType(source, R.id.et_reset_phone_number, "field 'et_reset_phone_number'", EditText.class);
    target.et_reset_password = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'et_reset_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_reset_phone, "field 'btn_clear_reset_phone' and method 'onClick'");
    target.btn_clear_reset_phone = view;
    clearResetPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_reset_code, "field 'btn_clear_reset_code' and method 'onClick'");
    target.btn_clear_reset_code = view;
    clearResetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_reset_phone_code = Utils.findRequiredViewAsType(source, R.id.et_reset_phone_code, "field 'et_reset_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_reset_code, "field 'btn_get_reset_code' and method 'onClick'");
    target.btn_get_reset_code = Utils.castView(view, R.id.btn_get_reset_code, "field 'btn_get_reset_code'", TextView.class);
    getResetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btn_reset_password' and method 'onClick'");
    target.btn_reset_password = Utils.castView(view, R.id.btn_reset_password, "field 'btn_reset_password'", Button.class);
    resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field on the target; only this class keeps a reference to it, so that
    // unbind can remove its listener.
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
    ResetPasswordActivity target = this.target;
    // A second unbind call throws instead of running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_reset_password = null;
    target.et_reset_phone_number = null;
    target.et_reset_password = null;
    target.btn_clear_reset_phone = null;
    target.btn_clear_reset_code = null;
    target.et_reset_phone_code = null;
    target.btn_get_reset_code = null;
    target.btn_reset_password = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listener classes.
    clearResetPhoneView.setOnClickListener(null);
    clearResetPhoneView = null;
    clearResetCodeView.setOnClickListener(null);
    clearResetCodeView = null;
    getResetCodeView.setOnClickListener(null);
    getResetCodeView = null;
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
