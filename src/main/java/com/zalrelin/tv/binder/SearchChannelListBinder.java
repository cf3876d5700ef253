/*
 * Binds a channel search result: a circular avatar, the name, the video count, an optional
 * introduction, the fan count, and a follow button drawn as text on a rounded background. Follow
 * state comes from the item's isC flag. The button sends logged-out users to QuickLoginActivity,
 * follows at once, or asks for confirmation in a YmatouDialog before unfollowing. Each change
 * calls Util.subscribeAction, writes the new flag back with setC and redraws the button, and a row
 * tap opens the channel through OnUserHeaderClickListener.
 */
package com.zalrelin.tv.binder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.model.bean.SearchResultBean;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.view.widgets.YmatouDialog;

public class SearchChannelListBinder extends CommonItemViewBinder<SearchResultBean.DataBean.SearchResultItemBean> {

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull SearchResultBean.DataBean.SearchResultItemBean item) {


        //初始化资源
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_user_error_head_img)
                .error(R.drawable.default_user_error_head_img)
                .circleCrop();

        // The path is concatenated with an empty string, so a null path reaches GlideUtil.getUrl
        // as the text null; no disk cache strategy or memory cache skip is set here.
        Glide.with(App.getContext())
                .setDefaultRequestOptions(options)
                .load(GlideUtil.getUrl("" + item.getImgPath()))
                .into((ImageView) holder.getView(R.id.iv_header_img));
        holder.setText(R.id.tv_channel_name, item.getName());
        // tvNum and fans are inserted unformatted, unlike the getNumber2Content formatting in the
        // other binders.
        holder.setText(R.id.video_num, Util.getStringForXml(R.string.video_count, "" + item.getTvNum()));
        // A null introduction would show as the text null, but the next call hides the view in
        // that case because its emptiness check reads the raw value.
        holder.setText(R.id.tv_describe, "" + item.getIntroduction());
        holder.setVisible(R.id.tv_describe, !TextUtils.isEmpty(item.getIntroduction()));
        holder.setText(R.id.subscribe_num, Util.getStringForXml(R.string.fans_count, "" + item.getFans()));
        holder.setOnClickListener(holder.itemView, new OnUserHeaderClickListener(holder.getContext(), item.getName(), "" + item.getUserId(), "" + item.getId()));


        // The button is drawn from isC at bind time, and the click handler reads isC again when
        // tapped.
        updateSubscribeStatus(holder, item.isC());

        holder.setOnClickListener(R.id.iv_subscribe_action, view -> {
            if (!App.isLogin()) {
                // 需要先登录
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
            } else {
                // 订阅操作
                if (item.isC()) {
                    // 取消订阅
                    final YmatouDialog dialog = new YmatouDialog(holder.getContext());
                    dialog.setDialogStyle(0);
                    dialog.setTitle(Util.getStringForXml(R.string.is_cancle_follow));
                    dialog.setCancelName(Util.getStringForXml(R.string.let_me_think));
                    dialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                        @Override
                        public void onClick(View v, YmatouDialog.ClickType type) {
                            if (type == YmatouDialog.ClickType.CONFIRM) {
                                // Negates isC when confirm is tapped; the dialog opens only when
                                // isC is true, so this normally gives false.
                                boolean subscribe = !item.isC();
                                Util.subscribeAction(subscribe, "" + item.getUserId(), "" + item.getId());
                                item.setC(subscribe);
                                // Passes the local value, which equals what setC has just stored.
                                updateSubscribeStatus(holder, subscribe);
                            }
                        }
                    });
                    dialog.show();
                } else {
                    boolean subscribe = !item.isC();
                    Util.subscribeAction(subscribe, "" + item.getUserId(), "" + item.getId());
                    item.setC(subscribe);
                    updateSubscribeStatus(holder, subscribe);
                }
            }
        });
    }

    /**
     * 更新订阅的按钮
     *
     * @param holder
     */
    private void updateSubscribeStatus(CommonViewHolder holder, boolean subscribe) {
        // Text and background change together, so the followed label always comes with the
        // followed style.
        if (subscribe) {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_followed));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_subscribed);
        } else {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_unfollow));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_unsubscribe);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_channel_list;
    }


}
