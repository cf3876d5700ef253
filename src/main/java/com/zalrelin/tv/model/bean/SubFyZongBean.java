/*
 * Models one video or playlist and builds display lists from server replies. getVideoList flattens
 * feed entries into beans that carry their channel's avatar. getUserVideo and getUserPlayList walk
 * the sections of a user's home reply in a fixed order and call addToSection, which writes section
 * headings onto the returned beans by threading the last shown name from one call to the next.
 * getShareBean and getVideoDescription build the share payload and the row caption from the same
 * fields.
 */
package com.zalrelin.tv.model.bean;

import android.text.TextUtils;

import com.zalrelin.tv.R;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.bean.UserHomeBean;
import com.zalrelin.tv.bean.UserPlayInfoItemBean;
import com.zalrelin.tv.bean.VideoListBean;
import com.zalrelin.tv.util.Util;
import com.zalrelin.tv.util.ViewUtil;
import com.zalrelin.tv.util.time.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One video, or one playlist (name, num), as the server sends it inside lists and details.
 * videoPlayStatus is the server's reason the video may not play ("" when it may); modelName is
 * the section title shown above the first item of a section; bindType picks the row binder.
 */
public class SubFyZongBean implements Serializable {
    /**
     * The field is transient, so Java serialization drops it. A copy read back that way gets the
     * int default 0, because field initializers do not run for a Serializable class during
     * deserialization.
     */
    public transient int bindType = Constant.BinderType.TYPE_DEFAULT;
    private int id;
    private int userId;
    private int channelId;
    private String channelName;
    /**
     * There is no setter; getVideoList fills this from the feed entry's key.
     */
    private String headerImg;
    private String title;
    private String introduction;
    /**
     * getUserPlayList overwrites this with the cover of the playlist's first video when there is
     * one.
     */
    private String imgPath;
    private String videoPath;
    private int duration;
    private long createTime;
    private int playNum;
    private int loveNum;
    private int treadNum;
    private int delStatus;
    private int auditStatus;
    private int isShare;
    private String videoPlayStatus;
    private String name;
    private int num;
    /**
     * Written by addToSection; "" means the row shows no heading.
     */
    private String modelName;

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public int getDuration() {
        return duration;
    }

    public long getCreateTime() {
        return createTime;
    }

    public int getPlayNum() {
        return playNum;
    }

    public int getLoveNum() {
        return loveNum;
    }

    public void setLoveNum(int loveNum) {
        this.loveNum = loveNum;
    }

    public int getTreadNum() {
        return treadNum;
    }

    public void setTreadNum(int treadNum) {
        this.treadNum = treadNum;
    }

    public int getDelStatus() {
        return delStatus;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getVideoPlayStatus() {
        return videoPlayStatus;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    /**
     * Share payload: title, "channel • date" as description, cover image (as TvListBean builds it).
     */
    public ShareBean getShareBean() {
        StringBuffer stringBuffer = new StringBuffer();
        // A null or empty channelName drops the "channel • " prefix, leaving only the date.
        if (!TextUtils.isEmpty(channelName))
            stringBuffer.append(channelName + " • ");
        stringBuffer.append(TimeUtil.getStandardDate(createTime));
        // id and channelId are passed on as decimal strings, e.g. 42 becomes "42".
        return new ShareBean(id + "", channelId + "", title, stringBuffer.toString(), imgPath);
    }

    /** "channel · N 次播放", followed by " · date" when showTime is true. */
    public String getVideoDescription(boolean showTime) {
        // The resource is filled with the channel name and the play count formatted by
        // ViewUtil.getNumber2Content. The date is appended here rather than in the resource, so
        // one resource serves both forms.
        String text = Util.getStringForXml(R.string.video_describe_no_time, channelName, ViewUtil.getNumber2Content(playNum));
        return showTime ? text + " · " + TimeUtil.getStandardDate(createTime) : text;
    }

    /**
     * Defaults to the form that includes the date.
     */
    public String getVideoDescription() {
        return getVideoDescription(true);
    }

    /** The videos of the feed entries, each with its channel's avatar from the entry's key. */
    public static List<SubFyZongBean> getVideoList(List<VideoListBean> list) {
        // A new list is always returned, empty for a null input, so callers never receive null.
        List<SubFyZongBean> result = new ArrayList<>();
        if (list == null)
            return result;
        for (VideoListBean item : list) {
            // Entries without a value are skipped, so the result can be shorter than the input;
            // e.g. three entries, one with a null value, give two beans.
            SubFyZongBean bean = item.getValue();
            if (bean == null)
                continue;
            // An entry without a key leaves the bean's headerImg as it was.
            if (item.getKey() != null)
                bean.headerImg = item.getKey().getHeaderImg();
            result.add(bean);
        }
        return result;
    }

    /**
     * The videos of upTV then topTV. Each section's name goes on its first video as modelName
     * (the others get ""), unless it equals title, the last name already shown.
     */
    public static List<SubFyZongBean> getUserVideo(UserHomeBean bean, String title) {
        List<SubFyZongBean> result = new ArrayList<>();
        // upTV comes before topTV in the result, and a missing section or one with a null list is
        // skipped. bean itself must not be null, since it is read at once.
        for (UserHomeBean.VideoInfo section : new UserHomeBean.VideoInfo[]{bean.getUpTV(), bean.getTopTV()}) {
            if (section == null || section.getList() == null)
                continue;
            for (SubFyZongBean item : section.getList())
                title = addToSection(result, item, section.getModelName(), title);
        }
        return result;
    }

    public static List<SubFyZongBean> getUserPlayList(UserHomeBean bean) {
        // Starting from "" means the first section that has a non-empty name always gets its
        // heading.
        return getUserPlayList(bean, "");
    }

    /**
     * The playlists of obj, obj6, obj8, obj9 and playList, named by section as in getUserVideo;
     * each playlist takes its first video's image as cover.
     */
    public static List<SubFyZongBean> getUserPlayList(UserHomeBean bean, String title) {
        // The order in which sections are gathered here sets the order of the result. obj9 is a
        // list of sections and is spliced in whole, and null sections added here are dropped in
        // the loop below.
        List<UserHomeBean.UserPlayInfoBean> sections = new ArrayList<>();
        sections.add(bean.getObj());
        sections.add(bean.getObj6());
        sections.add(bean.getObj8());
        if (bean.getObj9() != null)
            sections.addAll(bean.getObj9());
        sections.add(bean.getPlayList());
        List<SubFyZongBean> result = new ArrayList<>();
        for (UserHomeBean.UserPlayInfoBean section : sections) {
            if (section == null || section.getList() == null)
                continue;
            for (UserPlayInfoItemBean item : section.getList()) {
                SubFyZongBean playList = item.getPlayList();
                // Entries without a playlist are skipped and add nothing to the result.
                if (playList == null)
                    continue;
                // The cover changes only when the entry has at least one video; otherwise imgPath
                // keeps the server's value.
                if (item.getList() != null && !item.getList().isEmpty())
                    playList.imgPath = item.getList().get(0).getImgPath();
                title = addToSection(result, playList, section.getModelName(), title);
            }
        }
        return result;
    }

    /**
     * Appends item and sets its heading, then returns the name the next item is compared against.
     * A null name counts as "". Because an empty name leaves title unchanged, an unnamed section
     * does not reset the run: names "A", "A", "", "A" give headings "A", "", "", "".
     */
    private static String addToSection(List<SubFyZongBean> result, SubFyZongBean item, String name, String title) {
        if (name == null)
            name = "";
        // modelName is never null after this, since name has already been turned into "" when it
        // was null.
        item.modelName = name.equals(title) ? "" : name;
        result.add(item);
        // A non-empty name becomes the new last shown name even when its heading was cleared.
        return name.isEmpty() ? title : name;
    }
}
