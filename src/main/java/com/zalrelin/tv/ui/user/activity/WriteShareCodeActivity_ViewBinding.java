/*
 * Connects WriteShareCodeActivity's views to its fields and sends clicks on the save button and
 * the back view to its onClick, then undoes all of this on unbind. The constructor looks up each
 * required view by id from the given root, assigns the views to the target's fields and installs
 * DebouncingOnClickListeners on the two clickable views. unbind clears these fields and listeners,
 * and a second call throws.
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

public class WriteShareCodeActivity_ViewBinding implements Unbinder {
  private WriteShareCodeActivity target;

  private View view2131296378;

  private View view2131296318;

  @UiThread
  public WriteShareCodeActivity_ViewBinding(WriteShareCodeActivity target) {
    // The lookup root is the window's decor view, so it needs the activity's layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WriteShareCodeActivity_ViewBinding(final WriteShareCodeActivity target, View source) {
    this.target = target;

    View view;
    target.layout_status = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layout_status'", StatusPageLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_share_code = Utils.findRequiredViewAsType(source, R.id.et_share_code, "field 'et_share_code'", EditText.class);
    // btn_save is both a field of the target and a click source, so the same view is stored twice.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = view;
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_update_name is only bound as a field; it gets no click listener.
    target.layout_update_name = Utils.findRequiredView(source, R.id.layout_update_name, "field 'layout_update_name'");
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
    WriteShareCodeActivity target = this.target;
    // Clearing target first makes repeated unbinding fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_status = null;
    target.tv_title = null;
    target.et_share_code = null;
    target.btn_save = null;
    target.layout_update_name = null;

    // Listeners are removed before the references are dropped so the views no longer point back to
    // the activity.
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
  }
}
