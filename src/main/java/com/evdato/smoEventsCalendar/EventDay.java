package com.evdato.smoEventsCalendar;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * One day of the calendar: its date (kept at midnight so it matches the calendar's day cells),
 * the icon shown under the day number and the day's events. Only the date, icon and availability
 * go through a Parcel; the event list starts empty on the other side.
 */
public class EventDay implements Parcelable {

    private Calendar calendar;
    private int resourceImage;
    private boolean isEventAvailable;
    private List<DayEvent> eventTypeList = new ArrayList<>();

    public EventDay(Calendar day, int resourceImage) {
        Calendar calendar = (Calendar) day.clone();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        this.calendar = calendar;
        this.resourceImage = resourceImage;
    }

    protected EventDay(Parcel in) {
        calendar = Calendar.getInstance();
        calendar.setTimeInMillis(in.readLong());
        resourceImage = in.readInt();
        isEventAvailable = in.readByte() != 0;
    }

    public static final Creator<EventDay> CREATOR = new Creator<EventDay>() {
        @Override
        public EventDay createFromParcel(Parcel in) {
            return new EventDay(in);
        }

        @Override
        public EventDay[] newArray(int size) {
            return new EventDay[size];
        }
    };

    public Calendar getCalendar() {
        return calendar;
    }

    public int getResourceImage() {
        return resourceImage;
    }

    public void setResourceImage(int resourceImage) {
        this.resourceImage = resourceImage;
    }

    public List<DayEvent> getEventTypeList() {
        return eventTypeList;
    }

    public void setEventTypeList(List<DayEvent> eventTypeList) {
        this.eventTypeList = eventTypeList;
    }

    public boolean isEventAvailable() {
        return isEventAvailable;
    }

    public void setEventAvailable(boolean eventAvailable) {
        isEventAvailable = eventAvailable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(calendar.getTimeInMillis());
        dest.writeInt(resourceImage);
        dest.writeByte((byte) (isEventAvailable ? 1 : 0));
    }
}
