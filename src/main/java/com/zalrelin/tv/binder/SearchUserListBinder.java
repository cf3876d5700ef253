/*
 * Binds a UserDetailBean into a user row with a circular avatar, the channel name, the numeric id
 * and a subscribe button. The button's label and background depend on the bean's VIP pay type.
 * Taps on the button go to the one View.OnClickListener set through setOnClickListener, and the
 * bean is stored as the button's tag so that listener can tell which user was tapped. Taps
 * anywhere else on the row go to an OnUserHeaderClickListener built from the channel name, user id
 * and id.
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
import com.zalrelin.tv.bean.VipInfoBean;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;

public class SearchUserListBinder extends CommonItemViewBinder<UserDetailBean> {

    View.OnClickListener onClickListener;

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull UserDetailBean bean) {
        // getHeaderImg() + "" hands GlideUtil.getUrl a string even when the header is null. Java
        // concatenation makes that the text "null". Both placeholder and error show the default
        // head image.
        Glide.with(App.getContext()).
                setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.default_user_error_head_img).error(R.drawable.default_user_error_head_img).circleCrop())
                .load(GlideUtil.getUrl(bean.getHeaderImg() + ""))
                .into((ImageView) holder.getView(R.id.iv_header_img));

        holder.setText(R.id.tv_channel_name, bean.getChannelName());
        holder.setText(R.id.tv_channel_id, bean.getId() + "");
        VipInfoBean vipInfo = bean.getVipInfo();
        // The subscribed state is chosen only when vipInfo exists and its pay type equals 3. A
        // null vipInfo or any other pay type, for example 1, falls back to the unsubscribed state.
        if (vipInfo != null) {
            if (3 == vipInfo.getPayType()) {
                updateSubscribeStatus(holder, true);
            } else {
                updateSubscribeStatus(holder, false);
            }
        } else {
            updateSubscribeStatus(holder, false);
        }
        View iv_subscribe_action = holder.getView(R.id.iv_subscribe_action);
        // The tag is reset on every bind so a recycled button carries the current bean. The
        // listener receives this same button view, so calling getTag() on it returns this bean.
        iv_subscribe_action.setTag(bean);
        iv_subscribe_action.setOnClickListener(view -> {
            if (onClickListener != null) {
                onClickListener.onClick(iv_subscribe_action);
            }
        });

        holder.itemView.setOnClickListener(new OnUserHeaderClickListener(
                holder.getContext(), bean.getChannelName(), bean.getUserId() + "", bean.getId() + ""));
    }

    /**
     * Both label and background are set on each call so a recycled row never mixes states. True
     * picks btn_gived with the subscribed shape, and false picks btn_ungive with the unsubscribe
     * shape.
     */
    private void updateSubscribeStatus(CommonViewHolder holder, boolean isSubscribe) {
        if (isSubscribe) {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_gived));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_subscribed);
        } else {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_ungive));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_unsubscribe);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_give_member_list;
    }
}
