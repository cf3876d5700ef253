/*
 * Lists the videos of one type, given by the tvTypeId argument, in a pull-to-refresh feed of
 * 7-video pages with ads mixed in. A refresh first asks the ad presenter for an ad list and for a
 * fixed video ad. The ad-list callback, whether it succeeds or fails, is what starts the video
 * page request. Each ad's images are expanded into one entry per image, and after every non-empty
 * video page one of those entries is appended in rotation. The fixed ad, when present, is kept as
 * the first row. All rows live in sysVideoItems, which backs the adapter, and sysPage counts the
 * pages loaded.
 */
package com.zalrelin.tv.ui.subscribe.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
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
import com.zalrelin.tv.bean.TypeTvInfoBean;
import com.zalrelin.tv.bean.VideoListBean;
import com.zalrelin.tv.binder.VideoADBinder;
import com.zalrelin.tv.binder.VideoListBinder;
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

public class ClassifyDetailFragment extends BaseFragment {
    private String tvTypeId;


    public static ClassifyDetailFragment newInstance()
    {
        Bundle args = new Bundle();
        ClassifyDetailFragment fragment = new ClassifyDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sys_channel;
    }

    @Override
    protected void initView()
    {
        Bundle bundle = getArguments();

        if(bundle != null)
        {
            tvTypeId =bundle.getString("tvTypeId");
        }


        // channelType starts at 101, but refresh overwrites it with tvTypeId before it issues its
        // ad requests.
        adSysPresenter = new ADPresenter();
        adSysPresenter.channelType = "101";
        adSysPresenter.attachView(adSysListener);


        loadView = mView.findViewById(R.id.loadView);

        layout_sys_refresh = mView.findViewById(R.id.layout_sys_refresh);
        initRefreshLayout(layout_sys_refresh);
        show_data_sys = mView.findViewById(R.id.show_data_sys);

        //系统
        if(sysVideoAdapter == null) {
            //不同的类型 显示不同的view
            sysVideoAdapter = new MultiTypeAdapter(sysVideoItems);
            // Videos and ads share one list and are told apart by class. ADRelBean covers both the
            // fixed ad and the rotated ads.
            sysVideoAdapter.register(SubFyZongBean.class, new VideoListBinder());
            sysVideoAdapter.register(ADRelBean.class, new VideoADBinder());
            show_data_sys.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
            show_data_sys.setAdapter(sysVideoAdapter);
        }

        layout_sys_refresh.setEnableRefresh(true);
        layout_sys_refresh.setEnableLoadmore(true);

        layout_sys_refresh.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // A load-more on an empty list runs a full refresh, so ads are fetched again
                // first. Otherwise the next page is requested with the current ads.
                if(ListUtil.isEmpty(sysVideoItems))
                   refresh();
                else
                   initChannelPlayList();

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                refresh();
            }
        });
    }

    @Override
    protected void initListener() {

    }

    private void refresh()
    {
        // The next video request after this is page 1. The list itself is cleared only when that
        // response arrives, so old rows stay visible until then.
        sysPage = 0;
        adSysIndex = 0;
        adSysList.clear();
        fixVideoSysAD = null;

        if(ListUtil.isEmpty(sysVideoItems))
        {
            loadView.setVisibility(View.VISIBLE);
        }

        adSysPresenter.channelType = tvTypeId;
        // Neither call loads videos. bindAD or getADFail starts initChannelPlayList, while the
        // fixed ad arrives on its own, before or after the first page.
        adSysPresenter.getADList("2", 10);
        adSysPresenter.getFixVideo("13", 1);
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    @Override
    protected void initData()
    {
        refresh();
    }

    SmartRefreshLayout layout_sys_refresh;
    RecyclerView show_data_sys;
    View loadView;


    ADRelBean fixVideoSysAD;
    private MultiTypeAdapter sysVideoAdapter;
    List<ADRelBean> adSysList = new ArrayList<>();
    ADPresenter adSysPresenter;
    List<ADRelBean> adSysImgList = new ArrayList<>();
    /**
     * The ad-list outcome always leads to a video page request; on failure the ad list is emptied
     * first.
     */
    ADContract.View adSysListener = new ADContract.View() {
        @Override
        public void bindAD(List<ADRelBean> adRelBeans)
        {
            adSysList = adRelBeans;
            initSysImgADList();
            initChannelPlayList();
        }

        @Override
        public void getADFail(BaseBean baseBean)
        {
            adSysList = new ArrayList<>();
            initChannelPlayList();
        }

        @Override
        public void bindFixVideo(ADPart2Bean.DataBean adr) {
            // The fixed ad is appended when the list is empty, inserted at index 0 when the first
            // row is not already an ad, and otherwise left out. A later page-0 response puts it
            // back first from fixVideoSysAD.
            fixVideoSysAD = adr.getAdStuffOffer();

            if(ListUtil.isEmpty(sysVideoItems))
            {
                sysVideoItems.add(fixVideoSysAD);
            }else {
                if(!(sysVideoItems.get(0) instanceof ADRelBean))
                {
                    sysVideoItems.add(0,fixVideoSysAD);
                    sysVideoAdapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void getFixVideoFail(BaseBean bean)
        {
            // Cleared so that page-0 responses stop placing a fixed ad at the top.
            fixVideoSysAD = null;
        }

        @Override
        public void bindPart2AD(ADPart2Bean.DataBean adr) {

        }

        @Override
        public void getPart2ADFail(BaseBean bean) {

        }

        @Override
        public void showLoading()
        {
            // Exceptions from the view are printed and swallowed.
            try {
                loadView.setVisibility(View.VISIBLE);
            }catch (Exception e)
            {e.printStackTrace();}
        }

        @Override
        public void hideLoading() {
            try {
                loadView.setVisibility(View.GONE);
            }catch (Exception e)
            {e.printStackTrace();}
        }
    };
    /**
     * Makes one clone per image, with selectImgIndex set to that image's position. For example,
     * ads with 3 and 2 images give 5 entries, and an ad with no images adds nothing. The rotation
     * restarts at entry 0.
     */
    public void initSysImgADList()
    {
        adSysIndex = 0;
        adSysImgList.clear();
        if(!ListUtil.isEmpty(adSysList))
        {
            for (int i = 0; i < adSysList.size(); i++)
            {
                List<ADImageBean> imgList = adSysList.get(i).getImgList();
                if(!ListUtil.isEmpty(imgList))
                {
                    for (int j=0; j<imgList.size(); j++)
                    {
                        ADRelBean adBean = (ADRelBean)adSysList.get(i).clone();
                        adBean.setSelectImgIndex(j);
                        adSysImgList.add(adBean);
                    }
                }
            }
        }
    }

    /**
     * Holds the video rows alone, without ads, and is cleared together with the items on page 0.
     */
    List<SubFyZongBean> sysVideoList = new ArrayList<>();
    private Items sysVideoItems = new Items();
    /**
     * Next position in adSysImgList to hand out; sysPage is the number of pages loaded, so the
     * next request asks for sysPage + 1.
     */
    int adSysIndex = 0;
    private int sysPage = 0;
    /**
     * Returns null when there are no image entries. With 2 entries, the first three calls return
     * entry 0 (index becomes 1) and entry 1 (index becomes 2). The third call finds index 2 out of
     * range, resets it to 0 and returns entry 0, leaving the index at 0.
     */
    private ADRelBean getSysADBean()
    {
        if(ListUtil.isEmpty(adSysImgList))
        {
            return  null;
        }

        new VideoListBean();

        ADRelBean ad;
        if(adSysIndex < adSysImgList.size())
        {
            ad = adSysImgList.get(adSysIndex);
            adSysIndex++;
        }else {
            adSysIndex = 0;
            ad = adSysImgList.get(adSysIndex);
        }

        return ad;
    }

    public void initChannelPlayList()
    {
        Map map = new HashMap<>();
        map.put("channelId", App.getChannelId());
        // Asks for 7 videos of page sysPage + 1, with no status layout passed.
        map.put("page", (sysPage + 1) + "");
        map.put("size", "7");
        map.put("tvTypeId", tvTypeId + " ");
        map.put("tk", App.getToken());

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/apptv/getTypeTvInfo"), null, map, false, new BaseModelResponse<TypeTvInfoBean>()
        {
            @Override
            public void onSuccessT(int what, TypeTvInfoBean typeTvInfoBean, BaseRequest request)
            {
                try
                {
                    // Both the refresh and the load-more animation are stopped, whichever one
                    // started this request.
                    loadView.setVisibility(View.GONE);
                    layout_sys_refresh.finishRefresh();
                    layout_sys_refresh.finishLoadmore();

                    // A page-0 response replaces the whole list, ads included.
                    if(sysPage == 0)
                    {
                        sysVideoItems.clear();
                        sysVideoList.clear();
                    }

                    List<SubFyZongBean> fyZongBeanList = typeTvInfoBean.getTvList();

                    // Example: a first page of 7 videos with a fixed ad and 5 image entries gives
                    // [fixed ad, 7 videos, image entry 0], and sysPage becomes 1.
                    if(ListUtil.isEmpty(sysVideoItems))
                    {
                        if(fixVideoSysAD != null)
                        {
                            sysVideoItems.add(fixVideoSysAD);
                        }
                    }

                    sysVideoList.addAll(fyZongBeanList);
                    sysVideoItems.addAll(fyZongBeanList);

                    // An empty page leaves sysPage unchanged and adds no ad, so the next load-more
                    // asks for the same page again.
                    if(!ListUtil.isEmpty(fyZongBeanList))
                    {
                        sysPage++;

                        //插入广告
                        ADRelBean adBean = getSysADBean();
                        if(adBean != null)
                        {
                            sysVideoItems.add(adBean);
                        }
                    }
                    sysVideoAdapter.notifyDataSetChanged();
                }catch (Exception e)
                {
                    // Exceptions are printed and swallowed. Rows added before the failure stay,
                    // but the adapter is not notified.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);

                // sysPage is unchanged here, so a retry asks for the same page.
                ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                updateDateView();
            }
        });
    }

    /**
     * Stops the loader and both refresh animations; exceptions from the views are printed and
     * swallowed.
     */
    private void updateDateView()
    {
        try {
            loadView.setVisibility(View.GONE);
            layout_sys_refresh.finishRefresh();
            layout_sys_refresh.finishLoadmore();
        }catch (Exception e)
        {e.printStackTrace();}
    }
}
