/*
 * Binds QuickLoginActivity's views for ButterKnife. The constructor looks up each id under a root
 * view, stores the view in the activity's field, and attaches a click listener on seven views that
 * forwards to the activity's onClick. The private view fields keep those seven views so unbind can
 * detach their listeners, including back and btn_to_clause, which have no field on the activity.
 * unbind nulls the activity fields and listeners and can run only once.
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

public class QuickLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings have already been released.
   */
  private QuickLoginActivity target;

  /**
   * Held only so unbind can remove this view's click listener.
   */
  private View view2131296347;

  private View view2131296346;

  private View view2131296360;

  private View view2131296372;

  private View view2131296391;

  private View view2131296318;

  private View view2131296394;

  @UiThread
  public QuickLoginActivity_ViewBinding(QuickLoginActivity target) {
    // Uses the window's decor view as the root, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuickLoginActivity_ViewBinding(final QuickLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, so every view looked up here must exist in the
    // layout.
    target.layout_quick_login = Utils.findRequiredView(source, R.id.layout_quick_login, "field 'layout_quick_login'");
    target.et_quick_phone_number = Utils.findRequiredViewAsType(source, R.id.et_quick_phone_number, "field 'et_quick_phone_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_clear_quick_phone, "field 'btn_clear_quick_phone' and method 'onClick'");
    target.btn_clear_quick_phone = view;
    view2131296347 = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, which forwards
    // the view to the activity's shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clear_quick_code, "field 'btn_clear_quick_code' and method 'onClick'");
    target.btn_clear_quick_code = view;
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_quick_phone_code = Utils.findRequiredViewAsType(source, R.id.et_quick_phone_code, "field 'et_quick_phone_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_quick_code, "field 'btn_get_quick_code' and method 'onClick'");
    // castView checks that the found view is a TextView before assigning it to the field.
    target.btn_get_quick_code = Utils.castView(view, R.id.btn_get_quick_code, "field 'btn_get_quick_code'", TextView.class);
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quick_login, "field 'btn_quick_login' and method 'onClick'");
    target.btn_quick_login = Utils.castView(view, R.id.btn_quick_login, "field 'btn_quick_login'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_normal_login, "field 'btn_show_normal_login' and method 'onClick'");
    target.btn_show_normal_login = view;
    view2131296391 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back and btn_to_clause are bound for clicks only; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_clause, "method 'onClick'");
    view2131296394 = view;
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
    QuickLoginActivity target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_quick_login = null;
    target.et_quick_phone_number = null;
    target.btn_clear_quick_phone = null;
    target.btn_clear_quick_code = null;
    target.et_quick_phone_code = null;
    target.btn_get_quick_code = null;
    target.btn_quick_login = null;
    target.btn_show_normal_login = null;

    // Removes each listener so these views no longer reference the activity through their
    // anonymous listeners.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;
  }
}
