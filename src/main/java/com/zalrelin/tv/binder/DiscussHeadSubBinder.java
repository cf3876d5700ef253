/*
 * Binds one comment row in a discussion list, showing an avatar, the comment text with an expand
 * toggle, the author channel name, a VIP badge, the time with a reply link, counts and
 * like/dislike state. Like and dislike taps first require login. They then call DiscussPresenter,
 * adjust the counts and the item's status in place, and ask the adapter to redraw that position,
 * so the whole bind reruns from the updated bean. The reply link, delete button, add-comment area
 * and row itself all forward to one OnItemClickListener with the adapter position, and the host
 * tells them apart by the clicked view.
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

public class DiscussHeadSubBinder extends CommonItemViewBinder<DiscussBean.DataBean.ObjBean.ListBean> {
    /**
     * This listener is optional; while it is null, the four forwarded clicks do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull DiscussBean.DataBean.ObjBean.ListBean content) {
        //隐藏分割线
        holder.setVisible(R.id.view_split_line_end, false);
        // A fresh presenter is created on every bind and captured by the like and dislike lambdas.
        DiscussPresenter presenter = new DiscussPresenter();
        // Display fields come from this nested comment, while the like/dislike status lives on the
        // outer item.
        DiscussBean.DataBean.ObjBean.ListBean.CommentBean bean = content.getComment();
        //设置头像
        Glide.with(App.getContext())

                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_user_error_head_img)
                        .error(R.drawable.default_user_error_head_img)
                        .circleCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(GlideUtil.getUrl(bean.getFromHeaderImg()))
                .into((ImageView) holder.getView(R.id.header_img));
        //评论内容
        TextView tv_comment = (TextView) holder.getView(R.id.tv_comment);
        holder.setText(R.id.tv_comment, bean.getComment());
        //阅读更多
        holder.setVisible(R.id.btn_read_more, View.GONE);

        // A very large line limit lets the full comment show by default; the read-more button was
        // hidden just above.
        tv_comment.setMaxLines(10000);


        // Checks whether the last laid-out line is ellipsized. For example, a comment cut at five
        // lines with an ellipsis on the fifth gives a count above zero, so the height limit grows
        // to the screen height and the label becomes "close". With no ellipsis, the label becomes
        // "open" and the text is limited to five lines again.
        holder.setOnClickListener(R.id.btn_read_more, v -> {
            int lineCount = tv_comment.getLineCount();
            Layout layout = tv_comment.getLayout();
            int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
            if (ellipsisCount > 0) {
                //有省略符，没有全部展示所有内容
                tv_comment.setMaxHeight(App.getContext().getResources().getDisplayMetrics().heightPixels);
                holder.setText(R.id.btn_read_more, Util.getStringForXml(R.string.comment_close));
            } else {
                //没有省略符，展示所有内容
                holder.setText(R.id.btn_read_more, Util.getStringForXml(R.string.comment_open));
                tv_comment.setMaxLines(5);

            }

        });
        //频道名称
        holder.setText(R.id.tv_discuss_channel_name, bean.getFromChannelName());

        //VIP状态标识

        ImageView iv_vip_status = (ImageView) holder.getView(R.id.iv_vip_status);

        // The badge starts as the normal image. TYPE_NORMAL keeps it, and any other VIP type
        // switches to the perpetual image.
        if (App.isVip(bean.getVipInfoBean())) {
            //是VIP，需要设置VIP状态图片
            iv_vip_status.setVisibility(View.VISIBLE);
            int res = R.drawable.img_vip_status_normal;
            if (Constant.VipType.TYPE_NORMAL == App.getVipType(bean.getVipInfoBean())) {
                //非永久VIP
                res = R.drawable.img_vip_status_normal;
            } else {
                //永久VIP
                res = R.drawable.img_vip_status_perpetual;
            }
            iv_vip_status.setImageResource(res);

        } else {
            //不是VIP，VIP状态图片隐藏
            holder.setVisible(R.id.iv_vip_status, false);
            iv_vip_status.setVisibility(View.GONE);
        }


        //评论时间
        String time = TimeUtil.getStandardDate(bean.getCreateTime());
        // The time text and the reply label are set as HTML text. Tapping it forwards to the item
        // listener.
        holder.setTextHtml(R.id.tv_discuss_desc, time + " · 回复");
        holder.setOnClickListener(holder.getView(R.id.tv_discuss_desc), v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
        //删除评论（判断是否是自己创建的频道创建的评论，是展示删除按钮，不是则不展示）
        String channelId = App.getChannelId();
        // The delete button appears only when the comment's author channel equals the current
        // user's channel. The numeric id is compared as a string, and App.getChannelId must not
        // return null here.
        if (channelId.equals("" + bean.getFromChannelId()))
            holder.setVisible(R.id.btn_delete_discuss, true);
        else
            holder.setVisible(R.id.btn_delete_discuss, false);

        holder.setOnClickListener(holder.getView(R.id.btn_delete_discuss), v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });


        //    点赞数量、不喜欢数量、回复条数
        holder.setText(R.id.tv_like_number, ViewUtil.getNumber2Content(bean.getLoveNum()));
        // Both counts pass through getNumber2Content before display.
        holder.setText(R.id.tv_dislike_number, ViewUtil.getNumber2Content(bean.getTreadNum()));


        //获取view
        ImageView iv_like = (ImageView) holder.getView(R.id.iv_like);
        ImageView iv_dislike = (ImageView) holder.getView(R.id.iv_dislike);
        //设置初始 点赞尾不喜欢状态
        int loveStatus = content.getMainLoveTreadStatus();
        // Status 0 means disliked, 1 means liked, and any other value shows both icons unselected.
        if (loveStatus == 0) {
            iv_like.setImageResource(R.drawable.img_like_normal);
            iv_dislike.setImageResource(R.drawable.img_dislike_selected);
        } else if (loveStatus == 1) {
            iv_like.setImageResource(R.drawable.img_like_selected);
            iv_dislike.setImageResource(R.drawable.img_dislike_normal);

        } else {
            iv_like.setImageResource(R.drawable.img_like_normal);
            iv_dislike.setImageResource(R.drawable.img_dislike_normal);
        }
        holder.setOnClickListener(R.id.layout_like, v -> {
            if (!App.isLogin()) {
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                return;
            }
            DiscussBean.DataBean.ObjBean.ListBean.CommentBean item = bean;
            // The status is read when the click happens, from the item itself, so it reflects any
            // change made by an earlier tap.
            int status = content.getMainLoveTreadStatus();
            // Example: with status 1 and loveNum 12, the request carries "12", because the count
            // is read before the change; loveNum then becomes 11 and status becomes -1. Status 0
            // adds one like, removes one dislike and sets 1. Any other status adds one like and
            // sets 1.
            if (status == 1) {
                //顶->中
                //接口请求
                presenter.addLike("" + item.getId(), "0",
                        "" + item.getToChannelId(), "" + item.getLoveNum(),
                        item.getComment(), "" + item.getTvId(), "" + item.getReplyNum());
                //数量减一
                content.getComment().setLoveNum(content.getComment().getLoveNum()-1);
                //状态修改
                content.setMainLoveTreadStatus(-1);
                //刷新
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            } else if (status == 0) {
                //踩->顶
                presenter.addLike("" + item.getId(), "0",
                        "" + item.getToChannelId(), "" + item.getLoveNum(),
                        item.getComment(), "" + item.getTvId(), "" + item.getReplyNum());
                //数量加一
                content.getComment().setLoveNum(content.getComment().getLoveNum()+1);
                //踩的数量减一
                content.getComment().setTreadNum(content.getComment().getTreadNum()-1);
                //状态修改
                content.setMainLoveTreadStatus(1);
                //刷新
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            } else {
                //中->顶
                presenter.addLike("" + item.getId(), "0",
                        "" + item.getToChannelId(), "" + item.getLoveNum(),
                        item.getComment(), "" + item.getTvId(), "" + item.getReplyNum());
                //数量加一
                content.getComment().setLoveNum(content.getComment().getLoveNum()+1);
                //状态修改
                content.setMainLoveTreadStatus(1);
                //刷新
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            }
        });


        holder.setOnClickListener(R.id.layout_dislike, v -> {
            if (!App.isLogin()) {
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                return;
            }
            DiscussBean.DataBean.ObjBean.ListBean.CommentBean item = bean;
            int status = content.getMainLoveTreadStatus();
            // Status 0 removes one dislike and sets -1. Status 1 removes one like, adds one
            // dislike and sets 0. Any other status adds one dislike and sets 0. Each branch sends
            // the same dislike request, then redraws the row.
            if (status == 0) {
                //踩->中
                //接口请求
                presenter.addDisLike("" + item.getId(), "0",
                        "" + item.getToChannelId());
                //数量减一
                content.getComment().setTreadNum(content.getComment().getTreadNum()-1);
                //状态修改
                content.setMainLoveTreadStatus(-1);
                //刷新
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            } else if (status == 1) {
                //顶->踩
                presenter.addDisLike("" + item.getId(), "0",
                        "" + item.getToChannelId());
                //顶的数量减一
                content.getComment().setLoveNum(content.getComment().getLoveNum()-1);
                //踩的数量加一
                content.getComment().setTreadNum(content.getComment().getTreadNum()+1);

                //状态修改
                content.setMainLoveTreadStatus(0);
                //刷新
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            } else {
                //中->踩
                presenter.addDisLike("" + item.getId(), "0",
                        "" + item.getToChannelId());
                //数量加一
                content.getComment().setTreadNum(content.getComment().getTreadNum()+1);
                //状态修改
                content.setMainLoveTreadStatus(0);
                //刷新
                getAdapter().notifyItemChanged(holder.getAdapterPosition());
            }
        });

        // The reply count uses the same number formatting as the like and dislike counts.
        holder.setText(R.id.tv_comment_mumber, ViewUtil.getNumber2Content(bean.getReplyNum()));

        //暂不需要的UI，隐藏
        holder.setVisible(R.id.img_more_action, false);


        // Tapping the add-comment area forwards to the item listener with this row's position.
        holder.setOnClickListener(holder.getView(R.id.layout_add_comment), v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });


        // A tap on the row itself also forwards, so the host must check which view was clicked.
        holder.setOnClickListener(holder.itemView, v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.view_video_discuss_item;
    }
}
