package com.evdato.smoEventsCalendar.utils;

import android.view.View;

import java.util.Calendar;

/**
 * Pairs a day's view with its calendar; both are stored as given, with no null check.
 */
public class SelectedDay {
    // TODO: Check if the 'view' is actually required. if not, get rid of it?
    private View mView;
    private Calendar mCalendar;

    public SelectedDay(View view, Calendar calendar) {
        this.mView = view;
        this.mCalendar = calendar;
    }

    public Calendar getCalendar(){
        return this.mCalendar;
    }
    public View getView(){
        return this.mView;
    }


}
