/* Stand-in for the NoHttp client (not served): downloads over OkHttp in the background into a
 * ".nohttp" part file, renamed when complete; callbacks are posted to the main thread. */
package com.yanzhenjie.nohttp.download;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.error.ServerError;
import com.yanzhenjie.nohttp.error.StorageReadWriteError;
import com.yanzhenjie.nohttp.error.StorageSpaceNotEnoughError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public class DownloadQueue {

    /**
     * Each download starts at once and cannot be stopped. NoHttp's queue has cancelBySign,
     * cancelAll and stop, and calls onCancel when a download is cancelled; onCancel is never
     * called here.
     */
    public void add(final int what, final DownloadRequest request, final DownloadListener listener) {
        NoHttp.execute(() -> {
            try {
                final String path = download(what, request, listener);
                NoHttp.post(() -> listener.onFinish(what, path));
            } catch (Exception e) {
                final Exception error = NoHttp.toError(e);
                NoHttp.post(() -> listener.onDownloadError(what, error));
            }
        });
    }

    private String download(int what, DownloadRequest request, DownloadListener listener) throws Exception {
        File folder = new File(request.fileFolder);
        File target = new File(folder, request.filename);
        if (target.exists()) {
            if (!request.isDeleteOld) return target.getAbsolutePath();
            target.delete();
        }
        File part = new File(folder, request.filename + ".nohttp");
        long range = request.isRange && part.exists() ? part.length() : 0;
        if (range == 0) part.delete();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.url);
        if (range > 0) builder.header("Range", "bytes=" + range + "-");
        try (Response response = NoHttp.getClient().newCall(builder.build()).execute()) {
            if (response.code() >= 400) throw new ServerError("response code " + response.code());
            final boolean resume = range > 0 && response.code() == 206;
            if (!resume) range = 0;
            long length = response.body().contentLength();
            final long rangeSize = range;
            final long allCount = length < 0 ? 0 : length + range;
            final Headers headers = new Headers(response.headers());
            NoHttp.post(() -> listener.onStart(what, resume, rangeSize, headers, allCount));
            if (!folder.exists() && !folder.mkdirs()) throw new StorageReadWriteError("cannot create " + folder);
            if (length > 0 && folder.getUsableSpace() < length) throw new StorageSpaceNotEnoughError(folder.getPath());
            long count = range;
            long start = System.currentTimeMillis();
            int lastProgress = -1;
            byte[] buffer = new byte[8192];
            try (InputStream in = response.body().byteStream(); OutputStream out = openPart(part, resume)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    try {
                        out.write(buffer, 0, n);
                    } catch (IOException e) {
                        throw new StorageReadWriteError(e.getMessage());
                    }
                    count += n;
                    final int progress = allCount > 0 ? (int) (count * 100 / allCount) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        final long fileCount = count;
                        final long speed = (count - range) * 1000 / Math.max(1, System.currentTimeMillis() - start);
                        NoHttp.post(() -> listener.onProgress(what, progress, fileCount, speed));
                    }
                }
            }
        }
        if (!part.renameTo(target)) throw new StorageReadWriteError("cannot rename " + part);
        return target.getAbsolutePath();
    }

    private static OutputStream openPart(File part, boolean append) throws StorageReadWriteError {
        try {
            return new FileOutputStream(part, append);
        } catch (IOException e) {
            throw new StorageReadWriteError(e.getMessage());
        }
    }
}
