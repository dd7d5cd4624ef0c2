/*
 * Callbacks for a day event card's post-now and edit actions, keyed by post content id.
 */
package com.evdato.smoEventsCalendar.listeners;

public interface DayEventCardClickUpdate{

    void onDayEventCardPostNowCLick(String postContentId);

    void onDayEventCardEditCLick(String postContentId);

}
