/*
 * Opens the system share chooser with a subject and text. It also builds video share links by
 * appending user, type and id parameters to the SHARE_INFORMATION page.
 */
package com.zalrelin.util;

import android.content.Context;
import android.content.Intent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class NativeShareTool {
    public static String SHARE_INFORMATION = "https://api.sample-app.example/App/share.html";

    public static void shareAll(String title, String url, String dialogTitle, Context context) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        // createChooser shows the app picker under the dialogTitle heading instead of a remembered
        // default app.
        context.startActivity(Intent.createChooser(shareIntent, dialogTitle));
    }

    public static void performShareVideo(String userId, int vid, String title, Context context) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("type", "video");
        map.put("id", vid);
        try {
            // The joined query, whose values Joint has already encoded, is URL-encoded again as a
            // whole, turning its = and & into %3D and %26 after the ?. Pair order follows HashMap
            // iteration.
            shareAll(title,
                    SHARE_INFORMATION+"?"+URLEncoder.encode(DataUtil.Joint(map), "UTF-8"),
                    "share friends", context);
        } catch (UnsupportedEncodingException e) {
            Logger.error("Failed to encode share url");
        }
    }
}
