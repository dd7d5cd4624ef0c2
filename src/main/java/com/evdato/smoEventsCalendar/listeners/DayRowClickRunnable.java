/*
 * Defers a call to DayRowClickListener.handleCalendarClick until run, for code that takes a
 * Runnable. Both listener and calendar are captured by reference at construction, and nothing is
 * called before run.
 */
package com.evdato.smoEventsCalendar.listeners;

import java.util.Calendar;

/**
 * Runnable that hands the stored calendar to DayRowClickListener.handleCalendarClick.
 */
final class DayRowClickRunnable implements Runnable {
    private final void invokeRun() {
        this.listener.handleCalendarClick(this.calendar);
    }

    public DayRowClickRunnable(DayRowClickListener listener, Calendar calendar) {
        this.listener = listener;
        this.calendar = calendar;
    }

    @Override
    public final void run() {
        this.invokeRun();
    }

    private final Calendar calendar;
    private final DayRowClickListener listener;
}
