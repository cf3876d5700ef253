/*
 * Runs the user's media tab: a header image, shortcuts to search, upload, history, watch-later,
 * download and uploaded-video screens, and a paged list of media items requested five at a time
 * through MediaPresenter. Each onResume re-reads the login state, token, channel id, user id and
 * header image from App. It then either shows the logged-in layout and reloads the first page, or
 * shows the logged-out layout. getMediaPlayList and getMoreMediaPlayList share the isLoading flag
 * and page counter. onSuccess and onError clear the flag and stop the animations, and onSuccess
 * uses page to decide whether to replace or append rows.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.MediaBean;
import com.zalrelin.tv.binder.MediaAdapter;
import com.zalrelin.tv.presenter.media.MediaPresenter;
import com.zalrelin.tv.ui.download.DownLoadActivity;
import com.zalrelin.tv.ui.search.activity.SearchInputActivity;
import com.zalrelin.tv.ui.user.activity.LaterActivity;
import com.zalrelin.tv.ui.user.activity.MyVideoActivity;
import com.zalrelin.tv.ui.user.activity.NumberLoginActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.ui.user.activity.RecordActivity;
import com.zalrelin.tv.ui.user.presenter.MediaViewInfo;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.UploadUtil;
import com.zalrelin.util.ListUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaFragment extends BaseFragment implements View.OnClickListener, MediaViewInfo {
    /**
     * Arguments are set to an empty Bundle, so getArguments returns a non-null bundle for
     * fragments made here.
     */
    public static MediaFragment newInstance() {
        MediaFragment fragment = new MediaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private MediaPresenter mediaPresenter;
    public static final String TAG = "MediaFragment";
    private Button btn_login;
    private AutoLinearLayout layout_unlogin;
    private AutoRelativeLayout layout_islogin;
    private ImageView iv_to_upload_video, img_to_search;
    private RecyclerView show_data;
    private MediaAdapter adapter;
    private ImageView head_img;
    private LinearLayout layout_to_my_history, layout_to_my_later, layout_to_my_upload, layout_to_my_download;
    /**
     * Rows shown by the list; it is passed to MediaAdapter in initView, and every change to it is
     * followed by notifyDataSetChanged.
     */
    List<MediaBean.DataBean.ObjBean.ListBeanX> dataList = new ArrayList();
    /**
     * Set when a request is sent and cleared only in onSuccess or onError; while it is set, both
     * load methods return without sending, so a second request waits until the first is answered.
     */
    boolean isLoading = false;
    /**
     * Pages appended since the last reset; 0 tells onSuccess to replace the rows, and requests ask
     * for page + 1.
     */
    private int page = 0;
    private SmartRefreshLayout smartRefreshLayout;
    private String token;
    /** 频道id*/
    private String channel;
    private String userId;
    private String headerImg;
    private ImageView imageView;

    @Override
    public void onResume() {
        super.onResume();
        try {
            headerImg = App.getChannelHeaderImg();
            // The header image is reloaded on every resume; skipMemoryCache makes Glide take it
            // from its disk cache or the network rather than the in-memory copy, and the default
            // head image covers both loading and failure, cropped to a circle.
            Glide.with(getActivity())
                    .setDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.default_user_error_head_img)
                            .error(R.drawable.default_user_error_head_img)
                            .circleCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(GlideUtil.getUrl(headerImg))
                    .into(head_img);
            token = App.getToken();
            channel = App.getChannelId();
            userId = App.getUserId();
            // Because this runs on every resume, returning to the tab re-chooses the layout and,
            // when logged in, reloads the first page.
            if (App.isLogin()) {
                layout_islogin.setVisibility(View.VISIBLE);
                layout_unlogin.setVisibility(View.GONE);
                getMediaPlayList();
            } else {
                updateUnLogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getMediaPlayList(){
        try {
            // A request already in flight makes this a no-op, and the refresh animation is left
            // for that request's callback to finish.
            if (isLoading) {
                return;
            }
            isLoading = true;
            // Only page is reset here, not dataList, so the old rows stay visible until onSuccess
            // sees page 0 and clears them; the request is for page 1.
            page = 0;
            mediaPresenter = new MediaPresenter(this);
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("page", (page + 1) + "");
            map.put("size", "5");
            map.put("channelId", channel);
            map.put("tk", token);
            mediaPresenter.OnGet(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void getMoreMediaPlayList(){
        try {
            if (isLoading) {
                return;
            }
            isLoading = true;
            // Unlike getMediaPlayList, this keeps page, so after two successful pages (page 2) it
            // asks for page 3.
            mediaPresenter = new MediaPresenter(this);
            Map<String, String> map = new HashMap<>();
            map.put("userId", userId);
            map.put("page", (page + 1) + "");
            map.put("size", "5");
            map.put("channelId", channel);
            map.put("tk", token);
            mediaPresenter.OnGet(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void initView() {
        layout_islogin = mView.findViewById(R.id.layout_islogin);
        layout_unlogin = mView.findViewById(R.id.layout_unlogin);
        btn_login = mView.findViewById(R.id.btn_login);
        img_to_search = mView.findViewById(R.id.img_to_search);
        head_img = mView.findViewById(R.id.header_img);
        iv_to_upload_video = mView.findViewById(R.id.iv_to_upload_video);
        layout_to_my_history = mView.findViewById(R.id.layout_to_my_history);
        layout_to_my_later = mView.findViewById(R.id.layout_to_my_later);
        layout_to_my_upload = mView.findViewById(R.id.layout_to_my_upload);
        layout_to_my_download = mView.findViewById(R.id.layout_to_my_download);
        show_data = mView.findViewById(R.id.show_data);
        show_data.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new MediaAdapter(dataList, getActivity());
        show_data.setAdapter(adapter);

        smartRefreshLayout = mView.findViewById(R.id.layout_smart_refresh);
        // initRefreshLayout comes from BaseFragment; refresh reloads from page 1 and load-more
        // appends the next page, both subject to the isLoading guard.
        initRefreshLayout(smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getMediaPlayList();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getMoreMediaPlayList();
            }
        });
    }

    @Override
    protected void initListener() {
        // All eight clickable views route to onClick, which dispatches on the view id.
        btn_login.setOnClickListener(this);
        img_to_search.setOnClickListener(this);
        head_img.setOnClickListener(this);
        iv_to_upload_video.setOnClickListener(this);
        layout_to_my_later.setOnClickListener(this);
        layout_to_my_upload.setOnClickListener(this);
        layout_to_my_history.setOnClickListener(this);
        layout_to_my_download.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_media;
    }

    @Override
    public boolean isNeedLazy() {
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                startActivity(new Intent(getContext(), QuickLoginActivity.class));
                break;
            case R.id.img_to_search:
                startActivity(new Intent(getActivity(), SearchInputActivity.class));
                break;
            case R.id.header_img:
                if (this.channel != null)
                    startActivity(new Intent(getActivity(), NumberLoginActivity.class));
                else
                    startActivity(new Intent(getActivity(), NumberLoginActivity.class));
                break;
            case R.id.iv_to_upload_video:
                UploadUtil.uploadVideo(getActivity());
                break;
            case R.id.layout_to_my_later:
                startActivity(new Intent(getContext(), LaterActivity.class));
                break;
            case R.id.layout_to_my_history:
                startActivity(new Intent(getContext(), RecordActivity.class));
                break;
            case R.id.layout_to_my_download:
                startActivity(new Intent(getActivity(), DownLoadActivity.class));
                break;
            case R.id.layout_to_my_upload:
                startActivity(new Intent(getActivity(), MyVideoActivity.class));
                break;
        }
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }

    @Override
    public void onSuccess(MediaBean bean) {
        try {
            // The flag is cleared before anything else, so a parse failure below, which is caught
            // and printed, still lets the next refresh or load-more go out.
            isLoading = false;
            smartRefreshLayout.finishLoadmore();
            smartRefreshLayout.finishRefresh();
            if (BaseBean.STATUS_SUCCESS == bean.getStatus()) {
                // page is 0 after getMediaPlayList or while no page has returned rows, so the
                // current rows are dropped before new ones are added; e.g. a refresh after three
                // pages sets page to 0, and its reply replaces all rows and sets page to 1.
                if (page == 0) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                }
                List<MediaBean.DataBean.ObjBean.ListBeanX> list = bean.getData().getObj().getList();

                // An empty list leaves page unchanged and shows no message, so the next load-more
                // asks for the same page.
                if (!ListUtil.isEmpty(list)) {
                    page++;
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Shows only the logged-out layout; the list and page are left as they were.
     */
    private void updateUnLogin() {
        layout_unlogin.setVisibility(View.VISIBLE);
        layout_islogin.setVisibility(View.GONE);
    }

    @Override
    public void onError(String message) {
        try {
            // A failure only clears the flag and stops both animations; rows and page stay as they
            // were, so a retry asks for the same page.
            isLoading = false;
            smartRefreshLayout.finishLoadmore();
            smartRefreshLayout.finishRefresh();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
