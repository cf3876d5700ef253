/*
 * Hosts the home tab pager: four fixed tabs (follow, recommended, popular, playlists), followed by
 * one ClassifyDetailFragment for each system channel in sysList. updateHeaderList rebuilds the tab
 * titles and the page fragments in step, gives both to HomePagerAdapter, rebinds the indicator and
 * restores the last selected page. The rebuild runs from initData, from login-success and
 * subscription-update bus events, and from SysChannelResponse after it stores channels. Picking
 * the follow tab while logged out opens quick login and returns to the previous tab, and a later
 * bus event can switch to that tab.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.MyTvTypeSubscribe;
import com.zalrelin.tv.ui.search.activity.SearchInputActivity;
import com.zalrelin.tv.ui.subscribe.fragment.ClassifyDetailFragment;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.UploadUtil;
import com.zalrelin.tv.view.pageradapter.HomePageTabPageIndicator;
import com.zalrelin.tv.view.pageradapter.HomePagerAdapter;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.PhoneUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseFragment {
    /**
     * Reference to the app bar layout looked up in initView.
     */
    AppBarLayout appBarLayout;//滑动的Layout布局

    View view_white;

    View loadView;

    ViewPager viewPager;//分类ViewPager的显示的内容区域

    HomePageTabPageIndicator indicator;//滑动的分类区域


    /**
     * The four fixed page fragments are created once in initView and reused by every rebuild.
     */
    HomeFragment homeFragment;//推荐的页面
    SubscribeFragment subscribeFragment;
    PopularFragment popularFragment;//分类  热门的页面
    HomePlayListFragment homePlayListFragment;
    private FlowableProcessor<String> loginChangePagerListener;
    public HomePagerAdapter myPageAdapter;//Viewpager的适配器

    /**
     * Pages in tab order; index i matches dataList index i and the title at index i.
     */
    private List<Fragment> listFragment = new ArrayList<>(); //Fragment的List

    public static HomePageFragment newInstance() {
        HomePageFragment detailFragment = new HomePageFragment();
        Bundle args = new Bundle();
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_page;
    }

    /**
     * Starts at 1, so the recommended tab opens first. It restores the selection after a rebuild
     * and after a refused switch to the follow tab.
     */
    private int oldIndex = 1;//用来记录当前选择的Pagerposition


    @Override
    protected void initView() {
        BaseActivity.tranGroupAndChild(mView);
        Bundle bundle = getArguments();
        if (bundle != null) {
            boolean needMargin = bundle.getBoolean("needMargin", false);
            // When the caller sets needMargin, the main layout is pushed down by the status bar
            // height.
            if (needMargin) {
                View mainLayout = mView.findViewById(R.id.main);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mainLayout.getLayoutParams();
                int statusBarHeight = PhoneUtil.getStatusBarHeight(getActivity());
                layoutParams.topMargin = statusBarHeight;
                mainLayout.setLayoutParams(layoutParams);
            }
        }
        appBarLayout = (AppBarLayout) mView.findViewById(R.id.appbar);
        view_white = mView.findViewById(R.id.view_white);
        loadView = mView.findViewById(R.id.loadView);
        viewPager = (ViewPager) mView.findViewById(R.id.viewPager);
        indicator = (HomePageTabPageIndicator) mView.findViewById(R.id.indicator);
        indicator.setBoldEnable(false);
        indicator.setItemMatchParent(true);
        int[] itemTextSize = {33, 33};
        indicator.setItemTextSize(itemTextSize);
        // 关注
        subscribeFragment = SubscribeFragment.newInstance();
        // 推荐
        homeFragment = HomeFragment.newInstance();
        //热门
        popularFragment = PopularFragment.newInstance();
        // 合辑
        homePlayListFragment = HomePlayListFragment.newInstance();
        try {
            myPageAdapter = new HomePagerAdapter(getChildFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // Only rebuilds the tabs from the current sysList; nothing in this method fetches
        // channels.
        getSysChannel();
    }

    /**
     * System channels stored by SysChannelResponse; null or empty means only the four fixed tabs
     * are shown.
     */
    List<MyTvTypeSubscribe> sysList;

    public void getSysChannel() {
        updateHeaderList();
    }


    final void updateHeaderList() {
        try {
            loadView.setVisibility(View.GONE);
            // Both dataList and listFragment are cleared first, so repeated rebuilds do not
            // duplicate tabs.
            dataList.clear();
            MyTvTypeSubscribe tvTypeSubscribe = new MyTvTypeSubscribe();
            tvTypeSubscribe.setTypeName("关注");
            MyTvTypeSubscribe tvTypeSubscribe2 = new MyTvTypeSubscribe();
            tvTypeSubscribe2.setTypeName("推荐");
            MyTvTypeSubscribe tvTypeSubscribe3 = new MyTvTypeSubscribe();
            tvTypeSubscribe3.setTypeName("热门");
            MyTvTypeSubscribe tvTypeSubscribe4 = new MyTvTypeSubscribe();
            tvTypeSubscribe4.setTypeName("合辑");
            dataList.add(tvTypeSubscribe);
            dataList.add(tvTypeSubscribe2);
            dataList.add(tvTypeSubscribe3);
            dataList.add(tvTypeSubscribe4);

            if (!ListUtil.isEmpty(sysList)) {
                dataList.addAll(sysList);
            }
            listFragment.clear();
            listFragment.add(subscribeFragment);
            listFragment.add(homeFragment);
            listFragment.add(popularFragment);
            listFragment.add(homePlayListFragment);

            // Every tab gets icon 0, and each title is padded with one space on each side.
            int[] ICONS = new int[dataList.size()];
            List<String> titls = new ArrayList<>();
            for (int i = 0; i < dataList.size(); i++) {
                ICONS[i] = 0;
                titls.add(" " + dataList.get(i).getTypeName() + " ");
                // Indexes 4 and up are channel tabs, and each gets a new ClassifyDetailFragment
                // with the channel's tvTypeNewId passed as a string argument. Example: two
                // channels give six pages, with the channel fragments at indexes 4 and 5.
                if (i >= 4) {
                    ClassifyDetailFragment classificationDetailFragment = new ClassifyDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tvTypeId", "" + dataList.get(i).getTvTypeNewId());
                    classificationDetailFragment.setArguments(bundle);
                    listFragment.add(classificationDetailFragment);
                }
            }

            myPageAdapter.setListFragment(listFragment);
            myPageAdapter.setTitls(titls);
            myPageAdapter.setICONS(ICONS);
            viewPager.setAdapter(myPageAdapter);
            indicator.setViewPager(viewPager);
            indicator.setVisibility(View.VISIBLE);
            indicator.notifyDataSetChanged();
            // A saved index beyond the last page falls back to 1, the recommended tab. Example:
            // oldIndex 5 after the channels drop away leaves four pages (last index 3), so tab 1
            // is selected.
            oldIndex = oldIndex > listFragment.size() - 1 ? 1 : oldIndex;
            indicator.setCurrentItem(oldIndex);


            // A new listener is set on every rebuild.
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // 未登录时选择关注页则跳转登录并回到之前的页面
                    if (!App.isLogin() && position == 0) {
                        Intent intent = new Intent(getActivity(), QuickLoginActivity.class);
                        intent.putExtra("from", "SubscribeFragment");
                        startActivity(intent);
                        // oldIndex is left unchanged, so it still names the page to go back to.
                        indicator.setCurrentItem(oldIndex);
                    } else {
                        oldIndex = position;
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Tab descriptors: the four fixed entries followed by the system channels, in the same order
     * as listFragment.
     */
    List<MyTvTypeSubscribe> dataList = new ArrayList<>();

    @Override
    protected void initListener() {
        // Only the string "SubscribeFragment", the same value this class passes as "from" to the
        // login screen, switches the pager to the follow tab; other values are ignored.
        loginChangePagerListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER", String.class);
        loginChangePagerListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    try {
                        if ("SubscribeFragment".equals(bean)) {
                            indicator.setCurrentItem(0);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

        // A login success and a subscription update both rebuild the tabs from the current
        // sysList.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                   getSysChannel();
                });

        updateSubscribeListener = RxBus.get().register("RXBUS_UPDATE_HOME_TV_TYPE_SUBSCRIBE", String.class);
        updateSubscribeListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    getSysChannel();
                });


    }

    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;

    private FlowableProcessor<String> updateSubscribeListener;

    /**
     * Bound to the search and upload layouts through HomePageFragment_ViewBinding.
     */
    @OnClick({R.id.layout_to_search, R.id.layout_to_upload})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_to_search:
                startActivity(new Intent(getActivity(), SearchInputActivity.class));
                break;
            case R.id.layout_to_upload:

                UploadUtil.uploadVideo(getActivity());
                break;


        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of the three bus subscriptions registered in initListener is unregistered here.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS_CHANGEVIEWPAGER", loginChangePagerListener);
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        RxBus.get().unregister("RXBUS_UPDATE_HOME_TV_TYPE_SUBSCRIBE", updateSubscribeListener);
    }

    public void refresh() {
    }

    private void updateSubscribeList() {
    }
}
