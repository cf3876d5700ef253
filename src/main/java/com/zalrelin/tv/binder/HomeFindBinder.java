/*
 * Binds one video-category card. It shows a rounded cover, the category name, and a description
 * built from the video and subscriber counts. A subscribe toggle and a card tap sit on top. The
 * toggle keeps its state in the item's `isSub` field and redraws through `updateSubscribeStatus`,
 * so a later bind of the same item shows the current state. A logged-out user tapping subscribe is
 * sent to quick login. Tapping the card opens the category detail screen with the whole item
 * attached.
 */
package com.zalrelin.tv.binder;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.TvTypeResultBean;
import com.zalrelin.tv.ui.subscribe.activity.ClassifyDetailActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.widgets.YmatouDialog;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class HomeFindBinder extends CommonItemViewBinder<TvTypeResultBean.TvTypeBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_find;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull TvTypeResultBean.TvTypeBean item) {
        // Center-crops first, then rounds all corners with a radius of `tranWidth(6)`. The order
        // matters: rounding before cropping would cut the rounded corners off.
        Glide.with(holder.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                                .error(R.drawable.rounded_corners_default_tv_type_video_bg)
                                .placeholder(R.drawable.rounded_corners_default_tv_type_video_bg)
                                .skipMemoryCache(true)
                                .transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(BaseActivity.tranWidth(6), 0, RoundedCornersTransformation.CornerType.ALL)))
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(GlideUtil.getUrl(item.getImgPath()))
                .into((ImageView) holder.getView(R.id.iv_header_img));


        // Only `isSub` == 1 counts as subscribed; any other value is shown with the subscribe
        // button.
        updateSubscribeStatus(holder, item.getIsSub());
        holder.setOnClickListener(R.id.layout_subscribe_click, (view) -> {
            if (!App.isLogin()) {
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                return;
            }
            // Unsubscribing goes through a confirm dialog, but subscribing acts at once. For
            // example, with `isSub` 1, CONFIRM computes 0, sends `tvTypeSubscribeAction(0, id,
            // null)`, stores 0 and redraws.
            if (1 == item.getIsSub()) {
                YmatouDialog dialog = new YmatouDialog(holder.getContext());
                dialog.setDialogStyle(0);
                dialog.setTitle(Util.getStringForXml(R.string.is_cancle_subscribe));
                dialog.setCancelName(Util.getStringForXml(R.string.let_me_think));
                dialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                    @Override
                    public void onClick(View view, YmatouDialog.ClickType clickType) {
                        if (clickType == YmatouDialog.ClickType.CONFIRM) {
                            // Unlike the follow toggle in the community list, this call passes the
                            // new status number itself, 0 or 1, rather than a boolean.
                            int subStatus = 1 == item.getIsSub() ? 0 : 1;
                            Util.tvTypeSubscribeAction(subStatus, item.getId(), null);
                            item.setIsSub(subStatus);
                            updateSubscribeStatus(holder, item.getIsSub());
                        }
                    }
                });
                dialog.show();
            } else {
                // Reached only when `isSub` is not 1, so `subStatus` is always 1 here and the item
                // becomes subscribed.
                int subStatus = 1 == item.getIsSub() ? 0 : 1;
                Util.tvTypeSubscribeAction(subStatus, item.getId(), null);
                item.setIsSub(subStatus);
                updateSubscribeStatus(holder, item.getIsSub());
            }
        });


        ViewUtil.setText2TextView((TextView) holder.getView(R.id.tv_channel_name), item.getName());
        // Both counts go through `getNumber2Content` before being placed into the
        // `subscribe_item_desc` string, with the video count first and the subscriber count
        // second.
        String desc = Util.getStringForXml(R.string.subscribe_item_desc, ViewUtil.getNumber2Content(item.getTvNum()), ViewUtil.getNumber2Content(item.getSubNum()));
        ViewUtil.setText2TextView((TextView) holder.getView(R.id.tv_channel_desc), desc);

        // The card tap needs no login. It serializes the whole item under "data" and also passes
        // its id as a string under "tvTypeId".
        holder.itemView.setOnClickListener((view) -> {
            Intent intent = new Intent(holder.getContext(), ClassifyDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", item);
            bundle.putString("tvTypeId", item.getId() + "");
            intent.putExtras(bundle);
            holder.getContext().startActivity(intent);
        });
    }


    /**
     * Shows "subscribed" text and the subscribed background only for 1; every other value gets the
     * subscribe text and the plain background.
     */
    private void updateSubscribeStatus(CommonViewHolder holder, int isOpen) {
        if (1 == isOpen) {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_subscribed));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_subscribed);
        } else {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_unsubscribe));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_unsubscribe);
        }
    }
}
