/*
 * Connects MemberActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's field. It sends clicks on the back, give and both renew buttons to
 * MemberActivity.onClick through debouncing listeners. unbind reverses this by clearing the fields
 * and listeners, and it may run only once per binding.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalrelin.common.ui.GradientStaticTextView;
import com.zalrelin.tv.R;
import com.zalrelin.tv.view.widgets.MagicTextView;

public class MemberActivity_ViewBinding implements Unbinder {
  private MemberActivity target;

  /**
   * The four clickable views are kept here, apart from the activity's fields, so unbind can remove
   * their listeners; btn_to_renew and btn_to_renew2 have no activity field at all.
   */
  private View viewBack;

  private View viewGiveMember;

  private View viewRenew;

  private View viewRenew2;

  @UiThread
  public MemberActivity_ViewBinding(MemberActivity target) {
    // Binds against the window's decor view, so every id is searched for in the whole view tree of
    // the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberActivity_ViewBinding(final MemberActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is missing, so a layout
    // without any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // The debouncing listener suppresses rapid repeat clicks and forwards the clicked view, so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_title_name = Utils.findRequiredViewAsType(source, R.id.tv_title_name, "field 'tv_title_name'", TextView.class);
    target.tv_channel_name = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tv_channel_name'", GradientStaticTextView.class);
    target.iv_channel_headimg = Utils.findRequiredViewAsType(source, R.id.iv_channel_headimg, "field 'iv_channel_headimg'", ImageView.class);
    target.layout_top_black_title = Utils.findRequiredView(source, R.id.layout_top_black_title, "field 'layout_top_black_title'");
    view = Utils.findRequiredView(source, R.id.btn_to_give_memeber, "field 'btn_to_give_memeber' and method 'onClick'");
    target.btn_to_give_memeber = view;
    viewGiveMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.layout_vip_renew_list = Utils.findRequiredViewAsType(source, R.id.layout_vip_renew_list, "field 'layout_vip_renew_list'", LinearLayout.class);
    target.iv_vip_status = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'iv_vip_status'", ImageView.class);
    target.tv_vip_day = Utils.findRequiredViewAsType(source, R.id.tv_vip_day, "field 'tv_vip_day'", MagicTextView.class);
    target.tv_vip_day2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_day2, "field 'tv_vip_day2'", GradientStaticTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_to_renew, "method 'onClick'");
    viewRenew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_renew2, "method 'onClick'");
    viewRenew2 = view;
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
    MemberActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.tv_title_name = null;
    target.tv_channel_name = null;
    target.iv_channel_headimg = null;
    target.layout_top_black_title = null;
    target.btn_to_give_memeber = null;
    target.scroll_view = null;
    target.layout_vip_renew_list = null;
    target.iv_vip_status = null;
    target.tv_vip_day = null;
    target.tv_vip_day2 = null;

    // Listeners are removed so the views no longer reference the activity through them.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGiveMember.setOnClickListener(null);
    viewGiveMember = null;
    viewRenew.setOnClickListener(null);
    viewRenew = null;
    viewRenew2.setOnClickListener(null);
    viewRenew2 = null;
  }
}
