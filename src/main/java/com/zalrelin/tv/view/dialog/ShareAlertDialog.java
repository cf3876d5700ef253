/*
 * Bottom sheet dialog that shares a web link described by a ShareBean to a chosen social platform,
 * or copies the link to the clipboard. Construction sets the content according to the inherited
 * type, configures the window, registers itself with the ShareView for button taps, and shows
 * itself straight away. Each platform button goes through shareWeb, which builds a UMWeb with
 * title, description and a thumbnail taken from either the bean's default image resource or a
 * bitmap loaded with Glide. It then starts a ShareAction with this dialog as the callback, and the
 * share callbacks dismiss the dialog and relay to the optional caller listener.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zalrelin.common.ui.BaseDialog;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.view.widgets.ShareView;
import com.zalrelin.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAlertDialog extends BaseDialog implements ShareView.ClickShareAction, UMShareListener {

    private static final String TAG = ShareAlertDialog.class.getName();

    public static int TYPE_SYSTEM_ALERT = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    public static final int FILL_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT;
    public static final int WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT;

    private ShareView mShareView;
    UMShareListener umShareListener;
    private ShareBean shareBean;

    public ShareAlertDialog(Context context, ShareBean shareBean, UMShareListener umShareListener) {
        super(context);
        this.shareBean = shareBean;
        this.umShareListener = umShareListener;
        checkType();
    }

    public ShareAlertDialog(Context context, ShareBean shareBean) {
        super(context);
        this.shareBean = shareBean;
        checkType();
    }

    /**
     * type and context are inherited from BaseDialog. With type 0 the layout is set the usual way;
     * any other value is applied as the window type, and context is replaced by the application
     * context. initDialog has to follow because it looks up the share view inside the content just
     * set, and show() comes last, so creating the dialog also displays it.
     */
    private void checkType() {
        setCanceledOnTouchOutside(true);
        if (type == 0) {
            setContentView(R.layout.dialog_alert_share);
        } else {
            context = context.getApplicationContext();
            Window window = this.getWindow();
            window.setType(type);
            window.setContentView(R.layout.dialog_alert_share);
        }
        initDialog(context);
        show();
    }

    /**
     * Uses the same window setup as the play list menu (full width, bottom gravity, transparent
     * background, dim 0.75), then hooks the ShareView so its buttons call back into the share
     * methods below.
     */
    public void initDialog(Context context) {
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);// 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogWindowAnim);  //添加动画
        Drawable d = new ColorDrawable(Color.argb(0,0,0,0));
        window.setBackgroundDrawable(d);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount=0.75f;
        window.setAttributes(lp);
        mShareView = (ShareView) findView(R.id.share_View);
        mShareView.setShareInterface(this);
    }


    /**
     * Dismissal happens right after shareWeb returns; when a thumbnail has to load first, the
     * share itself still starts later from the Glide callback.
     */
    @Override
    public void shareSina() {
        shareWeb(SHARE_MEDIA.SINA);
        dismiss();
    }

    @Override
    public void shareWechat() {
        shareWeb(SHARE_MEDIA.WEIXIN);
        dismiss();
    }

    @Override
    public void shareFriend() {
        shareWeb(SHARE_MEDIA.WEIXIN_CIRCLE);
        dismiss();
    }

    @Override
    public void shareQQ() {
        shareWeb(SHARE_MEDIA.QQ);
        dismiss();
    }

    @Override
    public void shareQzone() {
        shareWeb(SHARE_MEDIA.QZONE);
        dismiss();
    }

    /**
     * Copies the share URL to the clipboard obtained from the application context and confirms
     * with a toast; no SDK share runs, so none of the listener callbacks fire for this path.
     */
    @Override
    public void shareCopyLink() {
        ClipboardManager cmb = (ClipboardManager) App.getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(shareBean.getShareUrl());
        ToastUtil.toast(App.getContext(), R.string.share_link_copyed);
        dismiss();
    }

    @Override
    public void shareCancel() {
        dismiss();
    }
    // =====================================UMShareListener=========================================================

    @Override
    public void onStart(SHARE_MEDIA platform) {
        if (this.umShareListener != null) {
            this.umShareListener.onStart(platform);
        }
    }

    /**
     * Success shows a toast before forwarding. Every result callback dismisses and then forwards
     * only if a listener was given, which the two-argument constructor never sets.
     */
    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtil.toast(App.getContext(), R.string.share_success);
        dismiss();
        if (this.umShareListener != null) {
            this.umShareListener.onResult(platform);
        }
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        dismiss();
        if (this.umShareListener != null) {
            this.umShareListener.onError(platform, t);
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dismiss();
        if (this.umShareListener != null) {
            this.umShareListener.onCancel(platform);
        }
    }

    /**
     * An empty or null image path falls back to the bean's default image resource and shares at
     * once. Otherwise the share waits for Glide, and a failed load falls back to the same default
     * resource, so a share is attempted on either path.
     */
    public void shareWeb(SHARE_MEDIA platform) {
        String shareUrl = shareBean.getShareUrl();
        String shareTitle = shareBean.getShareTitle();
        String shareContent = shareBean.getShareContent();
        String shareImg = shareBean.getShareImg();
        int imageID = shareBean.getDefaultImg();

        final UMWeb web = new UMWeb(shareUrl);
        web.setTitle(shareTitle);//标题
        web.setDescription(shareContent);//描述

        if (TextUtils.isEmpty(shareImg)) {
            web.setThumb(new UMImage(context, imageID));

            // The cast requires context to be an Activity at this point.
            new ShareAction((Activity) context).setPlatform(platform)
                    .withMedia(web)
                    .setCallback(this)
                    .share();
        } else {
            // The load is asynchronous, so the ShareAction is built inside the target callbacks,
            // which pass ShareAlertDialog.this because a plain this there refers to the anonymous
            // target.
            Glide.with(context)
                    .asBitmap()
                    .load(GlideUtil.getUrl(shareImg))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            web.setThumb(new UMImage(context, imageID));

                            new ShareAction((Activity) context).setPlatform(platform)
                                    .withMedia(web)
                                    .setCallback(ShareAlertDialog.this)
                                    .share();
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The request is made as a bitmap, so animated images arrive as a
                            // single Bitmap frame.
                            Bitmap bitmap = resource;
                            web.setThumb(new UMImage(context, bitmap));

                            new ShareAction((Activity) context).setPlatform(platform)
                                    .withMedia(web)
                                    .setCallback(ShareAlertDialog.this)
                                    .share();
                        }
                    });
        }
    }

}
