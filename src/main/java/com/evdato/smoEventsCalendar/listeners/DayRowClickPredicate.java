package com.evdato.smoEventsCalendar.listeners;

import com.annimon.stream.function.Predicate;
import com.evdato.smoEventsCalendar.EventDay;

import java.util.Calendar;

/**
 * Stream predicate keeping event days that DayRowClickListener.isSameDay matches to the stored
 * calendar.
 */
final class DayRowClickPredicate implements Predicate {
    private final boolean invokeTest(Object eventDay) {
        return DayRowClickListener.isSameDay((Calendar) this.calendar, (EventDay) eventDay);
    }

    public DayRowClickPredicate(Object calendar) {
        this.calendar = calendar;
    }

    @Override
    public final boolean test(Object eventDay) {
        boolean result = this.invokeTest(eventDay);
        return result;
    }

    /**
     * Held as Object and cast to Calendar on every test, so a wrong type fails there, not at
     * construction.
     */
    private final Object calendar;
}
