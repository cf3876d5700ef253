/*
 * Binds PasswordLoginActivity's views by id from a root view onto the activity's fields. It
 * attaches click listeners that all forward to the activity's single onClick, which switches on
 * the view id. Seven of the found views are also kept here so that unbind can detach their
 * listeners and clear both sides; a second unbind is refused.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class PasswordLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private PasswordLoginActivity target;

  /**
   * Each of these fields holds one view that has a click listener, so unbind can remove it later;
   * back and tv_title are held here although the activity has no field for them.
   */
  private View view2131296318;

  private View view2131296370;

  private View view2131296344;

  private View view2131296397;

  private View view2131296364;

  private View view2131296408;

  private View view2131297197;

  @UiThread
  public PasswordLoginActivity_ViewBinding(PasswordLoginActivity target) {
    // The window's decor view is the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordLoginActivity_ViewBinding(final PasswordLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each description string names the field or method being bound; findRequiredView uses it when
    // it reports a missing view.
    target.layout_normal_login = Utils.findRequiredView(source, R.id.layout_normal_login, "field 'layout_normal_login'");
    target.et_normal_phone_number = Utils.findRequiredViewAsType(source, R.id.et_normal_phone_number, "field 'et_normal_phone_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_normal_phone, "field 'btn_clear_normal_phone' and method 'onClick'");
    target.btn_clear_normal_phone = view;
    view2131296344 = view;
    // Every listener is a DebouncingOnClickListener, which drops clicks that follow too closely on
    // another, and each one calls the same target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_normal_phone_code = Utils.findRequiredViewAsType(source, R.id.et_normal_phone_code, "field 'et_normal_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_normal_login, "field 'btn_normal_login' and method 'onClick'");
    // castView checks that the found view has the expected class before it is assigned to the
    // typed field.
    target.btn_normal_login = Utils.castView(view, R.id.btn_normal_login, "field 'btn_normal_login'", Button.class);
    view2131296370 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hide_show_password, "field 'btn_hide_show_password' and method 'onClick'");
    target.btn_hide_show_password = Utils.castView(view, R.id.btn_hide_show_password, "field 'btn_hide_show_password'", ImageView.class);
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_register, "field 'btn_to_register' and method 'onClick'");
    target.btn_to_register = view;
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_forget, "field 'btn_to_forget' and method 'onClick'");
    target.btn_to_forget = view;
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and title views only get a click listener, with no field assigned on the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onClick'");
    view2131297197 = view;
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
    PasswordLoginActivity target = this.target;
    // Reading target into a local and nulling the field first means a second call finds null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_normal_login = null;
    target.et_normal_phone_number = null;
    target.btn_clear_normal_phone = null;
    target.et_normal_phone_code = null;
    target.btn_normal_login = null;
    target.btn_hide_show_password = null;
    target.btn_to_register = null;
    target.btn_to_forget = null;

    // Detaching each listener drops the view's reference to the target, and nulling the field
    // releases the view.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296370.setOnClickListener(null);
    view2131296370 = null;
    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
  }
}
