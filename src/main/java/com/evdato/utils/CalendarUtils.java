package com.evdato.utils;

import java.util.Calendar;

/**
 * English day and month names for the calendar and the analytics date screens.
 */
public class CalendarUtils {

    private static final String[] WEEK_DAYS = {"Sunday", "Monday", "Tuesday", "Wednesday",
            "Thursday", "Friday", "Saturday"};
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul",
            "Aug", "Sep", "Oct", "Nov", "Dec"};

    /**
     * Full day name, e.g. "Monday".
     */
    public static String getWeekDay(Calendar calendar) {
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY];
    }

    /**
     * Short day name, e.g. "Mon".
     */
    public static String getCroppedWeekDay(Calendar calendar) {
        return getWeekDay(calendar).substring(0, 3);
    }

    /**
     * Short month name of a zero-based Calendar.MONTH, e.g. "Jun" for 5.
     */
    public static String getMonth(int month) {
        return MONTHS[month];
    }
}
