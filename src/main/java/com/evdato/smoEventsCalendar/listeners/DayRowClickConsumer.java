/*
 * Adapts a DayRowClickListener to the Annimon stream Consumer type. The listener is fixed at
 * construction, and accept forwards every element it gets without filtering, so any selection must
 * happen earlier in the stream.
 */
package com.evdato.smoEventsCalendar.listeners;

import com.annimon.stream.function.Consumer;
import com.evdato.smoEventsCalendar.EventDay;

/**
 * Stream consumer passing each EventDay to DayRowClickListener.handleDayClick.
 */
final class DayRowClickConsumer implements Consumer<EventDay> {
    private final void invokeAccept(EventDay eventDay) {
        this.listener.handleDayClick(eventDay);
    }

    public DayRowClickConsumer(DayRowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(EventDay eventDay) {
        this.invokeAccept(eventDay);
    }

    private final DayRowClickListener listener;
}
