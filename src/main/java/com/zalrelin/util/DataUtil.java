/*
 * Holds string helpers for URLs, timestamps and loose object conversion. getUrlParam reads query
 * parameters, and getYouTubeVideoId uses it for the v parameter. urlAddParams builds query strings
 * on top of Joint, which URL-encodes the values. conversionTime turns a seconds or milliseconds
 * timestamp into a relative phrase and falls back to getTimeFormat for older dates. getString and
 * getInteger turn any object into a string or an int, with empty or zero defaults.
 */
package com.zalrelin.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class DataUtil {
    public static String getYouTubeVideoId(String url) {
        String id = "";
        if (!TextUtils.isEmpty(url)) {
            // A v= parameter takes priority; otherwise the last path segment is used, e.g.
            // .../embed/abc gives abc; with neither, the result stays empty.
            if (url.contains("v=")) {
                id = getUrlParam(url,"v");
            } else if (url.contains("/")) {
                id = url.substring(url.lastIndexOf("/") + 1);
            }
        }
        return id;
    }

    public static String getUrlParam(String url, String key) {
        if(url == null) return "";

        if(url.contains("?")) {
            // Only the text after the first ? is scanned, and the first matching key wins. Pairs
            // without exactly one =, such as a bare flag or a value that contains =, are skipped.
            String param = url.substring(url.indexOf("?") + 1, url.length());
            final String[] splits = param.split("&");
            for(int i =0; i< splits.length; i++) {
                final String[] subs = splits[i].split("=");
                if(subs.length == 2 && TextUtils.equals(subs[0], key)) {
                    return subs[1];
                }
            }
        }
        return "";
    }

    private static String conversionTime(long ts) {
        String value = "";
        long timestamp = ts;
        long now = System.currentTimeMillis();
        // A value of at least 1001 billion is taken as milliseconds and cut to seconds, e.g.
        // 1700000000000 becomes 1700000000; a seconds value stays below that threshold.
        if (timestamp / 1000000000L > 1000) {
            timestamp = timestamp / 1000;
        }
        // Age in seconds. Under 180 it reads as Just now, under an hour as whole minutes, and
        // under a day as whole hours; e.g. 7200 gives 2hours ago.
        long time = now / 1000 - timestamp;
        if (time < 60 * 3) {
            value = "Just now";
        } else {
            int minute = (int) (time / 60);
            if (minute < 60) {
                value = minute + "minutes ago";
            } else {
                int hour = (int) (time / 3600);
                if (hour < 24) {
                    value = hour + "hours ago";
                }else {
                    // Older times are formatted as MM-dd-yyyy; the pattern is passed as text to
                    // getTimeFormat, which reparses the seconds value.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yyyy");
                    value = getTimeFormat(Long.toString(timestamp), simpleDateFormat.toPattern());
                }
            }
        }
        return value;
    }

    public static String conversionTime(Object t) {
        String time = DataUtil.getString(t);
        if(TextUtils.isEmpty(time)) return "";
        // Null or empty input gives an empty result; non-numeric text makes Long.parseLong throw
        // NumberFormatException.
        return conversionTime(Long.parseLong(time));
    }

    /**
     * 时间戳转换成指定时间格式
     */
    public static String getTimeFormat(String dateStr, String format) {
        if(!TextUtils.isEmpty(dateStr)) {
            int time = 0;
            try{
                // Seconds are read as an int, so text that is not an int, including a millisecond
                // value, yields an empty string.
                time = Integer.parseInt(dateStr);
            }catch (Exception e) {
                return "";
            }

            // Seconds are widened to milliseconds for Date, e.g. 60 gives 60000.
            Date date = new Date(time*1000L);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        }
        return "";
    }

    public static String getString(Object o) {
        if(o == null) {
            return "";
        }
        return String.valueOf(o);
    }

    public static int getInteger(Object o) {
        String value = getString(o);
        if(value != null){
            try{
                // Unparsable text, including the empty string produced for null, logs a stack
                // trace and yields 0.
                return Integer.parseInt(value);
            }catch (NumberFormatException e){
                e.printStackTrace();
            }

        }
        return 0;
    }

    /**
     * Url拼接参数
     */
    public static String urlAddParams(String url, String key, String val) {
        if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(key)){
            // Adds ? when there is no query, then & unless the URL ends in ?. So a/b becomes
            // a/b?k=v, and a/b?x=1 becomes a/b?x=1&k=v. val is appended without encoding.
            if(!url.contains("?")) {
                url += "?";
            }
            if(!url.endsWith("?")) {
                url += "&";
            }
            url += key + "=" + val;
        }
        return url;
    }

    /**
     * Url拼接参数
     */
    public static String urlAddParams(String url, Map<String, Object> params) {
        if(!TextUtils.isEmpty(url) && params != null) {
            // Unlike the single-pair version, this one reuses an existing trailing & and adds no &
            // for an empty map; a URL without ? still gets one.
            if(!url.contains("?")){
                url += "?";
            } else if(!url.endsWith("?") && !url.endsWith("&") && !params.isEmpty()) {
                url += "&";
            }
            url += Joint(params);
        }
        return url;
    }

    public static String Joint(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // 生成请求参数
        if (params != null) {
            for (String key : params.keySet()) {
                try {
                    if (sb.length() > 0) {
                        sb.append("&");
                    }
                    // A null value produces key= with nothing after it. Other values are
                    // URL-encoded from toString, while keys are not. Pair order follows the map's
                    // key iteration.
                    if(params.get(key) == null) {
                        sb.append(key + "=");
                    }else{
                        sb.append(key + "=" + URLEncoder.encode(params.get(key).toString(), "UTF-8"));
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }
}
