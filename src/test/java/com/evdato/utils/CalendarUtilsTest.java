/*
 * Checks that CalendarUtils gives English weekday names in full and as three letters, and month
 * names as three letters.
 */
package com.evdato.utils;

import org.junit.Test;

import java.util.Calendar;
import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;

/** The English names the calendar and the analytics dates show. */
public class CalendarUtilsTest {

    @Test
    public void dayAndMonthNames() {
        // A leap day checks the weekday is taken from the real date.
        Calendar leapDay = new GregorianCalendar(2024, Calendar.FEBRUARY, 29);
        assertEquals("Thursday", CalendarUtils.getWeekDay(leapDay));
        assertEquals("Thu", CalendarUtils.getCroppedWeekDay(leapDay));
        assertEquals("Sunday", CalendarUtils.getWeekDay(new GregorianCalendar(2026, Calendar.MARCH, 1)));
        assertEquals("Sat", CalendarUtils.getCroppedWeekDay(new GregorianCalendar(2025, Calendar.DECEMBER, 27)));
        assertEquals("Jan", CalendarUtils.getMonth(Calendar.JANUARY));
        // getMonth takes Calendar's zero-based month number, so 5 is June.
        assertEquals("Jun", CalendarUtils.getMonth(5));
        assertEquals("Dec", CalendarUtils.getMonth(Calendar.DECEMBER));
    }
}
