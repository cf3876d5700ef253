/*
 * Drives a subscription home screen with two feeds: the signed-in user's subscribed videos with a
 * horizontal strip of subscribed channels, and a separate list for a system-recommended channel
 * opened from that strip. Each feed is a MultiTypeAdapter over an Items list that mixes
 * SubFyZongBean videos with ADRelBean ads, with an optional fixed ad at position 0 and one
 * rotating image ad appended after each loaded page. Loading is chained: onResume or
 * pull-to-refresh asks adPresenter for ads, and its success or failure callback then requests the
 * first subscription page, which onSuccess(SubContextBean) turns into the feed and channel strip;
 * pull-up appends later pages. Clicking a recommended channel runs the same chain through
 * adSysPresenter, with pages appended in onSuccess(CategoryBean), and the back button clears that
 * state so the next channel starts again at page 1.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ADImageBean;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.VideoListBean;
import com.zalrelin.tv.binder.SubscribeChannelAdapter;
import com.zalrelin.tv.binder.VideoADBinder;
import com.zalrelin.tv.binder.VideoListBinder;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.model.bean.CategoryBean;
import com.zalrelin.tv.model.bean.EmailRegiest;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.PopBean;
import com.zalrelin.tv.model.bean.PopFYBean;
import com.zalrelin.tv.model.bean.SubContextBean;
import com.zalrelin.tv.model.bean.SubContextFY;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.model.info.PopIn;
import com.zalrelin.tv.model.info.SubIn;
import com.zalrelin.tv.presenter.category.CateGoryPresenterInfo;
import com.zalrelin.tv.presenter.category.CateGoryPresnter;
import com.zalrelin.tv.presenter.subcon.SubConFyPresenter;
import com.zalrelin.tv.presenter.subcon.SubConFyPresenterInfo;
import com.zalrelin.tv.presenter.subcon.SubConPresenter;
import com.zalrelin.tv.ui.ad.presenter.ADContract;
import com.zalrelin.tv.ui.ad.presenter.ADPresenter;
import com.zalrelin.tv.ui.search.activity.SearchInputActivity;
import com.zalrelin.tv.ui.subscribe.activity.AllSubscribeActivity;
import com.zalrelin.tv.ui.subscribe.fragment.AllSubscribeFragment;
import com.zalrelin.tv.ui.user.activity.NumberLoginActivity;
import com.zalrelin.tv.ui.user.activity.PersonalActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.UploadUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Implements SubIn and PopIn so the presenters built with this fragment can hand back results; the
 * several onSuccess overloads are told apart only by their parameter type.
 */
public class SubscribeFragment extends BaseFragment implements View.OnClickListener, SubIn, PopIn{
    public static final String TAG = "SubscribeFragment";

    /**
     * Copied from App at the end of every onResume and sent with each request; channelId also
     * serves to detect an account switch on the next resume.
     */
    private String token = null;
    private String channelId = null;
    private String userId = null;
    private SmartRefreshLayout layout_smart_refresh;//下拉刷新布局
//新增图标
    private ImageView  iv_to_upload_video;
    private RecyclerView show_data;//视频播放源
    private TextView popText;//弹出框
    private ImageView pop_back, pop_search, pop_menu;//弹出框menu

    private RecyclerView show_data_channel;//频道数据
    private View btn_to_login,layout_no_subscribe, tv_no_data;

    private AutoRelativeLayout layout_sys_list;
    private SmartRefreshLayout layout_sys_refresh;
    private RecyclerView show_data_sys;
    private ImageView img_to_search, head_img;//首页搜索按钮，头像按钮

    private AutoFrameLayout layout_login;

    /**
     * Set to 1 when a user channel is opened and back to 0 by initChannelPlayList;
     * onSuccess(CategoryBean) shows the system list only while it is 0.
     */
    private int clickType = 0;//0播放系统推荐频道 1播放用户频道

    /**
     * Counts user-feed pages loaded so far, and the next pull-up asks for page + 1. initDataByHttp
     * resets it to 0 and a non-empty first page raises it to 1, so the first pull-up asks for page
     * 2.
     */
    private int page = 0;
    /**
     * Counts system-channel pages loaded; only the back button resets it to 0, so opening another
     * channel without going back continues from the current count.
     */
    private int sysPage = 0;

    /**
     * Holds the latest first page of the user feed, while videoItems is what the adapter actually
     * shows.
     */
    private List<SubFyZongBean> dataList= new ArrayList();
    private List<ChannelDetailBean> channelList= new ArrayList<>();
    private String headerImg;

    private SubConFyPresenterInfo subfy;
    private CateGoryPresenterInfo cateGoryPresnter;
    private SubConPresenter subConPresenter;
    AllSubscribeFragment allSubscribeFragment;
    SubscribeChannelAdapter subscribeChannelAdapter;
    /**
     * Index into channelList of the last clicked channel; the system list's pull-up reads that
     * channel's name for the title.
     */
    private int subChannelClickPosition;
    /**
     * Type id of the last clicked channel, sent as the type parameter and used as the system ad
     * presenter's channel type.
     */
    private int tvTypeId;

    /**
     * The arguments bundle is empty; nothing has to be passed in.
     */
    public static SubscribeFragment newInstance() {
        SubscribeFragment fragment = new SubscribeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    Handler handler = new Handler();

    private MultiTypeAdapter videoAdapter;
    /**
     * Collects the videos appended to the system feed without the ads; the back button clears it
     * together with sysVideoItems.
     */
    List<SubFyZongBean> sysVideoList = new ArrayList<>();
    private MultiTypeAdapter sysVideoAdapter;
    @BindView(R.id.loadView)
    View loadView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe;
    }
    //---------------------广告--------------------//
    ADRelBean fixVideoAD;
    /**
     * Fixed ads for the two feeds; null when not yet loaded or when the request failed, in which
     * case nothing is placed at position 0.
     */
    ADRelBean fixVideoSysAD;
    ADPresenter adPresenter;
    ADPresenter adSysPresenter;
    /**
     * adList holds the ads from the last bindAD, adImgList expands them to one entry per image,
     * and adIndex is the rotation cursor into it; the adSys fields do the same for the system
     * feed.
     */
    List<ADRelBean> adList = new ArrayList<>();
    List<ADRelBean> adImgList = new ArrayList<>();
    int adIndex = 0;
    List<ADRelBean> adSysList = new ArrayList<>();
    List<ADRelBean> adSysImgList = new ArrayList<>();
    int adSysIndex = 0;
    //--------------------------广告END-----------------//
    private Items videoItems = new Items();
    private Items sysVideoItems = new Items();
    /**
     * Each resume reloads the avatar, checks whether the account changed, and restarts loading for
     * the current login state.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            headerImg = App.getChannelHeaderImg();
            // The same avatar is loaded into both the header image and the popup menu icon;
            // skipMemoryCache bypasses Glide's memory cache, while the disk cache still applies.
            Glide.with(getActivity())
                    .setDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.default_user_error_head_img)//等待时的图片
                            .error(R.drawable.default_user_error_head_img)
                            .circleCrop()//圆角
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))//硬盘缓存
                    .load(GlideUtil.getUrl(headerImg))
                    .into(head_img);
            Glide.with(getActivity())
                    .setDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.default_user_error_head_img)//等待时的图片
                            .error(R.drawable.default_user_error_head_img)
                            .circleCrop()//圆角
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))//硬盘缓存
                    .load(GlideUtil.getUrl(headerImg))
                    .into(pop_menu);
            //---------------------------切换了账号则更换页面----------------------
            if (!("" + App.getChannelId()).equals(channelId)) {
                // channelId still holds the value saved by the previous resume, because the
                // finally block updates it only afterwards; it is null on the first resume, so no
                // switch is shown then.
                if( !TextUtils.isEmpty(channelId) ){
                    load_different_data.setVisibility(View.VISIBLE);
                    showUserSubscribe();
                }
            }
        } catch (Exception e) {
                e.printStackTrace();
        } finally {
            // The finally block runs even when the avatar or switch steps threw, so the cached
            // credentials and the reload still happen.
            token = App.getToken();
            channelId = "" + App.getChannelId();
            userId = "" + App.getUserId();
            //已登录
            if (App.isLogin()) {
                showUserSubscribe();
                // Both ad requests start the chain: bindAD or getADFail then calls initDataByHttp,
                // so on this path the subscription feed is requested only after the ad list has
                // answered.
                if( adPresenter != null ) {
                    adPresenter.getADList("2", 10);
                    adPresenter.getFixVideo("13", 1);
                }
            } else {
                // Logged out, the no-subscription panel with the login button is shown and no feed
                // request is made.
                showSysRecommend(true);
            }
        }
    }

    @Override
    protected void initView() {
        // Two independent ad presenters, one per feed, each reporting to its own listener;
        // adSysPresenter's channelType is later replaced by the clicked channel's tvTypeId.
        adPresenter = new ADPresenter();
        adPresenter.channelType = "102";
        adPresenter.attachView(adListener);
        adSysPresenter = new ADPresenter();
        adSysPresenter.channelType = "102";
        adSysPresenter.attachView(adSysListener);
        subConPresenter = new SubConPresenter(this);
        cateGoryPresnter = new CateGoryPresnter(this);
        subfy = new SubConFyPresenter(this);
        iv_to_upload_video = mView.findViewById(R.id.iv_to_upload_video);

        show_data_channel =(RecyclerView) mView.findViewById(R.id.show_data_channel);
        show_data_channel.setNestedScrollingEnabled(true);
        // The adapter is built over channelList itself; onSuccess(SubContextBean) refills that
        // list and hands it over again through setList.
        subscribeChannelAdapter = new SubscribeChannelAdapter(getActivity(), channelList);
        show_data_channel.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        show_data_channel.setAdapter(subscribeChannelAdapter);
        show_data =(RecyclerView) mView.findViewById(R.id.show_data);
        show_data.setNestedScrollingEnabled(false);
        // Guarded so a repeated initView keeps the existing adapter and its items; registering
        // both binders lets ads and videos share one list.
        if( videoAdapter == null ) {
            videoAdapter = new MultiTypeAdapter(videoItems);
            videoAdapter.register(SubFyZongBean.class, new VideoListBinder());
            videoAdapter.register(ADRelBean.class, new VideoADBinder());
            show_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data.setAdapter(videoAdapter);
        }

        popText = (TextView)mView.findViewById(R.id.poptitle).findViewById(R.id.popText);
        pop_back = mView.findViewById(R.id.poptitle).findViewById(R.id.back);
        pop_search = mView.findViewById(R.id.poptitle).findViewById(R.id.pop_search);
        pop_menu = mView.findViewById(R.id.poptitle).findViewById(R.id.pop_menu);

        layout_login = (AutoFrameLayout)mView.findViewById(R.id.layout_login);

        head_img = mView.findViewById(R.id.header_img);
        img_to_search = (ImageView) mView.findViewById(R.id.img_to_search);
        btn_to_login = mView.findViewById(R.id.btn_to_login);

        layout_no_subscribe = (View) mView.findViewById(R.id.layout_no_subscribe);
        tv_no_data = mView.findViewById(R.id.tv_no_data);

        layout_sys_list = mView.findViewById(R.id.layout_sys_list);
        layout_smart_refresh = (SmartRefreshLayout) mView.findViewById(R.id.layout_smart_refresh);

        initRefreshLayout(layout_smart_refresh);
        layout_smart_refresh.setEnableRefresh(true);
        // Logged in, refresh reloads both ads, which in turn reload the first subscription page;
        // the spinner is then stopped by onSuccess(SubContextBean) or onError. Logged out there is
        // nothing to load, so the spinner is stopped right here.
        layout_smart_refresh.setOnRefreshListener(refreshLayout -> {
            if (App.isLogin()) {
                if( adPresenter != null ) {
                    adPresenter.getADList("2", 10);
                    adPresenter.getFixVideo("13", 1);
                }
                // allSubscribeFragment exists only after initFragment has run.
                if( allSubscribeFragment != null )
                    allSubscribeFragment.reLoadData();
            } else {
                showSysRecommend(true);
                layout_smart_refresh.finishRefresh();
            }
        });
        layout_smart_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // 上拉加载
                Map<String,String> map = new HashMap<>();
                // Asks for the page after the last loaded one, 7 videos each;
                // onSuccess(SubContextFY) appends the result and advances page only when it is
                // non-empty.
                map.put("page", "" + (page + 1));
                map.put("size","7");
                map.put("channelId", channelId);
                map.put("tk" , token);
                subfy.subfyGet(map);
            }
        });

        layout_sys_refresh = (SmartRefreshLayout) mView.findViewById(R.id.layout_sys_refresh);
        initRefreshLayout(layout_sys_refresh);
        // The system list has no pull-down refresh; its pages come only from pull-up and from the
        // first load after a channel click.
        layout_sys_refresh.setEnableRefresh(false);
        layout_sys_refresh.setEnableLoadmore(true);
        layout_sys_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                //上拉加载
                if (ListUtil.isEmpty(sysVideoItems))
                    loadView.setVisibility(View.VISIBLE);
                // The loading view is shown only while the list is still empty. Precondition:
                // channelList must hold subChannelClickPosition (0 until a channel is clicked),
                // otherwise get throws IndexOutOfBoundsException.
                String channelName = channelList.get(subChannelClickPosition).getChannelName();
                popText.setText(channelName);
                Map<String,String> map = new HashMap<>();
                map.put("channelId" , channelId);
                map.put("page", "" + (sysPage + 1));
                map.put("size","7");
                map.put("type", ""+tvTypeId);
                map.put("tk",token);
                // Same endpoint and parameters as initChannelPlayList, except that clickType is
                // left as it is.
                cateGoryPresnter.cateR("/appFashion/type/v1.0", map);
            }
        });

        show_data_sys = (RecyclerView) mView.findViewById(R.id.show_data_sys);
        if( sysVideoAdapter == null ) {
            sysVideoAdapter = new MultiTypeAdapter(sysVideoItems);
            sysVideoAdapter.register(SubFyZongBean.class, new VideoListBinder());
            sysVideoAdapter.register(ADRelBean.class, new VideoADBinder());
            // A one-column grid lays the items out like a vertical list.
            show_data_sys.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
            show_data_sys.setAdapter(sysVideoAdapter);
        }
        // The system list stays hidden until a recommended channel is clicked.
        layout_sys_list.setVisibility(View.GONE);
    }
    /**
     * Adds AllSubscribeFragment into the layout_login container; pull-down refresh reloads it only
     * once this has run.
     */
    public void initFragment(){
        allSubscribeFragment = new AllSubscribeFragment();
        getChildFragmentManager().beginTransaction().add(R.id.layout_login,
                allSubscribeFragment).commit();
    }
    /**
     * Resets page to 0 and asks for page 1; listPage is page + 1 = 1, put in as an Integer while
     * the other values are strings, which this Object-valued map allows.
     */
    private void initDataByHttp() {
        page = 0;
        Map<String,Object> map = new HashMap<>();
        map.put("page", "" + 1);
        map.put("size","16");
        map.put("channelId", channelId);
        map.put("userId",userId);
        map.put("listPage", page + 1);
        map.put("listSize","7");
        map.put("tk",token);
        subConPresenter.subConGet(map);
    }
    /**
     * Requests the next page of the clicked system channel with tvTypeId as its type; setting
     * clickType to 0 lets onSuccess(CategoryBean) show the system list.
     */
    private void initChannelPlayList() {
        Map<String,String> map = new HashMap<>();
        map.put("channelId" , channelId);
        map.put("page", "" + (sysPage + 1));
        map.put("size","7");
        map.put("type", "" + tvTypeId);
        map.put("tk",token);
        clickType = 0;
        cateGoryPresnter.cateR("/appFashion/type/v1.0", map);
    }

//------------------------------------广告--------------------------------------------
    ADContract.View adListener = new ADContract.View()
    {
        // Either outcome still loads the feed: success first rebuilds the per-image ad list,
        // failure replaces the ad list with an empty one.
        @Override
        public void bindAD(List<ADRelBean> adList) {
            SubscribeFragment.this.adList = adList;
            initImgADList();
            initDataByHttp();
        }

        @Override
        public void getADFail(BaseBean bean) {
            adList = new ArrayList<>();
            initDataByHttp();
        }

        // Puts the fixed ad at position 0 only once: an empty list simply receives it, otherwise
        // it is inserted only if position 0 is not already an ad. onSuccess(SubContextBean) puts
        // it back after clearing the list.
        @Override
        public void bindFixVideo(ADPart2Bean.DataBean bean) {
            fixVideoAD = bean.getAdStuffOffer();
            if( ListUtil.isEmpty(videoItems) ) {
                videoItems.add(fixVideoAD);
            } else if( !(videoItems.get(0) instanceof ADRelBean) ) {
                videoItems.add(0, fixVideoAD);
                videoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void getFixVideoFail(BaseBean bean) {
            // With a null fixed ad, later page loads insert none.
            fixVideoAD = null;
        }

        @Override
        public void showLoading() {
            // Any exception from touching loadView is printed and ignored.
            try {
                loadView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void hideLoading() {
            try {
                loadView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean bean) {

        }

        @Override
        public void getPart2ADFail(BaseBean bean) {

        }
    };
    ADContract.View adSysListener = new ADContract.View()
    {
        // Mirror of adListener for the system feed: either outcome goes on to initChannelPlayList,
        // so the channel's first page waits for its ad list.
        @Override
        public void bindAD(List<ADRelBean> adSysList) {
            SubscribeFragment.this.adSysList = adSysList;
            initSysImgADList();
            initChannelPlayList();
        }

        @Override
        public void getADFail(BaseBean bean) {
            adSysList = new ArrayList<>();
            initChannelPlayList();
        }

        // Same position-0 rule as for the user feed; onSuccess(CategoryBean) also adds this ad
        // when its list is still empty.
        @Override
        public void bindFixVideo(ADPart2Bean.DataBean bean) {
            fixVideoSysAD = bean.getAdStuffOffer();
            if( ListUtil.isEmpty(sysVideoItems) ) {
                sysVideoItems.add(fixVideoSysAD);
            } else if( !(sysVideoItems.get(0) instanceof ADRelBean) ) {
                sysVideoItems.add(0, fixVideoSysAD);
                sysVideoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void getFixVideoFail(BaseBean bean) {
            fixVideoSysAD = null;
        }

        @Override
        public void showLoading() {
            try {
                loadView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void hideLoading() {
            try {
                loadView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean bean) {

        }

        @Override
        public void getPart2ADFail(BaseBean bean) {

        }
    };
    /**
     * Flattens the ads into one clone per image, each marked with its own image through
     * setSelectImgIndex; for example, ad A with 2 images and ad B with 1 give [A#0, A#1, B#0], and
     * ads without images add nothing. The rotation cursor restarts at 0.
     */
    public void initImgADList() {
        adIndex = 0;
        adImgList.clear();
        if( !ListUtil.isEmpty(adList) ) {
            for( int i = 0; i < adList.size(); i++ ) {
                List<ADImageBean> imgList = adList.get(i).getImgList();
                if( !ListUtil.isEmpty(imgList) ) {
                    for( int j = 0; j < imgList.size(); j++ ) {
                        ADRelBean item = (ADRelBean)adList.get(i).clone();
                        item.setSelectImgIndex(j);
                        adImgList.add(item);
                    }
                }
            }
        }
    }
    /**
     * Same flattening for the system feed's ads, restarting adSysIndex.
     */
    public void initSysImgADList() {
        adSysIndex = 0;
        adSysImgList.clear();
        if( !ListUtil.isEmpty(adSysList) ) {
            for( int i = 0; i < adSysList.size(); i++ ) {
                List<ADImageBean> imgList = adSysList.get(i).getImgList();
                if( !ListUtil.isEmpty(imgList) ) {
                    for( int j = 0; j < imgList.size(); j++ ) {
                        ADRelBean item = (ADRelBean)adSysList.get(i).clone();
                        item.setSelectImgIndex(j);
                        adSysImgList.add(item);
                    }
                }
            }
        }
    }
    /**
     * Returns the next image ad in rotation, or null when there is none. Once adIndex reaches the
     * end it returns entry 0 without advancing, so with 3 entries successive calls yield 0, 1, 2,
     * 0, 0, 1 and so on.
     */
    private ADRelBean getADBean(){
        if( ListUtil.isEmpty(adImgList) )
            return null;
        VideoListBean videoListBean = new VideoListBean();
        ADRelBean data = null;
        if( adIndex < adImgList.size() ) {
            data = adImgList.get(adIndex);
            adIndex++;
        } else {
            adIndex = 0;
            data = adImgList.get(adIndex);
        }
        return data;
    }
    /**
     * Same rotation over adSysImgList, driven by adSysIndex, for the system feed.
     */
    private ADRelBean getSysADBean(){
        if( ListUtil.isEmpty(adSysImgList) )
            return null;
        VideoListBean videoListBean = new VideoListBean();
        ADRelBean data = null;
        if( adSysIndex < adSysImgList.size() ) {
            data = adSysImgList.get(adSysIndex);
            adSysIndex++;
        } else {
            adSysIndex = 0;
            data = adSysImgList.get(adSysIndex);
        }
        return data;
    }
//------------------------------------广告--------------------------------------------
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        // Both processors are registered here and unregistered in onDestroy under the same keys.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                });
        // A subscription change reloads the first page and the channel strip without fetching the
        // ads again.
        subscribeChangeListener = RxBus.get().register("RXBUS_SUBSCRIBE_CHANGE", String.class);
        subscribeChangeListener
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    initDataByHttp();
                });
        subscribeChannelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The position and type id are stored first, because the system feed's later
                // requests and its pull-up read them.
                subChannelClickPosition = position;
                tvTypeId = channelList.get(position).getTvTypeId();
                ChannelDetailBean channelDetailBean = channelList.get(position);
                // userId 0 opens the system list, -1 is the all-subscriptions entry added by
                // onSuccess(SubContextBean), and any other value opens that user's channel page.
                if( channelDetailBean.getUserId() == 0 ) {//系统推荐
                    layout_sys_list.setVisibility(View.VISIBLE);
                    loadView.setVisibility(View.VISIBLE);
                    popText.setText(channelList.get(position).getChannelName());
                    // Ads for the system feed are requested under this channel's type, and the
                    // listener then loads its first page.
                    adSysPresenter.channelType = "" + tvTypeId;
                    adSysPresenter.getADList("2", 10);
                    adSysPresenter.getFixVideo("13", 1);
                } else if (channelDetailBean.getUserId() == -1){//查看全部订阅
                    startActivity(new Intent(getActivity(), AllSubscribeActivity.class));
                } else {//进入频道
                    Intent intent = new Intent(getActivity(), PersonalActivity.class);
                    Bundle b = new Bundle();
                    b.putString("channelName", channelDetailBean.getChannelName());
                    b.putString("userId", "" + channelDetailBean.getUserId());
                    b.putString("channelId", "" + channelDetailBean.getId());
                    intent.putExtras(b);
                    startActivity(intent);
                    // Marks that a user channel was opened, so a system-feed result that arrives
                    // afterwards does not reveal the system list.
                    clickType = 1;
                }
            }
        });

        head_img.setOnClickListener(this);
        img_to_search.setOnClickListener(this);
        btn_to_login.setOnClickListener(this);
        pop_back.setOnClickListener(this);
        pop_menu.setOnClickListener(this);
        pop_search.setOnClickListener(this);
        iv_to_upload_video.setOnClickListener(this);

    }
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    private FlowableProcessor<String> subscribeChangeListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        RxBus.get().unregister("RXBUS_SUBSCRIBE_CHANGE", subscribeChangeListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clears all system-feed state so the next recommended channel starts from page 1 with
            // its own fixed ad; adSysImgList is rebuilt when the next ad list arrives.
            case R.id.back:
                loadView.setVisibility(View.GONE);
                layout_sys_list.setVisibility(View.GONE);
                //清空系统推荐频道
                adSysList.clear();
                fixVideoSysAD = null;
                sysVideoItems.clear();
                sysVideoList.clear();
                sysVideoAdapter.notifyDataSetChanged();
                sysPage = 0;
                break;
            case R.id.btn_to_login:
                startActivity(new Intent(getActivity(), QuickLoginActivity.class));
                break;
            // The avatar in either header opens NumberLoginActivity.
            case R.id.header_img:
            case R.id.pop_menu:
                startActivity(new Intent(getActivity(), NumberLoginActivity.class));
                break;
            case R.id.img_to_search:
            case R.id.pop_search:
                startActivity(new Intent(getActivity(), SearchInputActivity.class));
                break;
            case R.id.iv_to_upload_video:
                UploadUtil.uploadVideo(getActivity());
                break;
            default:
                break;
        }
    }

    @BindView(R.id.load_different_data)
    View load_different_data;

    /**
     * Shows the no-subscription panel and branches on App.isLogin: logged-in users see the no-data
     * text, everyone else sees the login button.
     */
    private void showSysRecommend(boolean isLogined) {
        try {
            loadView.setVisibility(View.GONE);
            layout_no_subscribe.setVisibility(View.VISIBLE);
            if (App.isLogin()) {
                tv_no_data.setVisibility(View.VISIBLE);
                btn_to_login.setVisibility(View.GONE);
            } else {
                tv_no_data.setVisibility(View.GONE);
                btn_to_login.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the no-subscription panel so that the feed and the channel strip can be seen.
     */
    private void showUserSubscribe() {
        try {
            layout_no_subscribe.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the first page of the user feed together with the subscribed channels. The spinners
     * and loading views stop before the status check, so a failed status still ends them, and the
     * videos are replaced only when the play list is non-empty; otherwise the earlier items stay.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onSuccess(SubContextBean subContextBean) {
        try {
            loadView.setVisibility(View.GONE);
            layout_smart_refresh.finishRefresh();
            load_different_data.setVisibility(View.GONE);
            if( subContextBean.getStatus() == BaseBean.STATUS_SUCCESS ) {
                SubContextBean.PlayListBean playList = subContextBean.getPlayList();
                if( playList !=  null && !ListUtil.isEmpty(playList.getList()) ) {
                    // Rebuilds the list from scratch: the fixed ad at 0, then this page's videos,
                    // then one rotating ad; page goes from 0 to 1.
                    dataList.clear();
                    videoItems.clear();
                    if( fixVideoAD != null )
                        videoItems.add(0, fixVideoAD);
                    page++;
                    dataList = playList.getList();
                    videoItems.addAll(dataList);
                    ADRelBean adItem = getADBean();
                    if( adItem != null )
                        videoItems.add(adItem);
                }
                videoAdapter.notifyDataSetChanged();
                channelList.clear();
                if( subContextBean.getMySub() != null ) {
                    List<SubContextBean.MySubBean.ListBeanXX> listx = subContextBean.getMySub().getList();
                    if (!ListUtil.isEmpty(listx)) {
                        // Walking backwards and inserting at 0 keeps the server's order: [A, B, C]
                        // gives [C], then [B, C], then [A, B, C]; the all-subscriptions entry is
                        // then put in front, giving [all, A, B, C].
                        for (int i = listx.size() - 1; i >= 0; i--) {
                            ChannelDetailBean bean = new ChannelDetailBean();
                            bean.setUserId(listx.get(i).getChannel().getUserId());
                            bean.setId(listx.get(i).getChannel().getId());
                            bean.setTvTypeId(listx.get(i).getChannel().getTvTypeId());
                            bean.setHeaderImg(listx.get(i).getChannel().getHeaderImg());
                            bean.setChannelName(listx.get(i).getChannel().getChannelName());
                            channelList.add(0, bean);
                        }
                    }
                }
                // This entry with userId -1 is always added, so a size of 1 below means the user
                // has no subscribed channels.
                ChannelDetailBean bean = new ChannelDetailBean();
                bean.setUserId(-1);//查看全部订阅
                bean.setChannelName(Util.getStringForXml(R.string.all_subscvibe));
                channelList.add(0, bean);
                if (channelList.size() == 1){//没有订阅频道
                    showSysRecommend(false);
                } else {//有用户频道
                    showUserSubscribe();
                }
                subscribeChannelAdapter.setList(channelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {
        try{
            // Only errors whose text contains the full URL of the home subscription endpoint stop
            // the spinners and the loading view; any other error leaves the screen as it is.
            if (error.indexOf(Url.getFullUrl("/appSubscribe/getHomeSub/v1.0"))>=0) {
                layout_smart_refresh.finishLoadmore();
                layout_smart_refresh.finishRefresh();
                loadView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPopfySuccess(PopFYBean popFYBean) {

    }

    @Override
    public void onSuccess(PopBean popBean) {

    }

    @Override
    public void tuichuSuccess(EmailRegiest emailRegiest) {

    }
    /**
     * Appends one page to the system feed, stopping the spinners before the status check. The
     * fixed ad goes first only while the list is still empty, and sysPage advances and a rotating
     * ad is added only when the page held videos.
     */
    @Override
    public void onSuccess(CategoryBean data) {
        loadView.setVisibility(View.GONE);
        layout_sys_refresh.finishRefresh();
        layout_sys_refresh.finishLoadmore();
        if( clickType == 0 ) {
            layout_sys_list.setVisibility(View.VISIBLE);
        }
        if( data.getStatus() == BaseBean.STATUS_SUCCESS ) {
            List<SubFyZongBean> videoList = SubFyZongBean.getVideoList(data.getData().getList());
            if( ListUtil.isEmpty(sysVideoItems) ) {
                if( fixVideoSysAD != null )
                    sysVideoItems.add(fixVideoSysAD);
            }
            sysVideoList.addAll(videoList);
            sysVideoItems.addAll(videoList);
            if( !ListUtil.isEmpty(videoList) ) {
                sysPage++;
                ADRelBean sysADBean = getSysADBean();
                if( sysADBean != null )
                    sysVideoItems.add(sysADBean);
            }
            sysVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a later page of the user feed followed by one rotating ad; an empty page shows a
     * no-more-data toast and leaves page unchanged, so the next pull-up asks for the same page
     * again.
     */
    @Override
    public void onSuccess(SubContextFY subContextFY) {
        try {
            layout_smart_refresh.finishLoadmore();
            layout_smart_refresh.stopNestedScroll();
            if( subContextFY.getStatus() == BaseBean.STATUS_SUCCESS ) {
                List<SubFyZongBean> list = subContextFY.getData().getList();
                if( ListUtil.isEmpty(list) ) {
                    ToastUtil.toast(getContext(), R.string.no_more_data);
                } else {
                    page++;
                    videoItems.addAll(list);
                    ADRelBean adItem = getADBean();
                    if( adItem != null )
                        videoItems.add(adItem);
                    videoAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both flags answer false to BaseFragment; this screen starts its loading from onResume.
     */
    @Override
    public boolean isNeedLazy() {
        return false;
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }


}
