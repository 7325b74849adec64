/*
 * Turns a timestamp string into a Chinese relative-time label. parse accepts epoch milliseconds or
 * one of three patterns. getDateFot compares the result with the caller's "now", checking from the
 * finest step to the coarsest. For example, with now at 14:00 a time of 13:20 gives "40分钟前", and
 * 09:00 the same day gives "5小时前".
 */
package com.cydetia.view.xuex.other.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Display dates.
 */
public class DateUtil {

    /**
     * Order matters: parse ignores trailing text, so trying the date-only pattern first would
     * accept a full timestamp and drop its time of day.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Time relative to now: "刚刚" under a minute, "n分钟前" under an hour, "n小时前" the same day,
     * "昨天 HH:mm", "MM-dd HH:mm" this year, else "yyyy-MM-dd HH:mm". The time is epoch millis or
     * "yyyy-MM-dd HH:mm[:ss]"; anything else comes back unchanged.
     */
    public static String getDateFot(Date now, String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        // A time in the future gives a negative diff, skips the first three branches and is
        // formatted by the day-based rules below.
        long diff = now.getTime() - date.getTime();
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTime(now);
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        boolean sameYear = nowCal.get(Calendar.YEAR) == cal.get(Calendar.YEAR);
        // sameDay also requires sameYear because DAY_OF_YEAR values repeat every year.
        boolean sameDay = sameYear && nowCal.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR);
        if (diff >= 0 && diff < 60 * 1000L) {
            return "刚刚";
        }
        if (diff >= 0 && diff < 60 * 60 * 1000L) {
            return (diff / (60 * 1000L)) + "分钟前";
        }
        if (diff >= 0 && sameDay) {
            return (diff / (60 * 60 * 1000L)) + "小时前";
        }
        // Cloned so that subtracting a day leaves nowCal untouched; add rolls over the year, so on
        // 1 January "yesterday" is 31 December of the previous year.
        Calendar yesterday = (Calendar) nowCal.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == cal.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == cal.get(Calendar.DAY_OF_YEAR)) {
            return "昨天 " + format(date, "HH:mm");
        }
        if (sameYear) {
            return format(date, "MM-dd HH:mm");
        }
        return format(date, "yyyy-MM-dd HH:mm");
    }

    private static Date parse(String time) {
        if (time == null || time.trim().length() == 0) {
            return null;
        }
        String t = time.trim();
        // Ten or more digits in a row are taken as epoch milliseconds rather than a formatted
        // date.
        if (t.matches("\\d{10,}")) {
            return new Date(Long.parseLong(t));
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
                // Non-lenient parsing rejects out-of-range fields such as month 13 instead of
                // rolling them into the next year.
                f.setLenient(false);
                return f.parse(t);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
