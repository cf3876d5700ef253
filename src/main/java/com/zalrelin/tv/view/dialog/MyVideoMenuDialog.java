/*
 * Shows a full-width bottom action menu for one video, with rows for dislike, watch later, add to
 * play list, report, edit info, delete, share and cancel. Builder.create() runs the constructor
 * first, which inflates the rows, registers this class as their click listener and sets up the
 * window. It then copies the ids, video info, share data, dislike callback and show type, and
 * calls updateDialog to set row visibility. Each row click starts its action and closes the
 * dialog, and actions that need a login open QuickLoginActivity instead when the user is logged
 * out. Watch-later goes through Retrofits, while dislike and delete are POSTed with DankerHttp,
 * and their results are shown as toasts.
 */
package com.zalrelin.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.model.retrofit.Retrofits;
import com.zalrelin.tv.ui.upload.activity.UpdateVideoInfoActivity;
import com.zalrelin.tv.ui.user.activity.QuickLoginActivity;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ToastUtil;
import com.yanzhenjie.nohttp.RequestMethod;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MyVideoMenuDialog extends Dialog implements View.OnClickListener {
    private static final String TAG = MyVideoMenuDialog.class.getName();

    /**
     * This is the only show type that setDialogType acts on. Other values are stored but leave row
     * visibility as the layout defines it.
     */
    public static final int TYPE_NORMAL = 0;//默认
    private final int FILL_PARENT = -1;
    private final int MATCH_PARENT = -1;
    private final int WRAP_CONTENT = -2;


    private View layout_add_dislike_list, layout_add_later_watch, layout_add_play_list, layout_inform, layout_update_video, layout_delete_video, layout_share_video, layout_cancel;
    private Context context;
    /**
     * After a successful dislike request this is called with the video's tvId, and it may be null.
     */
    DisLikeCallBack disLikeCallBack;

    public interface DisLikeCallBack {
        void disLike(String id);
    }

    public MyVideoMenuDialog(Context context) {
        super(context);
        initDialog(context);
        initWindowParams();
    }

    /**
     * All eight rows share this class as their listener, and onClick tells them apart by view id.
     */
    public void initDialog(Context context) {
        this.context = context;
        setContentView(R.layout.view_video_menu_dialog);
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

    /**
     * Re-applies the stored show type. create() calls this after copying the Builder's fields.
     */
    public void updateDialog() {
        setDialogType(showType);
    }

    private void initWindowParams() {
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // A width of -1 fills the parent, which together with bottom gravity makes this a bottom
        // sheet.
        lp.width = FILL_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
        // The attributes are read again so the dim amount is set on the current attributes.
        lp = window.getAttributes();
        lp.dimAmount = 0.75f;
        window.setAttributes(lp);

    }

    private int showType = TYPE_NORMAL;

    /**
     * For TYPE_NORMAL the dislike and report rows are hidden and the other six are shown.
     */
    public void setDialogType(int dialogType) {
        this.showType = dialogType;
        if (showType == TYPE_NORMAL) {
            layout_add_dislike_list.setVisibility(View.GONE);
            layout_add_later_watch.setVisibility(View.VISIBLE);
            layout_add_play_list.setVisibility(View.VISIBLE);
            layout_inform.setVisibility(View.GONE);
            layout_update_video.setVisibility(View.VISIBLE);
            layout_delete_video.setVisibility(View.VISIBLE);
            layout_share_video.setVisibility(View.VISIBLE);
            layout_cancel.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_add_dislike_list:
                // The request is asynchronous and dismiss runs right away. The toast and callback
                // in the response therefore report the result after the menu is already gone.
                addDisLikeList();
                dismiss();
                break;
            case R.id.layout_add_later_watch:
                addLaterWatch();
                dismiss();
                break;
            case R.id.layout_add_play_list:
                if (App.isLogin()) {
                    // The play-list dialog receives this dialog's channelId and tvId as strings.
                    new AddVideoPlayListDialog.Builder(context)
                            .setChannelId("" + channelId)
                            .setTvId("" + tvId)
                            .create().show();
                    dismiss();
                } else {
                    context.startActivity(new Intent(context, QuickLoginActivity.class));
                    dismiss();
                }
                break;
            case R.id.layout_inform:
                if (App.isLogin()) {
                    // The report is sent with type "2" and targets the video's channel id.
                    new AddReportDialog.Builder(context).setRePortType("2")
                            .setToChannelId(channelId)
                            .create().show();
                    dismiss();
                } else {
                    context.startActivity(new Intent(context, QuickLoginActivity.class));
                    dismiss();
                }
                break;
            case R.id.layout_update_video:
                if (App.isLogin()) {
                    // Unlike the other actions this reads its ids from videoInfo, so the Builder
                    // must have received setVideoInfo.
                    Intent intent = new Intent(context, UpdateVideoInfoActivity.class);
                    intent.putExtra("tvId", "" + videoInfo.getId());
                    intent.putExtra("channelId", "" + videoInfo.getChannelId());
                    context.startActivity(intent);
                    dismiss();
                } else {
                    context.startActivity(new Intent(context, QuickLoginActivity.class));
                    dismiss();
                }
                break;
            case R.id.layout_delete_video:
                deleteVideo();
                dismiss();
                break;
            case R.id.layout_share_video:
                // The share dialog is built from the ShareBean given to the Builder.
                new ShareAlertDialog(context, shareBean);
                dismiss();
                break;
            case R.id.layout_cancel:
                dismiss();
                break;
        }
    }


    /**
     * 加入稍后再看
     */
    private void addLaterWatch() {
        // The login is checked here too, since the method does not rely on the click handler for
        // it.
        if (!App.isLogin()) {
            context.startActivity(new Intent(context, QuickLoginActivity.class));
            dismiss();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The channelId here comes from App, the logged-in user's channel, not from the dialog's
        // channelId field. Type "1" is sent together with this video's tvId.
        map.put("channelId", "" + App.getChannelId());
        map.put("type", "1");
        map.put("tvId", "" + tvId);
        map.put("tk", App.getToken());
        Retrofits.getInstance().addLater(map, new Observer<CancleSubBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull CancleSubBean cancleSubBean) {
                // The dialog closes only on a success status, but the server message is shown as a
                // toast either way.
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

    /**
     * 加入不喜欢列表
     */
    private void addDisLikeList() {
        if (!App.isLogin()) {
            context.startActivity(new Intent(context, QuickLoginActivity.class));
            dismiss();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // The same App channel and token are sent as with watch-later, with type "3" and the video
        // id passed as recId.
        map.put("channelId", "" + App.getChannelId());
        map.put("tk", App.getToken());
        map.put("type", "3");
        map.put("recId", "" + tvId);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appPlayList/dislikeRec/v1.0"), null, map, false, new BaseModelResponse<String>() {
            @Override
            public void onSuccessT(int code, String s, BaseRequest baseRequest) {
                // The callback fires only when the response reports success, and it receives the
                // tvId held by this dialog.
                if (getBaseBean().isSuccess()) {
                    if (disLikeCallBack != null) {
                        disLikeCallBack.disLike(tvId);
                    }
                    MyVideoMenuDialog.this.dismiss();
                }
            }

            @Override
            public void onFailed(int code, BaseRequest baseRequest) {
                super.onFailed(code, baseRequest);
                // The failure message is taken from the base bean after the superclass has handled
                // the failure.
                ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
            }
        });
    }


    private String channelId, tvId;
    private SubFyZongBean videoInfo;
    private ShareBean shareBean;

    /**
     * 删除视频
     */
    public void deleteVideo() {
        // Without both ids nothing is sent and no message is shown.
        if (TextUtils.isEmpty(tvId) || TextUtils.isEmpty(channelId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("tvId", "" + tvId);
        map.put("channelId", "" + channelId);
        map.put("tk", App.getToken());
        // userId and loginChannelId describe the logged-in user, while tvId and channelId name the
        // video to delete.
        map.put("userId", "" + App.getUserId());
        map.put("loginChannelId", "" + App.getChannelId());
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appAliyun/bulkDelTv/v1.0"), null, map, false, new BaseModelResponse<Object>() {
            @Override
            public void onSuccessT(int code, Object data, BaseRequest baseRequest) {
                try {
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                    // The RxBus event is posted only after a successful call. Any exception from
                    // the toast or the post is caught and printed.
                    RxBus.get().post("RXBUS_UPDATE_MYVIDEO", "update");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailed(int code, BaseRequest baseRequest) {
                super.onFailed(code, baseRequest);
                try {
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Holds the values that create() copies into a new dialog. The show type defaults to
     * TYPE_NORMAL and every other field defaults to null.
     */
    public static class Builder {
        private ShareBean shareBean;
        private int showType = TYPE_NORMAL;
        private DisLikeCallBack disLikeCallBack;
        private String channelId, tvId;
        private SubFyZongBean videoInfo;

        public Builder setVideoInfo(SubFyZongBean videoInfo) {
            this.videoInfo = videoInfo;
            return this;
        }

        public Builder setDisLikeCallBack(DisLikeCallBack callBack) {
            this.disLikeCallBack = callBack;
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

        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setShowType(int showType) {
            this.showType = showType;
            return this;
        }


        /**
         * The fields are assigned after construction, so updateDialog runs last to apply showType
         * to the already inflated rows.
         */
        public MyVideoMenuDialog create() {
            MyVideoMenuDialog dialog = new MyVideoMenuDialog(context);
            dialog.showType = showType;
            dialog.shareBean = shareBean;
            dialog.channelId = channelId;
            dialog.tvId = tvId;
            dialog.videoInfo = videoInfo;
            dialog.disLikeCallBack = disLikeCallBack;
            dialog.updateDialog();
            return dialog;
        }
    }
}
