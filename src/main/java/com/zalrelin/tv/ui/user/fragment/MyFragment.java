/*
 * Shows a user's home page from one request. initView reads the user id, channel id and channel
 * name from the arguments, binds the views and shows the loading view. initData then asks
 * MyHomePresenter for page 1 of ten items, and the presenter answers through codeSuccess with a
 * UserHomeBean. codeSuccess hides the loader, passes the bean to a PersonalActivity host, loads
 * the round header image, fills the first-video card and rebuilds one list from the upload, liked
 * and playlist sections. loadView also acts as a liveness flag: onDestroyView sets it to null so
 * that a late response is dropped.
 */
package com.zalrelin.tv.ui.user.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.zalrelin.common.activity.BaseFragment;
import com.zalrelin.network.model.BaseBean;
import com.zalrelin.tv.R;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.bean.ChannelDetailBean;
import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.binder.UserPlayListBinder;
import com.zalrelin.tv.binder.UserVideoBinder;
import com.zalrelin.tv.model.bean.CancleSubBean;
import com.zalrelin.tv.model.bean.SubFyZongBean;
import com.zalrelin.tv.model.bean.Subsc;
import com.zalrelin.tv.model.bean.Zan;
import com.zalrelin.tv.model.info.Listdetail;
import com.zalrelin.tv.presenter.myhome.MyHomePresenter;
import com.zalrelin.tv.ui.user.activity.PersonalActivity;
import com.zalrelin.tv.ui.user.presenter.MyHomeViewInfo;
import com.zalrelin.tv.util.GlideUtil;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.time.TimeUtil;
import com.zalrelin.tv.view.dialog.VideoMenuDialog;
import com.zalrelin.util.ListUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MyFragment extends BaseFragment implements MyHomeViewInfo, View.OnClickListener, Listdetail {

    private View loadView;
    private ImageView header_img;
    /**
     * Backing list of upload_videoAdapter. codeSuccess clears it and then appends whole sections,
     * and the adapter is notified after each append.
     */
    private Items uploadVideoItems=new Items();
    private MultiTypeAdapter upload_videoAdapter;
    /**
     * Argument values. They stay null when the fragment has no arguments, and are then put into
     * the request map as null.
     */
    private String user;
    private String channels;
    private RecyclerView show_data_upload_video;
    private String channelName;
    private TextView tv_video_title;
    private View layout_first_video_info;
    private RelativeLayout rex;
    private ImageView iv_video_img;
    private TextView tv_channel_name;
    private TextView tv_video_description;
    /**
     * Overflow button on the first-video card, assigned by MyFragment_ViewBinding;
     * updateFirstVideoInfo attaches its click listener.
     */
    @BindView(R.id.menu)
    View menu;
    private TextView video_duration;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_home;

    }

    @Override
    protected void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            user = bundle.getString("userId");
            channels = bundle.getString("channelId");
            channelName = bundle.getString("channelName");
        }

        header_img = mView.findViewById(R.id.header_img);
        loadView = mView.findViewById(R.id.loadView);


        tv_video_title = mView.findViewById(R.id.tv_video_title);
        rex=mView.findViewById(R.id.rex);
        iv_video_img=mView.findViewById(R.id.iv_video_img);
        tv_channel_name=mView.findViewById(R.id.tv_channel_name);
        tv_video_description=mView.findViewById(R.id.tv_video_description);
        video_duration=mView.findViewById(R.id.video_duration);

        show_data_upload_video = mView.findViewById(R.id.show_data_upload_video);
        show_data_upload_video.setNestedScrollingEnabled(true);
        // The adapter is built once per fragment instance, and one item class, SubFyZongBean, is
        // split over two binders by the class linker below.
        if (upload_videoAdapter == null) {
            upload_videoAdapter = new MultiTypeAdapter(uploadVideoItems);

            upload_videoAdapter.register(SubFyZongBean.class)
                    .to(new UserVideoBinder(),new UserPlayListBinder())
                    .withClassLinker((position, subFyZongBean) -> {
                        // bindType picks the binder. TYPE_PERSON_PLAY_LIST rows, which codeSuccess
                        // marks in its playlist loop, go to UserPlayListBinder, and every other
                        // value falls back to UserVideoBinder.
                        if(subFyZongBean.bindType==Constant.BinderType.TYPE_DEFAULT){
                            return UserVideoBinder.class;
                        }else if(subFyZongBean.bindType==Constant.BinderType.TYPE_PERSON_PLAY_LIST){
                            return UserPlayListBinder.class;
                        }else {
                            return UserVideoBinder.class;
                        }
                    });

            show_data_upload_video.setLayoutManager(new LinearLayoutManager(getActivity()));
            show_data_upload_video.setAdapter(upload_videoAdapter);
        }

        upload_videoAdapter.notifyDataSetChanged();

        layout_first_video_info = mView.findViewById(R.id.layout_first_video_info);

        try {
            // Content stays hidden and the loader stays shown until codeSuccess gets a success
            // status; if a view id is missing from the layout, the resulting exception is only
            // logged.
            rex.setVisibility(View.GONE);
            loadView.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void initData() {

        // Both initData and reload send page 1 with size 10, so this screen only ever fetches the
        // first page of each section.
        Map<String, String> map = new HashMap<>();
        map.put("userId", user);
        map.put("channelId", channels);
        map.put("zjChannelId", App.getChannelId());
        map.put("page", "1");
        map.put("size", "10");
        map.put("tk", App.getToken());
        // A new presenter is made on each call, and its results come back to this fragment's
        // MyHomeViewInfo callbacks.
        new MyHomePresenter(this).OnGet(map);
    }

    @Override
    protected void initListener() {

    }

    /**
     * Re-sends the same first-page request; codeSuccess replaces the items.
     */
    public void reload() {
        initData();
    }

    @Override
    public void onSuccess(Subsc subsc) {

    }

    /**
     * onError does nothing, so after a failed request the loading view stays visible and the
     * content stays hidden.
     */
    @Override
    public void onError(String bean) {

    }

    @Override
    public void onSuccess(CancleSubBean bean) {

    }

    @Override
    public void onSuccess(Zan bean) {

    }

    @Override
    public void onCaiSuccess(Zan bean) {

    }


    @Override
    public void codeSuccess(UserHomeBean bean) {
        // loadView is null once onDestroyView has run, so a response that arrives after the view
        // is gone returns here without touching any view.
        if(null==loadView){
            return;
        }
        loadView.setVisibility(View.GONE);
        // On a non-success status only the loader is hidden, and rex stays GONE.
        if (BaseBean.STATUS_SUCCESS == bean.getStatus()) {
            // The host activity fills its own header from the same bean before this fragment fills
            // the list.
            if (null!=getActivity()&&getActivity() instanceof PersonalActivity) {
                ((PersonalActivity) getActivity()).initDataView(bean);
            }
            rex.setVisibility(View.VISIBLE);
            // Clearing first lets reload rebuild the list without duplicate rows.
            uploadVideoItems.clear();

            ChannelDetailBean channel = bean.getChannel();
            if (null != channel) {
                try {
                    // Round crop with the memory cache skipped; a load failure is only logged.
                    Glide.with(getActivity())
                            .setDefaultRequestOptions(new RequestOptions()
                                    .placeholder(R.drawable.default_user_error_head_img)
                                    .error(R.drawable.default_user_error_head_img)
                                    .skipMemoryCache(true)
                                    .circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                            .load(GlideUtil.getUrl(channel.getHeaderImg()))
                            .into(header_img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
 
            // First-video card source: the first item of obj2's list, or else the first uploaded
            // video from obj3. Either way its channel name is replaced by the channel's name when
            // a channel is present.
            SubFyZongBean fyzongbean = null;
            try {
                // If getObj2() returns null, the exception is caught and fyzongbean stays null, so
                // the obj3 fallback below is used.
                List<SubFyZongBean> list = bean.getObj2().getList();
                if (!ListUtil.isEmpty(list)) {
                    fyzongbean = list.get(0);
                    fyzongbean.setChannelName(channel != null ? channel.getChannelName() : fyzongbean.getChannelName());

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                if (null != bean.getObj3() && !ListUtil.isEmpty(bean.getObj3().getList())) {
                    if (null == fyzongbean) {
                        fyzongbean = bean.getObj3().getList().get(0);
                        fyzongbean.setChannelName(channel != null ? channel.getChannelName() : fyzongbean.getChannelName());

                    }

                    // Only the first row of the section gets the upload-videos model name.
                    // Sections land in append order: uploads, then liked videos, then playlists.
                    SubFyZongBean subFyZongBean = bean.getObj3().getList().get(0);
                    subFyZongBean.setModelName(Util.getStringForXml(R.string.upload_videos));
                    uploadVideoItems.addAll(bean.getObj3().getList());
                    upload_videoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //第一栏
            updateFirstVideoInfo(fyzongbean);


            try {
                //喜欢的视频
                if (null != bean.getObj4() && !ListUtil.isEmpty(bean.getObj4().getList())) {


                    // As with uploads, only the first liked row gets a model name.
                    SubFyZongBean subFyZongBean = bean.getObj4().getList().get(0);
                    subFyZongBean.setModelName(Util.getStringForXml(R.string.like_videos));
                    uploadVideoItems.addAll(bean.getObj4().getList());
                    upload_videoAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // getUserPlayList builds the playlist rows from the bean under the create_chanel
                // title. Each row is marked TYPE_PERSON_PLAY_LIST so that the class linker routes
                // it to UserPlayListBinder.
                List<SubFyZongBean> userPlayList = SubFyZongBean.getUserPlayList(bean, Util.getStringForXml(R.string.create_chanel));
                for (int i = 0; i < userPlayList.size(); i++) {
                    userPlayList.get(i).bindType=Constant.BinderType.TYPE_PERSON_PLAY_LIST;
                }

                uploadVideoItems.addAll(userPlayList);
                upload_videoAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }



        }
    }

    /**
     * Shows the card for firstVideoBean, or hides it on null. The listeners are replaced on every
     * call, so they always act on the most recent bean.
     */
    private void updateFirstVideoInfo(SubFyZongBean firstVideoBean) {
        try {


            if (null != firstVideoBean) {

                layout_first_video_info.setVisibility(View.VISIBLE);

                iv_video_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen takes the id, channel id and delete status as strings,
                        // so the ints are joined onto an empty string.
                        int id = firstVideoBean.getId();
                        int channelId = firstVideoBean.getChannelId();
                        String title = firstVideoBean.getTitle();
                        int delStatus = firstVideoBean.getDelStatus();
                        Util.startVideoDetail(getActivity(),"" + id, "" + channelId, title, "" + delStatus);

                    }
                });


                // Loads the cover with the application context, a center crop and the memory cache
                // skipped.
                Glide.with(App.getContext())
                        .setDefaultRequestOptions(new RequestOptions()
                                .placeholder(R.drawable.default_video_play_background)
                                .error(R.drawable.default_video_play_background)
                                .skipMemoryCache(true)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .load(GlideUtil.getUrl(firstVideoBean.getImgPath()))
                        .into(iv_video_img);
                tv_video_title.setText(firstVideoBean.getTitle());
                // TimeUtil formats the raw duration, and the create time is shown in the
                // description line.
                video_duration.setText(TimeUtil.getVideoDuration(firstVideoBean.getDuration()));
                tv_channel_name.setText(firstVideoBean.getChannelName());
                tv_video_description.setText(TimeUtil.getStandardDate(firstVideoBean.getCreateTime()));

                // Opens VideoMenuDialog for this video with show type 0, its ids as strings and
                // its share bean.
                menu.setOnClickListener(v -> {
                    String tvId = "" + firstVideoBean.getId();
                    String channelId = "" + firstVideoBean.getChannelId();
                    new VideoMenuDialog.Builder(getActivity())
                            .setChannelId("" + channelId)
                            .setShowType(0)
                            .setTvId("" + tvId)
                            .setShareBean(firstVideoBean.getShareBean())
                            .create().show();

                });

            } else {
                layout_first_video_info.setVisibility(View.GONE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling loadView is the signal that codeSuccess checks to ignore responses after the
        // view is destroyed.
        loadView = null;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public boolean isNeedUnBind() {
        return false;
    }
}
