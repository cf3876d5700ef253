/*
 * Connects BindPhoneActivity's annotated fields and its onClick handler to the views of its
 * layout, and reverses this in unbind. Six views are stored on the activity. Five views are
 * clickable, four of them also fields and back click-only, and the binding keeps its own reference
 * to each so unbind can remove the listener. The single-argument constructor searches from the
 * activity's decor view. A missing required id or a view of the wrong class throws during
 * construction, and a second unbind throws IllegalStateException.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View view7f0900a9;

  private View view7f0900aa;

  private View view7f0900b7;

  private View view7f0900d4;

  private View view7f090104;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.et_bind_phone_number = Utils.findRequiredViewAsType(source, R.id.et_bind_phone_number, "field 'et_bind_phone_number'", EditText.class);
    // The description names both the field and the method, so the error for a missing id reports
    // every use of that view.
    view = Utils.findRequiredView(source, R.id.btn_clear_reset_phone, "field 'btn_clear_reset_phone' and method 'onClick'");
    target.btn_clear_reset_phone = view;
    view7f0900a9 = view;
    // Every listener forwards to the one onClick, which dispatches on the view id. Debouncing
    // ignores a quick second click, so a double tap does not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_reset_code, "field 'btn_clear_reset_code' and method 'onClick'");
    target.btn_clear_reset_code = view;
    view7f0900aa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_reset_phone_code = Utils.findRequiredViewAsType(source, R.id.et_reset_phone_code, "field 'et_reset_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_reset_code, "field 'btn_get_reset_code' and method 'onClick'");
    // castView checks the view already found against TextView, and throws with the field
    // description if the layout uses another type.
    target.btn_get_reset_code = Utils.castView(view, R.id.btn_get_reset_code, "field 'btn_get_reset_code'", TextView.class);
    view7f0900b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reset_password, "field 'btn_reset_password' and method 'onClick'");
    target.btn_reset_password = Utils.castView(view, R.id.btn_reset_password, "field 'btn_reset_password'", Button.class);
    view7f0900d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view is not stored on the activity; only this binding holds it, so that its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view7f090104 = view;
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
    BindPhoneActivity target = this.target;
    // target is cleared before the fields so that a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_bind_phone_number = null;
    target.btn_clear_reset_phone = null;
    target.btn_clear_reset_code = null;
    target.et_reset_phone_code = null;
    target.btn_get_reset_code = null;
    target.btn_reset_password = null;

    // Detaching the listeners drops the anonymous classes that captured target, releasing the
    // activity from these views.
    view7f0900a9.setOnClickListener(null);
    view7f0900a9 = null;
    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
    view7f0900d4.setOnClickListener(null);
    view7f0900d4 = null;
    view7f090104.setOnClickListener(null);
    view7f090104 = null;
  }
}
