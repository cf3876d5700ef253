/*
 * Formats times for display: video lengths in seconds, timestamps in milliseconds as relative
 * Chinese phrases or dates, and dates offset from today. All formatting goes through
 * SimpleDateFormat with the Chinese locale, in the device's default time zone.
 */
package com.zalrelin.tv.util.time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** 时长（秒）转为 "mm:ss"，满一小时为 "h:mm:ss" */
    public static String getVideoDuration(long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        // Example: 3725 seconds gives h 1, m 2, s 5, so "1:02:05". 125 seconds gives h 0, so the
        // short form "02:05" is used.
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.CHINA, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.CHINA, "%02d:%02d", m, s);
    }

    /** 时间戳（毫秒）转为相对时间：刚刚、x分钟前、x小时前、x天前，30 天以上为日期 */
    public static String getStandardDate(long time) {
        // A future timestamp gives a negative diff, so it shows "刚刚". Each step uses integer
        // division: 90 minutes gives "1小时前", and 29 days 23 hours gives "29天前". From 30 days on,
        // the date is shown instead.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return timeFormat(time, "yyyy-MM-dd");
    }

    /** 时间戳（毫秒）按 pattern 格式化 */
    public static String timeFormat(long time, String pattern) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // callers or threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** 今天加 days 天的日期，如 "2024-01-31" */
    public static String getDateAdd(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls over months and years, so adding days past a month's end lands in the
        // following month.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return timeFormat(calendar.getTimeInMillis(), "yyyy-MM-dd");
    }
}
