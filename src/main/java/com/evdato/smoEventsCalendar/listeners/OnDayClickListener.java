/*
 * Callback invoked with the EventDay of a clicked calendar day.
 */
package com.evdato.smoEventsCalendar.listeners;

import com.evdato.smoEventsCalendar.EventDay;

public interface OnDayClickListener {

    void onDayClick(EventDay eventDay);

}
