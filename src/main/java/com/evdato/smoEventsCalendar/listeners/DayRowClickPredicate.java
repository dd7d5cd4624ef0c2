/*
 * Stream filter that keeps the EventDay items for which DayRowClickListener.isSameDay matches the
 * calendar captured at construction. The calendar is held by reference, so changing it later
 * changes what later tests accept.
 */
package com.evdato.smoEventsCalendar.listeners;

import com.annimon.stream.function.Predicate;
import com.evdato.smoEventsCalendar.EventDay;

import java.util.Calendar;

final class DayRowClickPredicate implements Predicate<EventDay> {
    private final boolean invokeTest(EventDay eventDay) {
        return DayRowClickListener.isSameDay(this.calendar, eventDay);
    }

    public DayRowClickPredicate(Calendar calendar) {
        this.calendar = calendar;
    }

    @Override
    public final boolean test(EventDay eventDay) {
        return this.invokeTest(eventDay);
    }

    private final Calendar calendar;
}
