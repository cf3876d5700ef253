/*
 * Connects SearchVideoTypeActivity to its layout by finding the six bound views under the window's
 * decor view. Clicks on the back, begin-search, add-type and upload buttons all go to the
 * activity's single onClick, which switches on the view id. Each clicked view is kept in a field
 * so unbind can detach its listener. unbind clears the activity's view fields and listeners, and
 * fails if called a second time.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class SearchVideoTypeActivity_ViewBinding implements Unbinder {
  private SearchVideoTypeActivity target;

  private View btnUploadView;
  private View backView;
  private View btnAddVideoTypeView;
  private View btnBeginSearchView;

  @UiThread
  public SearchVideoTypeActivity_ViewBinding(SearchVideoTypeActivity target) {
    // Searches the whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVideoTypeActivity_ViewBinding(SearchVideoTypeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent, and the typed form also throws if the view has
    // another class; the quoted text names the field in that message.
    target.show_data = Utils.findRequiredViewAsType(source, R.id.show_data, "field 'show_data'", RecyclerView.class);
    target.layout_search_result = Utils.findRequiredView(source, R.id.layout_search_result, "field 'layout_search_result'");
    target.layout_no_result = Utils.findRequiredView(source, R.id.layout_no_result, "field 'layout_no_result'");
    target.tv_ready_add_video_type = Utils.findRequiredViewAsType(source, R.id.tv_ready_add_video_type, "field 'tv_ready_add_video_type'", TextView.class);
    View view;
    // btn_upload is both a bound field and a click target, so it is stored twice: in the activity
    // and in btnUploadView.
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onClick'");
    target.btn_upload = view;
    btnUploadView = view;
    // Debouncing drops repeat clicks that arrive before the listener re-enables itself on the main
    // thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.et_search_key = Utils.findRequiredViewAsType(source, R.id.et_search_key, "field 'et_search_key'", EditText.class);
    // back, btn_add_video_type and btn_begin_search have no activity field; only the listener and
    // the local reference are kept.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_video_type, "method 'onClick'");
    btnAddVideoTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_begin_search, "method 'onClick'");
    btnBeginSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoTypeActivity target = this.target;
    // Clearing target first makes a second call fail here instead of reaching the null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.show_data = null;
    target.layout_search_result = null;
    target.layout_no_result = null;
    target.tv_ready_add_video_type = null;
    target.btn_upload = null;
    target.et_search_key = null;

    // Removing the listeners lets the activity be released even if the views outlive it.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    backView.setOnClickListener(null);
    backView = null;
    btnAddVideoTypeView.setOnClickListener(null);
    btnAddVideoTypeView = null;
    btnBeginSearchView.setOnClickListener(null);
    btnBeginSearchView = null;
  }
}
