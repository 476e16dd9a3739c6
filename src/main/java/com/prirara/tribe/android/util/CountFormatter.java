/*
 * Formats dates relative to now, and large counts, for list rows, reading the texts from resources
 * through ResourceUtils. Dates use the device locale, and the current year decides which pattern
 * is used.
 */
package com.prirara.tribe.android.util;

import android.text.format.DateUtils;

import com.prirara.tribe.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Short texts for times and counts shown in lists.
 */
public class CountFormatter {

    private static final int TEN_THOUSAND = 10000;

    /**
     * "Just now", minutes or hours ago within a day, then the date.
     */
    public static String format(Date date) {
        if (date == null) {
            return "";
        }
        long elapsed = System.currentTimeMillis() - date.getTime();
        // A date in the future gives a negative elapsed time and so reads as just now.
        if (elapsed < DateUtils.MINUTE_IN_MILLIS) {
            return ResourceUtils.getString(R.string.time_just_now);
        } else if (elapsed < DateUtils.HOUR_IN_MILLIS) {
            // Integer division rounds down: 119 seconds is 1 minute, and 90 minutes is 1 hour.
            return ResourceUtils.getString(R.string.time_minutes_ago, elapsed / DateUtils.MINUTE_IN_MILLIS);
        } else if (elapsed < DateUtils.DAY_IN_MILLIS) {
            return ResourceUtils.getString(R.string.time_hours_ago, elapsed / DateUtils.HOUR_IN_MILLIS);
        }
        // Once a date is more than a day old, the year is left out for dates in the current
        // calendar year.
        return new SimpleDateFormat(isThisYear(date) ? "MM-dd" : "yyyy-MM-dd", Locale.getDefault()).format(date);
    }

    /**
     * The clock time for today's messages, with the date before it for older ones.
     */
    public static String formatTime(Date date) {
        if (date == null) {
            return "";
        }
        // "Today" means the calendar day, so a message sent at 23:50 yesterday already shows its
        // date.
        String pattern = DateUtils.isToday(date.getTime()) ? "HH:mm" : isThisYear(date) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Counts from ten thousand on are shown in ten-thousands with one decimal.
     */
    public static String formatCount(int count) {
        if (count < TEN_THOUSAND) {
            return String.valueOf(count);
        }
        // The count is passed as a float of ten-thousands, so 12345 becomes 1.2345; the string
        // resource decides how it is printed.
        return ResourceUtils.getString(R.string.count_ten_thousands, count / (float) TEN_THOUSAND);
    }

    public static String formatReputation(int reputation) {
        return formatCount(reputation);
    }

    /**
     * Compares calendar years in the default time zone, not a span of days.
     */
    private static boolean isThisYear(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
    }
}
