/*
 * Plays YouTube videos inside a WebView. initialize loads an HTML page from the app's assets under
 * a YouTube base URL and exposes a bridge object to its script. Commands are turned into
 * javascript: URLs and posted to the main thread. Every event from the page is reposted to the
 * main thread and handed to a snapshot of the listener set. Commands rely on the page that
 * initialize loaded, whose readiness the init listener reports. release drops listeners and
 * pending posts before destroying the view.
 */
package com.yb.videoplayer.youtube;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.yb.videoplayer.LogUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 在WebView里用YouTube iframe API播放：Java通过javascript:调用页面函数，
 * 页面通过YouTubePlayerBridge把事件送回，再在主线程分发给监听者
 */
public class WebViewYouTubePlayer extends WebView implements IYouTubePlayer {
    private static final String PAGE = "youtube_player.html";
    /**
     * An insertion-ordered set: events reach listeners in the order they were added, and adding
     * the same listener twice has no effect.
     */
    private final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
    /**
     * All WebView calls and listener callbacks go through this handler, so they run on the main
     * thread whichever thread asked.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by initialize; the bridge calls it once the page reports that the iframe API is ready.
     */
    private YouTubePlayerInitListener initListener;

    public WebViewYouTubePlayer(Context context) {
        super(context);
    }

    /**
     * 加载播放页；iframe API就绪时回调initListener
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initialize(YouTubePlayerInitListener initListener) {
        this.initListener = initListener;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Lets the page start playback without a tap, so loadVideo can begin playing by itself.
        settings.setMediaPlaybackRequiresUserGesture(false);
        // This name must match the object the page script calls. Only methods annotated with
        // @JavascriptInterface are reachable from it.
        addJavascriptInterface(new Bridge(), "YouTubePlayerBridge");
        // Loading the asset as data with this base URL gives the inline page that origin instead
        // of a data URL's.
        loadDataWithBaseURL("https://www.youtube.com", readPage(), "text/html", "utf-8", null);
    }

    /**
     * Reads the asset line by line, adding '\n' back after each line. On an I/O error it logs and
     * returns whatever was read so far, possibly an empty page.
     */
    private String readPage() {
        StringBuilder page = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(getContext().getAssets().open(PAGE), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                page.append(line).append('\n');
            }
        } catch (IOException e) {
            LogUtil.e("读取YouTube播放页失败", e);
        }
        return page.toString();
    }

    private void callJs(final String script) {
        // loadUrl must run on the WebView's thread, hence the post; commands run in the order they
        // were posted.
        mainThreadHandler.post(() -> loadUrl("javascript:" + script));
    }

    @Override
    public void loadVideo(String videoId, float startInSeconds) {
        // Both arguments are spliced into the script text: the id inside single quotes and the
        // start as Java's float text, for example loadVideo('abc', 12.5).
        callJs("loadVideo('" + videoId + "', " + startInSeconds + ")");
    }

    @Override
    public void cueVideo(String videoId, float startInSeconds) {
        callJs("cueVideo('" + videoId + "', " + startInSeconds + ")");
    }

    @Override
    public void play() {
        callJs("playVideo()");
    }

    @Override
    public void pause() {
        callJs("pauseVideo()");
    }

    @Override
    public void seekTo(int second) {
        callJs("seekTo(" + second + ")");
    }

    @Override
    public void setVolume(int volumePercent) {
        callJs("setVolume(" + volumePercent + ")");
    }

    @Override
    public boolean addListener(@NonNull YouTubePlayerListener listener) {
        // Returns false when the listener was already registered.
        return listeners.add(listener);
    }

    @Override
    public boolean removeListener(@NonNull YouTubePlayerListener listener) {
        return listeners.remove(listener);
    }

    @Override
    public void release() {
        listeners.clear();
        // Drops commands and events still queued, so none of them reach the destroyed WebView or
        // the cleared listeners.
        mainThreadHandler.removeCallbacksAndMessages(null);
        destroy();
    }

    private interface Event {
        void send(YouTubePlayerListener listener);
    }

    /**
     * 在主线程把事件发给当前的每个监听者
     */
    private void dispatch(final Event event) {
        mainThreadHandler.post(() -> {
            // Iterates over a copy, so a listener may add or remove listeners inside its callback
            // without breaking the loop. Such changes take effect from the next event.
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                event.send(listener);
            }
        });
    }

    /**
     * 页面调用的桥，运行在WebView的JS线程
     */
    private class Bridge {

        @JavascriptInterface
        public void sendYouTubeIframeAPIReady() {
            // Posted because bridge methods run off the main thread. initListener is set by
            // initialize before the page is loaded, so it is in place when the page calls this.
            mainThreadHandler.post(() -> initListener.onInitSuccess(WebViewYouTubePlayer.this));
        }

        @JavascriptInterface
        public void sendReady() {
            dispatch(YouTubePlayerListener::onReady);
        }

        @JavascriptInterface
        public void sendStateChange(final int state) {
            dispatch(listener -> listener.onStateChange(state));
        }

        @JavascriptInterface
        public void sendPlaybackQualityChange(final String quality) {
            dispatch(listener -> listener.onPlaybackQualityChange(quality));
        }

        @JavascriptInterface
        public void sendPlaybackRateChange(final String rate) {
            dispatch(listener -> listener.onPlaybackRateChange(rate));
        }

        @JavascriptInterface
        public void sendError(final int error) {
            dispatch(listener -> listener.onError(error));
        }

        @JavascriptInterface
        public void sendApiChange() {
            dispatch(YouTubePlayerListener::onApiChange);
        }

        @JavascriptInterface
        public void sendVideoCurrentTime(final float second) {
            dispatch(listener -> listener.onCurrentSecond(second));
        }

        @JavascriptInterface
        public void sendVideoDuration(final float duration) {
            dispatch(listener -> listener.onVideoDuration(duration));
        }

        @JavascriptInterface
        public void sendVideoLoadedFraction(final float fraction) {
            dispatch(listener -> listener.onVideoLoadedFraction(fraction));
        }

        @JavascriptInterface
        public void sendVideoId(final String videoId) {
            dispatch(listener -> listener.onVideoId(videoId));
        }
    }
}
