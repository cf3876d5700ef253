/*
 * Maps a download task row through ORMLite. Its per-thread parts are not joined from another
 * table; they are kept as a list serialized into the same row.
 */
package com.zalrelin.tv.bean.db.domain;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载任务：地址、保存路径、大小、进度和状态（5 为已完成）。线程信息随行保存。
 */
@DatabaseTable(tableName = "MyDownloadInfLocal")
public class MyDownloadInfLocal {
    /**
     * The primary key is chosen by the caller rather than generated.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private long createAt;
    @DatabaseField
    private String uri;
    @DatabaseField
    private String path;
    @DatabaseField
    private long size;
    /**
     * size and progress are both byte counts as longs, so a percentage is progress * 100 / size.
     * For example, 50 of 200 bytes gives 25.
     */
    @DatabaseField
    private long progress;
    @DatabaseField
    private int status;
    @DatabaseField
    private int supportRanges;
    /**
     * DataType.SERIALIZABLE makes ORMLite store the whole list as one serialized value. The
     * declared type must therefore be a concrete Serializable class such as ArrayList, and each
     * MyDownloadThreadInfoLocal must be Serializable too.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private ArrayList<MyDownloadThreadInfoLocal> downloadThreadInfos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSupportRanges() {
        return supportRanges;
    }

    public void setSupportRanges(int supportRanges) {
        this.supportRanges = supportRanges;
    }

    public List<MyDownloadThreadInfoLocal> getDownloadThreadInfos() {
        return downloadThreadInfos;
    }

    public void setDownloadThreadInfos(List<MyDownloadThreadInfoLocal> downloadThreadInfos) {
        // Copies the given list into a new ArrayList so the field always holds the serializable
        // concrete type, whatever List is passed. Later changes to the caller's list do not reach
        // the copy, and null stays null.
        this.downloadThreadInfos = downloadThreadInfos == null ? null : new ArrayList<>(downloadThreadInfos);
    }
}
