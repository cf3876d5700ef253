/*
 * Drives a video detail screen that plays one video and shows the videos and comments around it.
 * initView wires the players, adapters, presenters and casting. initData then asks for the
 * screen-mirror URL, the list ad and the pre-roll ad. Both outcomes of the pre-roll request call
 * getTvDetailInfo, so details always load after the ad decision. deSuccess turns the detail
 * payload into a clarity list, plays or holds the video behind a running ad, fills the info area
 * and requests related videos. Comments and replies use two DiscussPresenter instances sharing one
 * editor activity, whose result is routed by request code in onActivityResult.
 */
package com.zalrelin.tv.ui.home.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.SQLException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.woblog.android.downloader.DownloadService;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.ui.GradientStaticTextView;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ADPart2Bean;
import com.zalrelin.tv.bean.ADRelBean;
import com.zalrelin.tv.bean.DiscussBean;
import com.zalrelin.tv.bean.DiscussSubBean;
import com.zalrelin.tv.bean.ScreenMirrorUrlBean;
import com.zalrelin.tv.bean.VipInfoBean;
import com.zalrelin.tv.binder.DetailVideoListBinder;
import com.zalrelin.tv.binder.DiscussHeadSubBinder;
import com.zalrelin.tv.binder.DiscussItemSubBinder;
import com.zalrelin.tv.binder.DiscussListBinder;
import com.zalrelin.tv.binder.VideoADBinder;
import com.zalrelin.tv.callback.OnItemClickListener;
import com.zalrelin.tv.callback.OnResultCallBack;
import com.zalrelin.tv.listener.OnUserHeaderClickListener;
import com.zalrelin.tv.listener.event.DownloadStatusChanged;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.bean.DetailsBean;
import com.zalrelin.tv.model.bean.DetailsList;
import com.zalrelin.tv.model.bean.HomeBean;
import com.zalrelin.tv.model.bean.LoginBean;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.model.bean.Subsc;
import com.zalrelin.tv.model.bean.Zan;
import com.zalrelin.tv.model.info.Listdetail;
import com.zalrelin.tv.model.info.ViewInfo;
import com.zalrelin.tv.model.retrofit.Retrofits;
import com.zalrelin.tv.presenter.Zan.ZanPresenter;
import com.zalrelin.tv.presenter.cai.CaiPresenter;
import com.zalrelin.tv.presenter.details.DetailsPresenter;
import com.zalrelin.tv.presenter.details.DetailsPresenterInfo;
import com.zalrelin.tv.presenter.detailslist.DetailsListPresenter;
import com.zalrelin.tv.presenter.detailslist.DetailsListPresenterInfo;
import com.zalrelin.tv.ui.ad.presenter.ADContract;
import com.zalrelin.tv.ui.ad.presenter.ADPresenter;
import com.zalrelin.tv.ui.discuss.DiscussContract;
import com.zalrelin.tv.ui.discuss.DiscussPresenter;
import com.zalrelin.tv.ui.discuss.EditTextActivity;
import com.zalrelin.tv.ui.download.DownLoadActivity;
import com.zalrelin.tv.ui.home.presenter.AllCast;
import com.zalrelin.tv.ui.home.presenter.IUIUpdateListener;
import com.zalrelin.tv.ui.setting.NormalWebViewActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.NetUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.video.controller.FantasyVideoPlayerController;
import com.zalrelin.tv.view.dialog.AddReportDialog;
import com.zalrelin.tv.view.dialog.AddVideoPlayListDialog;
import com.zalrelin.tv.view.dialog.DiscussMenuPop;
import com.zalrelin.tv.view.dialog.LeBoLinkListDialog;
import com.zalrelin.tv.view.dialog.ShareAlertDialog;
import com.zalrelin.tv.view.dialog.VideoDownLoadDialog;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;
import com.zalrelin.tv.view.widgets.YmatouDialog;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.hpplay.common.utils.LeLog;
import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yb.videoplayer.ADVideoPlayerController;
import com.yb.videoplayer.Clarity;
import com.yb.videoplayer.NicePlayerListener;
import com.yb.videoplayer.NiceUtil;
import com.yb.videoplayer.NiceVideoPlayer;
import com.yb.videoplayer.NiceVideoPlayerManager;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The class also acts as the callback target for the detail, related-list, like, dislike and
 * subscribe presenters it creates, through the ViewInfo and Listdetail methods further down:
 * deSuccess, deListSuccess, the onSuccess overloads and onCaiSuccess.
 */
public class VideoDetailActivity extends BaseActivity implements ViewInfo, Listdetail {
    private final static String TAG = "VideoDetailActivity";
    /**
     * These four names label Clarity entries built in deSuccess. The 720 and 480 names are also
     * matched by name when the auto entry picks its source URL.
     */
    public static final String CLARITY_AUTO = "自动";
    public static final String CLARITY_480 = "480p";
    public static final String CLARITY_720 = "720p";
    public static final String CLARITY_1080 = "1080p";
    private RecyclerView show_data;
    private RecyclerView show_data_discuss;
    public final String pageName = "VideoDetailActivity";

    private CaiPresenter caiPresenterInfo;
    private ZanPresenter zanPresenter;
    @BindView(R.id.video_name)
    TextView video_name;
    @BindView(R.id.video_play_num)
    TextView video_play_num;
    @BindView(R.id.video_create_time)
    TextView video_create_time;
    @BindView(R.id.video_content)
    TextView video_content;
    /**
     * Holds the detail payload from the latest deSuccess or reloadVideoPath response. It stays
     * null until the first detail load, and most click handlers return early while it is null.
     */
    private DetailsBean.DataBean data;
    @BindView(R.id.headerImage)
    ImageView headerImage;
    @BindView(R.id.user_name)
    GradientStaticTextView user_name;
    @BindView(R.id.subscribe_num)
    TextView subscribe_num;
    private List<SubFyZongBean> dataList = new ArrayList<>();
    private NiceVideoPlayer ijk_video;
    private DetailsPresenterInfo detailsPresenterInfo;
    private DetailsListPresenterInfo detailsListPresenterInfo;
    /**
     * Backing list for the related-video adapter. Index 0 may hold one ADRelBean card, followed by
     * SubFyZongBean rows; bindAD and deListSuccess both keep the card at the top.
     */
    private Items items = new Items();
    private MultiTypeAdapter multiTypeAdapter;
    private MultiTypeAdapter discussAdapter;
    private DiscussListBinder discussListBinder;
    FantasyVideoPlayerController controller;
    /**
     * Built as "" plus the intent extra, so a missing extra becomes the four-letter text null
     * rather than a null reference. updateDownloadIcon then fails to parse it and keeps the
     * current icon.
     */
    private String tvId;
    private String channelId;
    DetailsList dataListResult;
    /**
     * Mirrors data.isIfSubscribe() after each detail load and each toggle. updateSubscribeStatus
     * renders it.
     */
    private boolean ifSubscribe = false;
    @BindView(R.id.layout_subscribe_click)
    View layout_subscribe_click;
    private String action;
    List<ADRelBean> adList = new ArrayList<>();
    ADPart2Bean.DataBean adPart2;
    ADPresenter adPresenter;
    private FlowableProcessor<LoginBean.DataBean> loginByPhoneListener;
    /**
     * True while the pre-roll ad player is running. In that state playVideo only tags the
     * controller and leaves the main player hidden. The ad controller's button 6 clears it and
     * starts the main video.
     */
    boolean isADPlay = false;
    @BindView(R.id.scroll_view_center)
    NestedScrollView scroll_view_center;
    @BindView(R.id.scroll_view_discuss_sub)
    NestedScrollView scroll_view_discuss_sub;
    @BindView(R.id.layout_smart_refresh)
    SmartRefreshLayout layout_smart_refresh;
    @BindView(R.id.layout_sub_comment_refresh)
    SmartRefreshLayout layout_sub_comment_refresh;
    List<DiscussBean.DataBean.ObjBean.ListBean> discussList = new ArrayList<>();
    /**
     * Holds the top-level comment currently open in the reply panel or last picked from a menu. It
     * starts from the optional comment extra. Reply sending, reply-count updates and the 4112 edit
     * path all read it, so it must be set before those run.
     */
    DiscussBean.DataBean.ObjBean.ListBean commenListBean;
    DiscussMenuPop discussMenuPop;
    @BindView(R.id.et_input_discuss)
    EditText et_input_discuss;
    @BindView(R.id.et_sub_input_discuss)
    EditText et_sub_input_discuss;
    @BindView(R.id.iv_lable_comment_count)
    TextView iv_lable_comment_count;
    @BindView(R.id.layout_video_detail_info)
    View layout_video_detail_info;


    private Items discussItems = new Items();

    DiscussPresenter discussPresenter;
    @BindView(R.id.tv_unread_comment_count)
    TextView tv_unread_comment_count;
    @BindView(R.id.tv_sub_unread_comment_count)
    TextView tv_sub_unread_comment_count;
    @BindView(R.id.layout_head_channel)
    View layout_head_channel;
    @BindView(R.id.loadView)
    View loadView;
    @BindView(R.id.tv_discuss_count)
    TextView tv_discuss_count;
    @BindView(R.id.layout_sub_discuss_detail)
    View layout_sub_discuss_detail;
    @BindView(R.id.btn_send_discuss)
    View btn_send_discuss;
    @BindView(R.id.btn_dislike)
    ImageView btn_dislike;
    @BindView(R.id.btn_like)
    ImageView btn_like;
    @BindView(R.id.iv_like_count)
    TextView iv_like_count;
    @BindView(R.id.iv_dislike_count)
    TextView iv_dislike_count;
    @BindView(R.id.layout_title_ad)
    View layout_title_ad;
    @BindView(R.id.iv_ad_icon)
    ImageView iv_ad_icon;
    @BindView(R.id.tv_ad_title)
    TextView tv_ad_title;
    @BindView(R.id.video_ad_part2)
    NiceVideoPlayer video_ad_part2;
    @BindView(R.id.layout_ad_part2)
    View layout_ad_part2;
    @BindView(R.id.layout_title_video)
    View layout_title_video;
    @BindView(R.id.show_data_head_comment)
    RecyclerView show_data_head_comment;
    @BindView(R.id.show_data_sub_discuss)
    RecyclerView show_data_sub_discuss;
    private MultiTypeAdapter subListAdapter;
    /**
     * Keeps the first comment-page response so addCommentSuccess can raise its total in place
     * without refetching.
     */
    private DiscussBean.DataBean disscussInfoBean;
    DiscussPresenter subCommentPresenter;
    LinearLayoutManager subDiascussLinearLayoutManager;
    private MultiTypeAdapter subHeadAdapter;
    private Items headItems = new Items();
    List<DiscussSubBean.DataBean.SubListBean> subList = new ArrayList<>();
    private Items subItems = new Items();

    /**
     * Holds the reply last picked in the reply list. Request codes 4104 and 4113 read it when the
     * editor returns, so it must be assigned before the editor is launched.
     */
    DiscussSubBean.DataBean.SubListBean subItemBean;
    /**
     * Counts automatic reloads after a playback error. The listener allows one reload and resets
     * the count when the player reports state 2, so each good start allows one more retry.
     */
    int errorPlayCount = 0;
    Handler mHandler = new Handler();
    private AllCast mAllCast = null;
    @BindView(R.id.iv_subscribe_action)
    TextView iv_subscribe_action;
    @BindView(R.id.iv_video_download)
    ImageView iv_video_download;
    @BindView(R.id.iv_sub_comment_header)
    ImageView iv_sub_comment_header;
    @BindView(R.id.iv_user_discuss_header)
    ImageView iv_user_discuss_header;
    @BindView(R.id.btn_send_sub_comment)
    View btn_send_sub_comment;
    @BindView(R.id.btn_close_all_sub_comment)
    View btn_close_all_sub_comment;
    /**
     * Holds the label of the clarity currently in use. It is shown as the definition item title in
     * the more menu opened by button 8.
     */
    private String selectedDefinition;
    @BindView(R.id.iv_vip_status)
    ImageView iv_vip_status;

    /**
     * Refreshes the URL of the selected clarity. Tag 0 means an auto entry with no 720 or 480
     * source, so the full details are fetched again and the tv video path is used. Any other tag
     * requests getPlayRp with rp set to that height. For example, take [auto tagged 720, 1080,
     * 720, 480] with index 0 selected: rp=720 is requested, and index 0 and the 720 entry both get
     * the new URL.
     */
    private void reloadVideoPath() {
        if (controller == null || data == null) {
            return;
        }
        // Reading by currentClarityIndex assumes clarities was filled by deSuccess. The method is
        // only reached after data is non-null, which deSuccess sets together with the list.
        final int tagDefinition = clarities.get(controller.currentClarityIndex).getTagDefinition();
        if(tagDefinition==0){
            String url;
            // Logged-in requests carry the token and own channel id; anonymous ones send both keys
            // empty, as getTvDetailInfo does.
            if (App.isLogin()) {
                url = Url.getFullUrl("/appInfoCtr/playDetails/v1.1") + "?id=" + tvId + "&channelId=" + channelId + "&tk=" + App.getToken() + "&myChannelId=" + App.getChannelId();
            } else {
                url = Url.getFullUrl("/appInfoCtr/playDetails/v1.1") + "?id=" + tvId + "&channelId=" + channelId + "&tk=" + "" + "&myChannelId=" + "";
            }
            Retrofits.getInstance().getDetailsNet(url, new Observer<DetailsBean>() {
                @Override
                public void onSubscribe(@NonNull Disposable d) {

                }

                @Override
                public void onNext(@NonNull DetailsBean detailsBean) {
                    try {

                        // The whole payload is replaced, so counters, subscribe state and like
                        // state also take the server's values, though the views are not redrawn
                        // here.
                        data = detailsBean.getData();
                        data.getTv().setIsShare(detailsBean.getData().getIsShare());
                        String videoPath = detailsBean.getData().getTv().getVideoPath();
                        data.getTv().setVideoPath(videoPath);
                        // Starts at 0 so the auto entry placed there by deSuccess is included.
                        // Every entry whose tag matches gets the new URL.
                        for (int i = 0; i < clarities.size(); i++) {
                            if (clarities.get(i).getTagDefinition() == tagDefinition) {

                                // The position is saved under the URL about to be replaced, 0 when
                                // playback had completed, so the next start of that entry begins
                                // from the saved point.
                                if (ijk_video.isCompleted()) {
                                    NiceUtil.savePlayPosition(VideoDetailActivity.this, clarities.get(i).videoUrl, 0L);
                                } else {
                                    NiceUtil.savePlayPosition(VideoDetailActivity.this, clarities.get(i).videoUrl, ijk_video.getCurrentPosition());
                                }
                                clarities.get(i).videoUrl = videoPath;
                            }
                        }
                        // Applying the list again at the same index makes the controller take the
                        // replaced URL before start is called.
                        controller.setClarity(clarities, controller.currentClarityIndex);
                        ijk_video.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(@NonNull Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });

        }else {
        // The id comes from the loaded payload rather than tvId. rp carries the numeric height
        // tag, such as 1080, 720 or 480.
        Map<String, Object> params = new HashMap<>();
        params.put("id", "" + data.getTv().getId());
        params.put("tk", App.getToken());
        params.put("mu", App.getChannelId());
        params.put("rp", tagDefinition);

        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appInfoCtr/getPlayRp"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int responseCode, String videoUrl, BaseRequest request) {
                try {
                    // An empty URL leaves every entry unchanged and does not restart playback.
                    if (!TextUtils.isEmpty(videoUrl)) {
                        for (int i = 0; i < clarities.size(); i++) {
                            if (clarities.get(i).getTagDefinition() == tagDefinition) {

                                if (ijk_video.isCompleted()) {
                                    NiceUtil.savePlayPosition(VideoDetailActivity.this, clarities.get(i).videoUrl, 0L);
                                } else {
                                    NiceUtil.savePlayPosition(VideoDetailActivity.this, clarities.get(i).videoUrl, ijk_video.getCurrentPosition());
                                }
                                clarities.get(i).videoUrl = videoUrl;
                            }
                        }
                        controller.setClarity(clarities, controller.currentClarityIndex);
                        ijk_video.start();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int responseCode, BaseRequest request) {
                super.onFailed(responseCode, request);
            }

        });
    }

    }

    /**
     * Reuses this instance for a new video. Casting is dropped, the player is released and the
     * retry count is cleared before the ids are re-read. action and the comment extra are not
     * re-read here.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        disConnect(false);
        ijk_video.release();
        errorPlayCount = 0;
        // Same "" plus extra form as in initView, so missing extras become text rather than null.
        tvId = "" + intent.getStringExtra("id");
        channelId = "" + intent.getStringExtra("channelId");
        Util.addWatchTime(tvId);
        initData();
    }

    @Override
    protected void initView() throws SQLException {
        EventBus.getDefault().register(this);
        // Creates mAllCast and leBoLinkListDialog, which the controller, the TV button and the
        // cast listeners rely on.
        initLeBo();
        adPresenter = new ADPresenter();
        adPresenter.channelType = "103";
        adPresenter.attachView(adListener);
        discussPresenter = new DiscussPresenter();
        discussPresenter.attachView(discussListener);
        tvId = "" + getIntent().getStringExtra("id");
        channelId = "" + getIntent().getStringExtra("channelId");
        action = getIntent().getStringExtra("action");
        Util.addWatchTime(tvId);
        layout_title_ad.setVisibility(View.GONE);

        ijk_video = (NiceVideoPlayer) findViewById(R.id.ijk_video);
        // Sets the player area to the screen width at 16:9. For a width of 1080, height is 1080 ×
        // 9 / 16 = 607.5, cut to 607 by the int cast.
        ViewGroup.LayoutParams layoutParams = layout_title_video.getLayoutParams();
        layoutParams.width = BaseActivity.width;
        layoutParams.height = (int) (1.0f * layoutParams.width * 9 / 16);
        layout_title_video.setLayoutParams(layoutParams);

        // The controller receives the cast helper so it can offer casting from the player UI.
        controller = new FantasyVideoPlayerController(this);
        controller.setmAllCast(mAllCast);
        ijk_video.addListener(new NicePlayerListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // After an error report, the reload runs 500 ms later only if no retry has been
                // used and details exist. A second failure in a row does nothing until state 2
                // resets the count.
                if (playState == -1) {
                    // playback error: retry once with a fresh video path
                    try {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (errorPlayCount < 1&&data!=null) {
                                    try {
                                        errorPlayCount++;
                                        reloadVideoPath();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }, 500);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else if(playState == 2){
                    errorPlayCount = 0;
                }


            }

            @Override
            public void onPlayStateClick(int buttonType) {
                // The controller reports buttons by number. Numbers without a case are ignored.
                switch (buttonType) {
                    case 4:
                        // back
                        finish();
                        break;
                    case 1:
                        // reconnect
                        if (data != null) {
                            playVideo(data.getTv());
                        }

                        break;
                    case 7:
                        // share
                        shareVideo();
                        break;
                    case 8:
                        // more menu
                        try {
                            if (data == null) {
                                return;
                            }

                            // The menu callback only opens the controller's clarity picker; the
                            // new choice comes back as button 10.
                            VideoMenuDialog shareAlert = new VideoMenuDialog.Builder(VideoDetailActivity.this)
                                    .setShareBean(data.getTv().getShareBean())
                                    .setTvId(tvId)
                                    .setChannelId(channelId)
                                    .setChangeDefinitionCallBack(o -> {
                                        if (controller != null) {
                                            controller.showClarity();
                                        }
                                    })
                                    .setShowType(2)
                                    .create();
                            // Shows the current clarity label on the menu's definition row. Until
                            // deSuccess sets it, selectedDefinition is null.
                            shareAlert.setItemTitle(R.id.tv_selected_definition, selectedDefinition);
                            shareAlert.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        break;
                    case 9:
                        // play on TV
                        if (App.isLogin()) {
                            showVideoOnTv();
                        } else {
                            Intent intent = new Intent(VideoDetailActivity.this, QuickLoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 10:
                        // clarity switched
                        if (controller != null) {
                            try {
                                // Keeps the label in step with the controller's index. An index
                                // outside the list is caught and the old label stays.
                                selectedDefinition = clarities.get(controller.currentClarityIndex).getDesc();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                        break;
                    default:
                        break;
                }
            }
        });
        ijk_video.setController(controller);
        // Set on the shared manager, not on this player, so it affects that manager as a whole.
        NiceVideoPlayerManager.instance().isAutoPlayer(true);
        caiPresenterInfo = new CaiPresenter(this);
        zanPresenter = new ZanPresenter(this);
        detailsPresenterInfo = new DetailsPresenter(this);
        detailsListPresenterInfo = new DetailsListPresenter(this);
        show_data = findViewById(R.id.show_data);

        // The null checks register the binders only once per instance, though initView runs only
        // once.
        if (multiTypeAdapter == null) {
            multiTypeAdapter = new MultiTypeAdapter(items);
            multiTypeAdapter.register(SubFyZongBean.class, new DetailVideoListBinder());
            multiTypeAdapter.register(ADRelBean.class, new VideoADBinder(1));
            show_data.setLayoutManager(new LinearLayoutManager(this));
            show_data.setAdapter(multiTypeAdapter);
        }

        show_data.setNestedScrollingEnabled(false);


        show_data_discuss = findViewById(R.id.show_data_discuss);
        if (discussAdapter == null) {
            discussAdapter = new MultiTypeAdapter(discussItems);
            discussListBinder = new DiscussListBinder();
            discussListBinder.setOnItemClickListener(disscussItemClick);
            discussAdapter.register(DiscussBean.DataBean.ObjBean.ListBean.class, discussListBinder);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            show_data_discuss.setLayoutManager(linearLayoutManager);
            show_data_discuss.setAdapter(discussAdapter);
        }
        show_data_discuss.setNestedScrollingEnabled(false);
        // Pull-to-refresh is off; only load-more is active, and it fetches the next comment page
        // for the current channelId and tvId.
        initRefreshLayout(layout_smart_refresh);
        layout_smart_refresh.setEnableRefresh(false);
        layout_smart_refresh.setEnableLoadmore(true);

        layout_smart_refresh.setOnLoadmoreListener(refreshLayout -> {
            discussPresenter.getMoreDiscussList(channelId, tvId);
        });

        initSubComment();

        // An addComment action opens the comment editor at once with code 4102, so on OK the text
        // is sent like a normal comment.
        if ("addComment".equals(action)) {
            Intent intent = new Intent(this, EditTextActivity.class);
            intent.putExtra("content", "" + et_input_discuss.getText().toString());
            startActivityForResult(intent, 4102);
        }

    }

    /**
     * Replies use their own DiscussPresenter and listener, so reply results never change the
     * top-level comment list.
     */
    private void initSubComment() {
        subCommentPresenter = new DiscussPresenter();
        subCommentPresenter.attachView(subCommentListener);
        // The comment extra lets load-more work before any comment is opened. It is null when the
        // extra is absent.
        commenListBean = (DiscussBean.DataBean.ObjBean.ListBean) getIntent().getSerializableExtra("comment");

        if (subHeadAdapter == null) {
            DiscussHeadSubBinder discussHeadSubBinder = new DiscussHeadSubBinder();
            subHeadAdapter = new MultiTypeAdapter(headItems);
            discussHeadSubBinder.setOnItemClickListener(subHeadItemClickListener);
            subHeadAdapter.register(DiscussBean.DataBean.ObjBean.ListBean.class, discussHeadSubBinder);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            show_data_head_comment.setLayoutManager(linearLayoutManager);
            show_data_head_comment.setAdapter(subHeadAdapter);
        }
        show_data_head_comment.setNestedScrollingEnabled(false);

        if (null == subListAdapter) {
            DiscussItemSubBinder discussItemSubBinder = new DiscussItemSubBinder();
            discussItemSubBinder.setOnItemClickListener(subListItemClickListener);
            subListAdapter = new MultiTypeAdapter(subItems);
            subListAdapter.register(DiscussSubBean.DataBean.SubListBean.class, discussItemSubBinder);

            subDiascussLinearLayoutManager = new LinearLayoutManager(this);
            show_data_sub_discuss.setLayoutManager(subDiascussLinearLayoutManager);
            show_data_sub_discuss.setAdapter(subListAdapter);
        }
        show_data_sub_discuss.setNestedScrollingEnabled(false);

        initRefreshLayout(layout_sub_comment_refresh);
        layout_sub_comment_refresh.setEnableRefresh(false);
        layout_sub_comment_refresh.setEnableLoadmore(true);

        layout_sub_comment_refresh.setOnLoadmoreListener(refreshLayout -> {
            // With no open comment there is nothing to page. Finishing at once stops the load-more
            // spinner from hanging.
            if (commenListBean == null) {
                layout_sub_comment_refresh.finishLoadmore();
                return;
            }

            subCommentPresenter.getMoreDiscussSubList("" + commenListBean.getComment().getId(), "" + channelId);
        });

    }


    /**
     * Handles the header row of the reply panel, which shows the open comment. Delete works only
     * on the user's own comment. Unmatched view ids return at once.
     */
    OnItemClickListener subHeadItemClickListener = new OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            switch (view.getId()) {
                case R.id.btn_delete_discuss:
                    //删除回复
                    if (App.getChannelId().equals("" + commenListBean.getComment().getFromChannelId())) {
                        //自己评论
                        DiscussBean.DataBean.ObjBean.ListBean.CommentBean comment = commenListBean.getComment();

                        // rootId "0" marks a top-level comment, so the delete goes through
                        // discussPresenter.
                        initDiscussMenuPopWindow("" + comment.getId(), "0", "" + comment.getFromChannelId(), comment.getComment());
                        discussMenuPop.deleteAction();
                        // Closing the panel also writes commenListBean back into the main list,
                        // then drops the panel contents.
                        btn_close_all_sub_comment.performClick();
                        return;
                    }
                    break;
                // These ids fall to the login check below. Only the description and add areas then
                // open the reply editor.
                case R.id.btn_get_all_reply:
                case R.id.tv_discuss_desc:
                case R.id.layout_add_comment:
                    //添加回复
                    break;
                default:
                    return;
            }

            try {
                if (!App.isLogin()) {
                    Intent intent = new Intent(VideoDetailActivity.this, QuickLoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // Clicking the reply input reaches onClick, which opens the editor with code 4103;
                // the reply then goes to the open comment.
                switch (view.getId()) {
                    case R.id.tv_discuss_desc:
                    case R.id.layout_add_comment:
                        et_sub_input_discuss.performClick();
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Handles rows in the reply list. Each action stores the tapped reply in subItemBean first,
     * because the menu and the editor results read it later.
     */
    OnItemClickListener subListItemClickListener = new OnItemClickListener() {
        @Override
        public void onClick(View view, int postion) {
            switch (view.getId()) {
                case R.id.img_more_action:
                    //添加操作
                    try {
                        if (!App.isLogin()) {
                            Intent intent = new Intent(VideoDetailActivity.this, QuickLoginActivity.class);
                            startActivity(intent);
                            return;
                        }

                        // The reply's own root id is passed, normally not "0", so delete and edit
                        // go through subCommentPresenter and code 4113.
                        subItemBean = (DiscussSubBean.DataBean.SubListBean) subItems.get(postion);
                        initDiscussMenuPopWindow("" + subItemBean.getId(), "" + subItemBean.getRoot_id(), "" + subItemBean.getFrom_channel_id(), subItemBean.getComment());
                        discussMenuPop.showAtLocation((View) VideoDetailActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.btn_get_all_reply:
                case R.id.tv_discuss_desc:
                case R.id.layout_add_comment:
                    //添加回复
                    try {
                        if (!App.isLogin()) {
                            Intent intent = new Intent(VideoDetailActivity.this, QuickLoginActivity.class);
                            startActivity(intent);
                            return;
                        }

                        subItemBean = (DiscussSubBean.DataBean.SubListBean) subItems.get(postion);
                        switch (view.getId()) {
                            case R.id.tv_discuss_desc:
                            case R.id.layout_add_comment:
                                Intent intent = new Intent(VideoDetailActivity.this, EditTextActivity.class);
                                intent.putExtra("content", "@" + subItemBean.getFrom_channel_name() + " ");
                                // The editor opens prefilled with "@" and the author's name. On
                                // OK, code 4104 sends a reply using this reply's parent and root
                                // ids.
                                startActivityForResult(intent, 4104);
                                break;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.btn_delete_discuss:
                    //删除回复
                    if (App.getChannelId().equals("" + ((DiscussSubBean.DataBean.SubListBean) subItems.get(postion)).getFrom_channel_id())) {
                        //自己的回复
                        subItemBean = (DiscussSubBean.DataBean.SubListBean) subItems.get(postion);
                        // Only the author's own reply reaches the delete; replies by others are
                        // ignored for this id.
                        initDiscussMenuPopWindow("" + subItemBean.getId(), "" + subItemBean.getRoot_id(), "" + subItemBean.getFrom_channel_id(), subItemBean.getComment());
                        discussMenuPop.deleteAction();
                    }
                    break;
            }
        }
    };


    /**
     * Opens the reply panel for one comment. The header list is cleared and given just that
     * comment, its replies are requested, and the panel replaces the main comment list.
     */
    private void beginAddSubComment(View view, DiscussBean.DataBean.ObjBean.ListBean obj) {
        try {
            headItems.clear();
            commenListBean = obj;
            headItems.add(commenListBean);
            subHeadAdapter.notifyDataSetChanged();

            // Replies are looked up by the comment id and the comment's toChannelId.
            subCommentPresenter.getDiscussSubList("" + commenListBean.getComment().getId(), "" + commenListBean.getComment().getToChannelId());
            layout_sub_discuss_detail.setVisibility(View.VISIBLE);
            layout_smart_refresh.setVisibility(View.GONE);

            // Only description and add-area taps also open the editor; btn_get_all_reply only
            // shows the panel.
            switch (view.getId()) {
                case R.id.tv_discuss_desc:
                case R.id.layout_add_comment:
                    et_sub_input_discuss.performClick();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps on top-level comments. Reply and view-all need login and open the reply panel;
     * more opens the action menu; delete runs at once.
     */
    OnItemClickListener disscussItemClick = new OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {

            switch (view.getId()) {
                case R.id.btn_get_all_reply:
                case R.id.tv_discuss_desc:
                case R.id.layout_add_comment:
                    //添加回复
                    if (!App.isLogin()) {
                        Intent intent = new Intent(VideoDetailActivity.this, QuickLoginActivity.class);
                        startActivity(intent);
                        return;
                    }

                    //进入详情
                    DiscussBean.DataBean.ObjBean.ListBean obj = (DiscussBean.DataBean.ObjBean.ListBean) discussItems.get(position);
                    beginAddSubComment(view, obj);

                    break;
                case R.id.img_more_action:
                    //添加操作
                    try {
                        if (!App.isLogin()) {
                            Intent intent = new Intent(VideoDetailActivity.this, QuickLoginActivity.class);
                            startActivity(intent);
                            return;
                        }

                        // Storing the tapped comment first lets code 4112 edit the right comment
                        // when the editor returns.
                        commenListBean = (DiscussBean.DataBean.ObjBean.ListBean) discussItems.get(position);
                        initDiscussMenuPopWindow("" + commenListBean.getComment().getId(), "0", "" + commenListBean.getComment().getFromChannelId(), commenListBean.getComment().getComment());

                        discussMenuPop.showAtLocation((View) VideoDetailActivity.this.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.btn_delete_discuss:
                    try {
                        // The delete is not checked against the author here; this path relies on
                        // the row only offering the button where allowed.
                        commenListBean = (DiscussBean.DataBean.ObjBean.ListBean) discussItems.get(position);
                        initDiscussMenuPopWindow("" + commenListBean.getComment().getId(), "0", "" + commenListBean.getComment().getFromChannelId(), commenListBean.getComment().getComment());
                        discussMenuPop.deleteAction();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

        }
    };


    /**
     * Builds a new menu each call, replacing discussMenuPop, with the arguments captured in its
     * click handler. The caller must then show it or call deleteAction. rootId "0" means a
     * top-level comment: delete uses discussPresenter and edit uses code 4112; any other root uses
     * the reply presenter and code 4113.
     */
    private void initDiscussMenuPopWindow(String id, String rootId, String fromChannelId, String content) {

        View.OnClickListener itemsOnClick = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout_delete_discuss:
                        if ("0".equals(rootId)) {
                            discussPresenter.deleteDiscuss("" + id, "" + rootId);
                        } else {
                            subCommentPresenter.deleteDiscuss("" + id, "" + rootId);
                        }
                        discussMenuPop.dismiss();
                        break;
                    // Reporting needs login. When logged out, the login screen opens and the menu
                    // stays open.
                    case R.id.layout_inform:
                        if (App.isLogin()) {
                            AddReportDialog addReportDialog = new AddReportDialog.Builder(VideoDetailActivity.this)
                                    .setRePortType("2")
                                    .setToChannelId("" + fromChannelId)
                                    .create();
                            addReportDialog.show();
                            discussMenuPop.dismiss();
                        } else {
                            VideoDetailActivity.this.startActivity(new Intent(VideoDetailActivity.this, QuickLoginActivity.class));
                        }
                        break;
                    case R.id.layout_update_discuss:
                        Intent intent = new Intent(VideoDetailActivity.this, EditTextActivity.class);
                        intent.putExtra("content", "" + content);
                        intent.putExtra("title", "修改评论");
                        // The edit result code picks which stored bean, commenListBean or
                        // subItemBean, supplies the id on return.
                        startActivityForResult(intent, "0".equals(rootId) ? 4112 : 4113);
                        discussMenuPop.dismiss();
                        break;
                    case R.id.layout_cancel:
                        discussMenuPop.dismiss();
                        break;
                    default:
                        break;
                }
            }
        };

        discussMenuPop = new DiscussMenuPop.Builder(this)
                .setFromChannelId("" + fromChannelId)
                .setOnClickListener(itemsOnClick)
                .create();
    }

    /**
     * Starts the loading chain. The details request is not sent here; it follows from either
     * outcome of the pre-roll ad request.
     */
    @Override
    protected void initData() {
        getScreenMirrorUrl();
        // Asks for the ad card of the related list; bindAD or getADFail handles the answer.
        adPresenter.getADList("2", 1);
        // Asks for the pre-roll ad of this video. bindPart2AD and getPart2ADFail both go on to
        // getTvDetailInfo.
        adPresenter.getPart2AD("" + tvId, 1);

    }

    /**
     * Filled by getScreenMirrorUrl. It stays null for anonymous users, and onConnect then skips
     * playback on the TV.
     */
    ScreenMirrorUrlBean.DataBean screenMirrorUrlBean;

    /**
     * Runs only when logged in; the login-success subscription calls it again after sign-in. The
     * result is kept for casting.
     */
    private void getScreenMirrorUrl() {
        if (!App.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("myChannelId", App.getChannelId());
        params.put("tk", App.getToken());
        params.put("userId", App.getUserId());
        params.put("id", tvId);

        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appInfoCtr/getScreenMirrorUrl/v1.0"), null, params, false, new BaseModelResponse<ScreenMirrorUrlBean.DataBean>() {
            @Override
            public void onSuccessT(int responseCode, ScreenMirrorUrlBean.DataBean dataBean, BaseRequest request) {
                screenMirrorUrlBean = dataBean;
            }

            @Override
            public void onFailed(int responseCode, BaseRequest request) {
                super.onFailed(responseCode, request);
            }
        });
    }

    ADContract.View adListener = new ADContract.View() {
        @Override
        public void bindAD(List<ADRelBean> adList) {
            VideoDetailActivity.this.adList = adList;
            if (!ListUtil.isEmpty(VideoDetailActivity.this.adList)) {
                if (ListUtil.isEmpty(items)) {
                    items.add(VideoDetailActivity.this.adList.get(0));
                } else {
                    if (!(items.get(0) instanceof ADRelBean)) {
                        items.add(0, VideoDetailActivity.this.adList.get(0));
                    }
                }

            }
            multiTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void getADFail(BaseBean baseBean) {
            // Clearing adList keeps deListSuccess from inserting a card.
            adList = new ArrayList<>();
        }


        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void bindFixVideo(ADPart2Bean.DataBean data) {

        }

        @Override
        public void getFixVideoFail(BaseBean baseBean) {

        }

        // Without a pre-roll ad the main player is shown at once and details load, so deSuccess
        // can start playback directly.
        @Override
        public void getPart2ADFail(BaseBean baseBean) {
            try {
                adPart2 = null;
                getTvDetailInfo(tvId, channelId);
                ijk_video.setVisibility(View.VISIBLE);
                layout_ad_part2.setVisibility(View.GONE);
                layout_title_ad.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        // The ad is set up before details are requested, so isADPlay is usually true when
        // deSuccess arrives and the main video waits for button 6.
        @Override
        public void bindPart2AD(ADPart2Bean.DataBean data) {
            adPart2 = data;
            initADPart2();
            getTvDetailInfo(tvId, channelId);

        }
    };

    DiscussContract.View discussListener = new DiscussContract.View() {
        @Override
        public void showLoading() {

        }

        // Ends both load-more and refresh states after any comment request, success or failure.
        @Override
        public void hideLoading() {

            try {
                layout_smart_refresh.finishLoadmore();
                layout_smart_refresh.finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Replaces the whole comment list with the first page. The adapter list and discussList
        // both get the page's items.
        @Override
        public void bindDiscussList(DiscussBean.DataBean result) {
            try {
                disscussInfoBean = result;
                discussList.clear();
                discussItems.clear();
                discussList = result.getObj().getList();
                // The total formats the two count labels. With 0, the bracketed label is empty
                // rather than "(0)".
                int total = result.getObj().getTotal();
                tv_discuss_count.setText(ViewUtil.getNumber2Content(total));
                iv_lable_comment_count.setText(total == 0 ? "" : "(" + ViewUtil.getNumber2Content(total) + ")");
                discussItems.addAll(discussList);
                discussAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
                // On a malformed response the list is reset. discussItems was already cleared
                // before the exception could be thrown, so the adapter shows nothing.
                discussList = new ArrayList<>();
                discussAdapter.notifyDataSetChanged();
            }

        }

        // A comment the user just posted, kept so a later page containing the same id can replace
        // it. Example: post comment 88, then load a page whose list holds id 88; the local copy is
        // removed before the page is appended.
        DiscussBean.DataBean.ObjBean.ListBean addBean;

        @Override
        public void bindDiscussSubList(List<DiscussSubBean.DataBean.SubListBean> subList) {

        }

        @Override
        public void loadMoreDiscussList(DiscussBean.DataBean result) {
            try {
                List<DiscussBean.DataBean.ObjBean.ListBean> list = result.getObj().getList();
                // Only the first match is handled, and addBean is cleared, so later pages are not
                // checked again.
                if (null != addBean && !ListUtil.isEmpty(list)) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getComment().getId() == addBean.getComment().getId()) {
                            discussList.remove(addBean);
                            discussItems.remove(addBean);
                            addBean = null;
                            break;
                        }
                    }
                }
                discussList.addAll(list);
                discussItems.addAll(list);
                discussAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void loadMoreDiscussSubList(List<DiscussSubBean.DataBean.SubListBean> subList) {

        }

        @Override
        public void failGetDiscussList(BaseBean baseBean) {

        }

        @Override
        public void failGetDiscussSubList(BaseBean baseBean) {

        }

        // Shows a new comment without reloading. The total goes up by one, the comment is put
        // first in both lists and marked native, and after 200 ms the view scrolls to the comment
        // section.
        @Override
        public void addCommentSuccess(DiscussBean.DataBean.ObjBean.ListBean obj) {
            try {
                obj.setNative(true);
                addBean = obj;
                et_input_discuss.setText("");
                // Relies on bindDiscussList having stored disscussInfoBean. If it is still null,
                // the exception is caught and nothing below runs.
                disscussInfoBean.getObj().setTotal(disscussInfoBean.getObj().getTotal() + 1);
                int total = disscussInfoBean.getObj().getTotal();
                tv_discuss_count.setText(ViewUtil.getNumber2Content(total));
                iv_lable_comment_count.setText(total == 0 ? "" : "(" + ViewUtil.getNumber2Content(total) + ")");
                discussList.add(0, obj);
                discussItems.add(0, obj);
                discussAdapter.notifyDataSetChanged();
                // The scroll waits 200 ms after notifyDataSetChanged, then moves the outer scroll
                // view to the top of layout_discuss.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            View layout_top_info = VideoDetailActivity.this.findViewById(R.id.layout_discuss);
                            show_data_discuss.smoothScrollToPosition(0);
                            scroll_view_center.fullScroll(NestedScrollView.FOCUS_UP);
                            scroll_view_center.smoothScrollTo(0, layout_top_info.getTop());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Removes the first shown comment with the deleted id. Only discussItems is edited;
        // discussList and the totals are left as they are.
        @Override
        public void deleteSuccess(int commentId) {
            try {
                if (!ListUtil.isEmpty(discussItems)) {
                    for (int i = 0; i < discussItems.size(); i++) {
                        DiscussBean.DataBean.ObjBean.ListBean listBean = (DiscussBean.DataBean.ObjBean.ListBean) discussItems.get(i);
                        if (listBean.getComment().getId() == commentId) {
                            discussItems.remove(i);

                            break;
                        }
                    }
                    discussAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Changes the text of the first matching comment in place; set at the same index keeps the
        // row position.
        @Override
        public void updateSuccess(int commentId, String comment) {
            try {
                if (!ListUtil.isEmpty(discussItems)) {
                    for (int i = 0; i < discussItems.size(); i++) {
                        DiscussBean.DataBean.ObjBean.ListBean listBean = (DiscussBean.DataBean.ObjBean.ListBean) discussItems.get(i);
                        if (listBean.getComment().getId() == commentId) {
                            listBean.getComment().setComment(comment);
                            discussItems.set(i, listBean);
                            break;
                        }
                    }
                    discussAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Callbacks for reply requests from subCommentPresenter. The top-level list methods are empty
     * here because this presenter only loads, adds, deletes and edits replies.
     */
    DiscussContract.View subCommentListener = new DiscussContract.View() {
        @Override
        public void showLoading() {

        }

        // Stops the reply panel's loading indicators after any reply request.
        @Override
        public void hideLoading() {
            try {
                layout_sub_comment_refresh.finishLoadmore();
                layout_sub_comment_refresh.finishRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void bindDiscussList(DiscussBean.DataBean result) {

        }

        // Replaces the shown replies with the first page and keeps the list for later appends.
        @Override
        public void bindDiscussSubList(List<DiscussSubBean.DataBean.SubListBean> subList) {
            try {
                subItems.clear();
                VideoDetailActivity.this.subList = subList;
                subItems.addAll(subList);
                subListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void loadMoreDiscussList(DiscussBean.DataBean result) {

        }

        // A reply just posted and shown first, kept until a loaded page holds the same id.
        DiscussSubBean.DataBean.SubListBean addSubBean;

        @Override
        public void loadMoreDiscussSubList(List<DiscussSubBean.DataBean.SubListBean> subList) {

            try {
                // Same de-duplication for replies. The local reply is dropped once any fetched
                // reply carries its id.
                if (null != addSubBean && !ListUtil.isEmpty(subList)) {
                    for (int i = 0; i < subList.size(); i++) {
                        DiscussSubBean.DataBean.SubListBean listBean = subList.get(i);
                        if (listBean.getId() == addSubBean.getId()) {
                            subItems.remove(addSubBean);
                            addSubBean = null;
                            break;
                        }
                    }
                }
                // Pages are added to both the kept list and the shown list, in server order, after
                // the local reply check.
                VideoDetailActivity.this.subList.addAll(subList);
                subItems.addAll(subList);
                subListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void failGetDiscussList(BaseBean baseBean) {

        }

        @Override
        public void failGetDiscussSubList(BaseBean baseBean) {

        }

        // Raises the open comment's reply count, redraws the header, converts the returned comment
        // to a reply row, marks it native and shows it first, then scrolls the panel to the top
        // after 200 ms.
        @Override
        public void addCommentSuccess(DiscussBean.DataBean.ObjBean.ListBean obj) {

            try {
                // commenListBean must be the open comment. Its raised count reaches the main list
                // when the panel closes.
                commenListBean.getComment().setReplyNum(commenListBean.getComment().getReplyNum() + 1);
                headItems.set(0, commenListBean);
                subHeadAdapter.notifyDataSetChanged();
                et_sub_input_discuss.setText("");
                addSubBean = obj.getComment().getConvertSub();
                subList.add(0, addSubBean);
                addSubBean.setNative(true);
                subItems.add(0, addSubBean);
                subListAdapter.notifyDataSetChanged();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            show_data_sub_discuss.smoothScrollToPosition(0);
                            scroll_view_discuss_sub.fullScroll(NestedScrollView.FOCUS_UP);
                            scroll_view_discuss_sub.smoothScrollTo(0, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Removes the first shown reply with the deleted id and lowers the open comment's reply
        // count by one. With no match the count stays.
        @Override
        public void deleteSuccess(int commentId) {
            try {
                if (!ListUtil.isEmpty(subItems)) {
                    for (int i = 0; i < subItems.size(); i++) {
                        DiscussSubBean.DataBean.SubListBean listBean = (DiscussSubBean.DataBean.SubListBean) subItems.get(i);
                        if (listBean.getId() == commentId) {
                            subItems.remove(i);
                            commenListBean.getComment().setReplyNum(commenListBean.getComment().getReplyNum() - 1);
                            break;
                        }
                    }
                    subListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void updateSuccess(int commentId, String comment) {
            try {
                if (!ListUtil.isEmpty(subItems)) {
                    for (int i = 0; i < subItems.size(); i++) {
                        DiscussSubBean.DataBean.SubListBean listBean = (DiscussSubBean.DataBean.SubListBean) subItems.get(i);
                        if (listBean.getId() == commentId) {
                            listBean.setComment(comment);
                            subItems.set(i, listBean);
                            break;
                        }
                    }
                    subListAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * After login in any screen, the mirror URL and details are fetched again, so login-dependent
     * fields and playback errors are refreshed. The event is buffered and handled on the main
     * thread; the subscription ends in onDestroy.
     */
    @Override
    protected void initLinstener() {
        loginByPhoneListener = RxBus.get().register("RXBUS_LOGIN_SUCCESS", LoginBean.DataBean.class);
        loginByPhoneListener.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread()).subscribe(dataBean -> {
            getScreenMirrorUrl();
            getTvDetailInfo(tvId, channelId);
        });
    }

    /**
     * Turns off the swipe gesture that BaseActivity reads from this method.
     */
    @Override
    public boolean needSwipe() {
        return false;
    }

    /**
     * One entry point for the bound views, chosen by view id. Login is checked inside the helpers
     * or the send paths, not here.
     */
    @OnClick({R.id.layout_video_detail_info, R.id.layout_click_show_more_info, R.id.layout_subscribe_click, R.id.layout_add_play_list, R.id.layout_dislike, R.id.layout_like, R.id.layout_details_share, R.id.layout_video_download, R.id.layout_title_ad, R.id.btn_send_discuss, R.id.layout_input_discuss, R.id.et_input_discuss, R.id.btn_close_all_sub_comment, R.id.btn_send_sub_comment, R.id.et_sub_input_discuss, R.id.layout_sub_input_discuss, R.id.layout_lable_add_comment, R.id.btn_scroll_discuss, R.id.btn_scroll_sub_discuss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_discuss:
                addNewDiscuss(et_input_discuss.getText().toString(), "0", "0");
                break;
            // A reply to the open comment uses parent "0" with the comment id as root and its
            // toChannelId as target. commenListBean must be set, as it is whenever the panel is
            // open.
            case R.id.btn_send_sub_comment:
                addSubComment(et_sub_input_discuss.getText().toString(), "0", "" + commenListBean.getComment().getId(), "" + commenListBean.getComment().getToChannelId());
                break;
            case R.id.et_input_discuss:
            case R.id.layout_input_discuss:
            case R.id.layout_lable_add_comment:
                Intent intent = new Intent(this, EditTextActivity.class);
                intent.putExtra("content", "" + et_input_discuss.getText().toString());
                startActivityForResult(intent, 4102);

                break;
            // The reply editor starts with the current draft and returns through code 4103.
            case R.id.et_sub_input_discuss:
            case R.id.layout_sub_input_discuss:
                Intent intentsub = new Intent(this, EditTextActivity.class);
                intentsub.putExtra("content", "" + et_sub_input_discuss.getText().toString());
                startActivityForResult(intentsub, 4103);
                break;

            case R.id.btn_scroll_discuss:

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            View layout_top_info = VideoDetailActivity.this.findViewById(R.id.layout_discuss);
                            show_data_discuss.smoothScrollToPosition(0);
                            scroll_view_center.fullScroll(NestedScrollView.FOCUS_UP);
                            scroll_view_center.smoothScrollTo(0, layout_top_info.getTop());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
                break;
            // Closing the panel empties its lists and draft, then writes the open comment back
            // into the main list by id so the changed reply count shows there.
            case R.id.btn_close_all_sub_comment:
                layout_sub_discuss_detail.setVisibility(View.GONE);
                layout_smart_refresh.setVisibility(View.VISIBLE);
                subItems.clear();
                subListAdapter.notifyDataSetChanged();
                headItems.clear();
                subHeadAdapter.notifyDataSetChanged();
                et_sub_input_discuss.setText("");

                try {

                    for (int i = 0; i < discussItems.size(); i++) {
                        DiscussBean.DataBean.ObjBean.ListBean obj = (DiscussBean.DataBean.ObjBean.ListBean) discussItems.get(i);
                        if (obj.getComment().getId() == commenListBean.getComment().getId()) {
                            discussItems.set(i, commenListBean);
                            break;
                        }
                    }
                    discussAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;

            case R.id.btn_scroll_sub_discuss:

                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            show_data_sub_discuss.smoothScrollToPosition(0);
                            scroll_view_discuss_sub.fullScroll(NestedScrollView.FOCUS_UP);
                            scroll_view_discuss_sub.smoothScrollTo(0, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 200);
                break;
            // Needs login. The dialog gets the ids as text, so a missing id is sent as the word
            // null.
            case R.id.layout_add_play_list:
                if (!App.isLogin()) {
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }

                AddVideoPlayListDialog addVideoPlayListDialog = new AddVideoPlayListDialog.Builder(this)
                        .setChannelId("" + channelId)
                        .setTvId("" + tvId)
                        .create();
                addVideoPlayListDialog.show();
                break;
            // Toggles the extra info. Hidden info allows three title lines; shown info allows two.
            case R.id.layout_click_show_more_info:
                if (layout_video_detail_info.getVisibility() == View.VISIBLE) {
                    layout_video_detail_info.setVisibility(View.GONE);
                    video_name.setMaxLines(3);
                } else {
                    layout_video_detail_info.setVisibility(View.VISIBLE);
                    video_name.setMaxLines(2);
                }
                break;
            case R.id.layout_dislike:
                videoDisLikeClick();
                break;
            case R.id.layout_like:
                videoLikeClike();
                break;
            case R.id.layout_title_ad:
                titleADClick();
                break;
            case R.id.layout_subscribe_click:
                subscribeClick();
                break;
            case R.id.layout_video_download:
                videoDownload();
                break;
            case R.id.layout_details_share:
                shareVideo();
                break;
        }
    }


    /**
     * Sends a top-level comment. Logged-out users go to login and empty text shows a toast. The
     * presenter call is asynchronous; the list changes in addCommentSuccess.
     */
    private void addNewDiscuss(String content, String parentId, String rootId) {
        if (!App.isLogin()) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast(App.getContext(), R.string.comment_not_null);
            return;
        }
        // parentId and rootId are "0" for a new top-level comment on the current tvId.
        discussPresenter.addComment(content, parentId, rootId, "" + channelId, "" + tvId);
        ViewUtil.closeKeyboard(this);
    }

    /**
     * Sends a reply with the given parent, root and target channel. The video id comes from the
     * open comment, so commenListBean must be set.
     */
    private void addSubComment(String content, String parentId, String rootId, String toChannelId) {
        if (!App.isLogin()) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.toast(App.getContext(), R.string.comment_not_null);
            return;
        }
        subCommentPresenter.addComment(content, parentId, rootId, toChannelId, "" + commenListBean.getComment().getTvId());
        ViewUtil.closeKeyboard(this);
    }

    /**
     * Does nothing without a pre-roll ad. Otherwise it records the click, then opens the ad URL
     * with the standard ACTION_VIEW intent.
     */
    private void titleADClick() {
        if(null==adPart2){
            return;
        }
        adPresenter.addADClick(adPart2.getAdStuffOffer(), "2", tvId);
        Intent intent = new Intent();
        intent.setData(Uri.parse(adPart2.getAdStuffOffer().getUrl()));
        intent.setAction("android.intent.action.VIEW");
        startActivity(intent);
    }

    /**
     * Needs login and a share bean. The dialog receives a listener whose onResult reports the
     * share, mapping QQ and Qzone to "1", both WeChat targets to "2", Sina to "3" and any other
     * platform to the default "1".
     */
    private void shareVideo() {
        if (!App.isLogin()) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            return;
        }
        if (null == data || null == data.getTv() || null == data.getTv().getShareBean()) {
            return;
        }
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.d(TAG, "share_media:" + share_media);
                String shareType = "1";
                if (SHARE_MEDIA.QQ == share_media || SHARE_MEDIA.QZONE == share_media) {
                    shareType = "1";
                } else if (SHARE_MEDIA.WEIXIN == share_media || SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
                    shareType = "2";
                } else if (SHARE_MEDIA.SINA == share_media) {
                    shareType = "3";
                }
                shareTvResultAction(shareType);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
        new ShareAlertDialog(this, data.getTv().getShareBean(), umShareListener);


    }

    /**
     * Reports a finished share as type 4 with the platform code. On success initData runs again,
     * which re-requests the ads and then the details, so share-related fields refresh.
     */
    private void shareTvResultAction(String shareType) {
        if (!App.isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mu", App.getChannelId());
        params.put("tk", App.getToken());
        params.put("tvId", tvId);
        params.put("type", 4);
        params.put("shareType", shareType);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/channelsharetv/add"), null, params, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int responseCode, String s, BaseRequest request) {
                initData();
            }

            @Override
            public void onFailed(int responseCode, BaseRequest request) {
                super.onFailed(responseCode, request);
            }

        });
    }

    /**
     * When this video is already in the download manager, the download list opens instead.
     * Otherwise the download dialog opens, and the icon is refreshed when it closes.
     */
    private void videoDownload() {
        if (!App.isLogin()) {
            startActivity(new Intent(this, QuickLoginActivity.class));
            return;
        }

        if (data == null) {
            return;
        }
        // Looks up by the numeric id from the payload, while updateDownloadIcon parses tvId.
        if (null != DownloadService.getDownloadManager(App.getContext()).getDownloadById(data.getTv().getId())) {
            Intent intentDown = new Intent(this, DownLoadActivity.class);
            startActivity(intentDown);
            return;
        }

        final VideoDownLoadDialog videoDownLoadDialog = new VideoDownLoadDialog.Builder(VideoDetailActivity.this)
                .setData(data)
                .create();
        videoDownLoadDialog.show();
        videoDownLoadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                updateDownloadIcon();
            }
        });


    }


    /**
     * Flips the subscription at once: the new state goes to Util.subscribeAction, is written into
     * data and is drawn before any server answer. Logged-out users only get the login screen.
     */
    private void subscribeClick() {
        if (data == null) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", App.getUserId());
        params.put("channelId", App.getChannelId());
        params.put("toUserId", "" + data.getTv().getUserId());
        params.put("channelName", App.getChannelName());
        params.put("toChannelId", "" + channelId);
        params.put("tk", App.getToken());
        if (!App.isLogin()) {
            startActivity(new Intent(VideoDetailActivity.this, QuickLoginActivity.class));
        } else {
            this.ifSubscribe = !data.isIfSubscribe();
            Util.subscribeAction(this.ifSubscribe, "" + data.getChannel().getUserId(), "" + data.getChannel().getId());
            data.setIfSubscribe(this.ifSubscribe);
            updateSubscribeStatus(this.ifSubscribe);
        }
    }


    /**
     * Draws the follow button from the given state. The button is hidden when the video's channel
     * is the user's own, and shown otherwise or when no details exist.
     */
    private void updateSubscribeStatus(boolean subscribe) {
        try {
            if (data != null) {
                if (subscribe) {
                    iv_subscribe_action.setText(Util.getStringForXml(R.string.btn_followed));
                    iv_subscribe_action.setBackgroundResource(R.drawable.rounded_corners_button_subscribed);
                } else {
                    iv_subscribe_action.setText(Util.getStringForXml(R.string.btn_unfollow));
                    iv_subscribe_action.setBackgroundResource(R.drawable.rounded_corners_button_unsubscribe);
                }
                if (("" + data.getChannel().getId()).equals(App.getChannelId())) {
                    layout_subscribe_click.setVisibility(View.GONE);
                } else {
                    layout_subscribe_click.setVisibility(View.VISIBLE);
                }
            } else {
                iv_subscribe_action.setText(Util.getStringForXml(R.string.btn_unfollow));
                iv_subscribe_action.setBackgroundResource(R.drawable.rounded_corners_button_unsubscribe);
                layout_subscribe_click.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Marks a like locally, then sends it. State 1 means liked and only toasts. State 2 (disliked)
     * moves one count from dislikes to likes; state 3 adds one like. Example: love 10, tread 4,
     * state 2 becomes love 11, tread 3, state 1. onSuccess(Zan) is empty, so the counts shown are
     * the local ones.
     */
    private void videoLikeClike() {
        if (!App.isLogin()) {
            startActivity(new Intent(VideoDetailActivity.this, QuickLoginActivity.class));
            return;
        }

        if (data == null) {
            return;
        }

        if (1 == data.getIsTopOrTread()) {
            ToastUtil.toast(this, R.string.you_are_liked);
            return;
        }

        if (2 == data.getIsTopOrTread()) {
            data.setIsTopOrTread(1);
            data.getTv().setTreadNum(data.getTv().getTreadNum() - 1);
            data.getTv().setLoveNum(data.getTv().getLoveNum() + 1);
        } else if (3 == data.getIsTopOrTread()) {
            data.setIsTopOrTread(1);
            data.getTv().setLoveNum(data.getTv().getLoveNum() + 1);
        }
        updateTopThreadStatus();
        // The request uses the tv id from getTvSet(), not tvId.
        Map params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("userId", "" + App.getUserId());
        params.put("tk", App.getToken());
        params.put("tvId", "" + data.getTvSet().getTvId());

        zanPresenter.doGet(params);
    }


    /**
     * Mirror of the like path: state 2 only toasts, state 1 moves one count from likes to
     * dislikes, state 3 adds one dislike, then the request goes through caiPresenterInfo.
     */
    private void videoDisLikeClick() {
        if (!App.isLogin()) {
            startActivity(new Intent(VideoDetailActivity.this, QuickLoginActivity.class));
            return;
        }

        if (data == null) {
            return;
        }

        if (2 == data.getIsTopOrTread()) {
            ToastUtil.toast(this, R.string.you_are_disliked);

            return;
        }

        if (1 == data.getIsTopOrTread()) {
            data.setIsTopOrTread(2);
            data.getTv().setTreadNum(data.getTv().getTreadNum() + 1);
            data.getTv().setLoveNum(data.getTv().getLoveNum() - 1);
        } else if (3 == data.getIsTopOrTread()) {
            data.setIsTopOrTread(2);
            data.getTv().setTreadNum(data.getTv().getTreadNum() + 1);
        }
        updateTopThreadStatus();
        Map params = new HashMap<>();
        params.put("channelId", App.getChannelId());
        params.put("userId", "" + App.getUserId());
        params.put("tk", App.getToken());
        params.put("tvId", "" + data.getTvSet().getTvId());
        caiPresenterInfo.doGet(params);
    }


    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Undoes what initView and initLinstener set up: the login subscription, EventBus, the shared
     * player, and any cast link. Util.addWatchTime is also called here, as it is when a video
     * opens.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxBus.get().unregister("RXBUS_LOGIN_SUCCESS", loginByPhoneListener);
        EventBus.getDefault().unregister(this);
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        disConnect(false);
        Util.addWatchTime(tvId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_detail;
    }

    /**
     * Shared error callback for the presenters; it only logs.
     */
    @Override
    public void onError(String s) {
        Log.e("QWER", "-->" + s);
    }

    /**
     * Subscribe result. Success shows the followed state. Status 500000 opens login and shows the
     * unfollowed state. Any other status changes nothing.
     */
    @Override
    public void onSuccess(Subsc s) {

        try {
            if (s.getStatus() == BaseBean.STATUS_SUCCESS) {
                ifSubscribe = true;
                updateSubscribeStatus(ifSubscribe);
            } else if (s.getStatus() == 500000) {
                startActivity(new Intent(VideoDetailActivity.this, QuickLoginActivity.class));
                ifSubscribe = false;
                updateSubscribeStatus(ifSubscribe);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unsubscribe result; only success changes the shown state.
     */
    @Override
    public void onSuccess(CancleSubBean s) {
        if (s.getStatus() == BaseBean.STATUS_SUCCESS) {
            try {
                //取消关注成功
                ifSubscribe = false;
                updateSubscribeStatus(ifSubscribe);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Handles the detail payload. It stores data, rebuilds the clarity list, picks an auto entry,
     * starts or holds playback, fills the info views and requests page 1 of 15 related videos.
     * Non-success statuses are ignored.
     */
    @Override
    public void deSuccess(DetailsBean detailsBean) {

        try {
            if (detailsBean.getStatus() == BaseBean.STATUS_SUCCESS) {
                data = detailsBean.getData();
                data.getTv().setIsShare(detailsBean.getData().getIsShare());
                // Cleared first so entries from a previous video never mix with this one.
                clarities.clear();
                DetailsBean.DataBean.RpBean rp = detailsBean.getData().getRp();
                String videoPath = detailsBean.getData().getTv().getVideoPath();

                // Concrete entries go in 1080, 720, 480 order, each only if its URL is present,
                // with the height as its tag.
                if (rp != null) {
                    if (!TextUtils.isEmpty(rp.getF1080())) {
                        Clarity clarity = new Clarity("3", CLARITY_1080, rp.getF1080());
                        clarity.setDesc("(" + CLARITY_1080 + ")");
                        clarity.setTagDefinition(1080);
                        clarities.add(clarity);
                    }
                    if (!TextUtils.isEmpty(rp.getF720())) {
                        Clarity clarity = new Clarity("2", CLARITY_720, rp.getF720());
                        clarity.setDesc("(" + CLARITY_720 + ")");
                        clarity.setTagDefinition(720);
                        clarities.add(clarity);
                    }
                    if (!TextUtils.isEmpty(rp.getF480())) {
                        Clarity clarity = new Clarity("1", CLARITY_480, rp.getF480());
                        clarity.setDesc("(" + CLARITY_480 + ")");
                        clarity.setTagDefinition(480);
                        clarities.add(clarity);
                    }
                }

                // The auto entry defaults to the plain video path with tag 0, which is what
                // reloadVideoPath keys on.
                Clarity clarity = new Clarity("4", CLARITY_AUTO, videoPath);
                clarity.setTagDefinition(0);
                clarity.setDesc(Util.getStringForXml(R.string.definition_item_auto, ""));
                // The loop keeps the last match, ending at 480. With 720 and 480 both present,
                // auto ends as 480; with only 720 it is 720; with only 1080, or none, it keeps the
                // plain path and tag 0.
                for (int i = 0; i < clarities.size(); i++) {
                    if (clarities.get(i).name.equals(CLARITY_720)) {
                        clarity.videoUrl = clarities.get(i).videoUrl;
                        clarity.setDesc(Util.getStringForXml(R.string.definition_item_auto, CLARITY_720));
                        clarity.setTagDefinition(720);
                    } else if (clarities.get(i).name.equals(CLARITY_480)) {
                        clarity.videoUrl = clarities.get(i).videoUrl;
                        clarity.setDesc(Util.getStringForXml(R.string.definition_item_auto, CLARITY_480));
                        clarity.setTagDefinition(480);
                        break;
                    }
                }
                // The menu label starts as the auto entry's text.
                selectedDefinition = clarity.getDesc();
                Log.d("testPlay", "testPlay 分辨率：" + clarity.getDesc() + "地址：\n" + clarity.videoUrl);
                // The auto entry is inserted at index 0, after the concrete entries were built.
                // setClarity(clarities, 0) makes auto the starting choice.
                clarities.add(0, clarity);
                // Index 0 is the auto entry, so playback starts from it.
                controller.setClarity(clarities, 0);

                mVedioPath = clarity.videoUrl;
                // Playback is attempted only when the auto entry has a URL. Any cast link is
                // dropped first.
                if (!TextUtils.isEmpty(clarity.videoUrl)) {
                    disConnect(false);
                    playVideo(detailsBean.getData().getTv());
                }
                // tvId is replaced by the payload id, so later requests use the server's id.
                tvId = "" + data.getTv().getId();
                this.ifSubscribe = data.isIfSubscribe();
                updateTvInfoView();
                // Related-video query: page 1, size 15, type 1, with this video's id, title and
                // delete status.
                Map detailsPresenterInfoParams = new HashMap<>();
                detailsPresenterInfoParams.put("channelId", "" + App.getChannelId());
                detailsPresenterInfoParams.put("tk", "" + App.getToken());
                detailsPresenterInfoParams.put("id", "" + detailsBean.getData().getTv().getId());
                detailsPresenterInfoParams.put("title", "" + detailsBean.getData().getTv().getTitle());
                detailsPresenterInfoParams.put("delStatus", "" + detailsBean.getData().getTv().getDelStatus());
                detailsPresenterInfoParams.put("page", "1");
                detailsPresenterInfoParams.put("size", "15");
                detailsPresenterInfoParams.put("type", "1");
                detailsPresenterInfoParams.put("ids", "" + tvId);
                detailsListPresenterInfo.detailsListDoGet(detailsPresenterInfoParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fills the info area from data. VIP status comes from the vipList entry for the channel id;
     * the status icon and name colours are only set when that map exists. It ends with playVideo.
     */
    private void updateTvInfoView() {
        if (data == null) {
            return;
        }
        try {
            updateDownloadIcon();
            video_name.setText(data.getTv().getTitle());
            video_play_num.setText(Util.getStringForXml(R.string.play_count, ViewUtil.getNumber2Content(data.getTv().getPlayNum())));
            // A null vipList leaves the VIP icon and name colour as they were.
            if (data.getVipList() != null) {
                VipInfoBean vipBean = data.getVipList().get("" + data.getChannel().getId());
                if (Constant.VipType.TYPE_NONE == App.getVipType(vipBean)) {
                    iv_vip_status.setVisibility(View.GONE);
                    user_name.setColor(App.getContext().getResources().getColor(R.color.fantasy_text_black));
                } else if (Constant.VipType.TYPE_NORMAL == App.getVipType(vipBean)) {
                    iv_vip_status.setVisibility(View.VISIBLE);
                    iv_vip_status.setImageResource(R.drawable.img_vip_status_normal);
                    user_name.setColor(App.getContext().getResources().getColor(R.color.fantasy_login_buttom_start), App.getContext().getResources().getColor(R.color.fantasy_login_buttom_end));
                } else if (Constant.VipType.TYPE_PERPETUAL == App.getVipType(vipBean)) {
                    iv_vip_status.setVisibility(View.VISIBLE);
                    iv_vip_status.setImageResource(R.drawable.img_vip_status_perpetual);
                    user_name.setColor(App.getContext().getResources().getColor(R.color.fantasy_login_buttom_start), App.getContext().getResources().getColor(R.color.fantasy_login_buttom_end));
                }
            }


            RequestOptions requestOptions = new RequestOptions()
                    .circleCrop()
                    .placeholder(R.drawable.default_user_error_head_img)
                    .error(R.drawable.default_user_error_head_img);
            // The author avatar is loaded circle-cropped with a default image for the placeholder
            // and on error.
            Glide.with(this).setDefaultRequestOptions(requestOptions).load(GlideUtil.getUrl(data.getChannel().getHeaderImg())).into(headerImage);
            headerImage.setOnClickListener(new OnUserHeaderClickListener(this, data.getTv().getChannelName(), "" + data.getTv().getUserId(), "" + data.getTv().getChannelId()));
            layout_head_channel.setOnClickListener(new OnUserHeaderClickListener(this, data.getTv().getChannelName(), "" + data.getTv().getUserId(), "" + data.getTv().getChannelId()));
            user_name.setText(data.getTv().getChannelName());
            subscribe_num.setText(Util.getStringForXml(R.string.fans_count, ViewUtil.getNumber2Content(data.getChannel().getSubscribeNum())));

            updateTopThreadStatus();

            // A null introduction hides the text. An empty one still shows an empty view.
            if (video_content != null) {
                if (data.getTv().getIntroduction() == null) {
                    video_content.setVisibility(View.GONE);
                } else {
                    video_content.setVisibility(View.VISIBLE);
                    video_content.setText(data.getTv().getIntroduction());
                }
            }
            // Each load collapses the extra info.
            layout_video_detail_info.setVisibility(View.GONE);
            video_create_time.setText(TimeUtil.timeFormat(data.getTv().getCreateTime(), "yyyy年MM月dd日") + "发布");
            this.ifSubscribe = data.isIfSubscribe();
            updateSubscribeStatus(this.ifSubscribe);

            // deSuccess has already called playVideo; this second call repeats the checks and the
            // start request.
            playVideo(data.getTv());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws the like and dislike icons for state 1, 2 or 3 and the two counts. Other state values
     * keep the current icons.
     */
    private void updateTopThreadStatus() {
        if (data == null) {
            btn_like.setImageResource(R.drawable.img_love_tv_unselect);
            btn_dislike.setImageResource(R.drawable.img_dislike_normal);
        } else {
            if (data.getIsTopOrTread() == 1) {
                btn_like.setImageResource(R.drawable.img_love_tv_selected);
                btn_dislike.setImageResource(R.drawable.img_dislike_normal);
            } else if (data.getIsTopOrTread() == 2) {
                btn_like.setImageResource(R.drawable.img_love_tv_unselect);
                btn_dislike.setImageResource(R.drawable.img_dislike_selected);
            } else if (data.getIsTopOrTread() == 3) {
                btn_like.setImageResource(R.drawable.img_love_tv_unselect);
                btn_dislike.setImageResource(R.drawable.img_dislike_normal);
            }
        }
        iv_like_count.setText(ViewUtil.getNumber2Content(data.getTv().getLoveNum()));
        iv_dislike_count.setText(ViewUtil.getNumber2Content(data.getTv().getTreadNum()));
    }


    @Override
    public void onCaiSuccess(Zan data) {

    }

    @Override
    public void onSuccess(Zan data) {

    }

    /**
     * Rebuilds the related list with the ad card first, when one is known, then the related
     * videos. Non-success statuses leave the list as it is.
     */
    @Override
    public void deListSuccess(DetailsList detailsList) {
        if (detailsList.getStatus() == BaseBean.STATUS_SUCCESS) {
            items.clear();
            dataListResult = detailsList;
            dataList = detailsList.getData().getList();
            // items was just cleared, so this always takes the add branch; the else branch only
            // matters if something had filled items.
            if (!ListUtil.isEmpty(adList)) {
                if (ListUtil.isEmpty(items)) {
                    items.add(adList.get(0));
                } else {
                    if (!(items.get(0) instanceof ADRelBean)) {
                        items.add(0, adList.get(0));
                    }
                }
            }
            if (!dataList.isEmpty()) {
                items.addAll(dataList);
            }
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccess(HomeBean data) {

    }

    /**
     * Resumes the shared player, loads the user's own avatar into both comment input rows,
     * refreshes user info and redraws the download icon.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            NiceVideoPlayerManager.instance().resumeNiceVideoPlayer();
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_user_error_head_img)
                    .error(R.drawable.default_user_error_head_img)
                    .circleCrop();
            Glide.with(this).setDefaultRequestOptions(requestOptions).load(GlideUtil.getUrl(App.getChannelHeaderImg())).into(iv_user_discuss_header);
            requestOptions = new RequestOptions()
                    .placeholder(R.drawable.default_user_error_head_img)
                    .error(R.drawable.default_user_error_head_img)
                    .circleCrop();
            Glide.with(this).setDefaultRequestOptions(requestOptions).load(GlideUtil.getUrl(App.getChannelHeaderImg())).into(iv_sub_comment_header);

            // The refresh result is ignored here.
            Util.updateUserInfo(result -> {

            });
            updateDownloadIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Picks the loading icon when the download manager holds an entry for tvId. A non-numeric tvId
     * keeps the current icon.
     */
    private void updateDownloadIcon() {
        try {
            int id = Integer.parseInt(tvId);
            if (null != DownloadService.getDownloadManager(App.getContext()).getDownloadById(id)) {
                iv_video_download.setImageResource(R.drawable.img_download_loading);
            } else {
                iv_video_download.setImageResource(R.drawable.img_download);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses the shared player whenever the screen leaves the foreground; onResume resumes it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        NiceVideoPlayerManager.instance().pauseNiceVideoPlayer();
    }

    /**
     * The player manager gets the back press first. When it returns true, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (NiceVideoPlayerManager.instance().onBackPressd()) return;
        super.onBackPressed();
    }


    /**
     * Shows the pre-roll ad: the main player is hidden, the ad area and title bar are shown, the
     * icon and title are set, and the ad player is reset with its own controller. A missing offer
     * does nothing.
     */
    private void initADPart2() {
        if (null == adPart2 || null == adPart2.getAdStuffOffer()) {
            return;
        }
        ijk_video.setVisibility(View.GONE);
        layout_ad_part2.setVisibility(View.VISIBLE);
        layout_title_ad.setVisibility(View.VISIBLE);
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.default_user_error_head_img)
                .error(R.drawable.default_user_error_head_img)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(App.getContext()).setDefaultRequestOptions(requestOptions).load(GlideUtil.getUrl(adPart2.getAdStuffOffer().getIcon())).into(iv_ad_icon);
        ViewUtil.setText2TextView(tv_ad_title, adPart2.getAdStuffOffer().getIntroduction());
        // Releasing first clears any earlier ad session before the new controller and listener are
        // attached.
        video_ad_part2.release();
        ADVideoPlayerController controller = new ADVideoPlayerController(this);
        video_ad_part2.setController(controller);
        // The ad always starts from the beginning.
        video_ad_part2.continueFromLastPosition(false);
        video_ad_part2.addListener(new NicePlayerListener() {
            @Override
            public void onPlayStateChanged(int playState) {

            }

            // Button 6 ends the ad state and runs playVideo, which hides the ad area and starts
            // the main video. When details have not arrived, it only switches the views.
            @Override
            public void onPlayStateClick(int buttonType) {
                switch (buttonType) {
                    case 4:
                        //播放完成取消
                        finish();
                        break;
                    case 5:
                        //播放完成，点击查看详情
                        titleADClick();
                        break;
                    case 6:
                        isADPlay = false;
                        if (null != data) {
                            playVideo(data.getTv());
                        } else {
                            playVideo(null);
                        }
                        break;

                }
            }
        });
        String videoPath = adPart2.getAdStuffOffer().getVideoPath();
        // An ad with a video is played and its exposure recorded. Without a video, isADPlay stays
        // false and the main video plays if details are already loaded.
        if (!TextUtils.isEmpty(videoPath)) {
            video_ad_part2.setUrl(videoPath, DankerHttp.addFantasyHeader());
            video_ad_part2.start();

            adPresenter.addADExpose(adPart2.getAdStuffOffer(), "2", tvId);
            isADPlay = true;
        } else {
            isADPlay = false;
            if (null != data) {
                playVideo(data.getTv());
            }
        }
    }

    /**
     * Stores the ids, requests details through detailsPresenterInfo with a path-only URL and the
     * same query as reloadVideoPath, and fetches the first comment page at the same time.
     */
    public void getTvDetailInfo(String id, String channelId) {
        this.tvId = id;
        this.channelId = channelId;
        String url;
        if (App.isLogin()) {
            url = "/appInfoCtr/playDetails/v1.1" + "?id=" + id + "&channelId=" + channelId + "&tk=" + App.getToken() + "&myChannelId=" + App.getChannelId();
        } else {
            url = "/appInfoCtr/playDetails/v1.1" + "?id=" + id + "&channelId=" + channelId + "&tk=" + "" + "&myChannelId=" + "";
        }
        detailsPresenterInfo.detailsDoGet(url);
        Log.d("testPlay", "testPlay 请求url:\n" + Url.getFullUrl("/appInfoCtr/playDetails/v1.1") + "?id=" + id + "&channelId=" + channelId);
        discussPresenter.getDiscussList(channelId, tvId);

    }

    /**
     * Filled by deSuccess: index 0 is the auto entry, followed by the concrete clarities present.
     * reloadVideoPath and button 10 index into it.
     */
    List<Clarity> clarities = new ArrayList<>();
    /**
     * Holds the auto entry's URL from the latest deSuccess.
     */
    String mVedioPath;

    /**
     * Starts the main video when no ad is playing. It first releases the ad player and shows the
     * main one. A null bean stops after that. A status text other than the login-needed one blocks
     * playback with a toast.
     */
    private void playVideo(SubFyZongBean data) {
        if (!isADPlay) {
            if (null != video_ad_part2) {
                video_ad_part2.release();
                layout_ad_part2.setVisibility(View.GONE);
                layout_title_ad.setVisibility(View.GONE);
            }
            ijk_video.setVisibility(View.VISIBLE);
        }
        // playVideo(null) from the ad controller only changes the views.
        if (null == data) {
            return;
        }
        // The controller gets the bean every time, even while an ad plays, so it is ready when the
        // ad ends.
        controller.setTag(data);
        if (!isADPlay) {
            String error = data.getVideoPlayStatus();
            // The login-needed status blocks only anonymous users. A logged-in user goes on to
            // play, and the error is not cleared.
            if (Util.getStringForXml(R.string.need_login).equals(error)) {
                if (!App.isLogin()) {
                    controller.setPlayError(error);
                    startActivity(new Intent(this, QuickLoginActivity.class));
                    return;
                }
            } else if (!TextUtils.isEmpty(error)) {
                // Any other non-empty status is shown and set on the controller, and playback
                // stops here.
                ToastUtil.toast(this, error);
                controller.setPlayError(error);
                return;
            } else {
                controller.setPlayError(error);
            }
            // Each real start is recorded in watch history.
            Util.addWatchHistory(tvId);
            //创建工具类
            NetUtil.NetWorkUtils mNetWorkUtils = new NetUtil.NetWorkUtils();
            // The stored flag lets mobile-data playback go on without asking again once the user
            // has agreed.
            boolean gprsFlag = App.getSpBase().get("gprs_play_flag", false);
            //在非wifi状态下，点击播放视频弹出Dialog让用户选择是否播放
            if (mNetWorkUtils.hasGPRSConnection(VideoDetailActivity.this) && !gprsFlag && !mNetWorkUtils.hasWifiConnection(this)) {
                // The dialog is built once and reused. With mobile data on and no Wi-Fi, playback
                // waits for the answer.
                if (ymatouDialog == null) {
                    ymatouDialog = new YmatouDialog(this);
                    ymatouDialog.setDialogStyle(0);
                    ymatouDialog.setTitle(Util.getStringForXml(R.string.is_play_video_in_gprs));
                    ymatouDialog.setOnClickListener(new YmatouDialog.OnClickButtonListener() {
                        @Override
                        public void onClick(View view, YmatouDialog.ClickType type) {
                            // Confirm stores the flag and starts. Cancel stores false and leaves
                            // the video stopped.
                            if (type == YmatouDialog.ClickType.CONFIRM) {
                                //点击了确定按钮
                                App.getSpBase().put("gprs_play_flag", true);
                                ijk_video.start();
                            } else if (type == YmatouDialog.ClickType.CANCEL) {
                                //点击了取消按钮
                                App.getSpBase().put("gprs_play_flag", false);
                            }
                        }
                    });
                }
                if (!ymatouDialog.isShowing()) {
                    ymatouDialog.show();
                }
            } else {
                ijk_video.start();
            }
        }
    }

    /**
     * Built lazily by playVideo; a null value means the prompt has not been needed yet.
     */
    YmatouDialog ymatouDialog;

    /**
     * Routes editor results by request code. 4102 and 4103 are the comment and reply drafts. 4104
     * is a reply to a reply. 4112 and 4113 are edits of a comment and a reply. Every result,
     * whatever its code, is then passed to UMShareAPI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On OK the text goes into the input and the send button is clicked, so addNewDiscuss
            // does the checks. Otherwise the returned text stays as the draft.
            case 4102:
                try {
                    if (resultCode == RESULT_OK) {
                        String comment = data.getStringExtra("content");
                        et_input_discuss.setText("" + comment);
                        btn_send_discuss.performClick();
                    } else {
                        String comment = data.getStringExtra("content");
                        et_input_discuss.setText("" + comment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Reply to a reply: the parent and root ids come from the stored reply, and the target
            // is its author.
            case 4104:
                try {
                    if (resultCode == RESULT_OK) {
                        if (null != subItemBean) {
                            String comment = data.getStringExtra("content");
                            addSubComment(comment, "" + subItemBean.getParent_id(), "" + subItemBean.getRoot_id(), "" + subItemBean.getFrom_channel_id());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Same flow as 4102 for the reply panel input and its send button.
            case 4103:
                try {
                    if (resultCode == RESULT_OK) {
                        String comment = data.getStringExtra("content");
                        et_sub_input_discuss.setText("" + comment);
                        btn_send_sub_comment.performClick();
                    } else {
                        String comment = data.getStringExtra("content");
                        et_sub_input_discuss.setText("" + comment);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            // Edits the stored top-level comment with its id, root id and target; updateSuccess
            // changes the shown text.
            case 4112:
                if (resultCode == RESULT_OK) {
                    try {
                        String comment = data.getStringExtra("content");
                        //修改评论
                        if (null != commenListBean) {
                            DiscussBean.DataBean.ObjBean.ListBean.CommentBean commentBean = commenListBean.getComment();
                            discussPresenter.updateDiscuss("" + commentBean.getId(), comment, "" + commentBean.getRootId(), "" + commentBean.getToChannelId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            // Edits the stored reply through the reply presenter.
            case 4113:
                if (resultCode == RESULT_OK) {
                    try {
                        String comment = data.getStringExtra("content");
                        //修改回复
                        if (null != subItemBean) {
                            subCommentPresenter.updateDiscuss("" + subItemBean.getId(), comment, "" + subItemBean.getRoot_id(), "" + subItemBean.getTo_channel_id());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
        }


        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Returning to portrait hides the action bar and navigation again. Landscape only logs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            //竖屏
            Log.w("onConfigurationChanged", "onConfigurationChanged：切换为竖屏");
            NiceUtil.hideActionBar(this);
            NiceUtil.hideNavigation(this);

        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //横屏
            Log.w("onConfigurationChanged", "onConfigurationChanged：切换为横屏");

        }
    }

    /**
     * EventBus delivers download changes; the icon is redrawn from the download manager for the
     * current tvId.
     */
    @Subscribe
    public void onEventMainThread(DownloadStatusChanged changed) {
        updateDownloadIcon();
    }

    /**
     * Receives state numbers from AllCast. States 1, 10, 11 and 12 copy the current device list
     * and post the dialog update through mHandler. Other states show toasts or logs.
     */
    private IUIUpdateListener mUIUpdateListener = new IUIUpdateListener() {
        @Override
        public void onUpdateText(String message) {
            Log.d(TAG, "onUpdateText : " + message + "\n\n");
        }

        @Override
        public void onUpdateState(int what, Object extra) {
            LeLog.d(TAG, "IUIUpdateListener state:" + what + " text:" + extra);
            switch (what) {
                case 1:
                    if (!ListUtil.isEmpty(mAllCast.getInfos())) {
                        lelinkServiceInfoList = mAllCast.getInfos();
                        // The update is posted to mHandler, created with this activity, so the
                        // dialog is changed on that handler's thread.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                leBoLinkListDialog.setDataList(lelinkServiceInfoList);
                            }
                        });
                    }
                    break;
                case 2:
                    ToastUtil.toast(getApplicationContext(), "Auth错误");
                    break;
                case 3:

                    break;
                case 10:
                    if (!ListUtil.isEmpty(mAllCast.getInfos())) {
                        lelinkServiceInfoList = mAllCast.getInfos();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                leBoLinkListDialog.setDataList(lelinkServiceInfoList);
                            }
                        });
                    }
                    ToastUtil.toast(getApplicationContext(), (String) extra);
                    break;
                case 11:
                    Log.d(TAG, "disConnect success:" + extra);
                    Log.d(TAG, "ToastUtil " + extra);
                    if (!ListUtil.isEmpty(mAllCast.getInfos())) {
                        lelinkServiceInfoList = mAllCast.getInfos();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                leBoLinkListDialog.setDataList(lelinkServiceInfoList);
                            }
                        });

                    }
                    break;
                case 12:
                    Log.d(TAG, "connect failure:" + extra);
                    Log.d(TAG, "ToastUtil " + extra);
                    ToastUtil.toast(getApplicationContext(), (String) extra);
                    if (!ListUtil.isEmpty(mAllCast.getInfos())) {
                        lelinkServiceInfoList = mAllCast.getInfos();
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                leBoLinkListDialog.setDataList(lelinkServiceInfoList);
                            }
                        });
                    }

                    break;
                case 20:
                    Log.d(TAG, "callback play");
                    Log.d(TAG, "ToastUtil 开始播放");
                    ToastUtil.toast(getApplicationContext(), "开始播放");
                    break;
                case 21:
                    Log.d(TAG, "callback pause");

                    Log.d(TAG, "ToastUtil 暂停播放");
                    ToastUtil.toast(getApplicationContext(), "暂停播放");
                    break;
                case 22:
                    Log.d(TAG, "callback completion");
                    Log.d(TAG, "ToastUtil 播放完成");
                    ToastUtil.toast(getApplicationContext(), "播放完成");
                    break;
                case 23:
                    Log.d(TAG, "callback stop");
                    Log.d(TAG, "ToastUtil 播放结束");
                    ToastUtil.toast(getApplicationContext(), "播放结束");
                    break;
                case 24:
                    Log.d(TAG, "callback seek:" + extra);
                    Log.d(TAG, "ToastUtil seek完成:" + extra);
                    ToastUtil.toast(getApplicationContext(), "seek完成" + extra);
                    break;
                case 25:
                    Log.d(TAG, "callback position update:" + extra);
                    // State 25 carries a long array: index 0 is the total length and index 1 the
                    // current position.
                    long[] arg = (long[]) extra;
                    Log.d(TAG, "ToastUtil 总长度：" + arg[0] + " 当前进度:" + arg[1]);
                    break;
                case 26:
                    Log.d(TAG, "callback error:" + extra);
                    ToastUtil.toast(getApplicationContext(), "播放错误：" + extra);
                    break;
                case 27:
                    Log.d(TAG, "callback loading");
                    Log.d(TAG, "ToastUtil 开始加载");
                    ToastUtil.toast(getApplicationContext(), "开始加载");
                    break;
                default:
                    break;

            }
        }

    };

    /**
     * Asks AllCast to connect to the chosen device. The result arrives through iConnectListener.
     */
    private void connect(LelinkServiceInfo info) {
        Log.d(TAG, "connect click:" + info.getName());
        if (null != mAllCast) {
            Log.d(TAG, "start connect:" + info.getName());
            mAllCast.connect(info);
        } else {
            ToastUtil.toast(getApplicationContext(), "未初始化或未选择设备");
        }
    }

    /**
     * Disconnects only when both the helper and a chosen device exist. showToast decides whether a
     * missing device is reported.
     */
    private void disConnect(boolean showToast) {
        if (null != mAllCast && null != selectedInfo) {
            Log.d(TAG, "disConnect click:" + selectedInfo.getName());
            mAllCast.disConnect(selectedInfo);
        } else if (showToast) {
            ToastUtil.toast(getApplicationContext(), "未初始化或未选择设备");
        }
    }

    /**
     * The device last picked in the cast dialog. It is null until the first pick.
     */
    LelinkServiceInfo selectedInfo;
    /**
     * Handles a pick in the device dialog. selectedInfo is set first, so disConnect targets the
     * picked device itself, then connect opens a new link to it.
     */
    OnResultCallBack<LelinkServiceInfo> lelinkServiceInfoOnResultCallBack = info -> {

        selectedInfo = info;
        disConnect(false);
        connect(info);

    };
    List<LelinkServiceInfo> lelinkServiceInfoList;
    /**
     * Connection callbacks set on AllCast in initLeBo.
     */
    IConnectListener iConnectListener = new IConnectListener() {
        @Override
        public void onConnect(LelinkServiceInfo lelinkServiceInfo, int i) {
            // One second after connecting, the mirror URL's tkPath2 is sent to the device. With no
            // mirror data nothing is sent. An empty path shows a toast.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.toast(App.getContext(), "连接成功，开始投屏");
                    if (null != mAllCast && null != screenMirrorUrlBean) {
                        String tkPath2 = screenMirrorUrlBean.getTkPath2();
                        if (TextUtils.isEmpty(tkPath2)) {
                            ToastUtil.toast(App.getContext(), Util.getStringForXml(R.string.get_video_path_error));
                            return;
                        }
                        mAllCast.playNetMedia(tkPath2, 102, null);
                    }
                }
            }, 1000);

        }

        // The status code is checked on the handler thread, and only two codes show a toast.
        @Override
        public void onDisconnect(LelinkServiceInfo lelinkServiceInfo, int i, int i1) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (i == 212000) {
                        ToastUtil.toast(App.getContext(), "连接断开");
                    } else if (i == 212010) {
                        ToastUtil.toast(App.getContext(), "连接失败");
                    }
                }
            });

        }
    };
    LeBoLinkListDialog leBoLinkListDialog;

    /**
     * VIP users get the device dialog. Others are sent to a web page.
     */
    public void showVideoOnTv() {
        if (App.isVip()) {
            if (null != leBoLinkListDialog) {
                leBoLinkListDialog.show();
            }
        } else {
            Intent intent = new Intent(this, NormalWebViewActivity.class);
            intent.putExtra("title", "");
            intent.putExtra("url", Url.FANTASY_FUTURE_HTML);
            startActivity(intent);
        }
    }

    /**
     * Sets up casting with the application context, the state listener and the connection
     * listener. The device dialog is built here, before any search result, so it starts with a
     * null list. browse(0) starts the search, and later states 1 or 10 fill the dialog.
     */
    private void initLeBo() {
        mAllCast = new AllCast(getApplicationContext());
        mAllCast.setUIUpdateListener(mUIUpdateListener);
        mAllCast.initLelinkService(getApplicationContext());
        mAllCast.setActivityConenctListener(iConnectListener);
        //初始化dialog
        leBoLinkListDialog = new LeBoLinkListDialog.Builder(this)
                .setDataList(lelinkServiceInfoList)
                .setOnResultCallBack(lelinkServiceInfoOnResultCallBack)
                .create();
        mAllCast.browse(0);//刷新设备列表

    }
}
