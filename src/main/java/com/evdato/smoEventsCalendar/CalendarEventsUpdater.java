/*
 * Callback interface whose single method, onEventsUpdate, takes no arguments and returns nothing.
 */
package com.evdato.smoEventsCalendar;

public interface CalendarEventsUpdater {

    void onEventsUpdate();
}
