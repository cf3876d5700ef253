/*
 * Binds MainActivityCopy's annotated view fields from a source view, which defaults to the
 * window's decor view, and routes upload-button clicks through a debouncing listener to
 * target.onClick. unbind clears those fields and the listener, and a second call throws
 * IllegalStateException.
 */
package com.zalrelin.tv.ui.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class MainActivityCopy_ViewBinding implements Unbinder {
  private MainActivityCopy target;

  /**
   * Holds the upload button itself so unbind can remove its click listener after the target's
   * field has been cleared.
   */
  private View view2131296413;

  @UiThread
  public MainActivityCopy_ViewBinding(MainActivityCopy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivityCopy_ViewBinding(final MainActivityCopy target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found, naming the quoted field in the message.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.layout_home = Utils.findRequiredViewAsType(source, R.id.layout_home, "field 'layout_home'", LinearLayout.class);
    target.layout_my = Utils.findRequiredViewAsType(source, R.id.layout_my, "field 'layout_my'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_to_upload, "field 'btn_to_upload' and method 'onClick'");
    target.btn_to_upload = view;
    view2131296413 = view;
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
    MainActivityCopy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.root = null;
    target.layout_home = null;
    target.layout_my = null;
    target.btn_to_upload = null;

    view2131296413.setOnClickListener(null);
    view2131296413 = null;
  }
}
