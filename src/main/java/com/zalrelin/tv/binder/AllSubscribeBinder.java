/*
 * Binds one followed-channel row in a multi-type list: it shows a circular avatar, the channel
 * name, an optional introduction and a follow toggle icon. Tapping the toggle sends a logged-out
 * user to quick login. Otherwise, unfollowing goes through a confirm dialog, while following
 * happens at once. Both paths call Util.subscribeAction, flip the bean's subscribe flag in place
 * and redraw the icon through updateSubscribeStatus, so the icon always reflects that flag.
 * Tapping the row opens the channel through OnUserHeaderClickListener.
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
import com.zalrelin.tv.bean.ChannelBeans;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.widgets.YmatouDialog;

public class AllSubscribeBinder extends CommonItemViewBinder<ChannelBeans.DataBean.ListBean> {

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull ChannelBeans.DataBean.ListBean content) {
        // The click lambdas below capture this bean, reading and mutating its subscribe flag. When
        // the holder is rebound, the listener is replaced by one holding the new bean.
        ChannelDetailBean temp = content.getChannel();
        Glide.with(holder.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.default_user_error_head_img)
                        .placeholder(R.drawable.default_user_error_head_img)
                        .skipMemoryCache(true)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(GlideUtil.getUrl(temp.getHeaderImg()))
                .into((ImageView) holder.getView(R.id.iv_header_img));
        // Sets the icon from the current flag on every bind, so a recycled holder does not keep
        // the previous row's icon.
        updateSubscribeStatus(holder, temp.isSubscribe());
        holder.setOnClickListener(R.id.iv_subscribe_action, v -> {

            if (!App.isLogin()) {
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                return;
            }

            // Only unfollowing asks for confirmation; cancelling the dialog leaves the flag and
            // icon unchanged.
            if (temp.isSubscribe()) {
                YmatouDialog dialog = new YmatouDialog(holder.getContext());
                dialog.setDialogStyle(0);
                dialog.setTitle(Util.getStringForXml(R.string.is_cancle_follow));
                dialog.setCancelName(Util.getStringForXml(R.string.let_me_think));
                dialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                    @Override
                    public void onClick(View view, YmatouDialog.ClickType type) {
                        if (type == YmatouDialog.ClickType.CONFIRM) {
                            // The flag was true when the dialog opened, so this yields false. That
                            // false is sent to subscribeAction, stored on the bean, and the icon
                            // switches to the unfollowed image.
                            boolean isSubscribe = !temp.isSubscribe();
                            Util.subscribeAction(isSubscribe, "" + temp.getUserId(), "" + temp.getId());
                            temp.setSubscribe(isSubscribe);
                            updateSubscribeStatus(holder, temp.isSubscribe());
                        }
                    }
                });
                dialog.show();
            } else {
                // The flag is false here, so true is sent. The bean and icon are updated
                // immediately, without waiting for any result from subscribeAction.
                boolean isSubscribe = !temp.isSubscribe();
                Util.subscribeAction(isSubscribe, "" + temp.getUserId(), "" + temp.getId());
                temp.setSubscribe(isSubscribe);
                updateSubscribeStatus(holder, temp.isSubscribe());
            }
        });
        ViewUtil.setText2TextView((TextView) holder.getView(R.id.tv_channel_name), temp.getChannelName());

        // A null or empty introduction hides the view. The else branch must make it visible again
        // because holders are recycled between rows.
        if (TextUtils.isEmpty(temp.getIntroduction())) {
            holder.setVisible(R.id.tv_channel_desc, false);
        } else {
            holder.setVisible(R.id.tv_channel_desc, true);
            ViewUtil.setText2TextView((TextView) holder.getView(R.id.tv_channel_desc), temp.getIntroduction());

        }
        holder.itemView.setOnClickListener(new OnUserHeaderClickListener(holder.getContext(),temp.getChannelName(), "" + temp.getUserId(), "" + temp.getId()));
    }

    /**
     * True selects the followed drawable and false the unfollowed one, both on the same toggle
     * view.
     */
    private void updateSubscribeStatus(CommonViewHolder helper, boolean slected) {
        if (slected) {

            helper.setImageResource(R.id.iv_subscribe_action, R.drawable.img_followed);
        } else {
            helper.setImageResource(R.id.iv_subscribe_action, R.drawable.img_unfollowed);

        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_subscribe;
    }
}
