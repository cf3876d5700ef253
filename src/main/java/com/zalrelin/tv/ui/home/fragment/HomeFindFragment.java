/*
 * Hosts a tabbed pager whose first two tabs are always the community feed and the subscription
 * list, followed by one ClassifyDetailFragment per subscribed type in sysList. initView sets up
 * the indicator, creates both fixed child fragments once, and builds the pager adapter. initData
 * and both getSysChannel callbacks call updateHeaderList, which rebuilds titles and pages from
 * scratch and restores the previously selected tab. A login-success event on RxBus calls refresh,
 * which reloads the two fixed children.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.MyTvTypeSubscribe;
import com.zalrelin.tv.ui.subscribe.fragment.ClassifyDetailFragment;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.tv.view.pageradapter.DefaultTabPageIndicator;
import com.zalrelin.tv.view.pageradapter.HomePagerAdapter;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.PhoneUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页-发现页
 */
public class HomeFindFragment extends BaseFragment {

    ViewPager vp_home_find;
    public HomePagerAdapter myPageAdapter;
    private List<Fragment> listFragment = new ArrayList<Fragment>();
    DefaultTabPageIndicator indicator;
    HomeFindCommunityFragment homeFindCommunityFragment;
    HomeFindSubscribeFragment homeFindSubscribeFragment;
    /**
     * Handle for login events, kept so onDestroy can unregister it.
     */
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;

    View loadView;

    /**
     * Null until getSysChannel succeeds; updateHeaderList treats null as no subscribed tabs.
     */
    List<MyTvTypeSubscribe> sysList;
    List<MyTvTypeSubscribe> dataList = new ArrayList<>();
    /**
     * Selected tab index kept across rebuilds; the page listener updates it and updateHeaderList
     * restores it.
     */
    private int oldIndex = 0;

    public static HomeFindFragment newInstance() {
        Bundle args = new Bundle();
        HomeFindFragment fragment = new HomeFindFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        BaseActivity.tranGroupAndChild(mView);
        Bundle bundle = getArguments();
        // Only when a caller sets needMargin is the main view pushed down by the status-bar
        // height; the empty bundle from newInstance leaves it off.
        if (bundle != null && bundle.getBoolean("needMargin", false)) {
            View main = mView.findViewById(R.id.main);
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) main.getLayoutParams();
            margin.topMargin = PhoneUtil.getStatusBarHeight(getActivity());
            main.setLayoutParams(margin);
        }
        loadView = mView.findViewById(R.id.loadView);
        vp_home_find = (ViewPager) mView.findViewById(R.id.vp_home_find);

        indicator = (DefaultTabPageIndicator) mView.findViewById(R.id.indicator);
        indicator.setBoldEnable(false);
        indicator.setTabColor(R.color.fantasy_text_black, R.color.fantasy_text_black);
        indicator.setItemTextSize(new int[]{33,33});

        // The fixed children are created once and reused by every rebuild, so refresh reaches the
        // same instances that the pager shows.
        homeFindCommunityFragment = HomeFindCommunityFragment.newInstance();
        homeFindSubscribeFragment = new HomeFindSubscribeFragment();
        try {
            myPageAdapter = new HomePagerAdapter(getChildFragmentManager());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    protected void initData() {
        // At this point sysList is still null, so the first build shows only the two fixed tabs.
        updateHeaderList();
    }


    public void getSysChannel() {
        Map<String, Object> params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("tk", App.getToken());
        // A null or empty result is stored as an empty list, so the rebuild shows only the fixed
        // tabs; on failure the previous sysList is kept and the tabs are still rebuilt.
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/subscribetype/getMySub"),
                null, params, false, new BaseModelResponse<List<MyTvTypeSubscribe>>() {
                    @Override
                    public void onSuccessT(int requestCode, List<MyTvTypeSubscribe> list, BaseRequest request) {
                        try {
                            List<MyTvTypeSubscribe> tvTypeSubscribes = ListUtil.isEmpty(list) ? new ArrayList<MyTvTypeSubscribe>() : list;
                            sysList = tvTypeSubscribes;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        updateHeaderList();
                    }

                    @Override
                    public void onFailed(int requestCode, BaseRequest request) {
                        super.onFailed(requestCode, request);
                        updateHeaderList();
                    }
                });
    }

    /**
     * The two placeholder entries go first so dataList indices line up with listFragment: 0 is
     * community, 1 is subscribe, and 2 onward are subscribed types.
     */
    private void updateHeaderList() {
        try {
            loadView.setVisibility(View.GONE);
            dataList.clear();
            MyTvTypeSubscribe findCommunity = new MyTvTypeSubscribe();
            findCommunity.setTypeName("发现更有趣");
            MyTvTypeSubscribe typeSubscribe = new MyTvTypeSubscribe();
            typeSubscribe.setTypeName("订阅");
            dataList.add(findCommunity);
            dataList.add(typeSubscribe);

            if (!ListUtil.isEmpty(sysList)) {
                dataList.addAll(sysList);
            }

            listFragment.clear();
            listFragment.add(homeFindCommunityFragment);
            listFragment.add(homeFindSubscribeFragment);

            // Every tab gets a zero icon entry, and each title is padded with one space on each
            // side.
            int[] mIcons = new int[dataList.size()];
            List<String> mTitles = new ArrayList<>();

            for (int i = 0; i < dataList.size(); i++) {
                mIcons[i] = 0;
                mTitles.add(" " + dataList.get(i).getTypeName() + " ");
                // Subscribed-type pages are created only from index 2 on, each as a new
                // ClassifyDetailFragment taking the type id as a string. With 4 subscriptions,
                // dataList has 6 entries and pages are added for i = 2, 3, 4, 5.
                if (i >= 2) {
                    ClassifyDetailFragment classifyDetailFragment = new ClassifyDetailFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("tvTypeId", "" + dataList.get(i).getTvTypeNewId());
                    classifyDetailFragment.setArguments(bundle);
                    listFragment.add(classifyDetailFragment);
                }
            }


            myPageAdapter.setListFragment(listFragment);
            myPageAdapter.setTitls(mTitles);
            myPageAdapter.setICONS(mIcons);
            vp_home_find.setAdapter(myPageAdapter);
            indicator.setViewPager(vp_home_find);
            indicator.setVisibility(View.VISIBLE);

            indicator.notifyDataSetChanged();
            // If the remembered index falls past the new page count, selection falls back to tab
            // 1; for example, index 5 with only 3 pages becomes 1, the subscribe tab.
            oldIndex = oldIndex > listFragment.size() - 1 ? 1 : oldIndex;
            indicator.setCurrentItem(oldIndex);
            // The listener is attached again on each rebuild and only records the selected
            // position.
            indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    oldIndex = position;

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
     * Reloads only the two fixed children and leaves the tab set unchanged; exceptions are printed
     * and swallowed.
     */
    public void refresh(){
        try {
            if(homeFindCommunityFragment != null){
                homeFindCommunityFragment.refresh();
            }
            if(homeFindSubscribeFragment != null){
                homeFindSubscribeFragment.reLoadData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }





    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_find;
    }

    @Override
    protected void initListener() {
        // onBackpressureBuffer queues bursts of events, and observeOn delivers them on the main
        // thread, which refresh needs because it touches views.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(dataBean -> {
            refresh();
        });


    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no login event reaches a destroyed fragment.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        super.onDestroy();
    }



}
