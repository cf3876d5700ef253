/*
 * Binds one home feed entry that pairs a channel with a play list, filling the channel avatar,
 * name and introduction, the play list cover, name and counts, and a subscribe button. The channel
 * part and the play list part are each bound only when that bean is present, but the subscribe
 * button is always styled and wired. The entry's isSub flag is the one state the button follows:
 * both toggle paths flip the flag first and then restyle through updateSubscribeStatus, so the
 * button and the bean stay in step. After each toggle, an RxBus event tells listeners elsewhere
 * that subscriptions changed.
 */
package com.zalrelin.tv.binder;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.PlayListBean;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.model.bean.HomePlayListBean;
import com.zalrelin.tv.ui.user.activity.PlayListDetailActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.widgets.YmatouDialog;

/**
 * 播单
 */
public class HomePlayListBinder extends CommonItemViewBinder<HomePlayListBean.DataBean.ListBean> {

    /**
     * Runs on every bind, including when a recycled holder is reused, so the listeners set here
     * capture the current entry and its beans.
     */
    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull HomePlayListBean.DataBean.ListBean temp) {
        final ChannelDetailBean channelDetailBean = temp.getChannel();
        // Without a channel, the avatar, title, introduction and avatar click are left untouched,
        // and the subscribe click further down returns before subscribing.
        if (null != channelDetailBean) {
            //设置头像
            Glide.with(App.getContext())
                    .setDefaultRequestOptions(
                            new RequestOptions()
                            .placeholder(R.drawable.default_user_error_head_img)
                            .error(R.drawable.default_user_error_head_img)
                            .circleCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(GlideUtil.getUrl(channelDetailBean.getHeaderImg()))
                    .into((ImageView) holder.getView(R.id.header_img));
            //设置标题
            holder.setText(R.id.tv_video_title, "" + channelDetailBean.getChannelName());
            //设置介绍
            holder.setText(R.id.tv_video_description,
                    TextUtils.isEmpty(channelDetailBean.getIntroduction())
                            ? channelDetailBean.getChannelName() : channelDetailBean.getIntroduction());
            //用户头像点击事件
            holder.setOnClickListener(R.id.header_img,
                    new OnUserHeaderClickListener(holder.getContext(),
                                                channelDetailBean.getChannelName(),
                            "" + channelDetailBean.getUserId(),
                            "" + channelDetailBean.getId()));
        }

        final PlayListBean playListBean = temp.getPlayList();
        // Without a play list, the cover, name, counts and item click are not bound.
        if (null != playListBean) {
            holder.setText(R.id.tv_comment, playListBean.getName());
            //设置封面
            Glide.with(App.getContext())
                    .setDefaultRequestOptions(
                            new RequestOptions()
                            .placeholder(R.drawable.default_video_play_background)
                            .error(R.drawable.default_video_play_background)
                            .skipMemoryCache(true)
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(GlideUtil.getUrl("" + playListBean.getImgPath()))
                    .into((ImageView) holder.getView(R.id.iv_video_img));
            //描述
            holder.setText(R.id.video_duration,
                    Util.getStringForXml(R.string.home_play_list_describe
                                    , ViewUtil.getNumber2Content(playListBean.getNum())
                            , ViewUtil.getNumber2Content(playListBean.getPlayNum()))
            );
            //点击进入播单详情
            holder.itemView.setOnClickListener(view -> {

                // These values are read from the captured play list when the item is tapped.
                // MediaAdapter sends the same five extra keys to the same activity.
                String name = "" + playListBean.getName();
                String channelName = playListBean.getChannelName();
                int num = playListBean.getNum();
                int id = playListBean.getId();
                int playchannelId = playListBean.getChannelId();

                Intent intent = new Intent(holder.getContext(), PlayListDetailActivity.class);
                intent.putExtra("name",name);
                intent.putExtra("channelName",channelName);
                intent.putExtra("num",num);
                intent.putExtra("playchannelId",playchannelId);
                intent.putExtra("id",id);
                holder.getContext().startActivity(intent);
            });
        }


        //设置关注样式
        updateSubscribeStatus(holder, temp.isIsSub());
        //关注按钮点击
        holder.setOnClickListener(R.id.layout_subscribe_click, view -> {
            // Login is checked first, so a logged-out user goes to quick login even when the entry
            // has no channel.
            if (!App.isLogin()) {
                //跳转登录界面
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                return;
            }
            //没有频道时无法关注
            if (null == channelDetailBean) {
                return;
            }
            //已关注时先确认是否取消关注
            if (temp.isIsSub()) {
                // Unsubscribing needs confirmation. The state changes only when CONFIRM is
                // pressed, and any other button leaves it as it is.
                YmatouDialog dialog = new YmatouDialog(holder.getContext());
                dialog.setDialogStyle(0);
                dialog.setTitle(Util.getStringForXml(R.string.is_cancle_follow));
                dialog.setCancelName(Util.getStringForXml(R.string.let_me_think));
                dialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                    @Override
                    public void onClick(View v, YmatouDialog.ClickType type) {
                        // Inside the dialog the flag is still true, so reverseValue becomes false
                        // and the channel is unsubscribed. The flag and the button change right
                        // after the subscribeAction call.
                        if (YmatouDialog.ClickType.CONFIRM == type) {
                            //状态取反
                            boolean reverseValue = !temp.isIsSub();
                            //关注或取消关注一个频道
                            Util.subscribeAction(reverseValue, "" + channelDetailBean.getUserId(), "" + channelDetailBean.getId());
                            //更新数据源
                            temp.setIsSub(reverseValue);
                            //更新UI
                            updateSubscribeStatus(holder, temp.isIsSub());
                            //通知首页刷新关注的频道
                            RxBus.get().post("RXBUS_SUBSCRIBE_CHANGE", "");
                        }
                    }
                });
                dialog.show();
                // Returning here keeps the direct path below from running while the dialog is
                // open. That path is reached only when isSub is false, so it always subscribes:
                // for example, false becomes true and the button shows the followed text and
                // background.
                return;
            }
            //状态取反
            boolean reverseValue = !temp.isIsSub();
            //关注或取消关注一个频道
            Util.subscribeAction(reverseValue, "" + channelDetailBean.getUserId(), "" + channelDetailBean.getId());
            //更新数据源
            temp.setIsSub(reverseValue);
            //更新UI
            updateSubscribeStatus(holder, temp.isIsSub());
            //通知首页刷新关注的频道
            RxBus.get().post("RXBUS_SUBSCRIBE_CHANGE", "");
        });

    }

    /**
     * 根据状态更新关注按钮样式
     */
    private void updateSubscribeStatus(CommonViewHolder helper, boolean isSubscribe) {
        // Each branch sets both text and background, so a recycled holder never keeps the look of
        // the other state.
        if (isSubscribe) {
            helper.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_followed));
            helper.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_subscribed);
        } else {
            helper.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_unfollow));
            helper.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_unsubscribe);
        }
    }

    /**
     * Row layout for this binder. It must contain every view id used in onBindViewHolder.
     */
    @Override
    public int getLayoutId() {
        return R.layout.item_home_play_list_binder;
    }

}
