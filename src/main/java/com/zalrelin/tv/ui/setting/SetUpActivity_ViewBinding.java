/*
 * Binds SetUpActivity's annotated fields to views found under a source view, and routes clicks on
 * six of them to SetUpActivity.onClick. Each clickable view is also kept in a field of its own so
 * unbind can remove its listener. unbind nulls the activity's bound fields as well and may run
 * only once.
 */
package com.zalrelin.tv.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class SetUpActivity_ViewBinding implements Unbinder {
    private SetUpActivity target;

    /**
     * The six views that receive click listeners, held only so unbind can detach them.
     */
    private View view7f090232;
    private View view7f090243;
    private View view7f090241;
    private View view7f090206;
    private View view7f0901d5;
    private View view7f090056;

    /**
     * Uses the activity window's decor view as the root for every lookup.
     */
    @UiThread
    public SetUpActivity_ViewBinding(SetUpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw when the id is not in the layout, and
        // the quoted text names the field or method in that error.
        target.app_version = Utils.findRequiredViewAsType(source, R.id.app_version, "field 'app_version'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_switch_account, "field 'layout_switch_account' and method 'onClick'");
        target.layout_switch_account = view;
        view7f090232 = view;
        // DebouncingOnClickListener drops clicks that follow another one too quickly, so a double
        // tap on a row reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_to_update_person, "field 'layout_to_update_person' and method 'onClick'");
        target.layout_to_update_person = view;
        view7f090243 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_to_safe_setting, "field 'layout_to_safe_setting' and method 'onClick'");
        target.layout_to_safe_setting = view;
        view7f090241 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_logout, "field 'layout_logout' and method 'onClick'");
        target.layout_logout = view;
        view7f090206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layout_test_url = Utils.findRequiredView(source, R.id.layout_test_url, "field 'layout_test_url'");
        target.et_test_url = Utils.findRequiredViewAsType(source, R.id.et_test_url, "field 'et_test_url'", EditText.class);
        // The clear cache row and the change url button have no activity field; only their
        // listeners are set and saved.
        view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClick'");
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_change_url, "method 'onClick'");
        view7f090056 = view;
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
        SetUpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.app_version = null;
        target.layout_switch_account = null;
        target.layout_to_update_person = null;
        target.layout_to_safe_setting = null;
        target.tv_cache_size = null;
        target.layout_logout = null;
        target.layout_test_url = null;
        target.et_test_url = null;

        // Removing the listeners stops a click after unbind from reaching the activity through a
        // view that is still alive.
        view7f090232.setOnClickListener(null);
        view7f090232 = null;
        view7f090243.setOnClickListener(null);
        view7f090243 = null;
        view7f090241.setOnClickListener(null);
        view7f090241 = null;
        view7f090206.setOnClickListener(null);
        view7f090206 = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        view7f090056.setOnClickListener(null);
        view7f090056 = null;
    }
}
