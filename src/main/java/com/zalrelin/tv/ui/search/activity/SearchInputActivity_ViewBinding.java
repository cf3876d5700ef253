/*
 * Binds SearchInputActivity's annotated view fields and sends clicks on iv_more_history, back and
 * layout_clear_history to its onClick. The constructor finds each view by id under a source view
 * and keeps the three click views in fields. unbind can run only once; it clears the target's
 * fields and removes those listeners.
 */
package com.zalrelin.tv.ui.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.google.android.flexbox.FlexboxLayout;

public class SearchInputActivity_ViewBinding implements Unbinder {
  private SearchInputActivity target;

  /**
   * These three view fields hold the click sources so that unbind can remove their listeners.
   */
  private View view2131296677;

  private View view2131296318;

  private View view2131296726;

  @UiThread
  public SearchInputActivity_ViewBinding(SearchInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchInputActivity_ViewBinding(final SearchInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found, and its message names the field.
    target.layout_hot_search = Utils.findRequiredView(source, R.id.layout_hot_search, "field 'layout_hot_search'");
    target.layout_no_hot_search = Utils.findRequiredView(source, R.id.layout_no_hot_search, "field 'layout_no_hot_search'");
    target.view_other_close = Utils.findRequiredView(source, R.id.view_other_close, "field 'view_other_close'");
    target.layout_search_history = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layout_search_history'", FlexboxLayout.class);
    // iv_more_history is both a bound field and a click source, so it is found once, cast to
    // ImageView and reused.
    view = Utils.findRequiredView(source, R.id.iv_more_history, "field 'iv_more_history' and method 'onClick'");
    target.iv_more_history = Utils.castView(view, R.id.iv_more_history, "field 'iv_more_history'", ImageView.class);
    view2131296677 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before it calls doClick.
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
    view = Utils.findRequiredView(source, R.id.layout_clear_history, "method 'onClick'");
    view2131296726 = view;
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
    SearchInputActivity target = this.target;
    // Because target is cleared first, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_hot_search = null;
    target.layout_no_hot_search = null;
    target.view_other_close = null;
    target.layout_search_history = null;
    target.iv_more_history = null;

    // Removing the listeners stops the views from keeping the activity reachable through these
    // inner classes.
    view2131296677.setOnClickListener(null);
    view2131296677 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
  }
}
