/*
 * Binds MyFragment's menu field to the R.id.menu view of the given root and fails with a message
 * naming the field if that view is missing. unbind clears the field once and throws on a second
 * call.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class MyFragment_ViewBinding implements Unbinder {
    private MyFragment target;

    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        target.menu = Utils.findRequiredView(source, R.id.menu, "field 'menu'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.menu = null;
    }
}
