package com.evdato.smoEventsCalendar.listeners;

import com.annimon.stream.function.Consumer;
import com.evdato.smoEventsCalendar.EventDay;

/**
 * Stream consumer passing each EventDay to DayRowClickListener.handleDayClick; the listener is
 * cast when accept runs, not at construction.
 */
final class DayRowClickConsumer implements Consumer<Object> {
    private final void invokeAccept(Object eventDay) {
        ((DayRowClickListener) this.listener).handleDayClick((EventDay) eventDay);
    }

    public DayRowClickConsumer(Object listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Object eventDay) {
        this.invokeAccept(eventDay);
    }

    private final Object listener;
}
