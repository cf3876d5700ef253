/*
 * Holds one video record as a Serializable bean of ints, longs and Strings behind plain getters
 * and setters, and builds a ShareBean from part of it. getShareBean reads only id, channel_id,
 * title, img_path, channel_name and create_time. No setter checks its value, so whatever was set
 * beforehand, or the defaults of 0 and null, flows straight into the share data.
 */
package com.zalrelin.tv.model.bean;

import android.text.TextUtils;

import com.zalrelin.tv.bean.ShareBean;
import com.zalrelin.tv.util.time.TimeUtil;

import java.io.Serializable;

/**
 * Every field is an int, long or String, so a whole instance can go through Java serialization;
 * fields stay 0 or null until a setter runs.
 */
public class TvListBean implements Serializable {
    private int id;
    private String fps_width; //fps  宽
    private int play_num;
    private int tv_type_id;
    private String img_path;//视频封面

    private String title;
    /**
     * Optional: getShareBean puts it in front of the description only when it is neither null nor
     * empty.
     */
    private String channel_name;
    private int channel_id;
    private int user_id;
    private String introduction;
    private String video_path;
    private String video_format;
    private int is_open;
    /**
     * The only time value getShareBean uses, passed to TimeUtil.getStandardDate for the
     * description text; update_time is never read there.
     */
    private long create_time;
    private int temp_week_play_num;
    private int temp_day_play_num;
    private long update_time;
    private int duration;
    private String file_size;
    private String year_week;
    private int del_status;
    private int is_publish;
    private int audit_status;
    private int love_num;
    private int tread_num;
    private int comment_num;
    /**
     * Builds new share data on every call from the current field values and keeps nothing between
     * calls.
     */
    public ShareBean getShareBean() {
        // The description is an optional channel prefix followed by the create_time text.
        StringBuffer stringBuffer = new StringBuffer();
        // TextUtils.isEmpty is true for both null and "", so a missing name adds neither the name
        // nor the " • " separator; channel_name "News" gives "News • " plus the time text, while
        // null gives the time text alone.
        if (!TextUtils.isEmpty(channel_name))
            stringBuffer.append(channel_name + " • ");
        stringBuffer.append(TimeUtil.getStandardDate(create_time));
        // id and channel_id become text by concatenation with "", so an unset id of 0 becomes "0";
        // title and img_path go in as they are and may be null.
        ShareBean shareBean = new ShareBean(
                id + "",//视频id
                channel_id + "",//频道id
                title,//标题标题
                stringBuffer.toString(),//描述
                img_path//图片
        );
        // The ShareBean receives only Strings, so later setter calls change nothing in a bean
        // already returned.
        return shareBean;
    }




    public int getComment_num() {
        return comment_num;
    }

    public void setComment_num(int comment_num) {
        this.comment_num = comment_num;
    }

    public int getTread_num() {
        return tread_num;
    }

    public void setTread_num(int tread_num) {
        this.tread_num = tread_num;
    }


    public int getTemp_day_play_num() {
        return temp_day_play_num;
    }

    public void setTemp_day_play_num(int temp_day_play_num) {
        this.temp_day_play_num = temp_day_play_num;
    }








    public int getDel_status() {
        return del_status;
    }

    public void setDel_status(int del_status) {
        this.del_status = del_status;
    }

    public int getTv_type_id() {
        return tv_type_id;
    }

    public void setTv_type_id(int tv_type_id) {
        this.tv_type_id = tv_type_id;
    }

    public int getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(int audit_status) {
        this.audit_status = audit_status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Passed unchanged as the share title in getShareBean.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getYear_week() {
        return year_week;
    }

    public void setYear_week(String year_week) {
        this.year_week = year_week;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public int getLove_num() {
        return love_num;
    }

    public void setLove_num(int love_num) {
        this.love_num = love_num;
    }

    public int getId() {
        return id;
    }

    /**
     * Its value becomes the first ShareBean argument in getShareBean.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public int getIs_publish() {
        return is_publish;
    }

    public void setIs_publish(int is_publish) {
        this.is_publish = is_publish;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getIs_open() {
        return is_open;
    }

    public void setIs_open(int is_open) {
        this.is_open = is_open;
    }

    public String getVideo_path() {
        return video_path;
    }

    public void setVideo_path(String video_path) {
        this.video_path = video_path;
    }

    public String getVideo_format() {
        return video_format;
    }

    public void setVideo_format(String video_format) {
        this.video_format = video_format;
    }


    public int getTemp_week_play_num() {
        return temp_week_play_num;
    }

    public void setTemp_week_play_num(int temp_week_play_num) {
        this.temp_week_play_num = temp_week_play_num;
    }

    public String getFile_size() {
        return file_size;
    }

    public void setFile_size(String file_size) {
        this.file_size = file_size;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getImg_path() {
        return img_path;
    }

    /**
     * Passed unchanged as the share image in getShareBean.
     */
    public void setImg_path(String img_path) {
        this.img_path = img_path;
    }

    public int getPlay_num() {
        return play_num;
    }

    public void setPlay_num(int play_num) {
        this.play_num = play_num;
    }

    public int getChannel_id() {
        return channel_id;
    }

    /**
     * Its value becomes the second ShareBean argument in getShareBean.
     */
    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getFps_width() {
        return fps_width;
    }

    public void setFps_width(String fps_width) {
        this.fps_width = fps_width;
    }
}
