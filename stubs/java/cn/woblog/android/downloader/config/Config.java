/* Stand-in for the woblog AndroidDownloader library (not served): its download settings. */
package cn.woblog.android.downloader.config;

import cn.woblog.android.downloader.db.DownloadDBController;

public class Config {
    private int downloadThread = 2;
    private int eachDownloadThread = 2;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private DownloadDBController downloadDBController;

    /** How many downloads run at once. */
    public Config setDownloadThread(int downloadThread) {
        this.downloadThread = downloadThread;
        return this;
    }

    /** How many threads share one download (when the server takes ranges). */
    public Config setEachDownloadThread(int eachDownloadThread) {
        this.eachDownloadThread = eachDownloadThread;
        return this;
    }

    public Config setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public Config setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /** The store that keeps each download's status and progress. */
    public Config setDownloadDBController(DownloadDBController downloadDBController) {
        this.downloadDBController = downloadDBController;
        return this;
    }

    public int getDownloadThread() {
        return downloadThread;
    }

    public int getEachDownloadThread() {
        return eachDownloadThread;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public DownloadDBController getDownloadDBController() {
        return downloadDBController;
    }
}
