/*
 * Handles a tap on a grid cell. The tapped Date becomes a Calendar and is stored as the
 * CalendarView's selected day, together with the tapped view. Only when an OnDayClickListener is
 * set, the first EventDay in the view's list that equals the day is passed on; when the list is
 * null or has no match, a new EventDay for that day is passed instead.
 */
package com.evdato.smoEventsCalendar.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.annimon.stream.Stream;
import com.evdato.smoEventsCalendar.CalendarView;
import com.evdato.smoEventsCalendar.EventDay;
import com.evdato.smoEventsCalendar.utils.SelectedDay;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Click on a day cell of a month grid. The day becomes the selected one and the calendar's
 * OnDayClickListener gets that day's EventDay, or a new empty one when the day has none.
 */
public class DayRowClickListener implements AdapterView.OnItemClickListener {

    private CalendarView calendarView;

    public DayRowClickListener(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Calendar day = new GregorianCalendar();
        day.setTime((Date) adapterView.getItemAtPosition(position));
        // Set before the listener check, so a tap selects the day even when no listener is
        // registered.
        calendarView.setSelectedDay(new SelectedDay(view, day));

        if (calendarView.getOnDayClickListener() == null) {
            return;
        }

        List<EventDay> events = calendarView.getEvents();
        if (events == null) {
            handleCalendarClick(day);
            return;
        }
        Stream.of(events)
                .filter(new DayRowClickPredicate(day))
                .findFirst()
                .ifPresentOrElse(new DayRowClickConsumer(this), new DayRowClickRunnable(this, day));
    }

    /**
     * Uses Calendar.equals, so the event must hold the same instant and calendar settings as the
     * tapped day.
     */
    static boolean isSameDay(Calendar day, EventDay eventDay) {
        return eventDay.getCalendar().equals(day);
    }

    /**
     * Calls the listener without a null check; onItemClick returns early when it is null, before
     * reaching this path.
     */
    void handleDayClick(EventDay eventDay) {
        calendarView.getOnDayClickListener().onDayClick(eventDay);
    }

    void handleCalendarClick(Calendar day) {
        calendarView.getOnDayClickListener().onDayClick(new EventDay(day, 0));
    }
}
