/*
 * Binds one member row showing a round avatar, the channel name and the numeric id. Tapping
 * anywhere on the row opens that user's page through `OnUserHeaderClickListener`. The subscribe
 * button in the layout is hidden on every bind.
 */
package com.zalrelin.tv.binder;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.UserDetailBean;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;

public class GiveMemberListBinder extends CommonItemViewBinder<UserDetailBean> {

    /**
     * Holds a click listener supplied from outside through `setOnClickListener`;
     * `onBindViewHolder` attaches its own row listener independently of this field.
     */
    View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_give_member_list;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull UserDetailBean temp) {
        // The action button is hidden before anything else is bound, so rows never show a follow
        // or give control here.
        holder.setVisible(R.id.iv_subscribe_action, false);

        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_user_error_head_img)
                        .error(R.drawable.default_user_error_head_img)
                        .circleCrop())
                .load(GlideUtil.getUrl(temp.getHeaderImg() + ""))
                .into((ImageView) holder.getView(R.id.iv_header_img));
        holder.setText(R.id.tv_channel_name, temp.getChannelName());
        holder.setText(R.id.tv_channel_id, temp.getId() + "");

        // The whole row is clickable, using the user's channel name, user id and channel id as
        // strings.
        holder.itemView.setOnClickListener(new OnUserHeaderClickListener(holder.getContext(), temp.getChannelName(), temp.getUserId() + "", temp.getId() + ""));
    }

    /**
     * Shows "given" text with the subscribed background when `isGived` is true, and "give" text
     * with the plain background otherwise.
     */
    private void updateSubscribeStatus(CommonViewHolder holder, boolean isGived) {
        if (isGived) {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_gived));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_subscribed);
        } else {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_ungive));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_unsubscribe);
        }
    }
}
