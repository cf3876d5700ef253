/*
 * Maps one upload task row through ORMLite. Each row holds the local file, the storage key and
 * token, the details sent after the upload, and the task's status and progress. The id is chosen
 * by the caller, and the whole task is written as a single row. One object therefore stands for
 * one task through all of its states.
 */
package com.zalrelin.tv.bean.db.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 上传任务：本地视频、存储 key 和上传凭证，上传完成后提交给服务端的视频信息，以及状态
 * （2 上传中、4 暂停、5 已上传、6 异常、7 已删除）和进度（0 到 1）。
 */
@DatabaseTable(tableName = "MyUploadInfLocal")
public class MyUploadInfLocal {
    /**
     * The primary key is supplied by the caller rather than generated, so two tasks given the same
     * id collide on one row.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int status;
    /**
     * A fraction, not a percent: 0.5 is half the file, which is 50 percent.
     */
    @DatabaseField
    private double progress;
    /** 本地视频路径 */
    @DatabaseField
    private String uri;
    @DatabaseField
    private String fileName;
    /** 存储中的名称 */
    @DatabaseField
    private String key;
    @DatabaseField
    private String uptoken;
    @DatabaseField
    private String title;
    @DatabaseField
    private String introduction;
    /** 标签，逗号分隔 */
    @DatabaseField
    private String label;
    /**
     * videoTypeId is a long to match VideoTypeBean.getId, while playListId and channelId are
     * Strings.
     */
    @DatabaseField
    private long videoTypeId;
    @DatabaseField
    private String videoTypeName;
    /**
     * Starts as an empty string, unlike the other String fields, which start null. An upload with
     * no play list therefore still has a non-null value here.
     */
    @DatabaseField
    private String playListId = "";
    @DatabaseField
    private String playListName;
    /**
     * isOpen is an int flag stored as given; no values are checked here.
     */
    @DatabaseField
    private int isOpen;
    @DatabaseField
    private String userId;
    @DatabaseField
    private String channelId;
    @DatabaseField
    private String channelName;
    @DatabaseField
    private String tk;
    /** 时长（秒） */
    @DatabaseField
    private int duration;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public long getVideoTypeId() {
        return videoTypeId;
    }

    public void setVideoTypeId(long videoTypeId) {
        this.videoTypeId = videoTypeId;
    }

    /**
     * videoTypeName and playListName have setters but no getters in this class, so nothing here
     * returns them; they are only stored in the row.
     */
    public void setVideoTypeName(String videoTypeName) {
        this.videoTypeName = videoTypeName;
    }

    public String getPlayListId() {
        return playListId;
    }

    public void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public void setPlayListName(String playListName) {
        this.playListName = playListName;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getTk() {
        return tk;
    }

    public void setTk(String tk) {
        this.tk = tk;
    }

    /**
     * duration has a getter but no setter. On a new object it stays 0 unless ORMLite fills the
     * field when it loads a row.
     */
    public int getDuration() {
        return duration;
    }
}
