/*
 * Binds an ADRelBean as a video-style ad row, using the list or home layout according to the show
 * type fixed at construction. Each bind loads the chosen cover image and the advertiser icon. It
 * sets the introduction as the title and pName, or name when pName is empty, as the description.
 * It also reports an exposure once per bean through ADPresenter. A row tap reports a click and,
 * when the bean has a URL, opens it with ACTION_VIEW.
 */
package com.zalrelin.tv.binder;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.adapter.CommonItemViewBinder;
import com.zalrelin.common.adapter.CommonViewHolder;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.ui.ad.presenter.ADPresenter;
import com.zalrelin.tv.util.GlideUtil;

public class VideoADBinder extends CommonItemViewBinder<ADRelBean> {

    /**
     * Show-type values for the constructor; the no-argument constructor keeps
     * AD_SHOW_TYPE_HOME_VIDEO.
     */
    public static final int AD_SHOW_TYPE_HOME_VIDEO = 0;
    public static final int AD_SHOW_TYPE_LIST_VIDEO = 1;
    /**
     * One ADPresenter per binder instance, shared by every row it binds for both exposure and
     * click reports.
     */
    ADPresenter adPresenter = new ADPresenter();
    private int adShowType = AD_SHOW_TYPE_HOME_VIDEO;

    public VideoADBinder() {
    }

    public VideoADBinder(int adShowType) {
        this.adShowType = adShowType;
    }

    @Override
    public int getLayoutId() {
        // Only AD_SHOW_TYPE_LIST_VIDEO picks the list layout. Any other value gets the home
        // layout, for example new VideoADBinder(5).
        return adShowType == AD_SHOW_TYPE_LIST_VIDEO ?
                R.layout.view_video_ad_item_type_list : R.layout.view_video_ad_item_type_home;
    }

    @Override
    protected void onBindViewHolder(@NonNull CommonViewHolder holder, @NonNull ADRelBean bean) {
        // The cover comes from the image at selectImgIndex. imgList must hold that index, and its
        // entries must be ADImageBean.
        Glide.with(App.getContext())
                .setDefaultRequestOptions(new RequestOptions()
                        .error(R.drawable.default_video_play_background)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop())
                .load(GlideUtil.getUrl(bean.getImgList().get(bean.getSelectImgIndex()).getUrl() + ""))
                .into((ImageView) holder.getView(R.id.iv_video_img));

        Glide.with(App.getContext()).
                setDefaultRequestOptions(new RequestOptions()
                        //图片加载出来前，显示的图片
                        .placeholder(R.drawable.default_user_error_head_img)
                        //图片加载失败后，显示的图片
                        .error(R.drawable.default_user_error_head_img)
                        //圆角
                        .circleCrop()
                        //不做内存缓存
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl(bean.getIcon()))
                .into((ImageView) holder.getView(R.id.header_img));

        holder.setText(R.id.tv_video_title, bean.getIntroduction());
        String pName = bean.getPName();
        // An empty or null pName falls back to name. For example, pName "" and name "Shop" shows
        // "Shop".
        holder.setText(R.id.tv_video_description, TextUtils.isEmpty(pName) ? bean.getName() + "" : pName);

        holder.setOnClickListener(holder.itemView, view -> {
            // The click is reported before the URL check, so tapping an ad with no URL still
            // counts as a click. Both reports here pass "4".
            adPresenter.addADClick(bean, "4");
            if (TextUtils.isEmpty(bean.getUrl())) {
                return;
            }
            Intent intent = new Intent();
            // An ACTION_VIEW intent with the parsed URI lets the system pick the app that handles
            // it, and the catch keeps a missing handler from escaping the click listener.
            intent.setData(Uri.parse(bean.getUrl()));
            intent.setAction(Intent.ACTION_VIEW);
            try {
                holder.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this URL.
            }
        });

        //广告曝光接口
        if (!bean.isExpose()) {
            // The exposure flag lives on the bean, so rebinding the same bean while scrolling
            // reports once. A new bean object from a reload reports again. The flag is set only
            // after addADExpose has been called.
            adPresenter.addADExpose(bean, "4");
            bean.setExpose(true);
        }
    }
}
