/*
 * Connects UpdatePersonInfoActivity's views to its fields and sends clicks on four views to its
 * onClick, then undoes all of this on unbind. The constructor looks up five required views by id
 * and assigns them to the target's fields. For the back, avatar, name and description rows, it
 * keeps each view in a field and installs a DebouncingOnClickListener. unbind clears the target's
 * fields and these listeners, and works only once.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.tv.R;

public class UpdatePersonInfoActivity_ViewBinding implements Unbinder {
  private UpdatePersonInfoActivity target;

  private View view2131296318;

  private View view2131296843;

  private View view2131296846;

  private View view2131296844;

  @UiThread
  public UpdatePersonInfoActivity_ViewBinding(UpdatePersonInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePersonInfoActivity_ViewBinding(final UpdatePersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted field description when the id is absent or the
    // view has a different type.
    target.header_img = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'header_img'", ImageView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", TextView.class);
    target.tv_channel_desc = Utils.findRequiredViewAsType(source, R.id.tv_channel_desc, "field 'tv_channel_desc'", TextView.class);
    target.layout_status = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'layout_status'", StatusPageLayout.class);
    // Each clickable view is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296318 = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update_avatar, "method 'onClick'");
    view2131296843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update_name, "method 'onClick'");
    view2131296846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update_desc, "method 'onClick'");
    view2131296844 = view;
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
    UpdatePersonInfoActivity target = this.target;
    // The target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.header_img = null;
    target.tv_user_id = null;
    target.tv_channel_name = null;
    target.tv_channel_desc = null;
    target.layout_status = null;

    // Removing the listeners drops their references to the activity held through target.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296843.setOnClickListener(null);
    view2131296843 = null;
    view2131296846.setOnClickListener(null);
    view2131296846 = null;
    view2131296844.setOnClickListener(null);
    view2131296844 = null;
  }
}
