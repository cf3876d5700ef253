/*
 * Inflates the share layout into itself and sends all seven buttons to one click handler, which
 * calls the matching ClickShareAction method by view id. setVisibility notifies
 * onShareStatusListener only when the visibility really changes.
 */
package com.zalrelin.tv.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.zalrelin.tv.R;

/**
 * 分享面板：各平台、复制链接和取消按钮，点击交给 ClickShareAction。显示或隐藏时通知 onShareStatusListener。
 */
public class ShareView extends LinearLayout implements View.OnClickListener {

    public interface ClickShareAction {
        void shareSina();

        void shareWechat();

        void shareFriend();

        void shareQQ();

        void shareQzone();

        void shareCopyLink();

        void shareCancel();
    }

    public interface onShareStatusListener {
        void onShow();

        void onDismiss();
    }

    private ClickShareAction shareAction;
    private onShareStatusListener statusListener;

    public ShareView(Context context) {
        this(context, null);
    }

    public ShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true, the inflated views are added directly to this vertical
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.view_share, this, true);
        int[] ids = {R.id.share_sina, R.id.share_wechat, R.id.share_friend, R.id.share_qq, R.id.share_qzone,
                R.id.share_copy_link, R.id.share_cancel};
        for (int id : ids) {
            // Every id must exist in view_share, or findViewById returns null here.
            findViewById(id).setOnClickListener(this);
        }
    }

    public void setShareInterface(ClickShareAction shareAction) {
        this.shareAction = shareAction;
    }

    public void setOnShareStatusListener(onShareStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public void setVisibility(int visibility) {
        // Compared before the super call, since afterwards getVisibility already returns the new
        // value.
        boolean changed = visibility != getVisibility();
        super.setVisibility(visibility);
        if (changed && statusListener != null) {
            if (visibility == VISIBLE) {
                statusListener.onShow();
            } else {
                statusListener.onDismiss();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a ClickShareAction, taps on any button do nothing.
        if (shareAction == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.share_sina) {
            shareAction.shareSina();
        } else if (id == R.id.share_wechat) {
            shareAction.shareWechat();
        } else if (id == R.id.share_friend) {
            shareAction.shareFriend();
        } else if (id == R.id.share_qq) {
            shareAction.shareQQ();
        } else if (id == R.id.share_qzone) {
            shareAction.shareQzone();
        } else if (id == R.id.share_copy_link) {
            shareAction.shareCopyLink();
        } else if (id == R.id.share_cancel) {
            shareAction.shareCancel();
        }
    }
}
