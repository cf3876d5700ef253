/*
 * Event type constructed from a DownloadInfo; instances hold no state.
 */
package com.zalrelin.tv.listener.event;

import cn.woblog.android.downloader.domain.DownloadInfo;

public class DownloadStatusChanged {
    public DownloadStatusChanged(DownloadInfo downloadInfo) {
    }
}
