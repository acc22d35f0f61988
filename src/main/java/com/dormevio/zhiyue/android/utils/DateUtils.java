/*
 * Formats millisecond timestamps for display with Locale.CHINA patterns, and compares calendar
 * days in the default time zone. formatTime picks the relative wording, and its checks run from
 * the shortest gap to the longest.
 */
package com.dormevio.zhiyue.android.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time display. Times are in milliseconds.
 */
public class DateUtils {

    /**
     * Durations in milliseconds, used for the relative thresholds and for day counts.
     */
    static final long MINUTE = 60 * 1000L;
    static final long HOUR = 60 * MINUTE;
    static final long DAY = 24 * HOUR;

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** The full date and minute, e.g. "2020-05-01 08:30". */
    public static String format(long time) {
        return pattern("yyyy-MM-dd HH:mm", time);
    }

    public static boolean isToday(long time) {
        return sameDay(time, getCurrentTime());
    }

    /**
     * How long ago time was: "刚刚" under a minute, "5分钟前", "3小时前" within today, "昨天 08:30",
     * "05-01 08:30" this year and "2019-05-01" before.
     */
    public static String formatTime(long time) {
        long now = getCurrentTime();
        long ago = now - time;
        // A time in the future gives a negative gap and so also shows "刚刚".
        if (ago < MINUTE) {
            return "刚刚";
        }
        if (ago < HOUR) {
            return ago / MINUTE + "分钟前";
        }
        if (sameDay(time, now)) {
            // Integer division rounds down: a gap of 3.5 hours on the same day shows "3小时前".
            return ago / HOUR + "小时前";
        }
        // Adding one day and comparing with today detects yesterday: a time at 23:00 yesterday,
        // seen at 00:30, fails the earlier checks and shows "昨天 23:00".
        if (sameDay(time + DAY, now)) {
            return "昨天 " + pattern("HH:mm", time);
        }
        if (field(time, Calendar.YEAR) == field(now, Calendar.YEAR)) {
            return pattern("MM-dd HH:mm", time);
        }
        return pattern("yyyy-MM-dd", time);
    }

    /** Whole days from time until now, e.g. "12天". */
    public static String formatDaysSince(long time) {
        // Whole days round down and a future time is clamped to 0: 36 hours ago gives "1天".
        return Math.max(0, (getCurrentTime() - time) / DAY) + "天";
    }

    static boolean sameDay(long t1, long t2) {
        return field(t1, Calendar.YEAR) == field(t2, Calendar.YEAR)
                && field(t1, Calendar.DAY_OF_YEAR) == field(t2, Calendar.DAY_OF_YEAR);
    }

    static int field(long time, int field) {
        // A new Calendar each call, in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar.get(field);
    }

    static String pattern(String pattern, long time) {
        // A new SimpleDateFormat each call, because instances of that class must not be shared
        // across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }
}
