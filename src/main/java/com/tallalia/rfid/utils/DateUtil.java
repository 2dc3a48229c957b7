/*
 * Converts between epoch times and formatted date strings with SimpleDateFormat in the device's
 * default time zone and locale. Formatting takes milliseconds, but the parse helpers and timeStamp
 * return whole seconds, so a caller converting back must multiply by 1000. Each method builds its
 * own formatter, and the two parse methods swallow errors into a fallback value ("" or 0).
 */
package com.tallalia.rfid.utils;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class DateUtil {
    /**
     * A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss". The java.sql.Date wrapper keeps
     * the full millisecond value, so the time-of-day fields still format, for example millis 0 in
     * a UTC zone gives "1970-01-01 00:00:00".
     */
    public static String timeStamp2Date(long millis, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(millis));
    }

    /**
     * Returns epoch seconds as text, truncated by integer division. An unparseable string or a
     * null pattern is caught and yields "", which callers must check for before parsing the result
     * as a number.
     */
    public static String date2TimeStamp(String date_str, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return String.valueOf(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A null pattern falls back to the locale's default SimpleDateFormat pattern. The cast to int
     * keeps only the low 32 bits, so a second count above Integer.MAX_VALUE wraps, and failure
     * returns 0, which looks the same as the epoch itself.
     */
    public static int date2TimeStampValue(String date_str, String format) {
        try {
            SimpleDateFormat sdf = format == null ? new SimpleDateFormat() : new SimpleDateFormat(format);
            return (int)(sdf.parse(date_str).getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    /**
     * Returns the current epoch seconds as text; integer division drops the milliseconds, so
     * 1700000000999 ms gives "1700000000".
     */
    public static String timeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 获取系统当前时间
     */
    public static String getNow() {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat df;
        df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");// 设置显示格式
        return df.format(new java.util.Date());
    }

}
