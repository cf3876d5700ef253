/*
 * Stand-in for the woblog AndroidDownloader library (not served): real downloads over HTTP into the
 * given path, with several threads per download when the server takes byte ranges, pause, resume
 * and remove. Status and progress go to the DownloadDBController of the Config (saved about once a
 * second while running); without one they live only in memory.
 */
package cn.woblog.android.downloader.callback;

import cn.woblog.android.downloader.config.Config;
import cn.woblog.android.downloader.db.DownloadDBController;
import cn.woblog.android.downloader.domain.DownloadInfo;
import cn.woblog.android.downloader.domain.DownloadThreadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import static cn.woblog.android.downloader.domain.DownloadInfo.*;

public class DownloadManager {
    private final Config config;
    private final DownloadDBController db;
    private final ExecutorService downloads;
    private final ExecutorService parts = Executors.newCachedThreadPool(DownloadManager::daemon);
    /** Downloads this manager knows, by id: the live objects the threads update. */
    private final Map<Integer, DownloadInfo> cache = new LinkedHashMap<>();
    private final Map<Integer, Task> tasks = new LinkedHashMap<>();

    public DownloadManager(Config config) {
        this.config = config;
        this.db = config.getDownloadDBController();
        this.downloads = Executors.newFixedThreadPool(Math.max(1, config.getDownloadThread()), DownloadManager::daemon);
        if (db != null) {
            // Nothing runs yet, so what a former process left unfinished is paused.
            db.pauseAllDownloading();
        }
    }

    private static Thread daemon(Runnable r) {
        Thread t = new Thread(r, "downloader");
        t.setDaemon(true);
        return t;
    }

    public DownloadDBController getDownloadDBController() {
        return db;
    }

    public synchronized void download(DownloadInfo info) {
        cache.put(info.getId(), info);
        start(info);
    }

    public synchronized void pause(DownloadInfo info) {
        info = live(info);
        cancel(info);
        if (info.getStatus() != STATUS_COMPLETED) {
            info.setStatus(STATUS_PAUSED);
            save(info);
        }
    }

    public synchronized void resume(DownloadInfo info) {
        info = live(info);
        Task task = tasks.get(info.getId());
        if (info.getStatus() != STATUS_COMPLETED && (task == null || task.cancelled)) {
            start(info);
        }
    }

    /** Stops the download, forgets it and deletes its file. */
    public synchronized void remove(DownloadInfo info) {
        info = live(info);
        cancel(info);
        tasks.remove(info.getId());
        info.setStatus(STATUS_REMOVED);
        cache.remove(info.getId());
        if (db != null) {
            db.delete(info);
        }
        new File(info.getPath()).delete();
    }

    /** The live download with this id, else the stored one, else null. */
    public synchronized DownloadInfo getDownloadById(int id) {
        DownloadInfo info = cache.get(id);
        return info != null || db == null ? info : db.findDownloadedInfoById(id);
    }

    public synchronized List<DownloadInfo> findAllDownloading() {
        return find(false);
    }

    public synchronized List<DownloadInfo> findAllDownloaded() {
        return find(true);
    }

    private List<DownloadInfo> find(boolean completed) {
        List<DownloadInfo> found = new ArrayList<>();
        if (db != null) {
            for (DownloadInfo stored : completed ? db.findAllDownloaded() : db.findAllDownloading()) {
                if (stored != null && !cache.containsKey(stored.getId())) {
                    cache.put(stored.getId(), stored);
                }
            }
        }
        for (DownloadInfo info : cache.values()) {
            if ((info.getStatus() == STATUS_COMPLETED) == completed) {
                found.add(info);
            }
        }
        return found;
    }

    private DownloadInfo live(DownloadInfo info) {
        DownloadInfo known = cache.get(info.getId());
        return known != null ? known : info;
    }

    private void start(DownloadInfo info) {
        cancel(info);
        Task task = new Task(info, tasks.get(info.getId()));
        tasks.put(info.getId(), task);
        info.setStatus(STATUS_WAIT);
        save(info);
        downloads.execute(task);
    }

    private void cancel(DownloadInfo info) {
        Task task = tasks.get(info.getId());
        if (task != null) {
            task.cancelled = true;
        }
    }

    private void save(DownloadInfo info) {
        if (db != null) {
            db.createOrUpdate(info);
        }
    }

    private HttpURLConnection open(String uri, long from, long to) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(uri).openConnection();
        c.setConnectTimeout(config.getConnectTimeout());
        c.setReadTimeout(config.getReadTimeout());
        if (from >= 0) {
            c.setRequestProperty("Range", "bytes=" + from + "-" + (to >= 0 ? to : ""));
        }
        return c;
    }

    /** One run of a download; the latest run of each id stays in tasks, cancelled once it ends. */
    private class Task implements Runnable {
        final DownloadInfo info;
        /** The run before this one, whose threads must have stopped before this one writes. */
        final Task previous;
        final CountDownLatch done = new CountDownLatch(1);
        volatile boolean cancelled;
        long lastSave;

        Task(DownloadInfo info, Task previous) {
            this.info = info;
            this.previous = previous;
        }

        @Override
        public void run() {
            try {
                if (previous != null) {
                    previous.done.await();
                }
                download();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                done.countDown();
            }
        }

        private void download() {
            int status;
            try {
                if (!set(STATUS_PREPARE_DOWNLOAD)) {
                    return;
                }
                if (info.getDownloadThreadInfos().isEmpty() || info.getSupportRanges() != 1) {
                    prepare();
                }
                long done = 0;
                for (DownloadThreadInfo part : info.getDownloadThreadInfos()) {
                    done += part.getProgress();
                }
                info.setProgress(done);
                if (!set(STATUS_DOWNLOADING)) {
                    return;
                }
                List<Future<?>> futures = new ArrayList<>();
                for (final DownloadThreadInfo part : info.getDownloadThreadInfos()) {
                    futures.add(parts.submit(() -> {
                        load(part);
                        return null;
                    }));
                }
                Exception failure = null;
                for (Future<?> f : futures) {
                    try {
                        f.get();
                    } catch (ExecutionException e) {
                        failure = e;
                    }
                }
                if (failure != null) {
                    throw failure;
                }
                for (DownloadThreadInfo part : info.getDownloadThreadInfos()) {
                    if (!cancelled && part.getEnd() >= 0 && part.getStart() + part.getProgress() <= part.getEnd()) {
                        throw new IOException("connection closed early");
                    }
                }
                if (!cancelled && info.getSize() <= 0) {
                    info.setSize(info.getProgress());
                }
                status = STATUS_COMPLETED;
            } catch (Exception e) {
                e.printStackTrace();
                status = STATUS_ERROR;
            }
            set(status);
            cancelled = true;
        }

        /** Sets and saves the status unless this task was paused or removed meanwhile. */
        private boolean set(int status) {
            synchronized (DownloadManager.this) {
                if (!cancelled) {
                    info.setStatus(status);
                    save(info);
                }
                return !cancelled;
            }
        }

        /** Asks for the size and whether ranges are taken, and splits the file among the threads. */
        private void prepare() throws IOException {
            HttpURLConnection c = open(info.getUri(), 0, -1);
            int code = c.getResponseCode();
            if (code >= 400) {
                c.disconnect();
                throw new IOException("HTTP " + code);
            }
            boolean ranges = code == HttpURLConnection.HTTP_PARTIAL;
            String range = c.getHeaderField("Content-Range");
            String length = ranges && range != null ? range.substring(range.lastIndexOf('/') + 1) : c.getHeaderField("Content-Length");
            long size;
            try {
                size = Long.parseLong(length.trim());
            } catch (Exception e) {
                size = -1;
            }
            c.disconnect();
            info.setSize(Math.max(size, 0));
            info.setSupportRanges(ranges && size > 0 ? 1 : 0);
            info.setProgress(0);
            File file = new File(info.getPath());
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            RandomAccessFile out = new RandomAccessFile(file, "rw");
            out.setLength(Math.max(size, 0));
            out.close();
            List<DownloadThreadInfo> list = new ArrayList<>();
            int n = info.getSupportRanges() == 1 ? (int) Math.max(1, Math.min(config.getEachDownloadThread(), size)) : 1;
            for (int i = 0; i < n; i++) {
                long start = n == 1 ? 0 : size / n * i;
                long end = n == 1 ? (size > 0 ? size - 1 : -1) : (i == n - 1 ? size - 1 : size / n * (i + 1) - 1);
                list.add(new DownloadThreadInfo(i, info.getId(), info.getUri(), start, end));
            }
            info.setDownloadThreadInfos(list);
        }

        private void load(DownloadThreadInfo part) throws IOException {
            long from = part.getStart() + part.getProgress();
            if (cancelled || (part.getEnd() >= 0 && from > part.getEnd())) {
                return;
            }
            HttpURLConnection c = open(info.getUri(), info.getSupportRanges() == 1 ? from : -1, part.getEnd());
            try (InputStream in = c.getInputStream(); RandomAccessFile out = new RandomAccessFile(info.getPath(), "rw")) {
                out.seek(from);
                byte[] buffer = new byte[16 * 1024];
                int read;
                while (!cancelled && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    part.setProgress(part.getProgress() + read);
                    progress(read);
                }
            } finally {
                c.disconnect();
            }
        }

        private void progress(int read) {
            synchronized (info) {
                info.setProgress(info.getProgress() + read);
                long now = System.currentTimeMillis();
                if (now - lastSave < 1000) {
                    return;
                }
                lastSave = now;
            }
            synchronized (DownloadManager.this) {
                if (!cancelled) {
                    save(info);
                }
            }
        }
    }
}
