/*
 * Shows another user's home page. The intent extras give an early channel name and are passed as
 * arguments to each of the five tab fragments in a ViewPager. The public initDataView fills the
 * header from a UserHomeBean and sets the follow button; subscribeClick later reads and changes
 * that same stored bean. An RxBus event for updated user info reloads the home and introduction
 * tabs. As the app bar collapses, the back button and title fade out.
 */
package com.zalrelin.tv.ui.user.activity;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.common.util.StatusBarUtil;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.listener.AppBarStateChangeListener;
import com.zalrelin.tv.ui.user.fragment.ChannelFragment;
import com.zalrelin.tv.ui.user.fragment.MyFragment;
import com.zalrelin.tv.ui.user.fragment.UserIntroductionFrangment;
import com.zalrelin.tv.ui.user.fragment.UserPlayListFragment;
import com.zalrelin.tv.ui.user.fragment.UserVideoFragment;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.view.pageradapter.DefaultTabPageIndicator;
import com.zalrelin.tv.view.pageradapter.HomePagerAdapter;
import com.zalrelin.util.PhoneUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 他人主页
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.back) ImageView back;
    @BindView(R.id.tv_title_name) TextView tv_title_name;
    @BindView(R.id.layout_subscribe_click) View layout_subscribe_click;
    @BindView(R.id.iv_channel_bg) ImageView iv_channel_bg;
    @BindView(R.id.tv_channel_name) TextView tv_channel_name;
    @BindView(R.id.tv_fans_count) TextView tv_fans_count;
    @BindView(R.id.iv_header_img) ImageView iv_header_img;
    @BindView(R.id.tv_view_count) TextView tv_view_count;
    @BindView(R.id.btn_channel_action) TextView btn_channel_action;
    @BindView(R.id.appbar) AppBarLayout appBarLayout;

    /**
     * 页面名称
     **/
    public final String pageName = "PersonalActivity";
    /**
     * Pager and indicator are found by id in initView instead of being bound, and updateHeaderList
     * needs both to be set.
     */
    private ViewPager viewPager;
    HomePagerAdapter myPageAdapter;
    DefaultTabPageIndicator indicator;

    /**
     * "list" and "titles" are parallel: the title at index i labels the fragment at index i in the
     * pager.
     */
    private List<Fragment> list = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    MyFragment myFragment;
    ChannelFragment channelFragment;
    UserVideoFragment userVideoFragment;
    UserIntroductionFrangment userIntroductionFrangment;
    UserPlayListFragment userPlayListFragment;
    /**
     * The extras bundle is shared as the arguments of all five fragments, so they all see the same
     * keys, including "channelName".
     */
    Bundle bundle;
    @Override
    protected void initView() throws SQLException {
        bundle = getIntent().getExtras();
        // Without extras the channel name fields stay empty until initDataView runs, and every
        // fragment gets null arguments.
        if (bundle != null) {
            String channelName = bundle.getString("channelName");
            tv_channel_name.setText(channelName);
            tv_title_name.setText(channelName);
        }
        BaseActivity.tranGroupAndChild(findViewById(R.id.main));
        View layout_title = findViewById(R.id.layout_title);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout_title.getLayoutParams();
        // The title layout and the toolbar are both pushed down by the status bar height, so they
        // line up with each other under the status bar.
        layoutParams.topMargin = PhoneUtil.getStatusBarHeight(this);
        layout_title.setLayoutParams(layoutParams);
        View toolbar = findViewById(R.id.toolbar);
        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) toolbar.getLayoutParams();
        layoutParams2.topMargin = PhoneUtil.getStatusBarHeight(this);
        toolbar.setLayoutParams(layoutParams2);
        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        updateHeaderList();
    }

    private void updateHeaderList() {
        titles.clear();
        titles.add("首页");
        titles.add("视频");
        titles.add("合辑");
        titles.add("Ta的关注");
        titles.add("简介");
        myFragment = new MyFragment();
        myFragment.setArguments(bundle);
        userVideoFragment = new UserVideoFragment();
        userVideoFragment.setArguments(bundle);
        userPlayListFragment=new UserPlayListFragment();
        userPlayListFragment.setArguments(bundle);
        channelFragment = new ChannelFragment();
        channelFragment.setArguments(bundle);
        userIntroductionFrangment=new UserIntroductionFrangment();
        userIntroductionFrangment.setArguments(bundle);
        list.add(myFragment);
        list.add(userVideoFragment);
        list.add(userPlayListFragment);
        list.add(channelFragment);
        list.add(userIntroductionFrangment);
        // One icon entry per fragment, left at its default value, so the adapter gets an array the
        // same length as the page list.
        int[] ICONS = new int[list.size()];

        myPageAdapter = new HomePagerAdapter(getSupportFragmentManager());
        myPageAdapter.setListFragment(list);
        myPageAdapter.setTitls(titles);
        myPageAdapter.setICONS(ICONS);
        viewPager.setAdapter(myPageAdapter);
        // With five pages, a limit of 4 keeps every page alive once created, even from the first
        // or the last tab, so switching tabs does not rebuild fragments.
        viewPager.setOffscreenPageLimit(4);
        indicator.setViewPager(viewPager);
        indicator.setVisibility(View.VISIBLE);
        indicator.notifyDataSetChanged();
    }
    UserHomeBean userHomeBean;

    public void initDataView(UserHomeBean userHomeBean) {
        // The bean is stored for subscribeClick. A null channel leaves the header as it is, but
        // the follow button is still updated from the bean.
        this.userHomeBean = userHomeBean;
        ChannelDetailBean channel = userHomeBean.getChannel();
        if (channel != null) {
            tv_channel_name.setText(channel.getChannelName());
            tv_title_name.setText(channel.getChannelName());
            tv_fans_count.setText(Util.getStringForXml(R.string.fans_count, ViewUtil.getNumber2Content(channel.getSubscribeNum())));
            tv_view_count.setText(Util.getStringForXml(R.string.view_count, ViewUtil.getNumber2Content(channel.getViewNum())));
            // Both images skip the memory cache and use the disk cache, so they are reloaded from
            // disk rather than memory when shown again.
            Glide.with(PersonalActivity.this).setDefaultRequestOptions(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)).load(GlideUtil.getUrl(channel.getBackgroundImg())).into(iv_channel_bg);
            Glide.with(App.getContext()).setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.default_user_error_head_img).error(R.drawable.default_user_error_head_img).skipMemoryCache(true).circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL)).load(GlideUtil.getUrl(channel.getHeaderImg())).into(iv_header_img);
        }
        updateSubscribeStatus(userHomeBean.isIfSubscribe());
    }

    private void updateSubscribeStatus(boolean ifSubscribe) {
        try {
            // Three outcomes: own channel shows "edit" with the rounded background, a followed
            // channel shows the followed text with no background, and anything else shows the
            // follow text with the background. With no bean stored, the follow style is used.
            if (userHomeBean != null) {
                // The channel id is compared as a string, because App.getChannelId is compared
                // with "" plus the numeric id. A null channel throws here; the exception is caught
                // and the button is left as it was.
                if (App.getChannelId().equals("" + userHomeBean.getChannel().getId())) {
                    btn_channel_action.setBackgroundResource(R.drawable.shape_btn_login_corners);
                    btn_channel_action.setText(R.string.edit);
                } else {
                    if (ifSubscribe) {
                        btn_channel_action.setText(R.string.channel_followed);
                        btn_channel_action.setBackgroundResource(0);
                    } else {
                        btn_channel_action.setText(R.string.channel_unfollow);
                        btn_channel_action.setBackgroundResource(R.drawable.shape_btn_login_corners);
                    }
                }
            } else {
                btn_channel_action.setText(R.string.channel_unfollow);
                btn_channel_action.setBackgroundResource(R.drawable.shape_btn_login_corners);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initLinstener() {
        updateUserInfoListener = RxBus.get().register("RXBUS_UPDATE_USER_INFO", String.class);
        // Any post on "RXBUS_UPDATE_USER_INFO" reloads only the home and introduction fragments,
        // on the main thread; the posted string itself is not used.
        updateUserInfoListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(item -> {
            try {
                if (myFragment != null) {
                    myFragment.reload();
                }
                if (userIntroductionFrangment != null) {
                    userIntroductionFrangment.reload();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float percentage) {
                // Below 0.8 collapse, opacity is 1 - percentage, so 0.5 gives 0.5 and 0.79 gives
                // 0.21; from 0.8 on, both views are hidden outright.
                if (percentage < 0.8) {
                    back.setAlpha(1 - percentage);
                    tv_title_name.setAlpha(1 - percentage);
                } else {
                    back.setAlpha(0f);
                    tv_title_name.setAlpha(0f);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.back, R.id.layout_subscribe_click})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_subscribe_click: {

                subscribeClick();
            }
            break;
        }
    }

    /**
     * 关注按钮点击事件
     */
    private void subscribeClick() {
       // Before data arrives, clicks are ignored. A signed-out user is sent to QuickLoginActivity
       // instead of toggling anything.
       if(userHomeBean==null){
           return;
       }
        if (!App.isLogin()) {
            Intent intent = new Intent(PersonalActivity.this, QuickLoginActivity.class);
            startActivity(intent);
            return;
        }
        // Without a channel there is nothing to follow.
        if (userHomeBean.getChannel() == null) {
            return;
        }
        // 自己的频道则进入资料编辑页面
        if (App.getChannelId().equals("" + userHomeBean.getChannel().getId())) {
            startActivity(new Intent(this, UpdatePersonInfoActivity.class));
        } else {
            // The new state is the opposite of the stored flag; it is sent through
            // Util.subscribeAction with the channel's user id and channel id, then written back to
            // the bean and shown on the button as soon as that call returns.
            boolean ifSubscribe = !userHomeBean.isIfSubscribe();
            Util.subscribeAction(ifSubscribe, "" + userHomeBean.getChannel().getUserId(), "" + userHomeBean.getChannel().getId());
            userHomeBean.setIfSubscribe(ifSubscribe);
            updateSubscribeStatus(ifSubscribe);

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The status bar styling is applied again on every resume.
        StatusBarUtil.setStatusBar(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering the processor created in initLinstener stops further user-info posts from
        // reaching this screen's fragments.
        RxBus.get().unregister("RXBUS_UPDATE_USER_INFO", updateUserInfoListener);
    }

    private FlowableProcessor<String> updateUserInfoListener;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

}
