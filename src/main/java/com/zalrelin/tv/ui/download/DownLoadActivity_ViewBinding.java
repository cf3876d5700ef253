/*
 * Connects DownLoadActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id through the butterknife Utils helpers, which fail when a
 * required view is missing or has the wrong type, and stores it in the activity's package-visible
 * fields. Four views get a DebouncingOnClickListener that forwards to the activity's onClick,
 * which tells them apart by id. unbind reverses this and may be called only once.
 */
package com.zalrelin.tv.ui.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DownLoadActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as finished.
   */
  private DownLoadActivity target;

  /**
   * Views that have listeners are kept here so unbind can detach those listeners.
   */
  private View editItemView;
  private View selectAllView;
  private View deleteCountView;
  /**
   * The back view has no field in the activity, so this is the only reference to it.
   */
  private View backView;

  @UiThread
  public DownLoadActivity_ViewBinding(DownLoadActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadActivity_ViewBinding(final DownLoadActivity target, View source) {
    this.target = target;

    View view;
    target.show_data_loading = Utils.findRequiredViewAsType(source, R.id.show_data_loading, "field 'show_data_loading'", RecyclerView.class);
    target.show_data_loaded = Utils.findRequiredViewAsType(source, R.id.show_data_loaded, "field 'show_data_loaded'", RecyclerView.class);
    target.layout_smart_refresh = Utils.findRequiredViewAsType(source, R.id.layout_smart_refresh, "field 'layout_smart_refresh'", SmartRefreshLayout.class);
    target.layout_no_data = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
    target.layout_free_space = Utils.findRequiredView(source, R.id.layout_free_space, "field 'layout_free_space'");
    target.iv_free_space_info = Utils.findRequiredViewAsType(source, R.id.iv_free_space_info, "field 'iv_free_space_info'", TextView.class);
    // One lookup serves both the field and the listener; the description names both uses, so an
    // error for a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.btn_edit_item, "field 'btn_edit_item' and method 'onClick'");
    target.btn_edit_item = Utils.castView(view, R.id.btn_edit_item, "field 'btn_edit_item'", TextView.class);
    editItemView = view;
    // Debouncing drops a repeat click that arrives before the previous one has been released, so a
    // double tap doesn't run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_edit_item = Utils.findRequiredView(source, R.id.layout_edit_item, "field 'layout_edit_item'");
    view = Utils.findRequiredView(source, R.id.btn_select_all, "field 'btn_select_all' and method 'onClick'");
    target.btn_select_all = Utils.castView(view, R.id.btn_select_all, "field 'btn_select_all'", TextView.class);
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete_count, "field 'btn_delete_count' and method 'onClick'");
    target.btn_delete_count = Utils.castView(view, R.id.btn_delete_count, "field 'btn_delete_count'", TextView.class);
    deleteCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_downloading = Utils.findRequiredView(source, R.id.layout_downloading, "field 'layout_downloading'");
    target.layout_downloaded = Utils.findRequiredView(source, R.id.layout_downloaded, "field 'layout_downloaded'");
    target.tv_downloading_count = Utils.findRequiredViewAsType(source, R.id.tv_downloading_count, "field 'tv_downloading_count'", TextView.class);
    target.tv_downloaded_count = Utils.findRequiredViewAsType(source, R.id.tv_downloaded_count, "field 'tv_downloaded_count'", TextView.class);
    // The back view is bound only for its click, with no activity field.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    DownLoadActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.show_data_loading = null;
    target.show_data_loaded = null;
    target.layout_smart_refresh = null;
    target.layout_no_data = null;
    target.layout_free_space = null;
    target.iv_free_space_info = null;
    target.btn_edit_item = null;
    target.layout_edit_item = null;
    target.btn_select_all = null;
    target.btn_delete_count = null;
    target.layout_downloading = null;
    target.layout_downloaded = null;
    target.tv_downloading_count = null;
    target.tv_downloaded_count = null;

    // Listeners are removed because each one holds the activity as its target.
    editItemView.setOnClickListener(null);
    editItemView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteCountView.setOnClickListener(null);
    deleteCountView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
