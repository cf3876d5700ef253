/*
 * Stand-in for the Qiniu storage SDK (served, but it sends only to the vendor's fixed cloud hosts):
 * put stores the file under its key in a local folder standing for the bucket, reporting progress,
 * honouring cancellation and resuming through the configured recorder. Callbacks run on the main
 * thread. The folder is BUCKET_DIR (system property "qiniu.bucket.dir"), by default "bucket" in
 * the app's files dir.
 */
package com.qiniu.android.storage;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UploadManager {
    public static String BUCKET_DIR = System.getProperty("qiniu.bucket.dir");

    private static final ExecutorService WORKERS = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Configuration config;

    public UploadManager() {
        this(new Configuration.Builder().build());
    }

    public UploadManager(Configuration config) {
        this.config = config;
    }

    public void put(String filePath, String key, String token, UpCompletionHandler complete, UploadOptions options) {
        put(new File(filePath), key, token, complete, options);
    }

    public void put(final File file, final String key, final String token, final UpCompletionHandler complete,
                    final UploadOptions options) {
        WORKERS.execute(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                // Any non-empty token is accepted here, unlike the Qiniu SDK, which parses the
                // token and has the service check it.
                if (TextUtils.isEmpty(token)) {
                    info = new ResponseInfo(ResponseInfo.InvalidToken, "invalid token");
                } else if (copy(file, key, options)) {
                    info = new ResponseInfo(200, null);
                    // The reply holds only key and fsize here, not the hash that the Qiniu service
                    // returns by default.
                    response = new JSONObject().put("key", key).put("fsize", file.length());
                } else {
                    info = new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user");
                }
            } catch (Exception e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, e.toString());
            }
            final ResponseInfo result = info;
            final JSONObject body = response;
            if (complete != null) {
                MAIN.post(() -> complete.complete(key, result, body));
            }
        });
    }

    /** Copies the file into the bucket; false when cancelled. */
    private boolean copy(File file, final String key, UploadOptions options) throws Exception {
        File target = new File(bucket(), key);
        File part = new File(target.getPath() + ".part");
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        Recorder recorder = config.recorder;
        String recordKey = recorder == null ? null : config.keyGen != null ? config.keyGen.gen(key, file) : key;
        long offset = 0;
        if (recorder != null) {
            byte[] record = recorder.get(recordKey);
            try {
                offset = record == null ? 0 : Long.parseLong(new String(record, "UTF-8"));
            } catch (NumberFormatException e) {
                offset = 0;
            }
            if (offset > part.length() || offset > file.length()) {
                offset = 0;
            }
        }
        final long total = file.length();
        int lastPercent = -1;
        try (InputStream in = new FileInputStream(file); RandomAccessFile out = new RandomAccessFile(part, "rw")) {
            out.setLength(offset);
            out.seek(offset);
            skip(in, offset);
            byte[] buffer = new byte[64 * 1024];
            long done = offset;
            int read;
            do {
                if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                    return false;
                }
                read = in.read(buffer);
                if (read > 0) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (recorder != null) {
                        recorder.set(recordKey, String.valueOf(done).getBytes("UTF-8"));
                    }
                }
                final double percent = total == 0 ? 1 : (double) done / total;
                if (options != null && options.progressHandler != null && ((int) (percent * 100) != lastPercent || read < 0)) {
                    lastPercent = (int) (percent * 100);
                    MAIN.post(() -> options.progressHandler.progress(key, percent));
                }
            } while (read >= 0);
        }
        if (target.exists() && !target.delete() || !part.renameTo(target)) {
            throw new IOException("cannot store " + target);
        }
        if (recorder != null) {
            recorder.del(recordKey);
        }
        return true;
    }

    private static void skip(InputStream in, long n) throws IOException {
        while (n > 0) {
            long skipped = in.skip(n);
            if (skipped <= 0) {
                throw new IOException("cannot resume");
            }
            n -= skipped;
        }
    }

    private static File bucket() throws Exception {
        if (!TextUtils.isEmpty(BUCKET_DIR)) {
            return new File(BUCKET_DIR);
        }
        Application app = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        return new File(app.getFilesDir(), "bucket");
    }
}
