/*
 * Assigns EditTextActivity's default_title TextView from a source view and clears it again on
 * unbind, which throws if it is called a second time.
 */
package com.zalrelin.tv.ui.discuss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

/** Binds the title view of EditTextActivity. */
public class EditTextActivity_ViewBinding implements Unbinder {
  private EditTextActivity target;

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity activity) {
    // Binding from the decor view needs the layout already set on the window, because a missing or
    // wrongly typed view makes the lookup throw.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public EditTextActivity_ViewBinding(EditTextActivity target, View source) {
    this.target = target;
    target.default_title = Utils.findRequiredViewAsType(source, R.id.default_title, "field 'default_title'", TextView.class);
  }

  @CallSuper
  public void unbind() {
    EditTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.default_title = null;
  }
}
