/*
 * Binds the views of an UpdatePasswordActivity's layout to its annotated fields. It sends taps on
 * the two clear buttons, the send-code button, the submit button and back to the activity's
 * onClick. The constructor looks up each view under a root, casts the typed ones, and keeps the
 * five clickable views in fields so unbind can detach their listeners. unbind nulls the activity's
 * fields and may run only once.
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

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a null value marks the bindings as already cleared.
     */
    private UpdatePasswordActivity target;

    private View view2131296351;
    private View view2131296350;
    private View view2131296362;
    private View view2131296376;
    private View view2131296318;

    @UiThread
    public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
        // The root is the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
        this.target = target;

        View view;
        target.layout_reset_password = Utils.findRequiredView(source, R.id.layout_reset_password, "field 'layout_reset_password'");
        target.et_reset_phone_number = Utils.findRequiredViewAsType(source, R.id.et_reset_phone_number, "field 'et_reset_phone_number'", EditText.class);
        target.et_reset_password = Utils.findRequiredViewAsType(source, R.id.et_reset_password, "field 'et_reset_password'", EditText.class);
        target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
        // The lookup message names both the field and the method, since this view feeds both.
        view = Utils.findRequiredView(source, R.id.btn_clear_reset_phone, "field 'btn_clear_reset_phone' and method 'onClick'");
        target.btn_clear_reset_phone = view;
        view2131296351 = view;
        // Each click passes through a debouncing listener before reaching onClick, so rapid
        // repeated taps are dropped.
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
        // Found as a plain View and then cast, so the same object serves as both the field and the
        // holder of the listener.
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
        target.tv_phone_number = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tv_phone_number'", TextView.class);
        // back has no field in the activity; this binding holds it only so unbind can clear its
        // listener.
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
        UpdatePasswordActivity target = this.target;
        // Throws on a second call instead of touching views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_reset_password = null;
        target.et_reset_phone_number = null;
        target.et_reset_password = null;
        target.et_confirm_password = null;
        target.btn_clear_reset_phone = null;
        target.btn_clear_reset_code = null;
        target.et_reset_phone_code = null;
        target.btn_get_reset_code = null;
        target.btn_reset_password = null;
        target.tv_phone_number = null;

        // Listeners are removed so these views no longer hold references back to the activity.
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
