/*
 * Shows the detail page for one TV type. It reads a serialized TvTypeBean and a tvTypeId from the
 * intent extras, then fills a collapsing header with the type's name, play count, rounded image
 * and a subscribe button. It pages a single ClassifyDetailFragment that receives the same extras
 * bundle. Subscribe taps send users who are not logged in to QuickLoginActivity. Otherwise they
 * flip isSub locally, call Util.tvTypeSubscribeAction and repaint the button. initLinstener reads
 * layout params from views found in initView, so it has to run after initView.
 */
package com.zalrelin.tv.ui.subscribe.activity;

import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.TvTypeResultBean;
import com.zalrelin.tv.callback.ResultCallBack;
import com.zalrelin.tv.listener.AppBarStateChangeListener;
import com.zalrelin.tv.ui.subscribe.fragment.ClassifyDetailFragment;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.pageradapter.DefaultTabPageIndicator;
import com.zalrelin.tv.view.pageradapter.HomePagerAdapter;
import com.zalrelin.tv.view.widgets.YmatouDialog;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ClassifyDetailActivity extends BaseActivity {
    DefaultTabPageIndicator indicator;
    AppBarLayout appBarLayout;
    View layout_header;
    ImageView iv_header_img;
    TextView tv_view_count;
    TextView tv_channel_name;
    View layout_subscribe_click;
    TextView iv_subscribe_action;
    Bundle bundle;
    HomePagerAdapter myPageAdapter;
    ClassifyDetailFragment classifyDetailFragment;
    private ViewPager viewPager;
    private List<Fragment> list = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    ViewGroup.MarginLayoutParams headerLayoutParams;
    ViewGroup.MarginLayoutParams headerImgParams;
    private static final int DEFAULT_HEADER_IMG_SIZE = 128;
    /**
     * Evaluates to 128 - 74 = 54, which matches the tranWidth(74) shrink that the offset listener
     * subtracts from the default size.
     */
    private static final int LAST_HEADER_IMG_SIZE = (int) (DEFAULT_HEADER_IMG_SIZE - 20 * 3.7);
    TvTypeResultBean.TvTypeBean tvTypeBean;
    private String tvTypeId;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_detail;
    }


    @Override
    protected void initView() throws SQLException {
        // With no extras, tvTypeBean stays null, updateDataView returns early and the fragment is
        // given a null arguments bundle.
        bundle = getIntent().getExtras();
        if (null != bundle) {
            tvTypeBean = (TvTypeResultBean.TvTypeBean) bundle.getSerializable("data");
            tvTypeId = bundle.getString("tvTypeId");
        }
        tranGroupAndChild(findViewById(R.id.main));

        appBarLayout = findViewById(R.id.appbar);
        layout_header = findViewById(R.id.layout_header);
        iv_header_img = findViewById(R.id.iv_header_img);
        tv_view_count = findViewById(R.id.tv_view_count);
        tv_channel_name = findViewById(R.id.tv_channel_name);
        layout_subscribe_click = findViewById(R.id.layout_subscribe_click);
        iv_subscribe_action = findViewById(R.id.iv_subscribe_action);
        tv_channel_name = findViewById(R.id.tv_channel_name);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);

        // Both calls need the views found above, so they must come after the findViewById block.
        updateHeaderList();
        updateDataView();
    }

    private void updateHeaderList() {
        titles.clear();
        // One empty title goes with the single page, so the indicator shows no label text.
        titles.add("");
        classifyDetailFragment = ClassifyDetailFragment.newInstance();
        classifyDetailFragment.setArguments(bundle);
        list.add(classifyDetailFragment);

        // Builds one icon entry per fragment, each left at 0.
        int[] ints = new int[list.size()];
        myPageAdapter = new HomePagerAdapter(getSupportFragmentManager());
        myPageAdapter.setListFragment(list);
        myPageAdapter.setTitls(titles);
        myPageAdapter.setICONS(ints);
        viewPager.setAdapter(myPageAdapter);
        // This keeps up to four pages on either side alive, which is more than the single page
        // present here.
        viewPager.setOffscreenPageLimit(4);
        // The indicator is attached only after the adapter is set, so it can read the adapter's
        // pages and titles.
        indicator.setViewPager(viewPager);
        indicator.notifyDataSetChanged();

    }

    @Override
    protected void initData() {

    }


    private void updateDataView(){
        // Without a bean, the header keeps its layout defaults and the subscribe area gets no
        // click listener.
        if (null == tvTypeBean){
            return;
        }
        ViewUtil.setText2TextView(tv_channel_name,tvTypeBean.getName());
        ViewUtil.setText2TextView(tv_view_count, Util.getStringForXml(R.string.description_view_num,ViewUtil.getNumber2Content(tvTypeBean.getBofangNum())));
        // Both the placeholder and the error image use the same default drawable. The image is
        // center-cropped and then rounded on all corners with radius tranWidth(6) and margin 0.
        // skipMemoryCache makes each load bypass the memory cache, while disk caching stays on.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions().error(R.drawable.rounded_corners_default_tv_type_video_bg)
                .placeholder(R.drawable.rounded_corners_default_tv_type_video_bg).skipMemoryCache(true).transform(new MultiTransformation( new CenterCrop(),new RoundedCornersTransformation(tranWidth(6), 0, RoundedCornersTransformation.CornerType.ALL))).diskCacheStrategy(DiskCacheStrategy.ALL))
                .load(GlideUtil.getUrl(tvTypeBean.getImgPath())).into(iv_header_img);
        updateSubscribeStatus(tvTypeBean.getIsSub());
        layout_subscribe_click.setOnClickListener(v -> {
            // A tap from a user who is not logged in only opens the login screen and leaves isSub
            // unchanged.
            if (!App.isLogin()){
                startActivity(new Intent(this, QuickLoginActivity.class));
                return;
            }
            // callBack is handed to tvTypeSubscribeAction, and when it is invoked it posts "1" on
            // the RXBUS_TV_TYPE_SUBSCRIBE topic.
            ResultCallBack callBack = tvTypeResultBean -> RxBus.get().post("RXBUS_TV_TYPE_SUBSCRIBE", "1");
            // Only a value of 1 counts as subscribed, and unsubscribing needs confirmation through
            // the dialog. Any other value subscribes at once.
            if (1  == tvTypeBean.getIsSub()){
                YmatouDialog ymatouDialog = new YmatouDialog(this);
                ymatouDialog.setDialogStyle(0);
                ymatouDialog.setTitle(Util.getStringForXml(R.string.is_cancle_subscribe));
                ymatouDialog.setCancelName(Util.getStringForXml(R.string.let_me_think));
                ymatouDialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                    @Override
                    public void onClick(View v, YmatouDialog.ClickType type) {
                        if (type == YmatouDialog.ClickType.CONFIRM){
                            // The value is recomputed from the bean when the user confirms, so
                            // from state 1 it becomes 0.
                            int isSub = tvTypeBean.getIsSub() == 1  ? 0 :1;
                            Util.tvTypeSubscribeAction(isSub,tvTypeBean.getId(),callBack);
                            // The local state and the button change as soon as the request is
                            // issued, without waiting for callBack.
                            tvTypeBean.setIsSub(isSub);
                            updateSubscribeStatus(tvTypeBean.getIsSub());

                        }
                    }
                });
                ymatouDialog.show();
            }else{
                // In this branch isSub is not 1, so the new value is always 1, for example 0
                // becomes 1.
                int isSub = tvTypeBean.getIsSub() == 1  ? 0 :1;
                Util.tvTypeSubscribeAction(isSub,tvTypeBean.getId(),callBack);
                tvTypeBean.setIsSub(isSub);
                updateSubscribeStatus(tvTypeBean.getIsSub());
            }
        });
    }

    private void updateSubscribeStatus(int isSub){
        // 1 shows the subscribed text and background, and every other value shows the unsubscribe
        // style.
        if (1  == isSub){
            iv_subscribe_action.setText(Util.getStringForXml(R.string.btn_subscribed));
            iv_subscribe_action.setBackgroundResource(R.drawable.rounded_corners_button_subscribed);
        }else{
            iv_subscribe_action.setText(Util.getStringForXml(R.string.btn_unsubscribe));
            iv_subscribe_action.setBackgroundResource(R.drawable.rounded_corners_button_unsubscribe);
        }

    }

    @Override
    protected void initLinstener() {
        findViewById(R.id.back).setOnClickListener(v -> closeActivity());
        // These cached params are mutated in place on every offset callback instead of being
        // recreated.
        headerLayoutParams = (ViewGroup.MarginLayoutParams) layout_header.getLayoutParams();
        headerImgParams = (ViewGroup.MarginLayoutParams) iv_header_img.getLayoutParams();

        appBarLayout.addOnOffsetChangedListener(
                new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(
                            AppBarLayout appBarLayout, AppBarStateChangeListener.State state, float percentage) {
                        // Shrink the header image and card and slide them as the app bar collapses
                        headerImgParams.width = (int) (tranWidth(DEFAULT_HEADER_IMG_SIZE) - tranWidth(74) * (1 - percentage));
                        headerImgParams.height = (int) (tranWidth(DEFAULT_HEADER_IMG_SIZE) - tranWidth(74) * (1 - percentage));

                        // The card narrows by tranWidth(240) times (1 - percentage). At 0.5, for
                        // example, it is tranWidth(690) minus half of tranWidth(240).
                        headerLayoutParams.width = (int) (tranWidth(690) - tranWidth(80 * 3) * (1 - percentage));
                        // The height drops from tranWidth(142) by up to tranWidth(54).
                        headerLayoutParams.height = (int) (tranWidth(142) - tranWidth(18 * 3) * (1 - percentage));
                        // The left margin grows by up to tranWidth(50) beyond the scaled
                        // horizontal dimension, and the top margin grows from 0 to tranWidth(88)
                        // as percentage rises to 1. The right and bottom margins are kept as they
                        // are.
                        headerLayoutParams.setMargins((int) (tranWidth((int) getResources().getDimension(R.dimen.fantasy_horizontal_margin_px)) + tranWidth(50) * (1 - percentage)), (int) (tranWidth(88) * percentage),
                                headerLayoutParams.rightMargin, headerLayoutParams.bottomMargin);
                        // Reassigning the params is what makes the header re-layout with the
                        // values mutated above.
                        layout_header.setLayoutParams(headerLayoutParams);

                        // Above 0.1 the view count fades in with alpha equal to percentage. At or
                        // below 0.1 it is hidden and its alpha is reset to 0, so it starts from
                        // transparent the next time it shows.
                        if (percentage > 0.1){
                            tv_view_count.setAlpha(percentage);
                            tv_view_count.setVisibility(View.VISIBLE);

                        }else{
                            tv_view_count.setVisibility(View.GONE);
                            tv_view_count.setAlpha(0);
                        }

                    }

                });

    }

    /**
     * Returns false to BaseActivity; the views in this class are looked up with findViewById in
     * initView.
     */
    @Override
    public boolean isNeedUnBind() {
        return false;
    }
}
