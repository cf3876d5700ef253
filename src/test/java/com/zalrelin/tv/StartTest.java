/*
 * Starts the app from its launcher and checks the opening ad, its skip, and the home tabs and feed
 * against the local server's hit counts. A second test logs in through the harness.
 */
package com.zalrelin.tv;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zalrelin.tv.app.App;
import com.zalrelin.tv.ui.ad.activity.StartADActivity;

import org.junit.Test;

/** The opening ad over the home shell, from the app's start. */
public class StartTest extends AppHarness {

    @Test
    public void openingAdThenHomeTabsWithTheFeed() {
        Activity home = launch();
        Activity ad = startNextWhenAsked();
        assertTrue(ad instanceof StartADActivity);
        // A hit on either of the two exposure endpoints counts.
        waitUntil("the ad's exposure report", () -> server.hits("/adClick/addJsENum") + server.hits("/adClick/addVideoENum") > 0);
        ad.findViewById(R.id.btn_skip).performClick();
        assertTrue(ad.isFinishing());

        waitUntil("the recommended feed", () -> StartExample.feedItems(home.getWindow().getDecorView()) > 0);
        assertTrue(texts(home).containsAll(java.util.Arrays.asList("首页", "消息", "我的")));
        // The home screen must have asked the server for this path at least once.
        assertTrue(server.hits("/appHomeCtr/getPath/v1.1") > 0);
    }

    @Test
    public void quickLoginGivesASession() {
        login("13800000001");
        assertTrue(App.isLogin());
    }
}
