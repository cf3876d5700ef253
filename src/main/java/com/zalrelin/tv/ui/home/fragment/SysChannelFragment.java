/*
 * Shows a pull-to-refresh, paged single-column list of videos for one channel type, with ads mixed
 * in. A refresh resets paging and asks ADPresenter for an ad list and a fixed video ad. The
 * ad-list callbacks (bindAD or getADFail) then request the first video page, so videos load only
 * after the ad list has arrived or failed. Each successful page is appended to sysVideoItems,
 * which backs the adapter. A fixed ad is kept at the top, and one rotating ad image follows each
 * non-empty page.
 */
package com.zalrelin.tv.ui.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ADImageBean;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.bean.VideoListBean;
import com.zalrelin.tv.binder.VideoADBinder;
import com.zalrelin.tv.binder.VideoListBinder;
import com.zalrelin.tv.model.bean.CategoryBean;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.ui.ad.presenter.ADContract;
import com.zalrelin.tv.ui.ad.presenter.ADPresenter;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SysChannelFragment extends BaseFragment {


    /**
     * Read from the "tvTypeId" argument; newInstance passes an empty bundle, so getInt leaves this
     * 0 unless arguments are set elsewhere.
     */
    private int tvTypeId;
    ADPresenter adSysPresenter;
    List<ADRelBean> adSysList = new ArrayList<>();
    List<ADRelBean> adSysImgList = new ArrayList<>();
    /**
     * Position of the next entry in adSysImgList that getSysADBean hands out; reset to 0 on
     * refresh and whenever the image list is rebuilt.
     */
    int adSysIndex = 0;
    /**
     * Ad kept at position 0 of the list; null when none was returned or it failed to load.
     */
    ADRelBean fixVideoSysAD;

    View loadView;
    /**
     * Number of non-empty pages loaded so far; each request asks for page sysPage + 1.
     */
    private int sysPage = 0;
    SmartRefreshLayout layout_sys_refresh;
    RecyclerView show_data_sys;
    private MultiTypeAdapter sysVideoAdapter;
    private Items sysVideoItems = new Items();
    List<SubFyZongBean> sysVideoList = new ArrayList<>();

    public static SysChannelFragment newInstance() {
        SysChannelFragment fragment = new SysChannelFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Receives ADPresenter results; bindAD and getADFail are the points where video paging starts
     * after a refresh.
     */
    ADContract.View adSysListener = new ADContract.View() {

        @Override
        public void hideLoading() {
            try {
                loadView.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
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
        public void bindPart2AD(ADPart2Bean.DataBean bean) {

        }

        @Override
        public void getPart2ADFail(BaseBean baseBean) {
        }

        @Override
        public void bindAD(List<ADRelBean> list) {
            // The image list is built before the first page is requested, so getSysADBean can
            // already return an ad for that page.
            adSysList = list;
            initSysImgADList();
            initChannelPlayList();
        }

        @Override
        public void getADFail(BaseBean baseBean) {
            // On failure the ad list is emptied but videos are still requested, so the page loads
            // without ads.
            adSysList = new ArrayList<>();
            initChannelPlayList();
        }

        @Override
        public void bindFixVideo(ADPart2Bean.DataBean adStuffOffer) {
            fixVideoSysAD = adStuffOffer.getAdStuffOffer();
            // An empty list gets the ad without a notify; the next page response redraws it. A
            // list that already starts with an ADRelBean is left alone, so the top ad is not added
            // twice.
            if (ListUtil.isEmpty(sysVideoItems)) {
                sysVideoItems.add(fixVideoSysAD);
            } else if (!(sysVideoItems.get(0) instanceof ADRelBean)) {
                sysVideoItems.add(0, fixVideoSysAD);
                sysVideoAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void getFixVideoFail(BaseBean baseBean) {
            fixVideoSysAD = null;
        }
    };

    @Override
    protected void initView() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            tvTypeId = arguments.getInt("tvTypeId");
        }

        adSysPresenter = new ADPresenter();
        // Overwritten in refresh with tvTypeId before any request is made.
        adSysPresenter.channelType = "101";
        adSysPresenter.attachView(adSysListener);

        loadView = (View) mView.findViewById(R.id.loadView);
        layout_sys_refresh = (SmartRefreshLayout) mView.findViewById(R.id.layout_sys_refresh);
        initRefreshLayout(layout_sys_refresh);
        show_data_sys = (RecyclerView) mView.findViewById(R.id.show_data_sys);
        // The adapter and its item list live in fields, so they are created and attached only
        // once.
        if (sysVideoAdapter == null) {
            sysVideoAdapter = new MultiTypeAdapter(sysVideoItems);
            sysVideoAdapter.register(SubFyZongBean.class, new VideoListBinder());
            sysVideoAdapter.register(ADRelBean.class, new VideoADBinder());
            // A grid with a span count of 1 lays items out as a single vertical column.
            show_data_sys.setLayoutManager(new GridLayoutManager(getActivity(), 1, LinearLayoutManager.VERTICAL, false));
            show_data_sys.setAdapter(sysVideoAdapter);
        }

        layout_sys_refresh.setEnableRefresh(true);
        layout_sys_refresh.setEnableLoadmore(true);
        layout_sys_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Loading more into an empty list is treated as a full refresh, so the ads are
                // fetched first.
                if (ListUtil.isEmpty(sysVideoItems)) {
                    refresh();
                } else {
                    initChannelPlayList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refresh();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    /**
     * Clears the paging and ad state so the next page response starts a fresh list. The loading
     * view is shown only when nothing is displayed, so existing content stays visible during a
     * pull refresh.
     */
    private void refresh() {
        sysPage = 0;
        adSysIndex = 0;
        adSysList.clear();
        fixVideoSysAD = null;
        if (ListUtil.isEmpty(sysVideoItems)) {
            loadView.setVisibility(View.VISIBLE);
        }
        adSysPresenter.channelType = tvTypeId + "";
        adSysPresenter.getADList("2", 10);
        adSysPresenter.getFixVideo("13", 1);
    }

    @Override
    protected void initData() {
        refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_channel;
    }

    /**
     * Flattens the ads into one clone per image, each with its selected image index set. For
     * example, ads with 2 and 3 images give 5 entries, indices 0,1 then 0,1,2.
     */
    public void initSysImgADList() {
        adSysIndex = 0;
        adSysImgList.clear();
        if (!ListUtil.isEmpty(adSysList)) {
            for (int i = 0; i < adSysList.size(); i++) {
                List<ADImageBean> part = adSysList.get(i).getImgList();
                if (!ListUtil.isEmpty(part)) {
                    for (int j = 0; j < part.size(); j++) {
                        ADRelBean adStuffOffer = (ADRelBean) adSysList.get(i).clone();
                        adStuffOffer.setSelectImgIndex(j);
                        adSysImgList.add(adStuffOffer);
                    }
                }
            }
        }
    }


    /**
     * Returns null when there are no ad images. Otherwise it returns the entry at adSysIndex and
     * advances the index. Once the index has passed the end, it resets to 0 and returns the first
     * entry without advancing. With 2 entries, successive calls return 0, 1, 0, 0, 1.
     */
    private ADRelBean getSysADBean() {
        if (ListUtil.isEmpty(adSysImgList)) {
            return null;
        }
        new VideoListBean();
        ADRelBean bean;
        if (adSysIndex < adSysImgList.size()) {
            bean = adSysImgList.get(adSysIndex);
            adSysIndex++;
        } else {
            adSysIndex = 0;
            bean = adSysImgList.get(adSysIndex);
        }
        return bean;
    }


    BaseModelResponse<CategoryBean.DataBean> sysVideoListResponse = new BaseModelResponse<CategoryBean.DataBean>() {
        @Override
        public void onSuccessT(int what, CategoryBean.DataBean dataBean, BaseRequest baseRequest) {
            try {
                loadView.setVisibility(View.GONE);
                layout_sys_refresh.finishRefresh();
                layout_sys_refresh.finishLoadmore();
                // A page counter of 0 means this is the first page after a refresh, so the old
                // items are dropped here rather than in refresh. The old list therefore stays on
                // screen until new data arrives.
                if (sysPage == 0) {
                    sysVideoItems.clear();
                    sysVideoList.clear();
                }
                List<SubFyZongBean> list = SubFyZongBean.getVideoList(dataBean.getList());
                // The fixed ad is placed only into an empty list, so it always sits at index 0.
                if (ListUtil.isEmpty(sysVideoItems)) {
                    if (fixVideoSysAD != null) {
                        sysVideoItems.add(fixVideoSysAD);
                    }
                }
                sysVideoList.addAll(list);
                sysVideoItems.addAll(list);
                // The counter only advances on a non-empty page, so an empty page is requested
                // again on the next load more. For example, after two full pages sysPage is 2 and
                // the next request asks for page 3. An ad is appended only after a page that added
                // videos.
                if (!ListUtil.isEmpty(list)) {
                    sysPage++;
                    ADRelBean adImageBean = getSysADBean();
                    if (adImageBean != null) {
                        sysVideoItems.add(adImageBean);
                    }
                }
                sysVideoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed(int what, BaseRequest baseRequest) {
            // Shows the response message, then stops the loading view and both refresh indicators,
            // so the list does not stay in a loading state.
            super.onFailed(what, baseRequest);
            ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
            updateDateView();
        }
    };

    /**
     * Requests the next page of 7 videos for this channel and type. The result goes to
     * sysVideoListResponse.
     */
    public void initChannelPlayList() {
        Map params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("page", (sysPage + 1) + "");
        params.put("size", "7");
        params.put("type", "" + tvTypeId + " ");
        params.put("tk", App.getToken());
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appFashion/type/v1.0"), null, params, false, sysVideoListResponse);
    }

    private void updateDateView() {
        try {
            loadView.setVisibility(View.GONE);
            layout_sys_refresh.finishRefresh();
            layout_sys_refresh.finishLoadmore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
