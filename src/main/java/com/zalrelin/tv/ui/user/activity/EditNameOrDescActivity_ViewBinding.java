/*
 * Looks up EditNameOrDescActivity's text fields, counters, sections and status layout in a source
 * view and stores them in the activity. Clicks on save and back are sent through debounced
 * listeners to the activity's onClick. unbind clears the target, the fields and both listeners,
 * and throws if it is called twice.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.tv.R;

/**
 * Binds EditNameOrDescActivity's views and forwards the back and save buttons to its onClick.
 */
public class EditNameOrDescActivity_ViewBinding implements Unbinder {
  private EditNameOrDescActivity target;

  /**
   * Kept only so that unbind can remove the listener set on back, since back is not stored in the
   * activity.
   */
  private View viewBack;

  /**
   * Holds the same view as target.btn_save, so the listener can still be removed after that field
   * is nulled.
   */
  private View viewSave;

  @UiThread
  public EditNameOrDescActivity_ViewBinding(EditNameOrDescActivity target) {
    // Searching the decor view needs the content view already set, otherwise the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameOrDescActivity_ViewBinding(final EditNameOrDescActivity target, View source) {
    this.target = target;

    // Reused for the two click views, which are set up one after the other.
    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_channel_name = Utils.findRequiredViewAsType(source, R.id.et_channel_name, "field 'et_channel_name'", EditText.class);
    target.layout_update_name = Utils.findRequiredView(source, R.id.layout_update_name, "field 'layout_update_name'");
    target.layout_update_desc = Utils.findRequiredView(source, R.id.layout_update_desc, "field 'layout_update_desc'");
    target.tv_input_name_count = Utils.findRequiredViewAsType(source, R.id.tv_input_name_count, "field 'tv_input_name_count'", TextView.class);
    target.tv_input_desc_count = Utils.findRequiredViewAsType(source, R.id.tv_input_desc_count, "field 'tv_input_desc_count'", TextView.class);
    target.layout_status = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layout_status'", StatusPageLayout.class);
    target.et_channel_desc = Utils.findRequiredViewAsType(source, R.id.et_channel_desc, "field 'et_channel_desc'", EditText.class);
    // btn_save is both a field and a click source, so its description names both, and a missing id
    // reports that combined text.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = view;
    viewSave = view;
    // The debounced listener drops a second click that arrives before the main thread has
    // re-enabled clicks, so one quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back needs no field, only the listener, so its description names just the method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    EditNameOrDescActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw before it can call setOnClickListener on
    // viewSave, which is already null by then.
    this.target = null;

    target.tv_title = null;
    target.et_channel_name = null;
    target.layout_update_name = null;
    target.layout_update_desc = null;
    target.tv_input_name_count = null;
    target.tv_input_desc_count = null;
    target.layout_status = null;
    target.et_channel_desc = null;
    target.btn_save = null;

    // The listeners are detached before the references are dropped, so the views no longer point
    // back at the activity.
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
