/*
 * Binds the views of a RevenueSharingWebActivity's layout to its fields and sends taps on
 * btn_right and back to its onClick. It returns an Unbinder that undoes both. The constructor
 * finds each view under a root view and assigns it to the activity. It keeps the two clickable
 * views in fields so unbind can later detach their listeners, and unbind may run only once.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class RevenueSharingWebActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind call is detected.
     */
    private RevenueSharingWebActivity target;

    private View view2131296377;
    private View view2131296318;

    @UiThread
    public RevenueSharingWebActivity_ViewBinding(RevenueSharingWebActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set before this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RevenueSharingWebActivity_ViewBinding(final RevenueSharingWebActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
        target.linear_top = Utils.findRequiredView(source, R.id.linear_top, "field 'linear_top'");
        // Fetched as a plain View first, so the same object can be cast into the field and also
        // kept for its listener.
        view = Utils.findRequiredView(source, R.id.btn_right, "field 'btn_right' and method 'onClick'");
        target.btn_right = Utils.castView(view, R.id.btn_right, "field 'btn_right'", TextView.class);
        view2131296377 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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
        RevenueSharingWebActivity target = this.target;
        // A second call throws instead of going on to touch views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.loadView = null;
        target.linear_top = null;
        target.btn_right = null;

        view2131296377.setOnClickListener(null);
        view2131296377 = null;
        view2131296318.setOnClickListener(null);
        view2131296318 = null;
    }
}
