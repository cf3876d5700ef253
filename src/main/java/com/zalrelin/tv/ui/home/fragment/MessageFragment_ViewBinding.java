/*
 * Connects MessageFragment's annotated fields to views in its layout and sends clicks on the type
 * header and on the option panel to the fragment's onClick. The constructor looks up each view
 * once, and unbind clears them all and may be called only once.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class MessageFragment_ViewBinding implements Unbinder {
    private MessageFragment target;

    /**
     * Kept so that unbind can remove the click listener from the type header.
     */
    private View view2131296805;
    /**
     * Kept so that unbind can remove the click listener from the option panel.
     */
    private View view2131296804;

    @UiThread
    public MessageFragment_ViewBinding(final MessageFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the source layout, so every bound view
        // must exist.
        target.layout_title = Utils.findRequiredView(source, R.id.layout_title, "field 'layout_title'");
        view = Utils.findRequiredView(source, R.id.layout_select_message_type, "field 'layout_select_message_type' and method 'onClick'");
        target.layout_select_message_type = view;
        view2131296805 = view;
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread, so a rapid double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btn_play_selector = Utils.findRequiredViewAsType(source, R.id.btn_play_selector, "field 'btn_play_selector'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_select_item, "field 'layout_select_item' and method 'onClick'");
        target.layout_select_item = view;
        view2131296804 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.show_data = Utils.findRequiredViewAsType(source, R.id.show_data, "field 'show_data'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageFragment target = this.target;
        // A second unbind fails here because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_title = null;
        target.layout_select_message_type = null;
        target.btn_play_selector = null;
        target.layout_select_item = null;
        target.show_data = null;

        // The listeners are detached so that the views no longer hold a reference to the fragment.
        view2131296805.setOnClickListener(null);
        view2131296805 = null;
        view2131296804.setOnClickListener(null);
        view2131296804 = null;
    }
}
