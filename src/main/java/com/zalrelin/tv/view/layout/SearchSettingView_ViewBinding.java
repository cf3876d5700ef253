package com.zalrelin.tv.view.layout;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

/**
 * Connects SearchSettingView to its layout. The constructor looks up the three RecyclerViews and
 * the save button in the source view, assigns the lists to the target's fields, and routes button
 * clicks to target.onClick through a debouncing listener. unbind() clears those fields, detaches
 * the listener, and may be called only once.
 */
public class SearchSettingView_ViewBinding implements Unbinder {
  private SearchSettingView target;

  private View view2131296380;

  @UiThread
  public SearchSettingView_ViewBinding(SearchSettingView target) {
    // SearchSettingView is itself the root of its inflated layout, so the target is used as the
    // source view.
    this(target, target);
  }

  @UiThread
  public SearchSettingView_ViewBinding(final SearchSettingView target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing or has the wrong type, so a layout change
    // that drops one of these views fails here during binding.
    target.show_data_sort_type = Utils.findRequiredViewAsType(source, R.id.show_data_sort_type, "field 'show_data_sort_type'", RecyclerView.class);
    target.show_data_time_range = Utils.findRequiredViewAsType(source, R.id.show_data_time_range, "field 'show_data_time_range'", RecyclerView.class);
    target.show_data_tv_time_range = Utils.findRequiredViewAsType(source, R.id.show_data_tv_time_range, "field 'show_data_tv_time_range'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_save_search_setting, "method 'onClick'");
    // The button is kept so that unbind() can remove its listener later.
    view2131296380 = view;
    // The debouncing listener ignores taps that arrive in quick succession, which limits repeated
    // saveSearchSp() runs and RxBus posts from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * The target is cleared before the fields are nulled, so a second call hits the null check and
   * throws instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SearchSettingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_data_sort_type = null;
    target.show_data_time_range = null;
    target.show_data_tv_time_range = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
