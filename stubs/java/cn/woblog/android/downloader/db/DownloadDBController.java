/* Stand-in for the woblog AndroidDownloader library (not served): the store it keeps downloads in. */
package cn.woblog.android.downloader.db;

import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadThreadInfo;

import java.util.List;

public interface DownloadDBController {

    /** Every download not completed. */
    List<DownloadInfo> findAllDownloading();

    List<DownloadInfo> findAllDownloaded();

    /** The download with this id, whatever its status, or null. */
    DownloadInfo findDownloadedInfoById(int id);

    /** Marks every unfinished download as paused. */
    void pauseAllDownloading();

    void createOrUpdate(DownloadInfo downloadInfo);

    void createOrUpdate(DownloadThreadInfo downloadThreadInfo);

    void delete(DownloadInfo downloadInfo);

    void delete(DownloadThreadInfo downloadThreadInfo);
}
