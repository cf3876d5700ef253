/*
 * Binds PlayListDetailActivity's loading view, delete view, add button and more-menu view to its
 * fields, and sends more_menu clicks to the activity's onClick. Views are found by id under the
 * source view, so a missing id makes construction fail. unbind clears the four fields and the
 * listener, and a second call throws.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class PlayListDetailActivity_ViewBinding implements Unbinder {
    private PlayListDetailActivity target;

    /**
     * Keeps the more_menu view so unbind can remove its click listener.
     */
    private View view2131296906;

    @UiThread
    public PlayListDetailActivity_ViewBinding(PlayListDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PlayListDetailActivity_ViewBinding(final PlayListDetailActivity target, View source) {
        this.target = target;

        View view;
        // loadView and detele stay plain Views; only chandetails_add is cast to ImageView.
        target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
        target.detele = Utils.findRequiredView(source, R.id.detele, "field 'detele'");
        target.chandetails_add = Utils.findRequiredViewAsType(source, R.id.chandetails_add, "field 'chandetails_add'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.more_menu, "field 'more_menu' and method 'onClick'");
        target.more_menu = view;
        view2131296906 = view;
        // Only more_menu gets a listener here; the activity attaches its own listeners to detele
        // and chandetails_add in initLinstener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PlayListDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadView = null;
        target.detele = null;
        target.chandetails_add = null;
        target.more_menu = null;

        // Detaching the listener drops its reference to the activity, which the anonymous class
        // captured.
        view2131296906.setOnClickListener(null);
        view2131296906 = null;
    }
}
