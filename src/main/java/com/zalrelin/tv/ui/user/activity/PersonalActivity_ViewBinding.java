/*
 * Binds the views of PersonalActivity's layout to its fields and routes clicks on two of them to
 * the activity's onClick. The constructor looks up each view by id under the source view, casts it
 * to the field's type and fails if a required view is absent. It also keeps the two clickable
 * views so unbind can later clear their listeners. unbind may succeed only once: it nulls the
 * activity's fields and detaches the listeners, and a second call throws.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class PersonalActivity_ViewBinding implements Unbinder {
    private PersonalActivity target;

    /**
     * Holds the back view after binding so unbind can remove its click listener; it is null after
     * unbind.
     */
    private View view2131296318;

    private View view2131296817;

    @UiThread
    public PersonalActivity_ViewBinding(PersonalActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window, and the layout must already be in place or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click target, so it is fetched once as a plain View,
        // then cast for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        view2131296318 = view;
        // DebouncingOnClickListener ignores clicks that arrive too soon after an accepted one and
        // forwards the rest to the activity's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
        target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
        target.iv_channel_bg = Utils.findRequiredViewAsType(source, R.id.iv_channel_bg, "field 'iv_channel_bg'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
        target.btn_channel_action = Utils.findRequiredViewAsType(source, R.id.btn_channel_action, "field 'btn_channel_action'", TextView.class);
        target.tv_fans_count = Utils.findRequiredViewAsType(source, R.id.tv_fans_count, "field 'tv_fans_count'", TextView.class);
        target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tv_view_count'", TextView.class);
        target.iv_header_img = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'iv_header_img'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_subscribe_click, "field 'layout_subscribe_click' and method 'onClick'");
        // Stored as a plain View with no cast, since the field is declared as View.
        target.layout_subscribe_click = view;
        view2131296817 = view;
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
        PersonalActivity target = this.target;
        // target is cleared by the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tv_title_name = null;
        target.tv_channel_name = null;
        target.iv_channel_bg = null;
        target.appBarLayout = null;
        target.btn_channel_action = null;
        target.tv_fans_count = null;
        target.tv_view_count = null;
        target.iv_header_img = null;
        target.layout_subscribe_click = null;

        // The anonymous listeners capture target, so they are detached as well; otherwise the
        // views would still call into the activity.
        view2131296318.setOnClickListener(null);
        view2131296318 = null;
        view2131296817.setOnClickListener(null);
        view2131296817 = null;
    }
}
