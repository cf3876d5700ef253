/* Stand-in for the NoHttp client (not served): the work is handed on to OkHttp; callbacks of the
 * queues are posted to the main looper. */
package com.yanzhenjie.nohttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.download.DownloadRequest;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

public class NoHttp {
    private static InitializationConfig sConfig;
    private static OkHttpClient sClient;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "NoHttp");
        thread.setDaemon(true);
        return thread;
    });

    public static void initialize(InitializationConfig config) {
        sConfig = config;
        // Requests go through OkHttp with these two timeouts, whereas NoHttp by default sends them
        // through HttpURLConnection unless it is given an OkHttp network executor.
        sClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    public static Context getContext() {
        if (sConfig == null) throw new IllegalStateException("Please invoke NoHttp.initialize() first.");
        return sConfig.context;
    }

    public static OkHttpClient getClient() {
        // This call is made only for its check, so before initialize the method throws
        // IllegalStateException instead of returning a null client.
        getContext();
        return sClient;
    }

    /** Work handed off and not done yet; its callbacks are posted by the time it is done. */
    private static final AtomicInteger RUNNING = new AtomicInteger();

    /** Runs work off the main thread. */
    public static void execute(Runnable runnable) {
        RUNNING.incrementAndGet();
        EXECUTOR.execute(() -> {
            try {
                runnable.run();
            } finally {
                RUNNING.decrementAndGet();
            }
        });
    }

    /** Runs a callback on the main thread. */
    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Gives a failure the NoHttp error type that names its cause. */
    public static Exception toError(Exception e) {
        Exception error;
        if (e instanceof SocketTimeoutException) error = new TimeoutError(e.getMessage());
        else if (e instanceof UnknownHostException) error = new UnKnownHostError(e.getMessage());
        else if (e instanceof IllegalArgumentException || e instanceof MalformedURLException) error = new URLError(e.getMessage());
        else if (e instanceof IOException) error = new NetworkError(e.getMessage());
        else return e;
        error.initCause(e);
        return error;
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }

    public static Request<String> createStringRequest(String url, RequestMethod requestMethod) {
        return new StringRequest(url, requestMethod);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue();
    }

    public static DownloadRequest createDownloadRequest(String url, String fileFolder, String filename, boolean isRange, boolean isDeleteOld) {
        return new DownloadRequest(url, fileFolder, filename, isRange, isDeleteOld);
    }
}
