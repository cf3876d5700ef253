/*
 * Binds RegisterActivity's view fields to views found under a source view and routes clicks from
 * back, the two clear buttons, the code button and the submit button to target.onClick. Every
 * lookup is a required one, so each id must exist in the source or construction fails. unbind
 * undoes both steps, nulling the target's fields and removing each listener, and may run only once
 * per instance.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which also uses it to detect a second call.
   */
  private RegisterActivity target;

  /**
   * Each view field holds a clicked view so unbind can remove its listener; back has no target
   * field, so view2131296318 is its only reference here.
   */
  private View view2131296349;

  private View view2131296348;

  private View view2131296361;

  private View view2131296374;

  private View view2131296318;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the source, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.layout_register_phone = Utils.findRequiredView(source, R.id.layout_register_phone, "field 'layout_register_phone'");
    target.et_register_phone_number = Utils.findRequiredViewAsType(source, R.id.et_register_phone_number, "field 'et_register_phone_number'", EditText.class);
    target.et_register_phone_password = Utils.findRequiredViewAsType(source, R.id.et_register_phone_password, "field 'et_register_phone_password'", EditText.class);
    // The description string names the field and method and is used in the error when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_clear_register_phone, "field 'btn_clear_register_phone' and method 'onClick'");
    target.btn_clear_register_phone = view;
    view2131296349 = view;
    // Clicks pass through a debouncing listener, which filters rapid repeated taps before calling
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_register_code, "field 'btn_clear_register_code' and method 'onClick'");
    target.btn_clear_register_code = view;
    view2131296348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_register_phone_code = Utils.findRequiredViewAsType(source, R.id.et_register_phone_code, "field 'et_register_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_register_code, "field 'btn_get_register_code' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it to the field.
    target.btn_get_register_code = Utils.castView(view, R.id.btn_get_register_code, "field 'btn_get_register_code'", TextView.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_phone, "field 'btn_register_phone' and method 'onClick'");
    target.btn_register_phone = Utils.castView(view, R.id.btn_register_phone, "field 'btn_register_phone'", Button.class);
    view2131296374 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_caluse_check = Utils.findRequiredViewAsType(source, R.id.iv_caluse_check, "field 'iv_caluse_check'", ImageView.class);
    target.tv_check_text = Utils.findRequiredViewAsType(source, R.id.tv_check_text, "field 'tv_check_text'", TextView.class);
    // Back is bound for its click only and gets no field on the target.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Calling unbind again after bindings are cleared throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; code that checks them for null, such as the
    // countdown's tick, stops touching the UI after this.
    target.layout_register_phone = null;
    target.et_register_phone_number = null;
    target.et_register_phone_password = null;
    target.btn_clear_register_phone = null;
    target.btn_clear_register_code = null;
    target.et_register_phone_code = null;
    target.btn_get_register_code = null;
    target.btn_register_phone = null;
    target.iv_caluse_check = null;
    target.tv_check_text = null;

    // Removing listeners means the views no longer hold references to the target through their
    // click handlers.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296348.setOnClickListener(null);
    view2131296348 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
