/*
 * Describes one thread's share of a download: a byte range from start to end, the bytes done
 * within it, and downloadInfoId, which ties it to its task.
 */
package com.zalrelin.tv.bean.db.domain;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 下载线程信息：一个线程负责的字节区间和已下载的字节数。
 */
@DatabaseTable(tableName = "MyDownloadThreadInfoLocal")
public class MyDownloadThreadInfoLocal implements Serializable {
    /**
     * Serializable is required because these objects are also stored inside MyDownloadInfLocal's
     * serialized list, in addition to this class's own table mapping.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField
    private int threadId;
    @DatabaseField
    private int downloadInfoId;
    @DatabaseField
    private String uri;
    /**
     * start and end bound this thread's byte range, and progress counts the bytes done within it.
     * Whether end is inclusive is not fixed here.
     */
    @DatabaseField
    private long start;
    @DatabaseField
    private long end;
    @DatabaseField
    private long progress;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getThreadId() {
        return threadId;
    }

    public void setThreadId(int threadId) {
        this.threadId = threadId;
    }

    public int getDownloadInfoId() {
        return downloadInfoId;
    }

    public void setDownloadInfoId(int downloadInfoId) {
        this.downloadInfoId = downloadInfoId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }
}
