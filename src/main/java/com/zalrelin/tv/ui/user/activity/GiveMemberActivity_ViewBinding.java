/*
 * Looks up each view of GiveMemberActivity under a root view and writes it into the activity's
 * fields. It also sends clicks on the search button and back to the activity's onClick. The
 * one-argument constructor uses the window's decor view as the root. The two View fields keep the
 * clicked views so that unbind can remove their listeners. unbind clears the activity's fields and
 * may run only once.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.tv.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GiveMemberActivity_ViewBinding implements Unbinder {
  private GiveMemberActivity target;

  private View view2131296339;

  private View view2131296318;

  @UiThread
  public GiveMemberActivity_ViewBinding(GiveMemberActivity target) {
    // The window's decor view is the root, so every view of the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiveMemberActivity_ViewBinding(final GiveMemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the error message names
    // the field that needed it.
    target.status_page_layout = Utils.findRequiredViewAsType(source, R.id.status_page_layout, "field 'status_page_layout'", StatusPageLayout.class);
    target.popText = Utils.findRequiredViewAsType(source, R.id.popText, "field 'popText'", TextView.class);
    target.btn_upload = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload'");
    target.layout_smart_refresh = Utils.findRequiredViewAsType(source, R.id.layout_smart_refresh, "field 'layout_smart_refresh'", SmartRefreshLayout.class);
    target.tv_no_data_message = Utils.findRequiredViewAsType(source, R.id.tv_no_data_message, "field 'tv_no_data_message'", TextView.class);
    target.et_search_key = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'et_search_key'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_begin_search, "field 'btn_begin_search' and method 'onClick'");
    target.btn_begin_search = view;
    view2131296339 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so one tap starts one search.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layout_data_give = Utils.findRequiredView(source, R.id.layout_data_give, "field 'layout_data_give'");
    target.layout_data_search = Utils.findRequiredView(source, R.id.layout_data_search, "field 'layout_data_search'");
    target.show_data_give = Utils.findRequiredViewAsType(source, R.id.show_data_give, "field 'show_data_give'", RecyclerView.class);
    target.show_data_search = Utils.findRequiredViewAsType(source, R.id.show_data_search, "field 'show_data_search'", RecyclerView.class);
    target.tv_give_count = Utils.findRequiredViewAsType(source, R.id.tv_give_count, "field 'tv_give_count'", TextView.class);
    target.tv_ungive_count = Utils.findRequiredViewAsType(source, R.id.tv_ungive_count, "field 'tv_ungive_count'", TextView.class);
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
    GiveMemberActivity target = this.target;
    // A second unbind throws because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.status_page_layout = null;
    target.popText = null;
    target.btn_upload = null;
    target.layout_smart_refresh = null;
    target.tv_no_data_message = null;
    target.et_search_key = null;
    target.btn_begin_search = null;
    target.layout_data_give = null;
    target.layout_data_search = null;
    target.show_data_give = null;
    target.show_data_search = null;
    target.tv_give_count = null;
    target.tv_ungive_count = null;

    // Removing the listeners stops the views from holding a reference to the activity.
    view2131296339.setOnClickListener(null);
    view2131296339 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
