/*
 * Drives the YouTube player through its page bridge. It starts the player on a watch URL, then
 * calls the bridge's event methods the way the page's script would. It collects the javascript:
 * URLs the player loads into its WebView in answer, and checks that each names a function the
 * loaded page defines.
 */
package com.yb.videoplayer.youtube;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.yb.videoplayer.ADVideoPlayerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NiceYouTubePlayerTest {

    /** Calls a bridge method the way the page's script does. */
    private static void pageSends(Object bridge, String event) throws Exception {
        // getMethod sees only public methods, and the annotation check fails the test if the
        // page's script could not reach the method.
        Method method = bridge.getClass().getMethod(event);
        assertNotNull(method.getAnnotation(JavascriptInterface.class));
        method.setAccessible(true);
        method.invoke(bridge);
    }

    /** Runs the main looper task by task and collects the scripts handed to the page. */
    private static List<String> scripts(ShadowWebView web) {
        List<String> scripts = new ArrayList<>();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        String last = web.getLastLoadedUrl();
        // Running one task at a time lets each load be seen before the next one replaces it as the
        // last loaded URL.
        while (!looper.isIdle()) {
            looper.runOneTask();
            // each call builds a new string, so identity tells a new load from the previous one
            if (web.getLastLoadedUrl() != last) scripts.add((last = web.getLastLoadedUrl()).replace("javascript:", ""));
        }
        return scripts;
    }

    @Test
    public void cuesTheWatchUrlsIdAndPlaysOnceThePageIsReady() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        NiceYouTubePlayer player = new NiceYouTubePlayer(context);
        player.setController(new ADVideoPlayerController(context));
        player.setUrl("https://www.youtube.com/watch?v=M7lc1UVf-VE&t=30");
        player.start();

        // The player's first child is a container whose first child is the WebView.
        ShadowWebView web = shadowOf((WebView) ((ViewGroup) player.getChildAt(0)).getChildAt(0));
        String page = web.getLastLoadDataWithBaseURL().data;
        Object bridge = web.getJavascriptInterface("YouTubePlayerBridge");
        pageSends(bridge, "sendYouTubeIframeAPIReady");
        // The API-ready event alone sends no command; the player stays preparing until the player
        // itself reports ready.
        assertEquals(Collections.emptyList(), scripts(web));
        assertTrue(player.isPreparing());

        pageSends(bridge, "sendReady");
        List<String> scripts = scripts(web);
        // The id is the v parameter's value up to the next '&', and the start given to cueVideo is
        // 0.0, not the URL's t=30.
        assertEquals(Arrays.asList("cueVideo('M7lc1UVf-VE', 0.0)", "playVideo()", "seekTo(0)"), scripts);
        for (String script : scripts) {
            // The name before '(' must appear as a function definition in the page's HTML.
            assertTrue(script, page.contains("function " + script.substring(0, script.indexOf('(')) + "("));
        }
        assertTrue(player.isPlaying());
    }
}
