/*
 * Collects the details for one local video (its path comes in as the "url" intent extra) and saves
 * an upload record to the local database. initView shows a thumbnail, the duration and the
 * channel's avatar and name. initData asks for OSS parameters, which come back in getTokenResult.
 * Title edits, the label result (4116), the type result (4117) and the token callback each call
 * updateSubmitStatus, which enables the upload button only when every required value is set.
 * beginUpload builds a MyUploadInfLocal from that shared state, writes it through dbController,
 * then opens MyVideoActivity and finishes.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.bean.LabelBean;
import com.zalrelin.tv.bean.VideoTypeBean;
import com.zalrelin.tv.bean.db.DBController;
import com.zalrelin.tv.bean.db.domain.MyUploadInfLocal;
import com.zalrelin.tv.callback.OnResultCallBack;
import com.zalrelin.tv.callback.ResultCallBack;
import com.zalrelin.tv.model.bean.ALiYunOSSParamBean;
import com.zalrelin.tv.model.bean.GetList;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.ui.user.activity.MyVideoActivity;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.AddVideoPlayListDialog;
import com.zalrelin.tv.view.dialog.VideoPrivacySettingsPop;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class VideoUpLoadActivityCopy extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.loadView)
    View loadView;
    @BindView(R.id.popText)
    TextView popText;
    @BindView(R.id.btn_upload)
    View btn_upload;
    @BindView(R.id.user_img)
    ImageView user_img;
    @BindView(R.id.upload_name)
    TextView upload_name;
    @BindView(R.id.upload_tel)
    TextView upload_tel;
    @BindView(R.id.upload_img)
    ImageView upload_img;
    @BindView(R.id.et_upload_title)
    EditText et_upload_title;
    @BindView(R.id.tv_input_title_number)
    TextView tv_input_title_number;
    @BindView(R.id.video_duration)
    TextView video_duration;
    @BindView(R.id.layout_select_setting)
    View layout_select_setting;
    @BindView(R.id.iv_select_img)
    ImageView iv_select_img;
    @BindView(R.id.tv_select_setting)
    TextView tv_select_setting;
    @BindView(R.id.et_video_desc)
    EditText et_video_desc;
    @BindView(R.id.layout_lable)
    FlexboxLayout layout_lable;
    @BindView(R.id.tv_video_type)
    TextView tv_video_type;
    @BindView(R.id.tv_video_play_list)
    TextView tv_video_play_list;

    /**
     * Category returned by VideoTypeActivity under request 4117; while it is null, the button
     * stays disabled and beginUpload stops with a toast.
     */
    VideoTypeBean videoTypeBean;
    SubFyZongBean videoInfo;

    /**
     * Local video path; it feeds the thumbnail, the duration lookup, the file extension in
     * getFileName and the record's Uri.
     */
    private String url;
    private String filteredLable;
    private VideoPrivacySettingsPop videoPrivacySettingsPop;
    /**
     * 是否公开
     */
    private int isOpen = 1;
    /**
     * Null until the token callback delivers a non-null result; its dir and uptoken go into the
     * saved record.
     */
    private ALiYunOSSParamBean.DataBean ossParamBean;
    private DBController dbController;
    /**
     * Starts empty and is replaced by the list returned from AddVideoLableActivity; beginUpload
     * joins the names with commas.
     */
    private ArrayList<LabelBean> lableList = new ArrayList<>();

    @Override
    protected void initView() {
        // If getInstance throws, the exception is only printed and dbController stays null.
        try {
            dbController = DBController.getInstance(App.getContext());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        url = getIntent().getStringExtra("url");
        // With the list still empty, this only hides the label area.
        initLable();

        // Built here so that a tap on layout_select_setting can show it straight away.
        initSettingPopWindow();
        //获取视频缩略图
        Bitmap bm = getVideoThumbnail(url,
                tranWidth(1280 * 9 / 16), tranHeight(411),
                MediaStore.Images.Thumbnails.MINI_KIND);
        // getVideoThumbnail returns null when extraction fails, and the placeholder is then kept;
        // the width argument 1280*9/16 is 720 before tranWidth scales it.
        if (bm != null) {//设置缩略图
            upload_img.setImageBitmap(bm);
        }
        //设置视频时长
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        retr.setDataSource(url);
        try {
            // A missing duration makes parseInt throw, and the catch hides the duration view; e.g.
            // 125400 ms becomes 125 s because the integer division drops the remainder.
            int duration = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));// 播放时长单位为毫秒
            duration = duration / 1000;// 时长转为秒
            String time = TimeUtil.getVideoDuration(duration);
            video_duration.setText(" " + time + " ");
        } catch (Exception e) {
            e.printStackTrace();
            video_duration.setVisibility(View.GONE);
        }
        //设置用户头像和名称
        Glide
                .with(this)
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .placeholder(R.drawable.default_user_error_head_img)
                                .error(R.drawable.default_user_error_head_img)
                                .circleCrop()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                )
                .load(GlideUtil.getUrl(App.getChannelHeaderImg()))
                .into(user_img);
        // Any failure in the getUser chain is caught, and the phone text is left as it was.
        try {
            String phone = App.getUser().getUser().getMobile();
            upload_tel.setText(phone + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        ViewUtil.setText2TextView(upload_name, App.getChannelName());
    }

    /**
     * Stores the choice and updates the label text; a value outside 1 to 3 is still stored but
     * leaves the text unchanged.
     */
    private void updateSelectSetting(int currentIsOpen) {
        isOpen = currentIsOpen;
        if (isOpen == 1) {//公开
            tv_select_setting.setText(R.string.privacy_public);
        } else if (isOpen == 2) {//不公开
            tv_select_setting.setText(R.string.privacy_ubpublic);
        } else if (isOpen == 3) {//私有
            tv_select_setting.setText(R.string.privacy_private);
        }
    }

    /**
     * Creates the popup only once; the chosen value comes back through resultCallBack.
     */
    private void initSettingPopWindow() {
        if (videoPrivacySettingsPop == null) {
            videoPrivacySettingsPop = new VideoPrivacySettingsPop.Builder(this)
                    .setResultCallBack(resultCallBack)
                    .create();
        }
    }

    /**
     * The popup reports its choice as a string; a non-numeric value is printed and ignored, so
     * isOpen keeps its old value.
     */
    ResultCallBack resultCallBack = new ResultCallBack() {
        @Override
        public void getResult(String s) {
            try {
                updateSelectSetting(Integer.parseInt(s));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initData() {
        Util.getAliyunToken(getTokenResult);
    }

    /**
     * Set by the upload button so that a token request started by that tap carries on into
     * beginUpload when the token arrives.
     */
    boolean isUploadClick = false;

    OnResultCallBack<ALiYunOSSParamBean.DataBean> getTokenResult = new OnResultCallBack<ALiYunOSSParamBean.DataBean>() {
        @Override
        public void onResult(ALiYunOSSParamBean.DataBean result) {
            ossParamBean = result;
            ALiYunOSSParamBean.DataBean dataBean = ossParamBean;
            // This is the only place that hides loadView; the null check covers a callback that
            // arrives after unbind has cleared the bound fields.
            if (loadView != null) loadView.setVisibility(View.GONE);
            updateSubmitStatus();
            // Runs only after an upload tap; a null result then shows a network error instead of
            // retrying.
            if (isUploadClick) {
                isUploadClick = false;
                if (ossParamBean == null) {
                    ToastUtil.toast(VideoUpLoadActivityCopy.this, R.string.network_error_please_try_again);
                } else {
                    beginUpload();
                }
            }
        }
    };

    /**
     * 初始化标题输入监听
     */
    @Override
    protected void initLinstener() {
        et_upload_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // The counter shows the number of characters; an empty title is one of the four
                // conditions that disable the button.
                tv_input_title_number.setText("" + str.length());
                updateSubmitStatus();
            }
        });
    }

    /**
     * Gets a frame of the given kind, then scales and crops it to width x height;
     * OPTIONS_RECYCLE_INPUT frees the intermediate bitmap. Any exception returns whatever bitmap
     * was assigned last, which is null if the first call threw.
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Checks title, labels, type and token in that order, and the first missing one disables the
     * button; exceptions, for example from fields cleared by unbind, are only printed.
     */
    private void updateSubmitStatus() {
        try {
            if (TextUtils.isEmpty(et_upload_title.getText().toString())) {
                btn_upload.setEnabled(false);
                return;
            }
            if (ListUtil.isEmpty(lableList)) {
                btn_upload.setEnabled(false);
                return;
            }
            if (videoTypeBean == null) {
                btn_upload.setEnabled(false);
                return;
            }
            if (ossParamBean == null) {
                btn_upload.setEnabled(false);
                return;
            }
            btn_upload.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开始上传
    public void beginUpload() {
        // loadView stays visible until the token callback hides it, so a tap before then does
        // nothing here; the pending isUploadClick still triggers the upload once the token
        // arrives.
        if (loadView.getVisibility() == View.VISIBLE) {//正在上传
            return;
        }
        if (TextUtils.isEmpty(et_upload_title.getText().toString())) {
            ToastUtil.toast(this, "标题不能为空");
            return;
        }
        if (ListUtil.isEmpty(lableList)) {
            ToastUtil.toast(this, R.string.video_lable_not_null);
            return;
        }
        if (videoTypeBean == null) {
            ToastUtil.toast(this, R.string.video_type_not_null);
            return;
        }
        // Asks for a token again; if the upload button was tapped, the callback calls this method
        // once more.
        if (ossParamBean == null) {
            Util.getAliyunToken(getTokenResult);
            return;
        }

        // For labels "a" and "b" the loop builds "a,b"; a comma comes before every name except the
        // first.
        String label = "";
        for (int i = 0; i < lableList.size(); i++) {
            if (i != 0) {
                label += ",";
            }
            label += lableList.get(i).getLable_name();
        }

        String fileName = getFileName();
        // The id is key.hashCode(), so the same key always maps to the same id in createOrUpdate.
        String key = ossParamBean.getDir() + fileName;
        MyUploadInfLocal info = new MyUploadInfLocal();
        info.setStatus(2);
        info.setId(key.hashCode());
        info.setVideoTypeId(videoTypeBean.getId());
        info.setVideoTypeName(videoTypeBean.getName());
        // A playlist is optional; when none was picked, both playlist fields stay unset.
        if (addPlayListBean != null) {
            info.setPlayListId(addPlayListBean.getId() + "");
            info.setPlayListName(addPlayListBean.getName());
        }
        info.setUri(url);
        info.setFileName(fileName);
        info.setKey(key);
        info.setUptoken(ossParamBean.getUptoken());
        info.setLabel(label);
        info.setIntroduction(et_video_desc.getText().toString());
        info.setUserId(App.getUserId());
        info.setChannelId(App.getChannelId());
        info.setChannelName(App.getChannelName());
        info.setTitle(et_upload_title.getText().toString());
        info.setIsOpen(isOpen);
        info.setTk(App.getToken());
        try {
            // Navigation happens only after the write succeeds; on SQLException the user stays on
            // this screen and only a stack trace is printed.
            dbController.createOrUpdateMyUploadInfo(info);
            startActivity(new Intent(this, MyVideoActivity.class));
            finish();
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the name from the current time in milliseconds, a random number from 0 to 999 padded
     * to three digits, and the url's extension from its last dot; e.g. time T, random 7 and a url
     * ending in ".mp4" give T + "007.mp4". The url must contain a dot for substring to succeed.
     */
    public String getFileName() {
        String format = url.substring(url.lastIndexOf("."));
        String mRand = "" + (int) (Math.random() * 1000);
        if (mRand.length() == 1) {
            mRand = "00" + mRand;
        } else if (mRand.length() == 2) {
            mRand = "0" + mRand;
        }
        String mFileName = new Date().getTime() + mRand + format;
        return mFileName;
    }

    @OnClick({R.id.back, R.id.btn_upload, R.id.layout_to_add_lable, R.id.layout_select_setting, R.id.layout_add_play_list,
            R.id.layout_add_upload_type})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_upload:
                // The flag is set before beginUpload so that a missing token leads to a retry
                // through the callback.
                isUploadClick = true;
                beginUpload();
                break;
            case R.id.layout_add_play_list:
                new AddVideoPlayListDialog.Builder(this)
                        .setOnResultCallBack(onResultCallBack)
                        .create()
                        .show();
                break;
            case R.id.layout_add_upload_type:
                Intent videoTypeIntent = new Intent(this, VideoTypeActivity.class);
                videoTypeIntent.putExtra("data", videoTypeBean);
                // The current type goes out as "data", and the reply is handled under 4117 in
                // onActivityResult.
                startActivityForResult(videoTypeIntent, 4117);
                break;
            case R.id.layout_select_setting:
                videoPrivacySettingsPop
                        .showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.layout_to_add_lable:
                Intent intent = new Intent(this, AddVideoLableActivity.class);
                // Sends a limit of 5 and the current labels; the result returns under request code
                // 4116.
                intent.putExtra("maxCount", 5);
                intent.putParcelableArrayListExtra("list", lableList);
                startActivityForResult(intent, 4116);
                break;
        }
    }

    /**
     * Playlist picked in AddVideoPlayListDialog; it stays null if none was picked, and a null
     * result leaves the label text unchanged.
     */
    GetList.DataBean addPlayListBean;

    OnResultCallBack<GetList.DataBean> onResultCallBack = new OnResultCallBack<GetList.DataBean>() {
        @Override
        public void onResult(GetList.DataBean result) {
            addPlayListBean = result;
            if (addPlayListBean != null) {
                tv_video_play_list.setText(addPlayListBean.getName());
            }
        }
    };

    //prohibit special characters（过滤特殊字符）
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[!@#$%^&*()';/.,，。？！、|·~=+—*；‘’“”：]";
        // Every character in the class is removed, then the ends are trimmed; e.g. " a!b。 "
        // becomes "ab".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_upload_copy;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4116:
                // -1 is Activity.RESULT_OK. A null intent or list makes the code in the try throw,
                // and the exception is only printed.
                if (-1 == resultCode) {//标签
                    try {
                        lableList = data.getParcelableArrayListExtra("list");
                        initLable();
                        updateSubmitStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4117:
                if (-1 == resultCode) {//视频分类
                    try {
                        // The type is read before its name is shown, so a missing extra throws
                        // into the catch, and updateSubmitStatus is then skipped.
                        videoTypeBean = data.getParcelableExtra("data");
                        tv_video_type.setText(videoTypeBean.getName());
                        updateSubmitStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
        }
    }

    /**
     * Rebuilds the chip row from lableList: an empty list hides it; otherwise the old chips are
     * cleared and one chip is added per label, skipping null or nameless entries. The Flexbox
     * order is the list index, and each chip is tagged with its LabelBean.
     */
    private void initLable() {
        if (ListUtil.isEmpty(lableList)) {
            layout_lable.setVisibility(View.GONE);
            return;
        }
        layout_lable.removeAllViews();
        layout_lable.setVisibility(View.VISIBLE);
        for (int i = 0; i < lableList.size(); i++) {
            LabelBean labelBean = lableList.get(i);
            if (labelBean == null || TextUtils.isEmpty(labelBean.getLable_name())) continue;
            String lableName = labelBean.getLable_name();
            View view = LayoutInflater.from(this).inflate(R.layout.view_video_lable_item, null);
            TextView tv_name = view.findViewById(R.id.tv_name);
            tv_name.setText(lableName);
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setOrder(i);
            view.setLayoutParams(lp);
            view.setTag(labelBean);
            layout_lable.addView(view);
        }
        layout_lable.invalidate();
    }

    /**
     * 是否开启滑动
     */
    @Override
    public boolean needSwipe() {
        return true;
    }
}
