/* Stand-in for the woblog AndroidDownloader library (not served): holds the one DownloadManager. */
package cn.woblog.android.downloader;

import android.content.Context;

import cn.woblog.android.downloader.callback.DownloadManager;
import cn.woblog.android.downloader.config.Config;

public class DownloadService {
    public static DownloadManager downloadManager;

    public static DownloadManager getDownloadManager(Context context) {
        return getDownloadManager(context, new Config());
    }

    /** The config counts only for the first call, which makes the manager. */
    public static synchronized DownloadManager getDownloadManager(Context context, Config config) {
        if (downloadManager == null) {
            // The context is ignored here, unlike the library, which builds its own database from
            // it.
            downloadManager = new DownloadManager(config);
        }
        return downloadManager;
    }
}
