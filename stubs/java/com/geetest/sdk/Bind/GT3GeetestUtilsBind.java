/*
 * Stand-in for the Geetest captcha SDK (not served): the captcha counts as passed at once. As the
 * real flow does after a solved captcha, it posts the validate request (api2, with the listener's
 * extra fields) and hands its body to gt3DialogSuccessResult, on the main thread.
 */
package com.geetest.sdk.Bind;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.geetest.sdk.GTCallBack;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class GT3GeetestUtilsBind {
    private final Handler main = new Handler(Looper.getMainLooper());
    private int timeout = 15000;
    private GTCallBack gtCallBack;
    private volatile boolean cancelled;

    public GT3GeetestUtilsBind(Context context) {
    }

    public void setDebug(boolean debug) {
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setWebviewTimeout(int timeout) {
    }

    public void setDialogTouch(boolean touch) {
    }

    public void setGtCallBack(GTCallBack gtCallBack) {
        this.gtCallBack = gtCallBack;
    }

    /**
     * The api1 URL and lang are ignored and gt3CaptchaApi1 is never called, so no challenge is
     * fetched and no captcha dialog is shown, unlike the Geetest SDK, which fetches a challenge
     * from api1 and lets the user solve it before the validate request.
     */
    public void getGeetest(Context context, String api1, final String api2, String lang, final GT3GeetestBindListener listener) {
        cancelled = false;
        listener.gt3DialogReady();
        final Map<String, String> form = new HashMap<>();
        Map<String, String> extra = listener.gt3SecondResult();
        if (extra != null) {
            form.putAll(extra);
        }
        new Thread(() -> {
            String body;
            try {
                body = post(api2, form);
            } catch (Exception e) {
                final String error = e.toString();
                main.post(() -> {
                    if (!cancelled) {
                        listener.gt3DialogOnError(error);
                    }
                });
                return;
            }
            final String result = body;
            main.post(() -> {
                if (!cancelled) {
                    listener.gt3DialogSuccessResult(result);
                }
            });
        }).start();
    }

    private String post(String url, Map<String, String> form) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : form.entrySet()) {
            sb.append(sb.length() > 0 ? "&" : "").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(sb.toString().getBytes("UTF-8"));
            }
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while (in != null && (n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            c.disconnect();
        }
    }

    /** Closes the (passed) captcha; the GTCallBack set right after runs once it is closed. */
    public void gt3TestFinish() {
        main.post(() -> {
            if (gtCallBack != null && !cancelled) {
                gtCallBack.onCallBack();
            }
        });
    }

    public void gt3TestClose() {
    }

    public void cancelUtils() {
        cancelled = true;
    }
}
