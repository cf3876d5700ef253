/*
 * Shows the signed-in user's channel id, name and description, and lets them replace their avatar
 * or open an editor for the name or description. Upload parameters are fetched when the screen
 * starts and stored in ossParamBean. Changing the avatar runs in a fixed order: pick an image
 * (request 4114), crop it into a new local file (request 4115), upload that file with the Qiniu
 * UploadManager, then post the uploaded key to the server. CutForPhoto sets fileName, cutfile and
 * mCutUri, and beginUploadAvatar reads them, so cropping must finish before the upload starts.
 * onResume reloads the text fields from App's stored user, so edits made in EditNameOrDescActivity
 * show up when the user comes back.
 */
package com.zalrelin.tv.ui.user.activity;

import android.content.Intent;
import android.database.SQLException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.ui.CustomPopupWindow;
import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.callback.OnResultCallBack;
import com.zalrelin.tv.model.bean.ALiYunOSSParamBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.util.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdatePersonInfoActivity extends BaseActivity {
    private static final String TAG = UpdatePersonInfoActivity.class.getSimpleName();

    @BindView(R.id.header_img)
    ImageView header_img;
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;
    @BindView(R.id.tv_channel_name)
    TextView tv_channel_name;
    @BindView(R.id.tv_channel_desc)
    TextView tv_channel_desc;
    @BindView(R.id.layout_status)
    StatusPageLayout layout_status;
    String channelName = "";
    String desc = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_person_info;
    }

    @Override
    protected void initData() {
        // Fetches the upload parameters in the background under the "header_img" key; the result
        // arrives through getTokenResult, and until then beginUploadAvatar refuses to upload.
        Util.getAliyunToken(getTokenResult, "header_img");
    }

    @Override
    protected void initView() throws SQLException {
        tranGroupAndChild(findViewById(R.id.main));
        // Created here once and reused by every beginUploadAvatar call, so it exists before any
        // upload can start.
        uploadManager = new UploadManager();
        // Memory caching is skipped so a newly uploaded header image is not hidden by a stale
        // cached bitmap; the default head image covers both loading and failure.
        Glide.with(this).setDefaultRequestOptions(new RequestOptions()
                .error(R.drawable.default_user_error_head_img)
                .placeholder(R.drawable.default_user_error_head_img).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL)).load(GlideUtil.getUrl(App.getChannelHeaderImg())).into(header_img);
    }

    @Override
    protected void initLinstener() {

    }

    /**
     * Stores the latest upload parameters, replacing any earlier value; beginUploadAvatar reads
     * them.
     */
    OnResultCallBack<ALiYunOSSParamBean.DataBean> getTokenResult = new OnResultCallBack<ALiYunOSSParamBean.DataBean>() {
        @Override
        public void onResult(ALiYunOSSParamBean.DataBean data) {
            ossParamBean = data;
        }
    };

    /**
     * The name and description rows open the same editor and tell it apart with the "action"
     * extra, "update_name" or "update_desc".
     */
    @OnClick({R.id.back, R.id.layout_update_avatar, R.id.layout_update_name, R.id.layout_update_desc})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.layout_update_avatar:
                selectPhoto();
                break;
            case R.id.layout_update_name:
                Intent intent = new Intent(UpdatePersonInfoActivity.this, EditNameOrDescActivity.class);
                intent.putExtra("action", "update_name");
                startActivity(intent);
                break;
            case R.id.layout_update_desc:
                Intent intent1 = new Intent(UpdatePersonInfoActivity.this, EditNameOrDescActivity.class);
                intent1.putExtra("action", "update_desc");
                startActivity(intent1);
                break;
        }
    }

    private void showSelectPopWindow(){
        CustomPopupWindow popupView = new CustomPopupWindow(new CustomPopupWindow.Builder()
                .setwidth(-1).setContext(this).setOutSideCancel(true));
    }

    private void selectPhoto() {
        // Request code 4114 sends the picked image's Uri to the crop step in onActivityResult.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 4114);
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateDateView();
    }

    /**
     * If the stored user or channel is missing, the exception is only printed and the views keep
     * their previous text.
     */
    private void updateDateView() {
        try {
            // Concatenating with an empty string turns the id into text whatever its type.
            tv_user_id.setText("" + App.getChannelId());
            ChannelDetailBean channelDetailBean = App.getUser().getChannel();
            channelName = channelDetailBean.getChannelName();
            desc = channelDetailBean.getIntroduction();
            tv_channel_desc.setText(desc);
            tv_channel_name.setText(channelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the uploaded object key as headerImg together with the channel id and token, and
     * returns silently when not logged in. No status view is passed to the request, so the loading
     * indicator is hidden by hand in both callbacks.
     */
    private void submitUpdate(String imgPath) {
        if (!App.isLogin()) {
            return;
        }
        Map<String, Object> requestMap = new HashMap<>();
        layout_status.showLoading();
        requestMap.put("headerImg", imgPath);
        requestMap.put("id", App.getChannelId());
        requestMap.put("tk", App.getToken());
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appChannel/updateNameInfo/v1.0"), null, requestMap, false, new BaseModelResponse<ChannelDetailBean>() {

            @Override
            public void onSuccessT(int what, ChannelDetailBean channelDetailBean, BaseRequest baseRequest) {
                try {
                    layout_status.hideLoading();
                    // A null bean or an id of 0 counts as no channel returned: loading stops but
                    // nothing is saved or announced.
                    if(channelDetailBean==null||channelDetailBean.getId()==0){
                        return;
                    }
                    // The channel is saved before the RxBus event, so listeners that reload from
                    // App see the new header image.
                    App.saveChannelInfo(channelDetailBean);
                    RxBus.get().post("RXBUS_UPDATE_USER_INFO","");
                    ToastUtil.toast(App.getContext(), "" + getBaseBean().getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest baseRequest) {
                super.onFailed(what, baseRequest);
                try {
                    layout_status.hideLoading();
                    ToastUtil.toast(App.getContext(), "" + getBaseBean().getMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop leaves the current avatar and files as they are.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4114:
                // CutForPhoto returns null when it cannot create the output file, and that case
                // shows a crop failure toast.
                Intent cutIntent = CutForPhoto(data.getData());
                if (cutIntent == null) {
                    ToastUtil.toast(App.getContext(), "裁剪图片失败");
                    return;
                }
                // The crop writes into cutfile instead of returning data, so the 4115 result
                // intent itself is never read.
                startActivityForResult(cutIntent, 4115);
                break;
            case 4115:
                beginUploadAvatar();
                break;

            default:
                break;
        }
    }

    /**
     * Null until the upload-parameter callback has run; beginUploadAvatar checks it first.
     */
    private ALiYunOSSParamBean.DataBean ossParamBean;

    private void beginUploadAvatar() {
        try {
            if (ossParamBean == null) {
                ToastUtil.toast(App.getContext(), R.string.network_error_please_try_again);
                return;
            }
            layout_status.showLoading();
            if (cutfile == null) {
                ToastUtil.toast(App.getContext(), "裁剪图片失败");
                layout_status.hideLoading();
                return;
            }
            // The object key is the server directory plus the local file name; for example, dir
            // "a/" and fileName "123042.png" give "a/123042.png".
            String imgPath = ossParamBean.getDir() + fileName;
            // The upload runs asynchronously and the loading indicator stays up through it; only a
            // non-null, OK response goes on to submitUpdate, and any other outcome hides loading
            // and shows the network error toast.
            uploadManager.put(cutfile, imgPath, ossParamBean.getUptoken(), new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            if (info == null || !info.isOK()) {
                                layout_status.hideLoading();
                                ToastUtil.toast(App.getContext(), R.string.network_error_please_try_again);
                                return;
                            }
                            submitUpdate(imgPath);
                        }
                    },
                    new UploadOptions(null, null, false,
                            null, null));
            // The cropped image is shown locally right away, before the upload completes. If the
            // file cannot be opened, only the trace is printed and the upload that has already
            // started continues.
            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(mCutUri));
            header_img.setImageBitmap(bitmap);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The crop output file, set by CutForPhoto and uploaded by beginUploadAvatar.
     */
    File cutfile;

    Uri mCutUri;

    /**
     * Builds a crop intent for a square 1:1 image that is scaled to tranWidth(200) on each side.
     * It creates a fresh empty file under external storage, deleting any file with the same name
     * first, and the crop result is written there through EXTRA_OUTPUT.
     */
    private Intent CutForPhoto(Uri uri) {
        try {
            //直接裁剪
            Intent intent = new Intent("com.android.camera.action.CROP");
            //获取裁剪图片保存路径
            fileName = getFileName();
            cutfile = new File(Environment.getExternalStorageDirectory().getPath(), fileName);
            if (cutfile.exists()) {
                cutfile.delete();
            }
            cutfile.createNewFile();
            Log.d(TAG, "CutForPhoto: " + cutfile);
            Uri imageUri = Uri.fromFile(cutfile);
            mCutUri = imageUri;
            Log.d(TAG, "mCameraUri: " + mCutUri);
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", BaseActivity.tranWidth(200));
            intent.putExtra("outputY", BaseActivity.tranWidth(200));
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (uri != null) {
                intent.setDataAndType(uri, "image/*");
            }
            if (imageUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            }
            intent.putExtra("noFaceDetection", true);//取消人脸识别
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            return intent;
        } catch (IOException e) {
            // When the output file cannot be created, execution falls through to return null,
            // which the caller reports as a crop failure.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Shared by the crop output file and the upload key, so both use the same name.
     */
    String fileName;

    /**
     * Appends a zero-padded three-digit random number to the current time in milliseconds.
     * Math.random()*1000 truncates to 0..999, so 7 becomes "007", 42 becomes "042" and 512 stays
     * "512", giving "<millis>007.png".
     */
    public String getFileName() {
        String result = "" + (int) (Math.random() * 1000.0);
        if (result.length() == 1) {
            result = "00" + result;
        } else if (result.length() == 2) {
            result = "0" + result;
        }
        return new Date().getTime() + result + ".png";
    }


    UploadManager uploadManager;

    @Override
    public boolean needSwipe() {
        return true;
    }
}
