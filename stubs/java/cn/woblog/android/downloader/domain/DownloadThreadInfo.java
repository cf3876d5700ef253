/* Stand-in for the woblog AndroidDownloader library (not served): one thread's byte range of a download. */
package cn.woblog.android.downloader.domain;

import java.io.Serializable;

public class DownloadThreadInfo implements Serializable {
    private int id;
    private int threadId;
    private int downloadInfoId;
    private String uri;
    /** First and last byte of the range; end is -1 when the size is unknown. */
    private long start;
    private long end;
    /** Bytes of the range written so far. */
    private long progress;

    public DownloadThreadInfo() {
    }

    public DownloadThreadInfo(int threadId, int downloadInfoId, String uri, long start, long end) {
        this.id = (downloadInfoId + "-" + threadId).hashCode();
        this.threadId = threadId;
        this.downloadInfoId = downloadInfoId;
        this.uri = uri;
        this.start = start;
        this.end = end;
    }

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
