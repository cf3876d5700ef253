/*
 * Binds MyQrCodeActivity's views and click handlers from a root view and undoes that on unbind.
 * The one-argument constructor uses the window's decor view as root. The two-argument one looks up
 * each id and routes clicks on view_share, back, btn_save_qr_code and btn_share_qr_code to
 * target.onClick, which picks the action by view id. The clickable views are kept in fields so
 * unbind can detach their listeners.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;
import com.zalrelin.tv.view.widgets.ShareView;

public class MyQrCodeActivity_ViewBinding implements Unbinder {
  private MyQrCodeActivity target;

  /**
   * These four views are held only so unbind can clear their listeners.
   */
  private View viewShare;

  private View back;

  private View btnSaveQrCode;

  private View btnShareQrCode;

  @UiThread
  public MyQrCodeActivity_ViewBinding(MyQrCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQrCodeActivity_ViewBinding(final MyQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source; the quoted text names the field
    // or method in that error.
    target.layout_card = Utils.findRequiredView(source, R.id.layout_card, "field 'layout_card'");
    target.iv_qr_code = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'iv_qr_code'", ImageView.class);
    // view_share is both a bound field and a click source, so it is stored in the activity and in
    // viewShare.
    view = Utils.findRequiredView(source, R.id.view_share, "field 'view_share' and method 'onClick'");
    target.view_share = view;
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.share_View = Utils.findRequiredViewAsType(source, R.id.share_View, "field 'share_View'", ShareView.class);
    // back and the two buttons are click sources only, so no activity field is set for them.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_qr_code, "method 'onClick'");
    btnSaveQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_qr_code, "method 'onClick'");
    btnShareQrCode = view;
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
    MyQrCodeActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views; the listeners are removed
    // after that.
    target.layout_card = null;
    target.iv_qr_code = null;
    target.view_share = null;
    target.share_View = null;

    viewShare.setOnClickListener(null);
    viewShare = null;
    back.setOnClickListener(null);
    back = null;
    btnSaveQrCode.setOnClickListener(null);
    btnSaveQrCode = null;
    btnShareQrCode.setOnClickListener(null);
    btnShareQrCode = null;
  }
}
