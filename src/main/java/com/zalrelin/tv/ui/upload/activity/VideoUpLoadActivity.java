/*
 * Prepares a local video for upload: it reads the video path from the launching intent, shows a
 * thumbnail, the duration and the channel's avatar, name and phone, and collects a title,
 * description, labels, category, playlist and privacy setting. An OSS upload token is requested
 * asynchronously when the screen starts, and the upload button is enabled only once a non-empty
 * title and a token are both present. On upload, the form is turned into a MyUploadInfLocal record
 * keyed by the OSS object name and written through DBController. MyVideoActivity is then opened
 * and this screen finishes, so this class itself only stores the record.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zalrelin.tv.view.dialog.VideoPrivacySettingsPop2;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Form state lives in fields shared by the click handler and the async callbacks: ossParamBean
 * gates the upload button, isUploadClick marks a tap that is waiting for a token, and lableList,
 * videoTypeBean, addPlayListBean and isOpen feed the stored record.
 */
public class VideoUpLoadActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout_lable)
    FlexboxLayout layout_lable;
    @BindView(R.id.user_img)
    ImageView user_img;
    @BindView(R.id.upload_img)
    ImageView upload_img;
    @BindView(R.id.upload_name)
    TextView upload_name;
    @BindView(R.id.tv_input_title_number)
    TextView tv_input_title_number;
    @BindView(R.id.et_upload_title)
    EditText et_upload_title;

    @BindView(R.id.et_video_desc)
    EditText et_video_desc;

    @BindView(R.id.btn_upload)
    View btn_upload;

    @BindView(R.id.upload_tel)
    TextView upload_tel;
    @BindView(R.id.video_duration)
    TextView video_duration;

    @BindView(R.id.tv_select_setting)
    TextView tv_select_setting;

    @BindView(R.id.layout_select_setting)
    View layout_select_setting;



    @BindView(R.id.loadView)
    View loadView;
    @BindView(R.id.popText)
    TextView popText;

    @BindView(R.id.tv_video_play_list)
    TextView tv_video_play_list;

    @BindView(R.id.tv_video_type)
    TextView tv_video_type;
    @BindView(R.id.iv_select_img)
    ImageView iv_select_img;


    /**
     * Replaced wholesale when AddVideoLableActivity returns with request code 4116, rendered as
     * chips by initLable and joined comma-separated in beginUpload.
     */
    private ArrayList<LabelBean> lableList = new ArrayList<>();

    private DBController dbController;
    /**
     * Local path from the "url" extra, used for the thumbnail, the duration, the stored uri and
     * the file suffix; getFileName needs it to contain a '.'.
     */
    private String url;
    private String filteredLable;
    private VideoPrivacySettingsPop2 videoPrivacySettingsPop;
    /**
     * Privacy code 1, 2 or 3, starting at 1 (public) and changed only through updateSelectSetting.
     */
    private int isOpen = 1;
    /**
     * Stays null until getTokenResult delivers a token; while null, the upload button stays
     * disabled and beginUpload asks for a new token instead of uploading.
     */
    private ALiYunOSSParamBean.DataBean ossParamBean;

    GetList.DataBean addPlayListBean;
    VideoTypeBean videoTypeBean;
    SubFyZongBean videoInfo;
    /**
     * Read from the intent with a default of 4098; only that value shows the privacy selector.
     */
    int requestCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_upload;
    }

    @Override
    protected void initView() throws SQLException {
        // If the controller cannot be obtained, only the stack trace is printed and dbController
        // stays null.
        try {
            dbController = DBController.getInstance(App.getContext());
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
        Intent intent=getIntent();
        requestCode= intent.getIntExtra("requestCode",4098);
        url = intent.getStringExtra("url");
        initLable();
        initSettingPopWindow();
        // The 720 by 411 target size is passed through tranWidth and tranHeight before the
        // thumbnail is scaled; a null bitmap leaves the image view unchanged.
        Bitmap bitmap = getVideoThumbnail(url,tranWidth(720),tranHeight(411) , 1);
        if(bitmap != null)upload_img.setImageBitmap(bitmap);
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(url);
        try {
            String durationStr = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata value is in milliseconds, and integer division truncates it, so
            // "125900" becomes 125 seconds; a missing or non-numeric value makes parseInt throw,
            // and the duration badge is hidden.
            int duration = Integer.parseInt(durationStr) / 1000;
            video_duration.setText(" " + TimeUtil.getVideoDuration(duration) + " ");
        } catch (Exception e) {
            e.printStackTrace();
            video_duration.setVisibility(View.GONE);
        }
        // skipMemoryCache(true) makes Glide skip its memory cache for the avatar, so it is loaded
        // from the disk cache or the network each time.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions()
                .placeholder(R.drawable.default_user_error_head_img)
                .error(R.drawable.default_user_error_head_img)
                .circleCrop().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL)).load(GlideUtil.getUrl(App.getChannelHeaderImg())).into(user_img);
        try {
            // Any null along the user chain throws and is caught, leaving the phone field as it
            // was.
            String tel = App.getUser().getUser().getMobile();
            upload_tel.setText("" + tel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ViewUtil.setText2TextView(upload_name, App.getChannelName());
        selectUploadType();
    }
    private void selectUploadType(){
        // Both branches reset privacy to 1 and differ only in visibility, so for any other request
        // code the record is always stored as public.
        if(requestCode==4098){
            layout_select_setting.setVisibility(View.VISIBLE);
            updateSelectSetting(1);
        }else{
            layout_select_setting.setVisibility(View.GONE);
            updateSelectSetting(1);
        }
    }
    private void updateSelectSetting(int settingType){
        isOpen=settingType;
        // Values other than 1 to 3 are still stored in isOpen but leave the label text unchanged.
        if(settingType==1){
            tv_select_setting.setText(R.string.privacy_public);
        }else if(settingType==2){
            tv_select_setting.setText(R.string.privacy_ubpublic);
        }else if(settingType==3){
            tv_select_setting.setText(R.string.privacy_private);
        }
    }
    private void initSettingPopWindow() {
        // Built once, and reused by every toggle in onClick; the chosen privacy comes back as a
        // string through resultCallBack.
        if (videoPrivacySettingsPop == null) {
            videoPrivacySettingsPop = new VideoPrivacySettingsPop2.Builder(VideoUpLoadActivity.this)
                    .setResultCallBack(resultCallBack)
                    .create();
        }
    }

    @Override
    protected void initData() {
        // The token arrives later through getTokenResult, which also hides loadView; until then
        // beginUpload ignores taps.
        Util.getAliyunToken(getTokenResult);
    }

    //设置隐私弹窗回调
    ResultCallBack resultCallBack = result -> {
        try {
            // A non-numeric result is ignored, and the previous privacy setting stays.
            int privacyType = Integer.parseInt(result);
            updateSelectSetting(privacyType);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    };
    /**
     * Set by an upload tap so that a token arriving afterwards finishes the upload without a
     * second tap.
     */
    boolean isUploadClick=false;
    //获取alioss上传token回调
    OnResultCallBack<ALiYunOSSParamBean.DataBean> getTokenResult = ossParamBean -> {
        // The lambda parameter shadows the field, so this. is needed to store the token that
        // updateSubmitStatus and beginUpload read.
        this.ossParamBean = ossParamBean;
        if(loadView!=null)loadView.setVisibility(View.GONE);
        updateSubmitStatus();
        if (isUploadClick){
            // The flag is cleared before branching, so a later token callback does not start
            // another upload; a null token after a tap only shows a network error toast.
            isUploadClick=false;
            if(ossParamBean==null){//点击上传后token仍为空，提示网络错误
                ToastUtil.toast(this,R.string.network_error_please_try_again);
            }else{
                beginUpload();
            }
        }
    };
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
                // The counter shows the title's character count, and each edit rechecks whether
                // the button can be enabled.
                String textStr = s.toString();
                tv_input_title_number.setText("" + textStr.length());
                updateSubmitStatus();
            }
        });
    }


    /**
     * 获取视频缩略图
     *
     * @param videoPath 视频的路径
     * @param width     指定输出视频缩略图的宽度
     * @param height    指定输出视频缩略图的高度度
     * @param kind      参照MediaStore.Images.Thumbnails类中的常量MINI_KIND和MICRO_KIND。
     * @return 指定大小的视频缩略图
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = null;
        // 获取视频的缩略图
        try {
            // createVideoThumbnail decodes a frame at the given kind, and extractThumbnail then
            // scales and centre-crops it to exactly width by height; OPTIONS_RECYCLE_INPUT
            // recycles the intermediate frame.
            bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        } catch (Exception e) {
            // On an exception the last bitmap assigned, possibly null, is returned.
            e.printStackTrace();
        }
        return bitmap;
    }

    private void updateSubmitStatus() {
        // The button is enabled only when the title is non-empty and a token is held; labels and
        // category never affect it, even though their results call this method.
        try {
            if (TextUtils.isEmpty(et_upload_title.getText().toString())) {
                //标题为空
                btn_upload.setEnabled(false);
                return;
            }
            if (ossParamBean==null) {
                //未获取到上传token
                btn_upload.setEnabled(false);
                return;
            }
            btn_upload.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始上传
     */
    public void beginUpload() {
        // A visible loadView means the first token request has not answered yet, so the tap is
        // dropped.
        if (loadView.getVisibility() == View.VISIBLE) return;

        if(TextUtils.isEmpty(et_upload_title.getText().toString())){
            ToastUtil.toast(this,"请输入视频的关键信息");
            return;
        }
        if(ossParamBean==null){
            // With no token, a new request is made and the method returns; if isUploadClick is
            // set, getTokenResult calls beginUpload again once a token arrives.
            Util.getAliyunToken(getTokenResult);
            return;
        }

        // 拼接标签=============================================================
        String label = "";
        // Labels "a", "b" and "c" become "a,b,c"; an empty list stores an empty string.
        for (int i = 0; i < lableList.size(); i++) {
            if (i != 0) {
                label += ",";
            }
            label += lableList.get(i).getLable_name();
        }
        // 拼接标签=============================================================

        String fileName = getFileName();
        // The key is the OSS directory followed by the generated file name, so the stored record
        // points at the object's full storage name.
        String key = ossParamBean.getDir() + fileName;

        MyUploadInfLocal myUploadInfLocal = new MyUploadInfLocal();
        myUploadInfLocal.setStatus(2);
        // The row id is the key's hash, so saving the same key again updates that row under
        // createOrUpdateMyUploadInfo.
        myUploadInfLocal.setId(key.hashCode());//唯一标识符
        if(videoTypeBean!=null){
            myUploadInfLocal.setVideoTypeId(videoTypeBean.getId());
            myUploadInfLocal.setVideoTypeName(videoTypeBean.getName());
        }
        if(addPlayListBean!=null){
            myUploadInfLocal.setPlayListId(""+addPlayListBean.getId());
            myUploadInfLocal.setPlayListName(addPlayListBean.getName());
        }

        myUploadInfLocal.setUri(url);
        myUploadInfLocal.setFileName(fileName);
        myUploadInfLocal.setKey(key);//key完全匹配oss存储名称
        myUploadInfLocal.setUptoken(ossParamBean.getUptoken());
        myUploadInfLocal.setLabel(label);
        myUploadInfLocal.setIntroduction(et_video_desc.getText().toString());
        myUploadInfLocal.setUserId(App.getUserId());
        myUploadInfLocal.setChannelId(App.getChannelId());
        myUploadInfLocal.setChannelName(App.getChannelName());

        myUploadInfLocal.setTitle(et_upload_title.getText().toString());
        myUploadInfLocal.setIsOpen(isOpen);
        myUploadInfLocal.setTk(App.getToken());
        try {
            // The new screen opens only after a successful write; on SQLException only the stack
            // trace is printed, and the user stays on this screen.
            dbController.createOrUpdateMyUploadInfo(myUploadInfLocal);

            Intent intent2 = new Intent(this, MyVideoActivity.class);
            startActivity(intent2);
            finish();

        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取文件名
     */
    public String getFileName() {
        String uri = url;
        // The suffix keeps the dot and everything after the last dot in the path, for example
        // ".mp4".
        String suffix = uri.substring(uri.lastIndexOf("."));
        String suffixRandom = suffix;
        String key;
        // Math.random is in [0, 1), so the cast gives 0 to 999, which is zero-padded below to
        // three digits; for millis T, random 7 and ".mp4", the name is T followed by "007.mp4".
        int random = (int) (Math.random() * 1000);

        String string = "" + random;
        if (string.length() == 1) {
            string = "00" + string;
        } else if (string.length() == 2) {
            string = "0" + string;
        }
        key = new Date().getTime() + string + suffixRandom;
        return key;
    }

    @OnClick({R.id.back, R.id.btn_upload, R.id.layout_to_add_lable, R.id.layout_select_setting, R.id.layout_add_play_list, R.id.layout_add_upload_type})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_upload:
                // The flag is set before calling beginUpload so that a token request started
                // inside it resumes the upload when the token arrives.
                isUploadClick=true;
                beginUpload();
                break;
            case R.id.layout_to_add_lable:
                Intent i = new Intent(this, AddVideoLableActivity.class);
                // The current labels and a cap of 5 are handed over; the edited list comes back in
                // onActivityResult under request code 4116.
                i.putExtra("maxCount", 5);
                i.putParcelableArrayListExtra("list", lableList);
                startActivityForResult(i, 4116);
                break;
            case R.id.layout_add_upload_type:
                Intent i2 = new Intent(this, VideoTypeActivity.class);
                i2.putExtra("data", videoTypeBean);
                startActivityForResult(i2, 4117);
                break;
            // Each tap toggles the privacy popup, which is anchored below the settings row.
            case R.id.layout_select_setting:
                //弹出设置弹窗
                if (videoPrivacySettingsPop.isShowing()) {
                    videoPrivacySettingsPop.dismiss();
                } else {
                    videoPrivacySettingsPop.showAsDropDown(layout_select_setting);
                }
                break;
            case R.id.layout_add_play_list:
                //添加自定义播放列表
                new AddVideoPlayListDialog.Builder(this)
                        .setOnResultCallBack(onResultCallBack)
                        .create().show();
                break;
        }
    }

    //添加播放列表回调
    OnResultCallBack<GetList.DataBean> onResultCallBack = result -> {
        // A null result clears the chosen playlist but leaves the previous name on screen.
        addPlayListBean = result;
        if(addPlayListBean!=null){
            tv_video_play_list.setText(addPlayListBean.getName());
        }
    };

    /**
     * 清除多余的特殊字符
     *
     * @throws PatternSyntaxException
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        // 清除掉所有特殊字符
        String regEx = "[!@#$%^&*()';/.,，。？！、|·~=+—*；‘’“”：]";
        // Every character in the class, ASCII or full-width punctuation, is removed before
        // trimming; for example "Hi, there!" becomes "Hi there".
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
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
        // 4116 returns labels and 4117 returns the category; other results, and any result that is
        // not RESULT_OK, change nothing.
        switch (requestCode) {
            case 4116:
                if (RESULT_OK == resultCode) {
                    //添加标签返回
                    try {
                        // A null intent or missing extra throws here; the exception is caught, and
                        // the screen keeps its previous labels.
                        lableList = data.getParcelableArrayListExtra("list");
                        initLable();
                        updateSubmitStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 4117:
                if (RESULT_OK == resultCode) {
                    //视频分类
                    try {
                        videoTypeBean = data.getParcelableExtra("data");
                        // A null category makes getName throw; the exception is caught, and the
                        // label text stays as it was.
                        tv_video_type.setText(videoTypeBean.getName());
                        updateSubmitStatus();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void initLable() {
        // An empty or null list hides the chip row; otherwise every chip is rebuilt from scratch,
        // so earlier views never pile up.
        if (ListUtil.isEmpty(lableList)) {
            layout_lable.setVisibility(View.GONE);
        } else {
            layout_lable.removeAllViews();
            layout_lable.setVisibility(View.VISIBLE);
            for (int i = 0; i < lableList.size(); i++) {

                LabelBean labelBean = lableList.get(i);
                // Null or nameless labels are skipped without a view, but they still count toward
                // i, so the order values can have gaps.
                if(labelBean==null|| TextUtils.isEmpty(labelBean.getLable_name())){
                }else{
                    String labelName=labelBean.getLable_name();
                    View labelViewParent = LayoutInflater.from(this).inflate(R.layout.view_video_lable_item,null);

                    TextView tv = labelViewParent.findViewById(R.id.tv_name);
                    tv.setText(labelName);

                    FlexboxLayout.LayoutParams params=new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT,FlexboxLayout.LayoutParams.WRAP_CONTENT);
                    // The order value is the list index, so chips keep the list's order inside the
                    // flexbox.
                    params.setOrder(i);
                    labelViewParent.setLayoutParams(params);

                    // The tag keeps the label bean attached to its chip view.
                    labelViewParent.setTag(labelBean);
                    layout_lable.addView(labelViewParent);
                }
            }
            layout_lable.invalidate();
        }
    }

    @Override
    public boolean needSwipe() {
        return true;
    }
}
