/*
 * Converts between millisecond timestamps, Date objects and formatted strings, and compares dates
 * or measures the days between them. Most conversions go through getDateByTimeStamp. It
 * round-trips a millisecond value through the yyyy-MM-dd HH:mm:ss pattern in the default time
 * zone, which drops the sub-second part. Same-day checks compare the year, month and day fields in
 * the default zone. getDateDays and getTime work in seconds, while daysBetween, isSameDate and
 * isSameYear take milliseconds, so callers must pass the unit each one expects.
 */
package com.zalrelin.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 类DateUtil.java的实现描述：日期操作类
 */
public class DateUtil {
    
    public static String FORMAT_STR_1 = "yyyy-MM-dd HH:mm:ss";
    public static String FORMAT_STR_2 = "mm:ss";
    public static String FORMAT_STR_HH_MM = "HH:mm";


    /**
     * 时间毫秒按指定格式转换成字符串
     */
    public static String getDateFormat(long date, String format) {
        // Goes through getDateByTimeStamp, so milliseconds are dropped before formatting.
        Date d = getDateByTimeStamp(date);
        return getDateFormat(d, format);
    }

    /**
     * 时间Date按指定格式转换成字符串
     */
    public static String getDateFormat(Date date, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        return df.format(date);
    }

    /**
     * 获取当前时间
     */
    public static String getDatetimeFormat() {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(new Date());
    }

    /**
     * 多少天之前 两时间戳之间的天数。
     */
    public static int getDateDays(String date1, String date2) {
        // Both values need at least 10 characters, such as a 10-digit seconds value; null or
        // shorter input gives 0.
        if (date1 == null || date1.length() < 10)
            return 0;
        if (date2 == null || date2.length() < 10)
            return 0;

        // The seconds difference is divided down to whole days and truncated toward zero, e.g.
        // 172800 apart gives 2. A later date1 gives a positive count, and values that do not fit
        // an int, such as millisecond strings, become 0 through getInteger.
        return (DataUtil.getInteger(date1) - DataUtil.getInteger(date2)) / 60 / 60 / 24;
    }

    /**
     * 获取当前时间的时间戳
     */
    public static String getTime() {
        // The current time in whole seconds, narrowed to int and returned as a decimal string.
        int time = (int) (System.currentTimeMillis() / 1000);
        return time + "";
    }


    /**
     * 判断是不是同一天
     */
    public static boolean isSameDate (Date dateA, Date dateB) {
        Calendar calDateA = Calendar.getInstance();
        // Both calendars use the default zone, so the same pair of instants can compare
        // differently on devices set to other zones.
        calDateA.setTimeZone(TimeZone.getDefault());
        calDateA.setTime(dateA);

        Calendar calDateB = Calendar.getInstance();
        calDateB.setTimeZone(TimeZone.getDefault());
        calDateB.setTime(dateB);

        return calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR)
                && calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH)
                && calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断是不是同一天
     */
    public static boolean isSameDate (String dateA, String dateB) {
        if(!TextUtils.isEmpty(dateA) && !TextUtils.isEmpty(dateB)){
            // The strings are millisecond values. Null or empty input yields false, and
            // non-numeric text throws NumberFormatException.
            return isSameDate(Long.parseLong(dateA), Long.parseLong(dateB));
        }else{
            return false;
        }
    }


    /**
     * 判断是不是同一天
     */
    public static boolean isSameDate (long dateA, long dateB) {
      return isSameDate(getDateByTimeStamp(dateA), getDateByTimeStamp(dateB));
    }

    /**
     * 判断是否同一年
     */
    public static boolean isSameYear(long strDateA, long strDateB) {
        Date dateA = getDateByTimeStamp(strDateA);
        Date dateB = getDateByTimeStamp(strDateB);
        Calendar calDateA = Calendar.getInstance();
        calDateA.setTime(dateA);
        Calendar calDateB = Calendar.getInstance();
        calDateB.setTime(dateB);
        // Only the year comparison decides the returned value.
        boolean isSameYear = calDateA.get(Calendar.YEAR) == calDateB.get(Calendar.YEAR);
        if(isSameYear
                && calDateA.get(Calendar.MONTH) == calDateB.get(Calendar.MONTH)){
            boolean isSameDate =
                    calDateA.get(Calendar.DAY_OF_MONTH) == calDateB.get(Calendar.DAY_OF_MONTH);
        }
        return isSameYear;

    }

    /**
     * 传入日期之间的天数差
     */
    public static int daysBetween(String dateStrA, String dateStrB) {
        long longDateA = Long.parseLong(dateStrA);
        long longDateB = Long.parseLong(dateStrB);
        // The millisecond difference, B minus A, is divided into whole days and truncated, e.g.
        // 90000000 apart gives 1. Non-numeric input throws NumberFormatException.
        return Integer.parseInt(String.valueOf((longDateB - longDateA) / (1000 * 60 * 60 * 24)));
    }

    /**
     * 根据字符串转时间戳
     * @param str 时间
     * @return 时间毫秒数
     */
    public static long getDateline(String str) {
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time = 0 ;
        try {
            // Parsed in the default time zone; text that does not match the pattern logs the error
            // and returns 0.
            time = format.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * 把时间戳格式化
     */
    public static Date getDateByTimeStamp(long currentTimeMillis) {
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long time=currentTimeMillis;
        // Formatting and then parsing drops milliseconds, e.g. 1500 becomes a Date at 1000; if
        // parsing fails, the current time is returned instead.
        String value=sdf.format(time);
        Date date = new Date();
        try {
            date = sdf.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }


}
