/* Stand-in for the woblog AndroidDownloader library (not served): one download, its status and progress. */
package cn.woblog.android.downloader.domain;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadInfo implements Serializable {
    public static final int STATUS_NONE = 0;
    public static final int STATUS_PREPARE_DOWNLOAD = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_WAIT = 3;
    public static final int STATUS_PAUSED = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_REMOVED = 7;

    private int id;
    private long createAt;
    private String uri;
    private String path;
    /** Total bytes, or 0 while unknown. */
    private long size;
    private long progress;
    private int status;
    /** 1 when the server answers byte ranges, so several threads share the file and a pause resumes. */
    private int supportRanges;
    private List<DownloadThreadInfo> downloadThreadInfos = new ArrayList<>();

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

    public List<DownloadThreadInfo> getDownloadThreadInfos() {
        return downloadThreadInfos;
    }

    public void setDownloadThreadInfos(List<DownloadThreadInfo> downloadThreadInfos) {
        this.downloadThreadInfos = downloadThreadInfos == null ? new ArrayList<>() : downloadThreadInfos;
    }

    public static class Builder {
        private int id = -1;
        private String url;
        private String path;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        /** Without an id the url's hash is used. */
        public DownloadInfo build() {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
                throw new IllegalArgumentException("url and path cannot be null");
            }
            DownloadInfo info = new DownloadInfo();
            info.setUri(url);
            info.setPath(path);
            info.setId(id == -1 ? url.hashCode() : id);
            info.setCreateAt(System.currentTimeMillis());
            return info;
        }
    }
}
