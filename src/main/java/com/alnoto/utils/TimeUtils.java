package com.alnoto.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Without an explicit pattern, dates are written and read as "yyyy-MM-dd HH:mm"
 * (minute precision); day values ("today", "two years ago", month bounds) as "yyyy-MM-dd".
 */
public class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";

    private static final String DAY_PATTERN = "yyyy-MM-dd";

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_PATTERN);
    }

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_PATTERN);
    }

    /**
     * @return the parsed date, or null when the text does not start with the pattern
     */
    public static Date string2Date(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String millis2String(long millis, String pattern) {
        return date2String(new Date(millis), pattern);
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static long getNowMills() {
        return System.currentTimeMillis();
    }

    public static String getNowString() {
        return date2String(getNowDate());
    }

    public static String getNowString(SimpleDateFormat format) {
        return format.format(getNowDate());
    }

    public static String getToday() {
        return date2String(getNowDate(), DAY_PATTERN);
    }

    /**
     * The day the given number of years before date, e.g. 2024-03-15 and 2 give "2022-03-15".
     */
    public static String inTheLastYears(Date date, int years) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.YEAR, -years);
        return date2String(calendar.getTime(), DAY_PATTERN);
    }

    /**
     * First day of the previous month, e.g. "2024-02-01" during March 2024.
     */
    public static String getLastMinMonthDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return date2String(calendar.getTime(), DAY_PATTERN);
    }

    /**
     * Last day of the next month, e.g. "2024-04-30" during March 2024.
     */
    public static String getPerLastDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return date2String(calendar.getTime(), DAY_PATTERN);
    }
}
