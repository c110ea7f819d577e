package com.ns.gebelikhaftam.helper;

import com.ns.gebelikhaftam.models.GebelikCore;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic and the app's date texts: dd.MM.yyyy on screen, and yyyy-MM-dd HH:mm:ss in the
 * database, a form SQLite's date() reads. Month and weekday names are in the app's language.
 */
public class DateUtil {

    private static final String DISPLAY_FORMAT = "dd.MM.yyyy";
    private static final String DB_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Calendar days from one date to the other, negative when the second is earlier; the time of
     * day does not count.
     */
    public static long daysBetween(Date from, Date to) {
        return Math.round((startOfDay(to) - startOfDay(from)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static Date addDays(Date date, int days) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public static String dayOfWeekName(Date date) {
        return new SimpleDateFormat("EEEE", new Locale(GebelikCore.CurrentLanguage)).format(date);
    }

    public static String formatLongDate(Date date) {
        return new SimpleDateFormat("d MMMM yyyy", new Locale(GebelikCore.CurrentLanguage)).format(date);
    }

    public static String formatDate(long time) {
        return formatDate(new Date(time));
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat(DISPLAY_FORMAT, Locale.US).format(date);
    }

    public static String formatDateTime(long time) {
        return new SimpleDateFormat(DISPLAY_FORMAT + " HH:mm", Locale.US).format(new Date(time));
    }

    public static Date parseDate(String text) {
        return parseDate(text, DISPLAY_FORMAT);
    }

    public static Date parseDate(String text, String format) {
        try {
            return new SimpleDateFormat(format, Locale.US).parse(text);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getDbDateFormat() {
        return DB_FORMAT;
    }

    public static String formatDbDateTime(Date date) {
        return new SimpleDateFormat(DB_FORMAT, Locale.US).format(date);
    }

    public static String currentDbDateTime() {
        return formatDbDateTime(new Date());
    }
}
