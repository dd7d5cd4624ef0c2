package com.evdato.smoEventsCalendar.listeners;

import java.util.Calendar;

/**
 * Runnable that hands the stored calendar to DayRowClickListener.handleCalendarClick; both fields
 * are cast only when run executes.
 */
final class DayRowClickRunnable implements Runnable {
    private final void invokeRun() {
        ((DayRowClickListener) this.listener).handleCalendarClick((Calendar) this.calendar);
    }

    public DayRowClickRunnable(Object listener, Object calendar) {
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public final void run() {
        this.invokeRun();
    }

    private final Object calendar;
    private final Object listener;
}
