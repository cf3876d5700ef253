/*
 * Connects AddVideoLableActivity's annotated fields to views found under a source view and routes
 * clicks on five of those views to its onClick. The one-argument constructor searches the window's
 * decor view, each lookup fails if its id is missing, and the click listeners drop rapid repeat
 * taps. unbind clears the target's view fields and every listener set here, and a second call
 * throws IllegalStateException.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.google.android.flexbox.FlexboxLayout;

public class AddVideoLableActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a repeated unbind is detected.
   */
  private AddVideoLableActivity target;

  /**
   * These references are kept only so unbind can detach the click listeners, including back, which
   * has no field in the activity.
   */
  private View mainView;
  private View layoutLableView;
  private View btnAddLableView;
  private View btnUploadView;
  private View backView;

  @UiThread
  public AddVideoLableActivity_ViewBinding(AddVideoLableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVideoLableActivity_ViewBinding(final AddVideoLableActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main, "field 'main' and method 'onClick'");
    target.main = view;
    mainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_lable, "field 'layout_lable' and method 'onClick'");
    // The view is checked against FlexboxLayout, so a view of another type under this id makes
    // binding fail.
    target.layout_lable = Utils.castView(view, R.id.layout_lable, "field 'layout_lable'", FlexboxLayout.class);
    layoutLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_lable, "field 'btn_add_lable' and method 'onClick'");
    target.btn_add_lable = view;
    btnAddLableView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_max_count = Utils.findRequiredViewAsType(source, R.id.tv_max_count, "field 'tv_max_count'", TextView.class);
    // popText and tv_max_count are bound without click listeners, so unbind has nothing to detach
    // for them.
    target.popText = Utils.findRequiredView(source, R.id.popText, "field 'popText'");
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btn_upload' and method 'onClick'");
    target.btn_upload = view;
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back view has no field in the activity and is looked up only to receive its click.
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
    AddVideoLableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main = null;
    target.layout_lable = null;
    target.btn_add_lable = null;
    target.tv_max_count = null;
    target.popText = null;
    target.btn_upload = null;

    // Detaching the listeners drops the references they hold back to the activity.
    mainView.setOnClickListener(null);
    mainView = null;
    layoutLableView.setOnClickListener(null);
    layoutLableView = null;
    btnAddLableView.setOnClickListener(null);
    btnAddLableView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
