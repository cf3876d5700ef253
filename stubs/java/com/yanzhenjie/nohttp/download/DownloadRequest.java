/* Stand-in for the NoHttp client (not served): a file to fetch into a folder. */
package com.yanzhenjie.nohttp.download;

public class DownloadRequest {
    final String url;
    final String fileFolder;
    final String filename;
    /** Resume a partial file left by an earlier try (Range request). */
    final boolean isRange;
    /** Fetch again when the file is already there; otherwise that file is the result. */
    final boolean isDeleteOld;

    /**
     * Unlike NoHttp's DownloadRequest, this constructor takes no RequestMethod, so the queue
     * always fetches with GET.
     */
    public DownloadRequest(String url, String fileFolder, String filename, boolean isRange, boolean isDeleteOld) {
        this.url = url;
        this.fileFolder = fileFolder;
        this.filename = filename;
        this.isRange = isRange;
        this.isDeleteOld = isDeleteOld;
    }
}
