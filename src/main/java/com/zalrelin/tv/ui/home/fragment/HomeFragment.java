/*
 * Shows the recommended-video feed as a pull-to-refresh list that mixes video entries with ad
 * entries in one adapter. Loading starts with the ad presenter: initData requests the image-ad
 * list and a fixed mixed-stream ad, and the ad-list callback, on success or failure, asks this
 * fragment's presenter for the first video page. bindVideoList rebuilds the shared items list from
 * the fixed ad, the videos and one rotating image ad, and loadMoreVodeoList appends each further
 * page plus the next image ad. The header avatar is reloaded on resume and on login-success bus
 * events, and disLike removes one video from the feed.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseMVPFragment;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.ADImageBean;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.bean.VideoListBean;
import com.zalrelin.tv.binder.HomeVideoListBinder;
import com.zalrelin.tv.binder.VideoADBinder;
import com.zalrelin.tv.model.bean.HomeBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.ui.ad.presenter.ADContract;
import com.zalrelin.tv.ui.ad.presenter.ADPresenter;
import com.zalrelin.tv.ui.home.presenter.MainHomeContract;
import com.zalrelin.tv.ui.home.presenter.MainHomePresenter;
import com.zalrelin.tv.ui.search.activity.SearchInputActivity;
import com.zalrelin.tv.ui.user.activity.NumberLoginActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.UploadUtil;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 首页
 */
public class HomeFragment extends BaseMVPFragment<MainHomeContract.View, MainHomePresenter> implements MainHomeContract.View, View.OnClickListener,VideoMenuDialog.DisLikeCallBack {
    public static final String TAG = HomeFragment.class.getSimpleName();
    private MultiTypeAdapter multiTypeAdapter;//多类视频
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;//检测登入成功监听
    private String headerImg;//头像
    private ImageView head_img;//头像ImageView
    private RecyclerView show_data;
    /**
     * Backing list of the adapter; it holds VideoListBean and ADRelBean entries, each drawn by the
     * binder registered for its class in initView.
     */
    private Items items = new Items();
    private View loadView;
    /**
     * Only the videos currently shown, kept apart from items so disLike can search by video id
     * without meeting ad entries.
     */
    private List<VideoListBean> list = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    ADPresenter adPresenter;
    /**
     * Fixed mixed-stream ad: set by bindFixVideo, set to null on failure, and put at index 0 of
     * items whenever bindVideoList runs while it is non-null.
     */
    ADRelBean fixVideoAD;
    List<ADRelBean> adList = new ArrayList<>();
    /**
     * One entry per ad image, built by initImgADList; getADBean hands these out in rotation.
     */
    List<ADRelBean> adImgList = new ArrayList<>();
    /**
     * Index in adImgList of the next ad getADBean returns; reset to 0 whenever adImgList is
     * rebuilt.
     */
    int adIndex = 0;

    public static HomeFragment newInstance() {
        HomeFragment detailFragment = new HomeFragment();
        Bundle args = new Bundle();
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView() {
        // The ad presenter is created and attached to adListener here, and its channel type is set
        // before initData or the refresh listener sends any request.
        adPresenter = new ADPresenter();
        adPresenter.channelType = "100";
        adPresenter.attachView( adListener);
        show_data = (RecyclerView) mView.findViewById(R.id.show_data);
        // The adapter, its binders, the layout manager and the RecyclerView hookup are all set
        // only on the first pass, when no adapter exists yet.
        if (multiTypeAdapter == null) {
            multiTypeAdapter = new MultiTypeAdapter(items);
            // The fragment passed here is the object that implements
            // VideoMenuDialog.DisLikeCallBack.
            multiTypeAdapter.register(VideoListBean.class, new HomeVideoListBinder(1,this));
            multiTypeAdapter.register(ADRelBean.class, new VideoADBinder());
            show_data.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data.setAdapter(multiTypeAdapter);
        }
        smartRefreshLayout = (SmartRefreshLayout) mView.findViewById(R.id.layout_smart_refresh);
        initRefreshLayout(smartRefreshLayout);
        /**
         * 手动调用智能刷新
         */
        smartRefreshLayout.setEnableRefresh(true);
        /**
         * 手动设置上拉加载
         */
        smartRefreshLayout.setEnableLoadmore(true);
        /**
         * 刷新监听事件
         */
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh reruns the whole ad-then-video chain, so the image-ad list is rebuilt
                // and its rotation restarts at the first ad.
                initData();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Further pages arrive in loadMoreVodeoList, and hideLoading stops the load-more
                // animation when a page is bound.
                mPresenter.getMoreVideoList();
            }
        });
        iv_to_upload_video = mView.findViewById(R.id.iv_to_upload_video);//上传视频
        iv_to_upload_video.setOnClickListener(this);
        loadView = mView.findViewById(R.id.loadView);
        img_to_search = mView.findViewById(R.id.titleLayout).findViewById(R.id.img_to_search);//搜索
        head_img = (ImageView) mView.findViewById(R.id.titleLayout).findViewById(R.id.header_img);//头像
        head_img.setOnClickListener(this);
        img_to_search.setOnClickListener(this);
        // The default head image covers both the loading and the error state, and the memory cache
        // is skipped, so each load is served from the disk cache or the network.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.default_user_error_head_img)
                .placeholder(R.drawable.default_user_error_head_img)
                .skipMemoryCache(true)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getActivity()).setDefaultRequestOptions(requestOptions).load(GlideUtil.getUrl(headerImg)).into(head_img);
        show_data.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    protected void initData() {
        // Only the ad requests start here; videos are requested later from bindAD or getADFail, so
        // the image-ad list is in place before the first page is bound.
        adPresenter.getADList("2",10);
        //混合流视频
        adPresenter.getFixVideo("13",1);
    }

    @Override
    protected void initListener() {
        mView.findViewById(R.id.logo).setOnClickListener((v) -> {
        });



        // A login-success event updates the avatar from the new channel data and reloads ads and
        // videos. The subscription is unregistered in onDestroy.
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        // Events are buffered and handled on the main thread because the handler updates the
        // avatar view.
        loginByPhoneListener.onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    headerImg = bean.getChannel().getHeaderImg();
                    RequestOptions requestOptions = new RequestOptions()
                            .error(R.drawable.default_user_error_head_img)
                            .circleCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL);
                    Glide.with(getActivity()).setDefaultRequestOptions(requestOptions).load(GlideUtil.getUrl(headerImg)).into(head_img);
                    initData();
                });

    }

    /**
     * Flattens adList into adImgList with one clone per image, each clone marked with that image's
     * index. Example: two ads with 3 and 0 images give three entries (indices 0, 1, 2 of the first
     * ad), and the second ad is skipped.
     */
    public void initImgADList(){
        adIndex = 0;
        adImgList.clear();
        if (ListUtil.isEmpty(adList))return;
        for (int i = 0; i < adList.size(); i++) {
            List<ADImageBean> imgList = adList.get(i).getImgList();
            if (ListUtil.isEmpty(imgList))continue;
            for (int j = 0; j < imgList.size(); j++) {
                // Each entry needs its own object because the selected image index is stored on
                // the bean itself.
                ADRelBean adRelBean =(ADRelBean)adList.get(i).clone();
                adRelBean.setSelectImgIndex(j);
                adImgList.add(adRelBean);
            }
        }
    }

    private View iv_to_upload_video;
    private View img_to_search;

    @Override
    public void onClick(View v) {
        // The avatar opens the number login screen, search opens the search input screen, and
        // upload hands off to UploadUtil.
        switch (v.getId()) {
            case R.id.header_img:
                startActivity(new Intent(getActivity(), NumberLoginActivity.class));
                break;
            case R.id.img_to_search:
                startActivity(new Intent(getActivity(), SearchInputActivity.class));
                break;
            case R.id.iv_to_upload_video://上传
                UploadUtil.uploadVideo(getActivity());
                break;
        }
    }

    /**
     * Receives the ad presenter's results. Both ad-list callbacks end by requesting the first
     * video page.
     */
    ADContract.View adListener = new  ADContract.View() {
        @Override
        public void bindAD(List<ADRelBean>  adList) {
            HomeFragment.this.adList = adList;
            initImgADList();
            mPresenter.getVideoList();
        }
        @Override
        public void getADFail(BaseBean bean) {
             // This assigns the field, since this method has no parameter of that name. adImgList
             // keeps whatever the last initImgADList built.
             adList = new ArrayList<>();
            mPresenter.getVideoList();
        }
        /**
         * 绑定混合流视频数据
         * @param dataBean
         */
        @Override
        public void bindFixVideo(ADPart2Bean.DataBean dataBean){

            // When items is empty, the ad is added without notifying the adapter, and the next
            // bindVideoList clears items and puts the ad back at index 0. When items already has
            // content but no leading ADRelBean, the ad is inserted at the top and the adapter is
            // refreshed. A leading ADRelBean leaves items unchanged.
            fixVideoAD = dataBean.getAdStuffOffer();

            if (ListUtil.isEmpty(items)){
                items.add(fixVideoAD);
            }else if (!(items.get(0) instanceof ADRelBean)){
                items.add(0,fixVideoAD);
                multiTypeAdapter.notifyDataSetChanged();
            }
        }
        @Override
        public void getFixVideoFail(BaseBean bean){
            // Clearing it stops later bindVideoList calls from placing an old ad at the top.
            fixVideoAD = null;
        }



        @Override
        public void getPart2ADFail(BaseBean bean) {
        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean dataBean) {
        }


        @Override
        public void hideLoading() {
        }

        @Override
        public void showLoading() {
        }

    };

    @Override
    public void bindVideoList(HomeBean.DataBean dataBean) {
        // Replaces the whole feed with the fixed ad if any, then the page's videos, then one image
        // ad. Example: a fixed ad, 10 videos and a non-empty adImgList give 12 items: the fixed
        // ad, the 10 videos, then the ad at adIndex.
        hideLoading();
        list.clear();
        items.clear();

        if (fixVideoAD!=null){
            items.add(0,fixVideoAD);
        }

        List<VideoListBean> datas = dataBean.getList();
        list.addAll(datas);
        items.addAll(list);

        // An image ad is appended only when the page has videos, so an empty page shows at most
        // the fixed ad.
        if (!ListUtil.isEmpty(list)){
            ADRelBean adBean = getADBean();
            if (adBean !=null){
                items.add(adBean);
            }
        }
        multiTypeAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the next image ad, or null when there are none. adIndex advances after each normal
     * hit; once it reaches the end it is reset to 0 and the first entry is returned without
     * advancing. Example with 3 entries: successive calls return entries 0, 1, 2, 0, 0, 1, 2, 0.
     */
    private ADRelBean getADBean() {
        if (ListUtil.isEmpty(adImgList)){
            return null;
        }
        VideoListBean videoListBean = new VideoListBean();
        ADRelBean adRelBean;
        if (adIndex < adImgList.size()) {
            adRelBean = adImgList.get(adIndex);
            adIndex = adIndex +1 ;
        }else {
            adIndex = 0;
            adRelBean = adImgList.get(adIndex);
        }
        return adRelBean;
    }

    @Override
    public void failGetVideoList(BaseBean baseBean) {
        // The server message is always shown. The status check acts only when the user is logged
        // in: the session is logged out, the video list is requested again, and the quick login
        // screen opens.
        ToastUtil.toast(App.getContext(), baseBean.getMsg());
        if (555555 == baseBean.getStatus()) {
            if (App.isLogin()) {
                App.logout();
                mPresenter.getVideoList();
                startActivity(new Intent(getContext(), QuickLoginActivity.class));
            }
        }
        // Runs for every failure, so the refresh indicator stops whether or not the status branch
        // ran.
        smartRefreshLayout.finishRefresh();//刷新重试时提示信息

    }

    @Override
    public void loadMoreVodeoList(HomeBean.DataBean dataBean) {
       // This local list shadows the field. Loaded pages go into both items and the field list.
       List<VideoListBean> list = dataBean.getList();
        // An empty page only shows a toast, and items and the adapter are left unchanged.
        if (ListUtil.isEmpty(list)) {
            ToastUtil.toast(App.getContext(), R.string.no_more_data);
        } else {
            this.list.addAll(list);
            items.addAll(list);
            // Each non-empty page gets the next rotating image ad appended after its videos.
            ADRelBean  adBean = getADBean();
            if (adBean !=null){
                items.add(adBean);
            }

            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {
        try {
            // The full-screen load view appears only when nothing is listed, so a refresh over
            // existing content keeps that content visible. Exceptions are caught and printed, so a
            // call before initView has found the views does not crash.
            if (ListUtil.isEmpty(items)) {
                loadView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Both the load-more and the refresh animations are stopped, since either may be
            // running when a page arrives.
            loadView.setVisibility(View.GONE);
            smartRefreshLayout.finishLoadmore();//加载更多成功的时候
            smartRefreshLayout.finishRefresh();//刷新成功隐藏时
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean isNeedLazy() {
        return false;
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The avatar is re-read from the app's stored channel header image on every resume, so
            // it is current even when no login bus event arrived.
            headerImg = App.getChannelHeaderImg();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_user_error_head_img)
                    .error(R.drawable.default_user_error_head_img)
                    .circleCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(getActivity()).setDefaultRequestOptions(requestOptions).load(GlideUtil.getUrl(headerImg)).into(head_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the login-success handler registered in initListener.
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void disLike(String id) {
        // Ids are compared as strings by prefixing "" to the video id. Only the first match is
        // removed: from items by object and from list by index. The adapter is refreshed whether
        // or not a match was found.
        for (int i = 0 ; i<list.size() ; i++) {
            if (("" + list.get(i).getValue().getId()).equals(id)) {
                VideoListBean home = list.get(i);
                items.remove(home);
                list.remove(i);
                break;
            }
        }
        multiTypeAdapter.notifyDataSetChanged();
    }

}
