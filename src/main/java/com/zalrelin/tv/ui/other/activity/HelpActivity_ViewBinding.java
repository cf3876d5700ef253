/*
 * Connects HelpActivity's annotated fields to views in its layout and sends clicks on the back
 * view to HelpActivity.onClick. unbind undoes all of this, and can run only once per instance.
 */
package com.zalrelin.tv.ui.other.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  /**
   * Kept separately so unbind can detach the click listener after target.back has been set to
   * null.
   */
  private View backView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // With no root view given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing from the layout, so a layout without
    // these ids fails here, when the binding is created.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = view;
    backView = view;
    // DebouncingOnClickListener ignores clicks that come right after a handled click, so quick
    // repeated taps do not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tv_hot'", TextView.class);
    target.show_data = Utils.findRequiredViewAsType(source, R.id.show_data, "field 'show_data'", RecyclerView.class);
    target.loadView = Utils.findRequiredView(source, R.id.loadView, "field 'loadView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpActivity target = this.target;
    // A second unbind has no target left, so it throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title = null;
    target.tv_hot = null;
    target.show_data = null;
    target.loadView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
