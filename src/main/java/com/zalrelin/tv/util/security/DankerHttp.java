/*
 * Sends the app's server calls through YbHttp with one shared set of headers. request copies the
 * caller's params and chooses GET with URL parameters or POST with a form-encoded body. It then
 * attaches the headers from addFantasyHeader and an optional status layout, and hands the outcome
 * to the given response callback. addFantasyHeader is also used on its own, as the video player
 * controller does when it sets a stream url.
 */
package com.zalrelin.tv.util.security;

import android.content.Context;

import com.yanzhenjie.nohttp.RequestMethod;
import com.zalrelin.common.ui.StatusPageLayout;
import com.zalrelin.network.YbHttp;
import com.zalrelin.network.response.BaseModelResponse;
import com.zalrelin.tv.app.App;
import com.zalrelin.tv.app.Constant;
import com.zalrelin.tv.app.YbApplication;
import com.zalrelin.tv.util.PhoneInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's requests to its server: the common headers and one call that sends a request through
 * YbHttp.
 */
public class DankerHttp {

    /**
     * Sends params as the query (GET) or as a form body (POST), with the common headers. The status
     * layout, when given, shows loading, failure and success. The boolean is taken as the callers
     * pass it; no behaviour is known for it.
     */
    public static void request(RequestMethod method, String url, StatusPageLayout statusPageLayout,
                               Map<String, ?> params, boolean flag, BaseModelResponse<?> response) {
        Map<String, Object> values = new HashMap<>();
        // Copying into a fresh map turns null params into an empty set and widens the wildcard
        // type for YbHttp. The caller's map is not changed here.
        if (params != null) {
            values.putAll(params);
        }
        // Any method other than POST, not only GET, is sent as a GET.
        if (method == RequestMethod.POST) {
            YbHttp.post(url).isBodyJson(false).addBodyParams(values).addHeader(addFantasyHeader())
                    .addIHttpStatus(statusPageLayout).execute(response);
        } else {
            YbHttp.get(url).addUrlParams(values).addHeader(addFantasyHeader())
                    .addIHttpStatus(statusPageLayout).execute(response);
        }
    }

    /** Headers every request carries: app, version, channel, device, token and the beta flag. */
    public static Map<String, String> addFantasyHeader() {
        Map<String, String> headers = new HashMap<>();
        Context context = App.getContext();
        String version = "";
        String deviceId = "";
        // Without an application context, version and device id both stay "", and the other
        // headers are still set.
        if (context != null) {
            try {
                // versionName is looked up on every call. A lookup failure leaves it as "" rather
                // than failing the request.
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            deviceId = new PhoneInfo(context).getPhoneInfo().getAndroid_id();
        }
        headers.put("appType", "android");
        // A null version or channel is sent as "", so these keys never map to null.
        headers.put("appVersion", version == null ? "" : version);
        headers.put("appChannel", YbApplication.str_channel == null ? "" : YbApplication.str_channel);
        headers.put("deviceId", deviceId);
        headers.put("token", App.getToken());
        headers.put("appBetaType", Constant.DEFAULT_KEY_HTTP_HEADER_APP_BETA_TYPE);
        return headers;
    }
}
