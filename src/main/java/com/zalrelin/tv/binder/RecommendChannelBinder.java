/*
 * Binds a recommended channel row: a circular avatar, a formatted subscriber count, the name, an
 * optional introduction, and a follow button whose image tracks the item's subscribe flag. On the
 * follow button, a logged-out user is sent to QuickLoginActivity, while a logged-in user follows
 * at once or must confirm in a YmatouDialog before unfollowing. Each change calls
 * Util.subscribeAction, stores the new flag in the item and redraws the button, so the bean holds
 * the state that later binds read. A tap on the row opens the channel through
 * OnUserHeaderClickListener.
 */
package com.zalrelin.tv.binder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.widgets.YmatouDialog;

public class RecommendChannelBinder extends CommonItemViewBinder<ChannelDetailBean> {

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull ChannelDetailBean item) {
        // 初始化头像
        RequestOptions avatarOptions = new RequestOptions()
                .error(R.drawable.default_user_error_head_img)
                .placeholder(R.drawable.default_user_error_head_img)
                .skipMemoryCache(true)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads through the holder's context; the memory cache is skipped and the disk cache keeps
        // both the source and the circle-cropped result.
        Glide.with(holder.getContext())
                .setDefaultRequestOptions(avatarOptions)
                .load(GlideUtil.getUrl(item.getHeaderImg()))
                .into((ImageView) holder.getView(R.id.iv_header_img));
        updateSubscribeStatus(holder, item.isSubscribe());
        holder.setOnClickListener(R.id.iv_subscribe_action, view -> {
            if (!App.isLogin()) {
                // 需要先登录
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
            } else {
                // 订阅操作
                if (item.isSubscribe()) {
                    // 取消订阅
                    final YmatouDialog dialog = new YmatouDialog(holder.getContext());
                    dialog.setDialogStyle(0);
                    dialog.setTitle(Util.getStringForXml(R.string.is_cancle_follow));
                    dialog.setCancelName(Util.getStringForXml(R.string.let_me_think));
                    dialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                        @Override
                        public void onClick(View v, YmatouDialog.ClickType type) {
                            if (type == YmatouDialog.ClickType.CONFIRM) {
                                // Negates the flag when confirm is tapped; the dialog opens only
                                // for a subscribed item, so this normally gives false, an
                                // unfollow.
                                boolean subscribe = !item.isSubscribe();
                                Util.subscribeAction(subscribe, "" + item.getUserId(), "" + item.getId());
                                // The local flag is changed right after the request call without
                                // waiting on any result, so the button shows the new state at
                                // once.
                                item.setSubscribe(subscribe);
                                updateSubscribeStatus(holder, item.isSubscribe());
                            }
                        }
                    });
                    dialog.show();
                } else {
                    boolean subscribe = !item.isSubscribe();
                    Util.subscribeAction(subscribe, "" + item.getUserId(), "" + item.getId());
                    item.setSubscribe(subscribe);
                    updateSubscribeStatus(holder, item.isSubscribe());
                }
            }
        });

        // The label header shows only for a non-empty label title on page 1; for example, the same
        // title on page 2 stays hidden.
        if (!TextUtils.isEmpty(item.getLabTitle()) && 1 == item.getPage()) {
            holder.setVisible(R.id.layout_lable_title, true);
        } else {
            holder.setVisible(R.id.layout_lable_title, false);
        }
        // The subscriber count is passed through ViewUtil.getNumber2Content before it is put into
        // the description_fans_num string.
        holder.setText(R.id.fans_num, Util.getStringForXml(R.string.description_fans_num, "" + ViewUtil.getNumber2Content(item.getSubscribeNum())));
        holder.setText(R.id.tv_channel_name, item.getChannelName());
        // Visibility is set in both branches because a recycled view may still carry the previous
        // row's state.
        if (TextUtils.isEmpty(item.getIntroduction())) {
            holder.setVisible(R.id.tv_channel_desc, false);
        } else {
            holder.setVisible(R.id.tv_channel_desc, true);
            ViewUtil.setText2TextView((TextView) holder.getView(R.id.tv_channel_desc), item.getIntroduction());
        }
        // 设置头像跳转
        holder.itemView.setOnClickListener(new OnUserHeaderClickListener(holder.getContext(), item.getChannelName(), item.getUserId() + "", item.getId() + ""));
    }

    /**
     * 更新订阅的按钮
     *
     * @param holder
     */
    private void updateSubscribeStatus(CommonViewHolder holder, boolean subscribe) {
        // Only swaps the image; the same method serves both the initial bind and each toggle.
        if (subscribe) {
            holder.setImageResource(R.id.iv_subscribe_action, R.drawable.img_followed);
        } else {
            holder.setImageResource(R.id.iv_subscribe_action, R.drawable.img_unfollowed);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recommend_channel;
    }
}
