/*
 * Binds one community-feed row that combines a video (cover, duration, play click) with one
 * attached discussion post (channel avatar and name, comment text, like count, reply count). Each
 * bind builds the views from a `TvListBean` and, when present, its nested `DisListBean`. It then
 * wires like, subscribe, comment and share clicks. Those handlers change fields on the same bean
 * objects, then redraw through `updateLoveStatus` / `updateSubscribeStatus`. Because state lives
 * on the beans, a later bind of the same item shows the toggled state. Likes and subscriptions
 * both open `QuickLoginActivity` instead of acting when the user is not logged in.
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
import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.listener.OnVideoImgClickListener;
import com.zalrelin.tv.model.bean.HomeFindCommunityBean;
import com.zalrelin.tv.ui.discuss.DiscussPresenter;
import com.zalrelin.tv.ui.home.activity.VideoDetailActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.ShareAlertDialog;
import com.zalrelin.tv.view.widgets.FoldTextView;
import com.zalrelin.tv.view.widgets.YmatouDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FindCommunityListBinder extends CommonItemViewBinder<HomeFindCommunityBean.DataBean.TvListBean> {

    @Override
    public int getLayoutId() {
        return R.layout.item_home_find_community_list_binder;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull HomeFindCommunityBean.DataBean.TvListBean temp) {
        // A new presenter is made on every bind, and the like handler below captures this
        // instance, so each bound row sends its like requests through its own presenter.
        DiscussPresenter mPresenter = new DiscussPresenter();
        // The cover uses the same drawable for placeholder and error. The memory cache is skipped
        // while the disk cache keeps everything, so each bind is served from disk or network
        // rather than from RAM.
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_video_play_background)
                        .error(R.drawable.default_video_play_background)
                        .skipMemoryCache(true)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl(temp.getImgPath() + ""))
                .into((ImageView) holder.getView(R.id.iv_video_img));
        holder.setText(R.id.video_duration, TimeUtil.getVideoDuration(temp.getDuration()));
        //头像
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .placeholder(R.drawable.default_user_error_head_img)
                        .error(R.drawable.default_user_error_head_img)
                        .circleCrop()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(temp.getDisListBean() == null ? null : GlideUtil.getUrl(temp.getDisListBean().getDisChannelListBean().getHeaderImg()))
                .into((ImageView) holder.getView(R.id.header_img));
        // The title and the avatar above come from the discussion's channel, not the video's
        // channel. With no discussion the title is empty and the avatar request gets a null model,
        // so only the default head drawable is shown.
        holder.setText(R.id.tv_video_title, temp.getDisListBean() == null ? "" : temp.getDisListBean().getDisChannelListBean().getChannelName() + "");

        // Fills the description resource string with the discussion channel's subscriber count,
        // formatted by `getNumber2Content`, and the video's own channel name. With no discussion
        // the description is blank.
        holder.setText(R.id.tv_video_description, temp.getDisListBean() == null ? "" : Util.getStringForXml(R.string.home_find_community_describe, ViewUtil.getNumber2Content(temp.getDisListBean().getDisChannelListBean().getSubscribeNum()), temp.getChannelName()));

        ((FoldTextView) holder.getView(R.id.tv_comment)).setExpand(temp.isExpand()).setOnTipClickListener(new FoldTextView.onTipClickListener() {
            // Writes the fold state back onto the item, so the `setExpand(temp.isExpand())` call
            // above restores it the next time this item is bound.
            @Override
            public void onTipClick(boolean show) {
                temp.setExpand(show);
            }
        });
        // The comment text, counts and like handler are only set when a discussion is attached;
        // the header listener below also checks this same null.
        HomeFindCommunityBean.DataBean.DisListBean disListBean = temp.getDisListBean();
        if (disListBean != null) {
            holder.setText(R.id.tv_comment, disListBean.getComment());
            holder.setText(R.id.tv_comment_num, "(" + disListBean.getReplyNum() + ")");
            updateLoveStatus(holder, disListBean.getMainLoveTreadStatus(), disListBean.getLoveNum());
            //为这个View设置点击事件
            holder.setOnClickListener(R.id.layout_add_like, view -> {
                // A logged-out user is sent to quick login and nothing is liked or counted.
                if (!App.isLogin()) {
                    holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                    return;
                }
                // Status 1 means liked. For example, with status 0 and loveNum 5, the request goes
                // out with "5", then the count becomes 6, the status becomes 1, and the heart is
                // drawn selected.
                switch (disListBean.getMainLoveTreadStatus()) {
                    case 1://去掉赞
                        // The request is sent before the local count changes, so the server
                        // receives the count as it was before this click.
                        mPresenter.addLike(disListBean.getId() + "", "0", disListBean.getFromChannelId() + "", disListBean.getLoveNum() + "", disListBean.getComment(), disListBean.getTvId() + "", disListBean.getReplyNum() + "");
                        disListBean.setLoveNum(disListBean.getLoveNum() - 1);
                        // Un-liking stores -1 rather than 0. A later click therefore lands in the
                        // `-1`/default branch, which likes again, and `updateLoveStatus` draws -1
                        // the same as 0.
                        disListBean.setMainLoveTreadStatus(-1);
                        updateLoveStatus(holder, disListBean.getMainLoveTreadStatus(), disListBean.getLoveNum());
                        break;
                    case 0://加赞
                        mPresenter.addLike(disListBean.getId() + "", "0", disListBean.getFromChannelId() + "", disListBean.getLoveNum() + "", disListBean.getComment(), disListBean.getTvId() + "", disListBean.getReplyNum() + "");
                        disListBean.setLoveNum(disListBean.getLoveNum() + 1);
                        disListBean.setMainLoveTreadStatus(1);
                        updateLoveStatus(holder, disListBean.getMainLoveTreadStatus(), disListBean.getLoveNum());
                        break;
                    case -1:
                    default:
                        mPresenter.addLike(disListBean.getId() + "", "0", disListBean.getFromChannelId() + "", disListBean.getLoveNum() + "", disListBean.getComment(), disListBean.getTvId() + "", disListBean.getReplyNum() + "");
                        disListBean.setLoveNum(disListBean.getLoveNum() + 1);
                        disListBean.setMainLoveTreadStatus(1);
                        updateLoveStatus(holder, disListBean.getMainLoveTreadStatus(), disListBean.getLoveNum());
                        break;
                }

            });
        }

        // Passes null instead of a listener when there is no discussion. Otherwise a tap on the
        // avatar opens the discussion author's page, using the discussion's channel name and its
        // channel bean's user and channel ids.
        holder.setOnClickListener(R.id.header_img, disListBean == null ? null : new OnUserHeaderClickListener(holder.getContext(), disListBean.getFromChannelName(), disListBean.getDisChannelListBean().getUserId() + "", disListBean.getDisChannelListBean().getId() + ""));
        // A tap on the cover is handled by `OnVideoImgClickListener` with the video's id, channel,
        // title and deletion status, all passed as strings.
        holder.setOnClickListener(R.id.iv_video_img, new OnVideoImgClickListener(holder.getContext(), temp.getId() + "", temp.getChannelId() + "", temp.getTitle() + "", temp.getDelStatus() + ""));

        // `isOpen` == 1 means the user already follows this video's channel; any other value is
        // drawn as not followed.
        updateSubscribeStatus(holder, temp.getIsOpen());
        holder.setOnClickListener(R.id.layout_subscribe_click, (view) -> {
            if (!App.isLogin()) {
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                return;
            }
            // Following is immediate, but unfollowing asks first. For example, with `isOpen` 1,
            // CONFIRM computes 0, calls `subscribeAction(false, …)`, stores 0 and redraws the
            // button as "follow".
            if (1 == temp.getIsOpen()) {
                YmatouDialog dialog = new YmatouDialog(holder.getContext());
                dialog.setDialogStyle(0);
                dialog.setTitle(Util.getStringForXml(R.string.is_cancle_follow));
                dialog.setCancelName(Util.getStringForXml(R.string.let_me_think));
                dialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                    @Override
                    public void onClick(View view, YmatouDialog.ClickType clickType) {
                        if (clickType == YmatouDialog.ClickType.CONFIRM) {
                            // The next status is read from the item when CONFIRM is pressed, not
                            // when the dialog was opened.
                            int nextSubStatus = 1 == temp.getIsOpen() ? 0 : 1;
                            Util.subscribeAction(1 == temp.getIsOpen() ? false : true, temp.getUserId() + "", temp.getChannelId() + "");
                            temp.setIsOpen(nextSubStatus);
                            updateSubscribeStatus(holder, temp.getIsOpen());
                        }
                    }
                });
                dialog.show();
            } else {
                int nextSubStatus = 1 == temp.getIsOpen() ? 0 : 1;
                // The first argument is true only when `isOpen` is not 1, so this branch always
                // sends a subscribe and then stores 1.
                Util.subscribeAction(1 == temp.getIsOpen() ? false : true, temp.getUserId() + "", temp.getChannelId() + "");
                temp.setIsOpen(nextSubStatus);
                updateSubscribeStatus(holder, temp.getIsOpen());
            }
        });
        holder.setOnClickListener(R.id.layout_add_comment, (view) -> {
            if (!App.isLogin()) {
                holder.getContext().startActivity(new Intent(holder.getContext(), QuickLoginActivity.class));
                return;
            }
            // Opens the video detail screen with the same extras as a cover tap, plus
            // `action=addComment`, which tells that screen to start a comment.
            Intent intent = new Intent(holder.getContext(), VideoDetailActivity.class);
            intent.putExtra("id", temp.getId() + "");
            intent.putExtra("channelId", temp.getChannelId() + "");
            intent.putExtra("title", temp.getTitle() + "");
            intent.putExtra("delStatus", temp.getDelStatus() + "");
            intent.putExtra("action", "addComment");
            holder.getContext().startActivity(intent);
        });
        // On a successful share the row's reply counter, not the like counter, is raised by one
        // and redrawn; start, error and cancel leave the row unchanged.
        UMShareListener mShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                if (disListBean != null) {
                    disListBean.setReplyNum(disListBean.getReplyNum() + 1);
                    holder.setText(R.id.tv_comment_num, "(" + disListBean.getReplyNum() + ")");
                }

            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {

            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {

            }
        };
        holder.setOnClickListener(R.id.layout_share, (view) -> {
            // Builds the share subtitle. For example, channel "Abc" gives "Abc • " followed by
            // `getStandardDate(createTime)`, and an empty or null channel name gives only the
            // date.
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(temp.getChannelName()))
                sb.append(temp.getChannelName() + " • ");

            String description = sb.append(TimeUtil.getStandardDate(temp.getCreateTime())).toString();
            ShareBean shareBean = new ShareBean(temp.getId() + "", temp.getChannelId() + "", temp.getTitle(), description, temp.getImgPath());
            // The dialog receives the share bean and the listener above, so the reply counter only
            // changes if that dialog reports a result through `onResult`.
            new ShareAlertDialog(holder.getContext(), shareBean, mShareListener);
        });

    }

    /**
     * Maps a like status to the heart icon and the count color: only 1 gets the selected icon and
     * highlight color, while 0, -1 and any other value get the unselected look. The count is
     * always shown as "(n)".
     */
    private void updateLoveStatus(CommonViewHolder holder, int lovestatus, int loveNum) {
        if (lovestatus == 0) {
            holder.setImageResource(R.id.iv_like, R.drawable.img_love_tv_unselect);
            holder.setTextColorRes(R.id.tv_love_num, R.color.fantasy_text_desc2);
        } else if (lovestatus == 1) {
            holder.setImageResource(R.id.iv_like, R.drawable.img_love_tv_selected);
            holder.setTextColorRes(R.id.tv_love_num, R.color.fantasy_login_buttom_start);
        } else {
            holder.setImageResource(R.id.iv_like, R.drawable.img_love_tv_unselect);
            holder.setTextColorRes(R.id.tv_love_num, R.color.fantasy_text_desc2);
        }
        holder.setText(R.id.tv_love_num, "(" + loveNum + ")");
    }

    /**
     * Only `isOpen` == 1 shows the "followed" text and the subscribed background; every other
     * value shows the follow button.
     */
    private void updateSubscribeStatus(CommonViewHolder holder, int isOpen) {
        if (1 == isOpen) {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_followed));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_subscribed);
        } else {
            holder.setText(R.id.iv_subscribe_action, Util.getStringForXml(R.string.btn_unfollow));
            holder.setBackgroundRes(R.id.iv_subscribe_action, R.drawable.rounded_corners_button_unsubscribe);
        }
    }


    /**
     * True when the text's measured pixel width exceeds three times the view's content width
     * (width minus left and right padding). It reads `getWidth()`, so it needs a view that has
     * already been laid out.
     */
    private boolean isTextView(TextView textView) {
        final float textLength = textView.getPaint().measureText(textView.getText().toString());
        return textLength > 3 * (textView.getWidth() - textView.getPaddingRight() - textView.getPaddingLeft());
    }
}
