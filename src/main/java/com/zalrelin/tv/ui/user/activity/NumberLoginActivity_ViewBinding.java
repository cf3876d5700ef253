/*
 * Binds, and later clears, the NumberLoginActivity fields marked with @BindView. The constructor
 * looks up each one by id under a root view and assigns it to the target, and unbind sets them all
 * back to null. Only these annotated fields are handled; the views the activity finds itself in
 * initView are not touched here.
 */
package com.zalrelin.tv.ui.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalrelin.tv.R;

public class NumberLoginActivity_ViewBinding implements Unbinder {
  private NumberLoginActivity target;

  @UiThread
  public NumberLoginActivity_ViewBinding(NumberLoginActivity target) {
    // Defaults the lookup root to the window's decor view, so the activity's layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberLoginActivity_ViewBinding(NumberLoginActivity target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing under the source view, and the quoted field
    // name is used in that error message.
    target.layout_user_channel = Utils.findRequiredView(source, R.id.layout_user_channel, "field 'layout_user_channel'");
    target.layout_header = Utils.findRequiredView(source, R.id.layout_header, "field 'layout_header'");
    // The AsType variant also checks the found view's class and fails when it does not match.
    target.tv_header_title = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'tv_header_title'", TextView.class);
    target.layout_share_with_money = Utils.findRequiredView(source, R.id.layout_share_with_money, "field 'layout_share_with_money'");
    target.layout_logined_list = Utils.findRequiredView(source, R.id.layout_logined_list, "field 'layout_logined_list'");
    target.layout_money_watch_video = Utils.findRequiredView(source, R.id.layout_money_watch_video, "field 'layout_money_watch_video'");
    target.layout_money_upload_video = Utils.findRequiredView(source, R.id.layout_money_upload_video, "field 'layout_money_upload_video'");
    target.layout_money_job = Utils.findRequiredView(source, R.id.layout_money_job, "field 'layout_money_job'");
    target.layout_ad_notification = Utils.findRequiredView(source, R.id.layout_ad_notification, "field 'layout_ad_notification'");
    target.iv_notification_close = Utils.findRequiredView(source, R.id.iv_notification_close, "field 'iv_notification_close'");
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
    target.tv_frozen_money = Utils.findRequiredViewAsType(source, R.id.tv_frozen_money, "field 'tv_frozen_money'", TextView.class);
    target.tv_withdraw_money = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tv_withdraw_money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberLoginActivity target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the activity's views be released once unbinding is done.
    target.layout_user_channel = null;
    target.layout_header = null;
    target.tv_header_title = null;
    target.layout_share_with_money = null;
    target.layout_logined_list = null;
    target.layout_money_watch_video = null;
    target.layout_money_upload_video = null;
    target.layout_money_job = null;
    target.layout_ad_notification = null;
    target.iv_notification_close = null;
    target.scroll_view = null;
    target.tv_frozen_money = null;
    target.tv_withdraw_money = null;
  }
}
