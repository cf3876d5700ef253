/*
 * Shows a full-width menu at the bottom of the screen with actions for one video: dislike, watch
 * later, add to a playlist, report, change definition and share. The Builder collects the show
 * type, ids and callbacks, then calls updateDialog so that setDialogType can decide which rows are
 * visible. All rows report to the single onClick switch. The dislike, watch-later, playlist and
 * report actions check login first and open the quick-login screen when the user is not signed in.
 * Dislike and watch-later send requests to the server and close the menu only when the server
 * reports success.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.callback.OnResultCallBack;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.retrofit.Retrofits;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class VideoMenuDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = VideoMenuDialog.class.getCanonicalName();

    /**
     * Values for showType; each selects a set of visible rows in setDialogType.
     */
    public static final int TYPE_NORMAL = 0; //正常的
    public static final int TYPE_HOME = 1;//首页频道内单独推荐视频
    public static final int TYPE_VIDEO_DETAIL = 2;//视频像情页
    public static final int TYPE_LATER = 3;//稍后再看


    private Context context;

    private View layout_change_definition;

    private View layout_add_dislike_list;
    private View layout_add_later_watch;
    private View layout_add_play_list;
    private View layout_update_video;

    private View layout_inform;

    private View layout_delete_video;

    private ShareBean shareBean;


    private View layout_share_video;

    private View layout_cancel;
    private String channelId;

    private int showType;

    /**
     * showType defaults to TYPE_NORMAL when setShowType is not called.
     */
    public static class Builder {
        private int showType = TYPE_NORMAL;

        private DisLikeCallBack disLikeCallBack;
        private OnResultCallBack changeDefinitionCallBack;

        private ShareBean shareBean;
        private String channelId;
        private String tvId;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowType(int type) {
            this.showType = type;
            return this;
        }

        public Builder setDisLikeCallBack(DisLikeCallBack disLikeCallBack) {
            this.disLikeCallBack = disLikeCallBack;
            return this;
        }

        public Builder setChangeDefinitionCallBack(OnResultCallBack changeDefinitionCallBack) {
            this.changeDefinitionCallBack = changeDefinitionCallBack;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setTvId(String tvId) {
            this.tvId = tvId;
            return this;
        }

        public Builder setShareBean(ShareBean shareBean) {
            this.shareBean = shareBean;
            return this;
        }

        /**
         * The fields are copied after the constructor has built the views. updateDialog comes last
         * so the rows shown match the show type that was given.
         */
        public VideoMenuDialog create() {
            VideoMenuDialog videoMenuDialog = new VideoMenuDialog(context);
            videoMenuDialog.showType = showType;
            videoMenuDialog.shareBean = shareBean;
            videoMenuDialog.channelId = channelId;
            videoMenuDialog.tvId = tvId;
            videoMenuDialog.disLikeCallBack = disLikeCallBack;
            videoMenuDialog.changeDefinitionCallBack = changeDefinitionCallBack;
            videoMenuDialog.updateDialog();
            return videoMenuDialog;
        }

    }

    public VideoMenuDialog(@NonNull Context context) {
        super(context);
        initDialog(context);
        initWindowParams();
    }

    /**
     * Every row uses this dialog as its listener, so all clicks go through the switch in onClick.
     */
    public void initDialog(Context context) {
        this.context = context;
        setContentView(R.layout.view_video_menu_dialog);

        layout_change_definition = findViewById(R.id.layout_change_definition);
        layout_change_definition.setOnClickListener(this);

        layout_add_dislike_list = findViewById(R.id.layout_add_dislike_list);
        layout_add_dislike_list.setOnClickListener(this);

        layout_add_later_watch = findViewById(R.id.layout_add_later_watch);
        layout_add_later_watch.setOnClickListener(this);

        layout_add_play_list = findViewById(R.id.layout_add_play_list);
        layout_add_play_list.setOnClickListener(this);

        layout_inform = findViewById(R.id.layout_inform);
        layout_inform.setOnClickListener(this);

        layout_update_video = findViewById(R.id.layout_update_video);
        layout_update_video.setOnClickListener(this);

        layout_delete_video = findViewById(R.id.layout_delete_video);
        layout_delete_video.setOnClickListener(this);

        layout_share_video = findViewById(R.id.layout_share_video);
        layout_share_video.setOnClickListener(this);

        layout_cancel = findViewById(R.id.layout_cancel);
        layout_cancel.setOnClickListener(this);
    }

    public void updateDialog() {
        setDialogType(showType);
    }

    /**
     * Uses the full width, sits at the bottom with a transparent background, and dims the screen
     * behind it by 0.75.
     */
    private void initWindowParams() {
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.75f;
        window.setAttributes(lp);
    }

    private final int FILL_PARENT = LinearLayout.LayoutParams.FILL_PARENT;
    private final int MATCH_PARENT = LinearLayout.LayoutParams.MATCH_PARENT;

    private final int WRAP_CONTENT = LinearLayout.LayoutParams.WRAP_CONTENT;

    /**
     * Hides the rows first, then shows the set for the type. For example, TYPE_HOME shows dislike,
     * watch later, playlist and share. An unknown type leaves every row handled by hideAllItem
     * hidden.
     */
    public void setDialogType(int type) {
        showType = type;
        hideAllItem();

        if (showType == TYPE_HOME) {//推荐页
            layout_add_dislike_list.setVisibility(View.VISIBLE);
            layout_add_later_watch.setVisibility(View.VISIBLE);
            layout_add_play_list.setVisibility(View.VISIBLE);
            layout_share_video.setVisibility(View.VISIBLE);
        } else if (showType == TYPE_VIDEO_DETAIL) {
            layout_change_definition.setVisibility(View.VISIBLE);
            layout_add_later_watch.setVisibility(View.VISIBLE);
            layout_inform.setVisibility(View.VISIBLE);
            layout_cancel.setVisibility(View.VISIBLE);
        } else if (showType == TYPE_NORMAL) {
            layout_add_dislike_list.setVisibility(View.GONE);
            layout_add_later_watch.setVisibility(View.VISIBLE);
            layout_add_play_list.setVisibility(View.VISIBLE);
            layout_inform.setVisibility(View.GONE);
            layout_share_video.setVisibility(View.VISIBLE);
            layout_cancel.setVisibility(View.VISIBLE);
        } else if (showType == TYPE_LATER) {
            layout_add_dislike_list.setVisibility(View.GONE);
            layout_add_later_watch.setVisibility(View.GONE);
            layout_add_play_list.setVisibility(View.VISIBLE);
            layout_inform.setVisibility(View.GONE);
            layout_share_video.setVisibility(View.VISIBLE);
            layout_cancel.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty title keeps the row's current text. If the id is missing or is not a
     * TextView, the exception is caught and printed.
     */
    public void setItemTitle(@IdRes int id, String title) {
        if (TextUtils.isEmpty(title)) {
            return;
        }
        try {
            ((TextView) findViewById(id)).setText(title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cancel row is not touched here, so types that do not set it keep whatever visibility it
     * had.
     */
    private void hideAllItem() {
        layout_change_definition.setVisibility(View.GONE);
        layout_add_dislike_list.setVisibility(View.GONE);
        layout_add_later_watch.setVisibility(View.GONE);
        layout_add_play_list.setVisibility(View.GONE);
        layout_inform.setVisibility(View.GONE);
        layout_update_video.setVisibility(View.GONE);
        layout_delete_video.setVisibility(View.GONE);
        layout_share_video.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add_dislike_list:
                addDisLikeList();
                break;
            case R.id.layout_add_later_watch:
                addLaterWatch();
                break;
            case R.id.layout_add_play_list:
                // The ids are passed as strings, so a null id becomes "null". Without a login the
                // quick-login screen opens and the menu stays open.
                if (App.isLogin()) {
                    new AddVideoPlayListDialog.Builder(context)
                            .setChannelId("" + channelId)
                            .setTvId("" + tvId)
                            .create()
                            .show();
                    dismiss();
                } else {
                    context.startActivity(new Intent(context, QuickLoginActivity.class));
                }
                break;
            case R.id.layout_cancel:
                dismiss();
                break;
            case R.id.layout_change_definition:
                // The callback receives null and the menu closes whether or not a callback was
                // set.
                if (changeDefinitionCallBack != null) {
                    changeDefinitionCallBack.onResult(null);
                }
                dismiss();
                break;
            case R.id.layout_inform:
                if (App.isLogin()) {
                    // Reports the channel with report type "2", and only for signed-in users.
                    new AddReportDialog.Builder(context)
                            .setRePortType("2")
                            .setToChannelId(channelId)
                            .create()
                            .show();
                    dismiss();
                } else {
                    context.startActivity(new Intent(context, QuickLoginActivity.class));
                }
                break;
            case R.id.layout_share_video:
                // The menu closes right after the share dialog is constructed.
                new ShareAlertDialog(context, shareBean);
                dismiss();
                break;
        }
    }

    /**
     * Notified with the video id only after the server accepts the dislike.
     */
    DisLikeCallBack disLikeCallBack;

    /**
     * Implemented by the caller to react to a confirmed dislike, for example by removing the item
     * from its list.
     */
    public interface DisLikeCallBack {
        void disLike(String tvId);
    }

    /**
     * Posts the dislike with type "3" and the video id as recId. On success the callback runs and
     * the menu closes. If the server does not report success, the menu stays open with no message.
     * A failed request shows the server's message in a toast.
     */
    private void addDisLikeList() {
        if (!App.isLogin()) {
            context.startActivity(new Intent(context, QuickLoginActivity.class));
            dismiss();
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelId", "" + App.getChannelId());
        paramsMap.put("tk", App.getToken());
        paramsMap.put("type", "3");
        paramsMap.put("recId", "" + tvId);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appPlayList/dislikeRec/v1.0"), null, paramsMap, false,
                new BaseModelResponse<String>() {
                    @Override
                    public void onSuccessT(int what, String result, BaseRequest request) {
                        if (this.getBaseBean().isSuccess()) {
                            if (disLikeCallBack != null) {
                                disLikeCallBack.disLike(tvId);
                            }
                            dismiss();
                        }
                    }

                    @Override
                    public void onFailed(int what, BaseRequest request) {
                        super.onFailed(what, request);
                        ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                    }
                });
    }

    /**
     * Called with null when the change-definition row is tapped.
     */
    OnResultCallBack changeDefinitionCallBack;

    /**
     * Set by the Builder; used as the target of dislike, watch later and playlist.
     */
    private String tvId;

    /**
     * Adds the video to watch-later with type "1". The menu closes only when the status equals
     * STATUS_SUCCESS, but the server's message is shown either way. A network error shows a
     * generic retry toast.
     */
    private void addLaterWatch() {
        if (!App.isLogin()) {
            context.startActivity(new Intent(context, QuickLoginActivity.class));
            dismiss();
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("channelId", "" + App.getChannelId());
        paramsMap.put("type", "1");
        paramsMap.put("tvId", "" + tvId);
        paramsMap.put("tk", App.getToken());

        Retrofits.getInstance().addLater(paramsMap, new Observer<CancleSubBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CancleSubBean cancleSubBean) {
                if (BaseBean.STATUS_SUCCESS == cancleSubBean.getStatus()) {
                    dismiss();
                }
                ToastUtil.toast(App.getContext(), cancleSubBean.getMsg());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                ToastUtil.toast(App.getContext(), R.string.network_error_please_try_again);
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
