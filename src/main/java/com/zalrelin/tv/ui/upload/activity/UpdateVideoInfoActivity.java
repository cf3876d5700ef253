/*
 * Lets the user edit an uploaded video's title, description, labels and privacy setting. The IDs
 * arrive as Intent extras and initView builds the privacy popup, while initData loads the current
 * record through getTvAndLableInfo. That response is kept in dataBean and drawn by updateView, and
 * the upload button and privacy row do nothing until dataBean is non-null. Label text typed into
 * et_add_lable is stripped by StringFilter, then checked and drawn by addLableView; the labels are
 * kept in lableList. beginUpload posts the edited fields together with the old and new privacy
 * values.
 */
package com.zalrelin.tv.ui.upload.activity;

import android.content.Intent;
import android.database.SQLException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseActivity;
import com.zalrelin.common.util.RxBus;
import com.zalrelin.network.request.BaseRequest;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Url;
import com.zalrelin.tv.bean.LabelBean;
import com.zalrelin.tv.callback.ResultCallBack;
import com.zalrelin.tv.model.bean.TvAndLableInfoBean;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.security.DankerHttp;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.VideoPrivacySettingsPop;
import com.zalrelin.tv.view.widgets.YmatouDialog;
import com.zalrelin.util.ListUtil;
import com.zalrelin.util.ToastUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class UpdateVideoInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.loadView)                View loadView;
    @BindView(R.id.user_img)                ImageView user_img;
    @BindView(R.id.upload_name)             TextView upload_name;
    @BindView(R.id.upload_tel)              TextView upload_tel;
    @BindView(R.id.upload_img)              ImageView upload_img;
    @BindView(R.id.et_upload_title)         EditText et_upload_title;
    @BindView(R.id.video_duration)          TextView video_duration;//视频时常
    @BindView(R.id.layout_select_setting)   View layout_select_setting;//视频隐私设置
    @BindView(R.id.tv_select_setting)       TextView tv_select_setting;
    @BindView(R.id.et_video_desc)           EditText et_video_desc;
    @BindView(R.id.et_add_lable)            EditText et_add_lable;
    @BindView(R.id.layout_lable)            FlexboxLayout layout_lable;
    /**
     * Read from the launching Intent; a missing extra is later sent to the server as the text
     * "null", because of the ""+ concatenation.
     */
    private String tvId,channelId;
    /**
     * Privacy value as loaded from the server, sent back unchanged as oldIsOpen; isOpen holds the
     * value the user picked.
     */
    private int oldIsOpen=1;
    private int isOpen=1;
    /**
     * Labels currently shown, in the order they were added; beginUpload joins them into the
     * request, and each label's view is tagged with its LabelBean.
     */
    private List<LabelBean> lableList=new ArrayList<>();
    private VideoPrivacySettingsPop videoPrivacySettingsPop;
    TvAndLableInfoBean.DataBean dataBean;


    @Override
    protected void initView()throws SQLException{
        Intent intent=getIntent();
        tvId=intent.getStringExtra("tvId");
        channelId=intent.getStringExtra("channelId");
        initSettingPopWindow();
    }
    /**
     * Fills every field from dataBean; all work sits in one try, so an exception part-way leaves
     * the fields after it unfilled.
     */
    private void updateView(){
        if (dataBean==null){
            return;
        }
        try {
            Glide.with(App.getContext()).setDefaultRequestOptions(new RequestOptions()
                    .placeholder(R.drawable.default_video_play_background)
                    .error(R.drawable.default_video_play_background)
                    .centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)).load(GlideUtil.getUrl(dataBean.getTv().getImg_path())).into(upload_img);
            ViewUtil.setText2EditText(et_upload_title,dataBean.getTv().getTitle());
            ViewUtil.setText2TextView(video_duration, TimeUtil.getVideoDuration(dataBean.getTv().getDuration()));
            Glide.with(this)
                    .setDefaultRequestOptions(new RequestOptions()
                            .placeholder(R.drawable.default_user_error_head_img)
                            .error(R.drawable.default_user_error_head_img)
                            .circleCrop()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .load(GlideUtil.getUrl(App.getChannelHeaderImg())).into(user_img);
            String tel= App.getUser().getUser().getMobile();
            upload_tel.setText(""+tel);
            ViewUtil.setText2TextView(upload_name,dataBean.getTv().getChannel_name());
            // Overwrites the text set a few lines above, so the duration that stays on screen is
            // the one padded with a space on each side.
            video_duration.setText(" "+TimeUtil.getVideoDuration(dataBean.getTv().getDuration())+" ");
            ViewUtil.setText2EditText(et_video_desc,dataBean.getTv().getIntroduction());
            // Records the server's privacy value before updateSelectSetting changes isOpen, so
            // beginUpload can report both the old and the new value.
            oldIsOpen=dataBean.getTv().getIs_open();
            updateSelectSetting(dataBean.getTv().getIs_open());
            List<LabelBean> list = dataBean.getLabel();
            // Clears the label views before redrawing them, so a repeated load does not show
            // duplicate label views.
            layout_lable.removeAllViews();
            if (!ListUtil.isEmpty(list)){
                for (int i=0;i<list.size();i++){
                    addLableView(list.get(i).getLable_name());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends a GET for the video and its labels; on success the result is kept and drawn, and on
     * failure the server message is toasted; the loading view is hidden in both cases.
     */
    public void getTvAndLableInfo(){
        Map<String, String> data = new HashMap<>();
        data.put("id",""+tvId);
        data.put("channelId",""+channelId);
        data.put("tk", App.getToken());
        data.put("loginChannelId",""+App.getChannelId());
        DankerHttp.request(RequestMethod.GET, Url.getFullUrl("/appAliyun/TvAndLabelInfo/v1.0"), null, data, false,new BaseModelResponse<TvAndLableInfoBean.DataBean>() {

            @Override
            public void onSuccessT(int what, TvAndLableInfoBean.DataBean info, BaseRequest request) {
                try {

                    dataBean = info;
                    updateView();
                    loadView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what ,request);
                try {
                    ToastUtil.toast(App.getContext(), getBaseBean().getMsg());
                    loadView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Rejects empty text, a fourth label and text longer than 10 characters, each rejection except
     * the empty case giving a toast; otherwise it records the label, inflates its chip and clears
     * the input field.
     */
    private void addLableView(String lable_content){
        if (TextUtils.isEmpty(lable_content)){
            return;
        }
        if (lableList.size() >= 3) {
            ToastUtil.toast(this, "最多3个标签");
            return;
        }

        if (lable_content.length() > 10) {
            ToastUtil.toast(this, "标签长度不能超过10");
            return;
        }

        // A fresh object per label, so the delete handler can find its own view by reference even
        // when two labels have the same text.
        final LabelBean bean = new LabelBean(lable_content);
        lableList.add(bean);
        View view = LayoutInflater.from(this).inflate(R.layout.view_video_lable_item_add,null);
        TextView tv_name=view.findViewById(R.id.tv_name);
        tv_name.setText(lable_content);
        View iv_delete = view.findViewById(R.id.iv_delete);
        iv_delete.setOnClickListener(v -> {
            // Removes by identity, then finds the matching chip through the tag set below.
            lableList.remove(bean);

            for (int i = 0; i < layout_lable.getChildCount(); i++) {
                View childAt = layout_lable.getChildAt(i);
                if (childAt.getTag() == bean) {
                    layout_lable.removeView(childAt);
                    break;
                }
            }

            // Renumbers the remaining chips 0, 1, 2 so the Flexbox order follows their position
            // after the deletion.
            for (int i = 0; i < layout_lable.getChildCount(); i++) {
                View childAt = layout_lable.getChildAt(i);
                FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) childAt.getLayoutParams();
                layoutParams.setOrder(i);
                childAt.setLayoutParams(layoutParams);
            }
            layout_lable.invalidate();
        });

        FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Read after the add, so the first label gets order 1 and the third gets order 3.
        layoutParams.setOrder(lableList.size());
        view.setLayoutParams(layoutParams);
        view.setTag(bean);
        layout_lable.addView(view);
        // Clearing the field fires the TextWatcher with empty text, which leaves it unchanged.
        et_add_lable.setText("");
    }
    /**
     * Receives the choice from the privacy popup as a string; text that is not a number is logged
     * and leaves the setting unchanged.
     */
    ResultCallBack resultCallBack= date -> {
        try {
            int isOpen = Integer.parseInt(date);
            updateSelectSetting(isOpen);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    };

    /**
     * Stores any value, but only 1, 2 and 3 change the label text; any other value keeps the
     * previous text and is still sent as isOpen.
     */
    private void updateSelectSetting(int isOpen){
        this.isOpen=isOpen;
        if (isOpen==1){//公开
            tv_select_setting.setText(R.string.privacy_public);
        }else if(isOpen==2){//不公开
            tv_select_setting.setText(R.string.privacy_ubpublic);
        }else if (isOpen==3){//私有
            tv_select_setting.setText(R.string.privacy_private);
        }
    }

    private void initSettingPopWindow(){
        // Builds the popup only once, so later calls reuse the same instance and callback.
        if (videoPrivacySettingsPop==null){
            VideoPrivacySettingsPop.Builder builder=new VideoPrivacySettingsPop.Builder(this);
            videoPrivacySettingsPop=builder.setResultCallBack(resultCallBack).create();
        }
    }

    @Override
    protected void initData() {
        getTvAndLableInfo();
    }
    @Override
    protected void initLinstener() {
        et_add_lable.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    // Focus loss commits whatever is typed as a new label, so tapping away has the
                    // same effect as pressing send.
                    String lable_content = StringFilter(StringFilter(et_add_lable.getText().toString()));
                    addLableView(lable_content);
                }
            }
        });
        et_add_lable.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Accepts the keyboard's send action or a hardware Enter key-down; the key-up of
                // the same press is ignored, so one press adds one label.
                if (i == EditorInfo.IME_ACTION_SEND || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode()
                        && keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {

                    String lable_content = StringFilter(StringFilter(et_add_lable.getText().toString().trim()));
                    addLableView(lable_content);
                }
                // Returns false so the editor's default action handling still runs after the label
                // is added.
                return false;
            }
        });
        et_add_lable.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                String editable = et_add_lable.getText().toString();
                filteredLable = StringFilter(editable.toString());
                // setText fires onTextChanged again, but that second pass finds the text already
                // filtered and stops. The cursor is then moved to the end.
                if (!editable.equals(filteredLable)) {
                    et_add_lable.setText(filteredLable);
                    et_add_lable.setSelection(filteredLable.length());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private String filteredLable;

    /**
     * Requires loaded data and a non-empty title; a title of only spaces passes this check.
     */
    public void beginUpload(){
        if (dataBean==null){
            return;
        }
        String title=et_upload_title.getText().toString();
        if (TextUtils.isEmpty(title)){
            ToastUtil.toast(this, "标题不能为空");
            return;
        }
        String label = "";
        // Joins labels with commas, for example ["cat","dog"] gives "cat,dog" and no labels gives
        // an empty string.
        for (int i = 0; i < lableList.size(); i++) {
            if (i != 0) {
                label += ",";
            }
            label += lableList.get(i).getLable_name();
        }
        Map<String, String> data = new HashMap<>();
        data.put("id",""+tvId);
        data.put("channelId",""+channelId);
        data.put("loginChannelId",""+App.getChannelId());
        data.put("tk", App.getToken());
        data.put("isOpen", ""+isOpen);
        data.put("oldIsOpen", ""+oldIsOpen);
        data.put("title", ""+title);
        data.put("label", ""+label);
        data.put("introduction", ""+et_video_desc.getText().toString());
        loadView.setVisibility(View.VISIBLE);
        DankerHttp.request(RequestMethod.POST, Url.getFullUrl("/appAliyun/tvUpdate/v1.0"), null, data, false,new BaseModelResponse<Object>() {

            @Override
            public void onSuccessT(int what, Object info, BaseRequest request) {
                try {
                    ToastUtil.toast(App.getContext(),getBaseBean().getMsg());
                    // Tells RxBus subscribers of "RXBUS_UPDATE_MYVIDEO" that the video changed,
                    // before the screen closes.
                    RxBus.get().post("RXBUS_UPDATE_MYVIDEO","update");
                    closeActivity();
                    loadView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, BaseRequest request) {
                super.onFailed(what, request);
                try {
                    ToastUtil.toast(App.getContext(),getBaseBean().getMsg());
                    loadView.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }


    @Override
    @OnClick({R.id.back,R.id.btn_upload,R.id.layout_select_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                closeActivity();
                break;
            case R.id.btn_upload:
                if (dataBean==null){
                    return;
                }
                beginUpload();
                break;
            case R.id.layout_select_setting:
                if (dataBean==null){
                    return;
                }
                // The check uses the privacy value from the server, not the user's current choice.
                // A video loaded as 2 shows an explanatory dialog and cannot be changed here.
                if (dataBean.getTv().getIs_open()==2){
                    YmatouDialog dialog = new YmatouDialog(this);
                    dialog.setDialogStyle(1);
                    dialog.setTitle(Util.getStringForXml(R.string.unpublic_can_not_change));
                    dialog.show();
                }else{
                    // Shows the popup anchored to the bottom centre of the view with id main.
                    videoPrivacySettingsPop.showAtLocation((View) findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
        }
    }


    @Override
    public boolean needSwipe() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_video_info;
    }

    /**
     * Deletes every ASCII and full-width punctuation mark in the class below and trims the ends,
     * for example " a,b！" becomes "ab".
     */
    public static String StringFilter(String str) throws PatternSyntaxException {
        String regEx="[!@#$%^&*()';/.,，。？！、|·~=+—*；‘’“”：]";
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
    }
}
