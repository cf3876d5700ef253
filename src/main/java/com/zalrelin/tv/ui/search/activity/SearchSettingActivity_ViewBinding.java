/*
 * Connects SearchSettingActivity's annotated fields and its onClick method to views in the layout,
 * and undoes those links on unbind. The constructor looks up each required view, casts it to the
 * field's type, and gives the back and confirm buttons listeners that forward to target.onClick.
 * unbind nulls those fields, removes the listeners, and may be called only once.
 */
package com.zalrelin.tv.ui.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class SearchSettingActivity_ViewBinding implements Unbinder {
  private SearchSettingActivity target;

  private View backClickView;
  private View searchTrueClickView;

  @UiThread
  public SearchSettingActivity_ViewBinding(SearchSettingActivity target) {
    // Uses the window's decor view as the root in which every id is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSettingActivity_ViewBinding(final SearchSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent. The found view is
    // kept so that unbind can later remove its listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'search_back' and method 'onClick'");
    target.search_back = Utils.castView(view, R.id.back, "field 'search_back'", ImageView.class);
    backClickView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, then forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_true, "field 'search_true' and method 'onClick'");
    target.search_true = Utils.castView(view, R.id.search_true, "field 'search_true'", ImageView.class);
    searchTrueClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three lists need no listener, so they are only looked up and cast to RecyclerView.
    target.show_data_sort_type = Utils.findRequiredViewAsType(source, R.id.show_data_sort_type, "field 'show_data_sort_type'", RecyclerView.class);
    target.show_data_time_range = Utils.findRequiredViewAsType(source, R.id.show_data_time_range, "field 'show_data_time_range'", RecyclerView.class);
    target.show_data_tv_time_range = Utils.findRequiredViewAsType(source, R.id.show_data_tv_time_range, "field 'show_data_tv_time_range'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSettingActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_back = null;
    target.search_true = null;
    target.show_data_sort_type = null;
    target.show_data_time_range = null;
    target.show_data_tv_time_range = null;

    // Listeners are removed so the views no longer keep references back to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    searchTrueClickView.setOnClickListener(null);
    searchTrueClickView = null;
  }
}
