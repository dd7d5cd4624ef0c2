/*
 * Holds one event card's data: the day and date as strings, the event's day, month and year as
 * ints that start at 0, and a list of integer event types.
 */
package com.evdato.model.assistantModel;

import java.util.ArrayList;
import java.util.List;

public class SMOEventCardData {
    public String Day;
    public String Date;
    public int eventDate = 0;
    public int eventMonth = 0;
    public int eventYear = 0;
    /**
     * Starts as an empty list rather than null, so callers can add types to it at once;
     * setEventTypeList swaps in the caller's own list, which may be null.
     */
    public List<Integer> eventTypeList = new ArrayList<>();

    public String getDate() {
        return Date;
    }

    public String getDay() {
        return Day;
    }

    public int getEventDate() {
        return eventDate;
    }

    public int getEventMonth() {
        return eventMonth;
    }

    public List<Integer> getEventTypeList() {
        return eventTypeList;
    }

    public int getEventYear() {
        return eventYear;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDay(String day) {
        Day = day;
    }

    public void setEventDate(int eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventMonth(int eventMonth) {
        this.eventMonth = eventMonth;
    }

    public void setEventTypeList(List<Integer> eventTypeList) {
        this.eventTypeList = eventTypeList;
    }

    public void setEventYear(int eventYear) {
        this.eventYear = eventYear;
    }
}
