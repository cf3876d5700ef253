/*
 * Binds the activity's view fields to views looked up by id in a root view, and routes clicks on
 * five views to the activity's single onClick. The one-argument constructor uses the window's
 * decor view as that root, and the two-argument form does the lookups. unbind undoes everything by
 * nulling the activity's fields and detaching each stored listener, and it may be called only
 * once.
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

public class ChangePhoneFirstActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the bindings as already cleared.
     */
    private ChangePhoneFirstActivity target;

    /**
     * Each clickable view is kept so that unbind can remove its listener.
     */
    private View view2131296351;
    private View view2131296350;
    private View view2131296362;
    private View view2131296376;
    /**
     * Holds the back view, which has no activity field, so this is the only reference unbind has
     * to it.
     */
    private View view2131296318;

    @UiThread
    public ChangePhoneFirstActivity_ViewBinding(ChangePhoneFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePhoneFirstActivity_ViewBinding(final ChangePhoneFirstActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups fail at once if the id is missing from source, and the quoted text
        // names the field or method in that error.
        target.et_reset_phone_number = Utils.findRequiredViewAsType(source, R.id.et_reset_phone_number, "field 'et_reset_phone_number'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_clear_reset_phone, "field 'btn_clear_reset_phone' and method 'onClick'");
        target.btn_clear_reset_phone = view;
        view2131296351 = view;
        // The debouncing listener ignores rapid repeat clicks and forwards the rest to onClick,
        // which dispatches by view id.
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
        // castView checks that the found view is a TextView before assigning it to the field.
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
        // back is only a click target, so no activity field is assigned.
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
        ChangePhoneFirstActivity target = this.target;
        // A second call fails here because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_reset_phone_number = null;
        target.btn_clear_reset_phone = null;
        target.btn_clear_reset_code = null;
        target.et_reset_phone_code = null;
        target.btn_get_reset_code = null;
        target.btn_reset_password = null;

        // Removing the listeners stops these views from calling into the activity after unbinding.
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
