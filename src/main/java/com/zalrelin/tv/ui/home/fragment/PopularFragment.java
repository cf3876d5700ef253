/*
 * Shows a feed of popular videos and a second feed of category videos, each a list of videos with
 * ad entries mixed in. Loading starts with an ad request. When the ad list arrives or fails, each
 * ad is expanded into one entry per image and the first page of the main feed is requested. That
 * reply replaces the feed with the fixed top ad, the videos and one rotating ad. Pulling up on
 * either feed requests the next page and appends videos plus one rotating ad, and the category
 * feed keeps its own listener, page counter and item list.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.zalrelin.tv.bean.ADImageBean;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.bean.VideoListBean;
import com.zalrelin.tv.binder.SubscribeChannelAdapter;
import com.zalrelin.tv.binder.VideoADBinder;
import com.zalrelin.tv.binder.VideoListBinder;
import com.zalrelin.tv.model.bean.CategoryBean;
import com.zalrelin.tv.model.bean.EmailRegiest;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.PopBean;
import com.zalrelin.tv.model.bean.PopFYBean;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.model.info.PopIn;
import com.zalrelin.tv.presenter.category.CateGoryPresenterInfo;
import com.zalrelin.tv.presenter.category.CateGoryPresnter;
import com.zalrelin.tv.presenter.pop.PopPresenter;
import com.zalrelin.tv.presenter.pop.PopPresenterInfo;
import com.zalrelin.tv.presenter.popfy.PopFyPresenter;
import com.zalrelin.tv.presenter.popfy.PopFyPresenterInfo;
import com.zalrelin.tv.ui.ad.presenter.ADContract;
import com.zalrelin.tv.ui.ad.presenter.ADPresenter;
import com.zalrelin.tv.ui.search.activity.SearchInputActivity;
import com.zalrelin.tv.ui.user.activity.NumberLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.UploadUtil;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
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
 * --------------------------------------------------------------------*
 * PopularFragment
 * --------------------------------------------------------------------*
 * 发现热门
 */
public class PopularFragment extends BaseFragment implements PopIn, View.OnClickListener {
    /**
     * Passed to the main feed's video binder as its parent name; the category feed's binder gets
     * none.
     */
    public static final String TAG = "PopularFragment";
    private RecyclerView show_data;
    private ImageView head_img;
    private TextView popText;
    private String headerImg;
    private ImageView pop_back, iv_to_upload_video, imgshousuo;
    private ImageView pop_menu;

    private ImageView pop_search;//搜索按钮

    private NestedScrollView netScro;


    private SubscribeChannelAdapter subscribeChannelAdapter;

    private RecyclerView show_data_channel;
    /**
     * Videos from the latest first-page reply, without ads; cleared and refilled on each such
     * reply.
     */
    List<SubFyZongBean> dataList = new ArrayList<>();
    /**
     * Last first-page reply whose status was success.
     */
    private PopBean popBeans = new PopBean();
    /**
     * Posts the category load-more request after a delay on the main thread.
     */
    Handler handler = new Handler();
    private PopFyPresenterInfo popFyPresenterInfo;
    private CateGoryPresenterInfo cateGoryPresenterInfo;
    private PopPresenterInfo popPresenterInfo;
    /**
     * Sent as the category request's type parameter; private and never assigned in this class, so
     * it stays 0.
     */
    private int tvTypeId;

    private RecyclerView show_data_sys;
    /**
     * Category videos gathered across all loaded pages, without ads; cleared by the back button.
     */
    List<SubFyZongBean> sysVideoList = new ArrayList<>();
    private AutoRelativeLayout layout_sys_list;

    private SmartRefreshLayout layout_smart_refresh;
    private SmartRefreshLayout layout_sys_refresh;
    /**
     * Count of main-feed pages loaded so far, and requests ask for page + 1; after getFirstVideo
     * sets 0 and asks for 1, a non-empty reply makes it 1, so the next load-more asks for 2.
     */
    private int page = 1;
    /**
     * Count of category pages loaded; starts at 0 so the first request asks for page 1, and the
     * back button resets it to 0.
     */
    private int sysPage = 0;

    private MultiTypeAdapter videoAdapter;
    private AutoRelativeLayout layout_popular_main;
    /**
     * Ads as received for the main feed; adImgList holds one entry per ad image and adIndex is the
     * next rotation position in it.
     */
    List<ADRelBean> adList = new ArrayList<>();
    List<ADRelBean> adImgList = new ArrayList<>();
    int adIndex = 0;
    /**
     * Same three pieces of ad state as above, for the category feed.
     */
    List<ADRelBean> adSysList = new ArrayList<>();
    List<ADRelBean> adSysImgList = new ArrayList<>();
    int adSysIndex = 0;
    ADPresenter adPresenter;
    ADPresenter adSysPresenter;

    private MultiTypeAdapter sysVideoAdapter;
    /**
     * Backing list of videoAdapter, so any change to it shows only after a notify call on that
     * adapter.
     */
    private Items videoItems = new Items();
    private Items sysVideoItems = new Items();
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    /**
     * Ad kept at the top of the main feed; null after the fixed-ad request fails, and then no top
     * entry is added.
     */
    ADRelBean fixVideoAD;
    ADRelBean fixVideoSysAD;

    /**
     * Filled by the generated view binding, not by initView.
     */
    @BindView(R.id.loadView)
    View loadView;

    public static PopularFragment newInstance() {
        PopularFragment fragment = new PopularFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_popular;
    }

    /**
     * Two ad presenters share channel type 101 but report to different listeners, so main and
     * category ad results land in separate lists.
     */
    @Override
    protected void initView() {
        adPresenter = new ADPresenter();
        adPresenter.channelType = "101";
        adPresenter.attachView(adListener);

        adSysPresenter = new ADPresenter();
        adSysPresenter.channelType = "101";
        adSysPresenter.attachView(adSysListener);

        show_data = (RecyclerView) mView.findViewById(R.id.show_data);
        show_data.setNestedScrollingEnabled(false);
        // Adapters are built only when null, so a view created again reuses the existing item
        // lists and adapters instead of starting empty ones.
        if (null == videoAdapter) {
            videoAdapter = new MultiTypeAdapter(videoItems);

            VideoListBinder binder = new VideoListBinder();
            binder.setParentName(PopularFragment.TAG);
            videoAdapter.register(SubFyZongBean.class, binder);
            videoAdapter.register(ADRelBean.class, new VideoADBinder());

            show_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data.setAdapter(videoAdapter);
        }

        netScro = (NestedScrollView) mView.findViewById(R.id.netScro);

        layout_popular_main = (AutoRelativeLayout) mView.findViewById(R.id.layout_popular_main);
        iv_to_upload_video = (ImageView) mView.findViewById(R.id.iv_to_upload_video);

        layout_sys_list = (AutoRelativeLayout) mView.findViewById(R.id.layout_sys_list);

        layout_smart_refresh = mView.findViewById(R.id.layout_smart_refresh);
        initRefreshLayout(layout_smart_refresh);
        layout_sys_refresh = mView.findViewById(R.id.layout_sys_refresh);
        initRefreshLayout(layout_sys_refresh);

        show_data_sys = (RecyclerView) mView.findViewById(R.id.show_data_sys);
        if (null == sysVideoAdapter) {
            sysVideoAdapter = new MultiTypeAdapter(sysVideoItems);

            sysVideoAdapter.register(SubFyZongBean.class, new VideoListBinder());
            sysVideoAdapter.register(ADRelBean.class, new VideoADBinder());

            // A one-column vertical grid, laid out like a plain vertical list.
            show_data_sys.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
            show_data_sys.setAdapter(sysVideoAdapter);
        }
        popText = ((TextView) mView.findViewById(R.id.poptitle).findViewById(R.id.popText));
        pop_back = (ImageView) mView.findViewById(R.id.poptitle).findViewById(R.id.back);
        pop_search = (ImageView) mView.findViewById(R.id.poptitle).findViewById(R.id.pop_search);
        pop_menu = (ImageView) mView.findViewById(R.id.poptitle).findViewById(R.id.pop_menu);
        imgshousuo = (ImageView) mView.findViewById(R.id.titleLayout).findViewById(R.id.img_to_search);
        head_img = (ImageView) mView.findViewById(R.id.titleLayout).findViewById(R.id.header_img);
        popPresenterInfo = new PopPresenter(this);
        cateGoryPresenterInfo = new CateGoryPresnter(this);
        popFyPresenterInfo = new PopFyPresenter(this);

        show_data_channel = mView.findViewById(R.id.show_data_channel);
        show_data_channel.setNestedScrollingEnabled(true);
        // The category feed only pages forward, so pull-to-refresh is turned off and its onRefresh
        // is empty.
        layout_sys_refresh.setEnableRefresh(false);
        layout_sys_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The loader covers the feed only when the list is empty, so later pages load
                // without hiding what is already shown.
                if (ListUtil.isEmpty(sysVideoItems)) {
                    loadView.setVisibility(View.VISIBLE);
                }
                // The category request is sent 500 ms after the pull, with the same parameters as
                // initChannelPlayList.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Map map = new HashMap();
                        map.put("channelId", App.getChannelId());
                        map.put("page", "" + (sysPage + 1));
                        map.put("size", "7");
                        map.put("type", tvTypeId + " ");
                        map.put("tk", App.getToken());
                        cateGoryPresenterInfo.cateR("/appFashion/type/v1.0", map);//发现-分类表接口
                    }
                }, 500);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }
        });

        layout_smart_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                Map map = new HashMap();
                map.put("channelId", App.getChannelId());
                map.put("page", "" + (page + 1));
                map.put("size", "7");
                map.put("tk", App.getToken());
                // The reply arrives in onPopfySuccess, which appends to the feed rather than
                // replacing it.
                popFyPresenterInfo.doGet(map);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh does not reload videos directly: it asks for ads again, and the ad
                // callbacks then call getFirstVideo, which replaces the feed.
                adPresenter.getADList("2", 10);
                adPresenter.getFixVideo("13", 1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs on every resume, so a header image changed elsewhere shows when the screen
            // returns; the memory cache is skipped while the disk cache is kept.
            headerImg = App.getChannelHeaderImg();
            Glide.with(getActivity())
                    .setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.default_user_error_head_img)
                            .error(R.drawable.default_user_error_head_img).circleCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(GlideUtil.getUrl(headerImg)).into(head_img);
            Glide.with(getActivity())
                    .setDefaultRequestOptions(new RequestOptions().placeholder(R.drawable.default_user_error_head_img)
                            .error(R.drawable.default_user_error_head_img).circleCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(GlideUtil.getUrl(headerImg)).into(pop_menu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets page to 0 and asks for page 1 from the home endpoint; onSuccess(PopBean) then
     * rebuilds the whole main feed from the reply.
     */
    public void getFirstVideo() {
        try {
            loadView.setVisibility(View.VISIBLE);
            page = 0;
            Map map = new HashMap();
            map.put("channelId", App.getChannelId());
            map.put("page", "" + (page + 1));
            map.put("size", "7");
            map.put("tk", App.getToken());
            popPresenterInfo.popGet("/appFashion/home/v1.0", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same expansion as initImgADList, for the category ads, and it restarts rotation at the first
     * entry.
     */
    public void initSysImgADList() {
        adSysIndex = 0;
        adSysImgList.clear();
        if (!ListUtil.isEmpty(adSysList)) {
            for (int i = 0; i < adSysList.size(); i++) {
                List<ADImageBean> imgList = adSysList.get(i).getImgList();
                if (!ListUtil.isEmpty(imgList)) {
                    for (int j = 0; j < imgList.size(); j++) {
                        ADRelBean adRelBean = (ADRelBean) adSysList.get(i).clone();
                        adRelBean.setSelectImgIndex(j);
                        adSysImgList.add(adRelBean);
                    }
                }
            }
        }
    }

    // 轮流取出广告，取完后从头开始
    private ADRelBean getSysADBean() {
        if (ListUtil.isEmpty(adSysImgList)) return null;
        new VideoListBean();
        ADRelBean adRelBean;
        if (adSysIndex < adSysImgList.size()) {
            adRelBean = adSysImgList.get(adSysIndex);
            adSysIndex++;
        } else {
            adSysIndex = 0;
            adRelBean = adSysImgList.get(adSysIndex);
        }
        return adRelBean;
    }


    /**
     * Starts loading: the ad list and fixed ad are requested first, and the ad callbacks trigger
     * the first video page.
     */
    @Override
    protected void initData() {
        adPresenter.getADList("2", 10);
        adPresenter.getFixVideo("13", 1);
    }

    /**
     * First category request, asking for page sysPage + 1; the reply is handled by
     * onSuccess(CategoryBean).
     */
    private void initChannelPlayList() {
        Map map = new HashMap();
        map.put("channelId", App.getChannelId());
        map.put("page", "" + (sysPage + 1));
        map.put("size", "7");
        map.put("type", tvTypeId + " ");
        map.put("tk", App.getToken());
        cateGoryPresenterInfo.cateR("/appFashion/type/v1.0", map);//发现-分类表接口
    }

    /**
     * Copies each ad once per image and sets which image the copy shows, so an ad with three
     * images gives three entries; ads with no images add none, and rotation restarts at the first
     * entry.
     */
    public void initImgADList() {
        adIndex = 0;
        adImgList.clear();
        if (!ListUtil.isEmpty(adList)) {
            for (int i = 0; i < adList.size(); i++) {
                List<ADImageBean> imgList = adList.get(i).getImgList();
                if (!ListUtil.isEmpty(imgList)) {
                    for (int j = 0; j < imgList.size(); j++) {
                        ADRelBean adRelBean = (ADRelBean) adList.get(i).clone();
                        adRelBean.setSelectImgIndex(j);
                        adImgList.add(adRelBean);
                    }
                }
            }
        }
    }

    /**
     * Receives the main feed's ad results; both the list success and its failure go on to load the
     * first video page.
     */
    ADContract.View adListener = new ADContract.View() {
        @Override
        public void bindAD(List<ADRelBean> resultList) {
            adList = resultList;
            initImgADList();

            getFirstVideo();
        }

        @Override
        public void getADFail(BaseBean baseBean) {
            // On failure the ad list is replaced by an empty one and the first page still loads.
            adList = new ArrayList<>();
            getFirstVideo();
        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean bean) {

        }

        @Override
        public void getPart2ADFail(BaseBean bean) {

        }

        // When the feed is empty, the fixed ad is added without a notify, since onSuccess(PopBean)
        // later rebuilds and notifies; otherwise it is inserted at the top only if the first entry
        // is not already an ad, so it is not added twice.
        @Override
        public void bindFixVideo(ADPart2Bean.DataBean bean) {
            fixVideoAD = bean.getAdStuffOffer();
            if (ListUtil.isEmpty(videoItems)) {
                videoItems.add(fixVideoAD);
            } else {
                if (!(videoItems.get(0) instanceof ADRelBean)) {
                    videoItems.add(0, fixVideoAD);
                    videoAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void getFixVideoFail(BaseBean bean) {
            fixVideoAD = null;
        }

        @Override
        public void showLoading() {
            try {
                // The loader is shown only while the category list is empty.
                if (ListUtil.isEmpty(sysVideoItems)){
                    loadView.setVisibility(View.VISIBLE);
                }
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

    };

    /**
     * Receives the category feed's ad results; success and failure both go on to load the category
     * videos.
     */
    ADContract.View adSysListener = new ADContract.View() {
        @Override
        public void bindAD(List<ADRelBean> resultList) {
            adSysList = resultList;
            initSysImgADList();

            initChannelPlayList();
        }

        @Override
        public void getADFail(BaseBean baseBean) {
            adSysList = new ArrayList<>();
            initChannelPlayList();
        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean bean) {
        }

        @Override
        public void getPart2ADFail(BaseBean bean) {
        }

        // Same top-insertion rule as the main feed's fixed ad, applied to the category list.
        @Override
        public void bindFixVideo(ADPart2Bean.DataBean bean) {
            fixVideoSysAD = bean.getAdStuffOffer();
            if (ListUtil.isEmpty(sysVideoItems)) {
                sysVideoItems.add(fixVideoSysAD);
            } else {
                if (!(sysVideoItems.get(0) instanceof ADRelBean)) {
                    sysVideoItems.add(0, fixVideoSysAD);
                    sysVideoAdapter.notifyDataSetChanged();
                }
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

    };

    @Override
    protected void initListener() {
        // Login-success events posted on the bus update headerImg on the main thread; the buffered
        // backpressure keeps events that arrive faster than they are handled.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dataBean -> {
                    try {
                        headerImg = dataBean.getChannel().getHeaderImg();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
        // Every clickable view shares onClick, which tells them apart by view id.
        pop_back.setOnClickListener(this);
        pop_menu.setOnClickListener(this);
        pop_search.setOnClickListener(this);
        imgshousuo.setOnClickListener(this);
        head_img.setOnClickListener(this);
        iv_to_upload_video.setOnClickListener(this);
    }

    @Override
    public boolean isNeedLazy() {
        return false;
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    /**
     * Handles the first-page reply: the feed is cleared and refilled with the fixed ad at the top,
     * then the videos, then one rotating ad at the end.
     */
    @Override
    public void onSuccess(PopBean popBean) {
        try {
            // Both indicators are stopped before the status is checked, so a failed reply still
            // ends the pull animation.
            layout_smart_refresh.finishRefresh();
            layout_smart_refresh.finishLoadmore();
            if (null != loadView) {
                loadView.setVisibility(View.GONE);
            }
            // A status other than success leaves the current feed unchanged.
            if (popBean.getStatus() == BaseBean.STATUS_SUCCESS) {
                List<VideoListBean> listData = popBean.getListData().getList();
                dataList.clear();
                videoItems.clear();
                if (fixVideoAD != null) {
                    videoItems.add(0, fixVideoAD);
                }
                if (!ListUtil.isEmpty(listData)) {
                    dataList.addAll(SubFyZongBean.getVideoList(listData));
                    videoItems.addAll(dataList);
                }
                ADRelBean adRelBean;
                // The page count and the trailing ad apply only when videos came back, so an empty
                // reply leaves page at 0 and the next load-more asks for page 1 again.
                if (!ListUtil.isEmpty(dataList)) {
                    page++;
                    adRelBean = getADBean();
                    if (adRelBean != null) {
                        videoItems.add(adRelBean);
                    }
                }
                popBeans = popBean;
                videoAdapter.notifyDataSetChanged();
                subscribeChannelAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared error callback for the presenters, so it stops the indicators on both feeds and hides
     * the loader.
     */
    @Override
    public void onError(String error) {
        try {
            layout_smart_refresh.finishRefresh();
            layout_smart_refresh.finishLoadmore();
            layout_sys_refresh.finishRefresh();
            layout_sys_refresh.finishLoadmore();
            loadView.setVisibility(View.GONE);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tuichuSuccess(EmailRegiest emailRegiest) {

    }

    /**
     * Appends a category page to the list rather than replacing it, with one rotating ad after
     * each non-empty page.
     */
    @Override
    public void onSuccess(CategoryBean categoryBean) {
        try {
            loadView.setVisibility(View.GONE);
            layout_sys_refresh.finishRefresh();
            layout_sys_refresh.finishLoadmore();
            if (categoryBean.getStatus() == BaseBean.STATUS_SUCCESS) {
                List<VideoListBean> listBeans = categoryBean.getData().getList();
                List<SubFyZongBean> videoList = SubFyZongBean.getVideoList(listBeans);
                // The fixed category ad is added only when the list is empty, so it appears once,
                // at the top.
                if (ListUtil.isEmpty(sysVideoItems)) {
                    if (fixVideoSysAD != null) {
                        sysVideoItems.add(fixVideoSysAD);
                    }
                }
                sysVideoList.addAll(videoList);
                sysVideoItems.addAll(videoList);
                ADRelBean adRelBean;
                if (!ListUtil.isEmpty(videoList)) {
                    sysPage++;
                    adRelBean = getSysADBean();
                    if (adRelBean != null) {
                        sysVideoItems.add(adRelBean);
                    }
                }
                sysVideoAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 轮流取出广告，取完后从头开始
    private ADRelBean getADBean() {
        if (ListUtil.isEmpty(adImgList)) return null;
        new VideoListBean();
        ADRelBean adRelBean;
        if (adIndex < adImgList.size()) {
            adRelBean = adImgList.get(adIndex);
            adIndex++;
        } else {
            adIndex = 0;
            adRelBean = adImgList.get(adIndex);
        }
        return adRelBean;
    }

    /**
     * Handles a main-feed load-more reply by appending to the current feed.
     */
    @Override
    public void onPopfySuccess(PopFYBean bean) {
        try {
            layout_smart_refresh.finishRefresh();
            layout_smart_refresh.finishLoadmore();
            if (bean.getStatus() == BaseBean.STATUS_SUCCESS) {
                List<VideoListBean> listData = bean.getData().getList();
                List<SubFyZongBean> videoList = SubFyZongBean.getVideoList(listData);
                // An empty page shows a no-more-data toast and leaves page unchanged, so the next
                // pull asks for the same page.
                if (ListUtil.isEmpty(videoList)) {
                    ToastUtil.toast(App.getContext(), R.string.no_more_data);
                } else {
                    page++;
                    videoItems.addAll(videoList);
                    ADRelBean adRelBean;
                    adRelBean = getADBean();
                    if (adRelBean != null) {
                        videoItems.add(adRelBean);
                    }
                    videoAdapter.notifyDataSetChanged();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back clears all category state and hides its layout; with sysPage at 0 the next
                // category load starts again from page 1.
                adSysList.clear();
                fixVideoSysAD = null;
                loadView.setVisibility(View.GONE);
                layout_sys_list.setVisibility(View.GONE);
                sysVideoItems.clear();
                sysVideoList.clear();
                sysVideoAdapter.notifyDataSetChanged();
                sysPage = 0;
                break;
            // Both the header image and the menu icon open the login screen.
            case R.id.header_img:
            case R.id.pop_menu:
                startActivity(new Intent(getActivity(), NumberLoginActivity.class));
                break;
            case R.id.img_to_search:
                startActivity(new Intent(getActivity(), SearchInputActivity.class));
                break;
            case R.id.iv_to_upload_video:
                UploadUtil.uploadVideo(getActivity());
                break;
            case R.id.pop_search:
                startActivity(new Intent(getActivity(), SearchInputActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Ends the login-event subscription that initListener registered.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
    }


}
