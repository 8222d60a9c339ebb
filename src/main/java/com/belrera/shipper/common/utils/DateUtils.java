/*
 * Turns server time strings into display text: a countdown, an elapsed-time label, shorter date
 * forms and epoch milliseconds. Every public method goes through parse, which gives null for a
 * null or unreadable string, and each method turns that null into its own empty result. The two
 * countdown methods share duration for the day, hour and minute text.
 */
package com.belrera.shipper.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Display forms of the server's times; null or unreadable gives "" (0 from stringToLong).
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /** Time left, e.g. "2天3小时5分"; a past time gives "0分". */
    public static String getRestTime(String time, String pattern) {
        Date date = parse(time, pattern);
        if (date == null) {
            return "";
        }
        // This is negative once the time has passed, and duration clamps it to zero.
        return duration(date.getTime() - System.currentTimeMillis());
    }

    public static String getBeforeTime(String time, String pattern) {
        Date date = parse(time, pattern);
        if (date == null) {
            return "";
        }
        // Integer division truncates. For example, 90 minutes ago is 5,400,000 ms, which is past
        // HOUR but under DAY, so the result is 1小时前. A future time gives a negative value and
        // falls into the first branch.
        long ago = System.currentTimeMillis() - date.getTime();
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        return ago / DAY + "天前";
    }

    public static String getCardYmdms(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    public static String getCardMdms(String time) {
        return format(time, "MM-dd HH:mm");
    }

    public static String getRestDay(String end, String start) {
        Date endDate = parse(end, FULL);
        Date startDate = parse(start, FULL);
        if (endDate == null || startDate == null) {
            return "";
        }
        return duration(endDate.getTime() - startDate.getTime());
    }

    public static long stringToLong(String time, String pattern) {
        Date date = parse(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    private static String duration(long ms) {
        // Seconds are dropped, and hours are shown whenever days are. For example, 90 minutes
        // gives 1小时30分, 25 minutes gives 25分, and exactly one day gives 1天0小时0分.
        ms = Math.max(0, ms);
        long days = ms / DAY;
        long hours = ms % DAY / HOUR;
        long minutes = ms % HOUR / MINUTE;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (days > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        return sb.append(minutes).append("分").toString();
    }

    private static String format(String time, String outPattern) {
        // The input is always read with FULL, whatever the output pattern is.
        Date date = parse(time, FULL);
        return date == null ? "" : new SimpleDateFormat(outPattern, Locale.CHINA).format(date);
    }

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // A new formatter is made per call because SimpleDateFormat is not thread-safe. It
            // reads the time in the device's default time zone.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }
}
