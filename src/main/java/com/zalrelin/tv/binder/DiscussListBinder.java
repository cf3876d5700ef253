/*
 * Binds one top-level discussion comment into the same row layout the reply binder uses. Display
 * values come from the item's CommentBean, while the user's vote on it is kept on the item as
 * mainLoveTreadStatus. Each bind resets every view, so a recycled row keeps nothing from an
 * earlier comment. Like and dislike clicks send a request through a presenter made for that bind,
 * change the comment's counts and the item's status in place, then rebind the row. The reply count
 * drives a show-all-replies button, and other taps go to one listener with the tapped view and the
 * row's current adapter position.
 */
package com.zalrelin.tv.binder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Layout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.bean.DiscussBean;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.ui.discuss.DiscussPresenter;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;

/**
 * @description：讨论binder
 */
public class DiscussListBinder extends CommonItemViewBinder<DiscussBean.DataBean.ObjBean.ListBean> {
    /**
     * Receives every forwarded click and may stay null, in which case those taps do nothing; it is
     * read at click time, so setting it later still works.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    @Override
    protected void onBindViewHolder(@NonNull final CommonViewHolder holder, @NonNull DiscussBean.DataBean.ObjBean.ListBean item) {
        // A new presenter per bind, used only by this row's like and dislike listeners.
        final DiscussPresenter presenter = new DiscussPresenter();
        // Must not be null: its getters are called below with no check.
        DiscussBean.DataBean.ObjBean.ListBean.CommentBean commentBean = item.getComment();
        // Circle-cropped avatar with the default head image while loading and on failure, kept out
        // of the memory cache but stored on disk in source and transformed form.
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_user_error_head_img)
                        .error(R.drawable.default_user_error_head_img)
                        .circleCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl(commentBean.getFromHeaderImg())).into((ImageView) holder.getView(R.id.header_img));
        final TextView textView = (TextView) holder.getView(R.id.tv_comment);
        holder.setText(R.id.tv_comment, commentBean.getComment());
        // Resetting to five lines on every bind undoes an expansion left on a recycled row,
        // because setMaxLines replaces the pixel limit set on expand.
        textView.setMaxLines(5);
        // Read-more appears when the comment, measured as one unbroken line, is wider than
        // five times tranWidth(500), or when it holds more than five lines. This matches the
        // five-line limit restored on collapse. If tranWidth(500) were 400 px, text wider than
        // 2000 px would get the button.
        if (textView.getPaint().measureText(commentBean.getComment()) > BaseActivity.tranWidth(500) * 5
                || commentBean.getComment().split("\n", -1).length > 5) {
            holder.setVisible(R.id.btn_read_more, View.VISIBLE);
            holder.setText(R.id.btn_read_more, Util.getStringForXml(R.string.comment_open));
        } else {
            // Set on both paths so a recycled row does not keep the button from a longer comment.
            holder.setVisible(R.id.btn_read_more, View.GONE);
        }
        holder.setOnClickListener(R.id.btn_read_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whether the last visible line is ellipsized decides the direction: cut-off text
                // expands, anything else collapses, so no separate expanded flag is kept.
                Layout layout = textView.getLayout();
                int count = layout.getEllipsisCount(textView.getLineCount() - 1);
                if (count > 0) {
                    // The full screen height as maximum replaces the five-line limit, showing the
                    // whole comment unless it is taller than the screen.
                    textView.setMaxHeight(App.getContext().getResources().getDisplayMetrics().heightPixels);
                    holder.setText(R.id.btn_read_more, Util.getStringForXml(R.string.comment_close));
                } else {
                    holder.setText(R.id.btn_read_more, Util.getStringForXml(R.string.comment_open));
                    // Back to the five-line limit used at bind time.
                    textView.setMaxLines(5);
                }
            }
        });

        holder.setText(R.id.tv_discuss_channel_name, commentBean.getFromChannelName());
        ImageView imageView = (ImageView) holder.getView(R.id.iv_vip_status);
        // The badge shows only for VIP posters; TYPE_NORMAL picks the normal badge and any other
        // VIP type the perpetual one.
        if (App.isVip(commentBean.getVipInfoBean())) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(Constant.VipType.TYPE_NORMAL == App.getVipType(commentBean.getVipInfoBean()) ? R.drawable.img_vip_status_normal : R.drawable.img_vip_status_perpetual);
        } else {
            // Hidden explicitly so a recycled row does not keep an earlier poster's badge.
            holder.setVisible(R.id.iv_vip_status, false);
            imageView.setVisibility(View.GONE);
        }
        // Formatted create time followed by the reply suffix, set as HTML text.
        holder.setTextHtml(R.id.tv_discuss_desc, TimeUtil.getStandardDate(commentBean.getCreateTime()) + " · 回复");
        // Forwarded taps pass only the view and the position read at click time; the listener must
        // tell the actions apart by the view, and the position stays current after rows above
        // move.
        holder.setOnClickListener(holder.getView(R.id.tv_discuss_desc), view -> {
            if (onItemClickListener != null)
                onItemClickListener.onClick(view, holder.getAdapterPosition());
        });
        // The delete button shows only when the comment's sender channel id, as a string, equals
        // the current user's channel id.
        if (App.getChannelId().equals(commentBean.getFromChannelId() + "")) {
            holder.setVisible(R.id.btn_delete_discuss, true);
        } else {
            holder.setVisible(R.id.btn_delete_discuss, false);
        }
        holder.setOnClickListener(holder.getView(R.id.btn_delete_discuss), view -> {
            if (onItemClickListener != null)
                onItemClickListener.onClick(view, holder.getAdapterPosition());
        });
        // Counts are formatted for display only; the raw values stay on the comment for the clicks
        // to change.
        holder.setText(R.id.tv_like_number, ViewUtil.getNumber2Content(commentBean.getLoveNum()));
        holder.setText(R.id.tv_dislike_number, ViewUtil.getNumber2Content(commentBean.getTreadNum()));
        ImageView likeOp = (ImageView) holder.getView(R.id.iv_like);
        ImageView dislikeOp = (ImageView) holder.getView(R.id.iv_dislike);
        // The vote lives on the item, not the comment: 1 liked, 0 disliked, any other value no
        // vote.
        switch (item.getMainLoveTreadStatus()) {
            case 1:
                likeOp.setImageResource(R.drawable.img_like_selected);
                dislikeOp.setImageResource(R.drawable.img_dislike_normal);
                break;
            case 0:
                likeOp.setImageResource(R.drawable.img_like_normal);
                dislikeOp.setImageResource(R.drawable.img_dislike_selected);
                break;
            default:
                likeOp.setImageResource(R.drawable.img_like_normal);
                dislikeOp.setImageResource(R.drawable.img_dislike_normal);
                break;
        }


        // Without login a tap only opens quick login and changes nothing.
        holder.setOnClickListener(R.id.layout_like, view -> {
            if (!App.isLogin()) {
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                return;
            }
            // Each branch sends the comment id, "0" where the reply binder sends a root id, the
            // target channel id, then the love count as read before this tap, the text, tvId and
            // reply count. Example: love 10 with no vote sends "10", then the local count becomes
            // 11 and status 1.
            switch (item.getMainLoveTreadStatus()) {
                case 1:
                    presenter.addLike(commentBean.getId() + "", "0", commentBean.getToChannelId() + "", commentBean.getLoveNum() + "", commentBean.getComment(), commentBean.getTvId() + "", commentBean.getReplyNum() + "");
                    item.getComment().setLoveNum(item.getComment().getLoveNum() - 1);
                    item.setMainLoveTreadStatus(-1);
                    // The rebind redraws icons and counts from the changed item; no outcome of the
                    // request is read.
                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                    break;
                case 0:
                    presenter.addLike(commentBean.getId() + "", "0", commentBean.getToChannelId() + "", commentBean.getLoveNum() + "", commentBean.getComment(), commentBean.getTvId() + "", commentBean.getReplyNum() + "");
                    item.getComment().setLoveNum(item.getComment().getLoveNum() + 1);
                    item.getComment().setTreadNum(item.getComment().getTreadNum() - 1);
                    item.setMainLoveTreadStatus(1);
                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                    break;
                default:
                    presenter.addLike(commentBean.getId() + "", "0", commentBean.getToChannelId() + "", commentBean.getLoveNum() + "", commentBean.getComment(), commentBean.getTvId() + "", commentBean.getReplyNum() + "");
                    item.getComment().setLoveNum(item.getComment().getLoveNum() + 1);
                    item.setMainLoveTreadStatus(1);
                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                    break;
            }

        });
        // Dislike mirrors like: from 0 it clears the vote and lowers tread, from 1 it moves the
        // vote over, and from no vote it adds one. Example: love 5, tread 2, status 1 becomes love
        // 4, tread 3, status 0.
        holder.setOnClickListener(R.id.layout_dislike, view -> {
            if (!App.isLogin()) {
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                return;
            }
            switch (item.getMainLoveTreadStatus()) {
                case 0:
                    // The dislike request carries only the comment id, "0" and the target channel
                    // id.
                    presenter.addDisLike(commentBean.getId() + "", "0", commentBean.getToChannelId() + "");
                    item.getComment().setTreadNum(item.getComment().getTreadNum() - 1);
                    item.setMainLoveTreadStatus(-1);
                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                    break;
                case 1:
                    presenter.addDisLike(commentBean.getId() + "", "0", commentBean.getToChannelId() + "");
                    item.getComment().setLoveNum(item.getComment().getLoveNum() - 1);
                    item.getComment().setTreadNum(item.getComment().getTreadNum() + 1);
                    item.setMainLoveTreadStatus(0);
                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                    break;
                default:
                    presenter.addDisLike(commentBean.getId() + "", "0", commentBean.getToChannelId() + "");
                    item.getComment().setTreadNum(item.getComment().getTreadNum() + 1);
                    item.setMainLoveTreadStatus(0);
                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                    break;
            }

        });
        // The reply count fills the count field on every bind and, when above zero, the
        // show-all-replies label built from the get_all_reply string with the formatted count; at
        // zero the button is hidden.
        int replyNum = commentBean.getReplyNum();
        holder.setText(R.id.tv_comment_mumber, ViewUtil.getNumber2Content(replyNum));
        if (replyNum > 0) {
            holder.setVisible(R.id.btn_get_all_reply, View.VISIBLE);
            holder.setText(R.id.btn_get_all_reply, Util.getStringForXml(R.string.get_all_reply, ViewUtil.getNumber2Content(replyNum)));
        } else {
            holder.setVisible(R.id.btn_get_all_reply, View.GONE);
        }
        // Add-comment taps are forwarded the same way as the time line.
        holder.setOnClickListener(holder.getView(R.id.layout_add_comment), view -> {
            if (onItemClickListener != null)
                onItemClickListener.onClick(view, holder.getAdapterPosition());
        });

        // Show-all-replies taps are forwarded too; nothing else happens here, so opening the
        // replies is up to the listener.
        holder.setOnClickListener(holder.getView(R.id.btn_get_all_reply), view -> {
            if (onItemClickListener != null)
                onItemClickListener.onClick(view, holder.getAdapterPosition());
        });
        // More-action taps are forwarded; unlike the reply binder, no click is set on the whole
        // row.
        holder.setOnClickListener(holder.getView(R.id.img_more_action), view -> {
            if (onItemClickListener != null)
                onItemClickListener.onClick(view, holder.getAdapterPosition());
        });

    }


    /**
     * The same layout as the reply binder, so every view id used above must exist in it.
     */
    @Override
    public int getLayoutId() {
        return R.layout.view_video_discuss_item;
    }


}
