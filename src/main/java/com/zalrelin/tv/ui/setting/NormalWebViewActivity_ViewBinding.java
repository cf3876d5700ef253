/*
 * Connects NormalWebViewActivity's annotated fields to views found under a root view and routes
 * clicks on btn_right and back to the activity's onClick. Each click goes through
 * DebouncingOnClickListener. The one-argument constructor uses the window's decor view as the
 * root. unbind undoes everything once: it clears the activity fields, detaches both click
 * listeners and forgets the target, so a second call throws.
 */
package com.zalrelin.tv.ui.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class NormalWebViewActivity_ViewBinding implements Unbinder {
    private NormalWebViewActivity target;

    private View viewBtnRight;
    private View viewBack;

    @UiThread
    public NormalWebViewActivity_ViewBinding(NormalWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NormalWebViewActivity_ViewBinding(final NormalWebViewActivity target, View source) {
        this.target = target;

        View view;
        // The description strings name the field or method that needs the id, for the error raised
        // when a required view is absent.
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
        target.linear_top = Utils.findRequiredView(source, R.id.linear_top, "field 'linear_top'");
        // btn_right is looked up once, cast for the field and kept in viewBtnRight, so unbind can
        // later remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClick'");
        target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
        viewBtnRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back has no field on the activity; viewBack is kept only so unbind can detach its
        // listener.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        viewBack = view;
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
        NormalWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the rest means a repeated unbind hits the check above instead of
        // clearing the fields twice.
        this.target = null;

        target.tv_title = null;
        target.loadView = null;
        target.linear_top = null;
        target.btn_right = null;

        viewBtnRight.setOnClickListener(null);
        viewBtnRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
