/*
 * Draws each cell of one month page. The position's Date becomes a Calendar and its day-of-month
 * number becomes the label. One of three styles is then chosen: grey for days outside pageMonth,
 * the selected style when the cell equals the CalendarView's selected day, or otherwise the
 * current-month style, which DayColorsUtils works out against today at midnight. The first
 * EventDay in the view's list that equals the cell sets the icon. The selected day and the events
 * are read from the CalendarView on every getView, so notifyDataSetChanged is enough to show a
 * change to either.
 */
package com.evdato.smoEventsCalendar.adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.smoEventsCalendar.CalendarView;
import com.evdato.smoEventsCalendar.EventDay;
import com.evdato.smoEventsCalendar.utils.DateUtils;
import com.evdato.smoEventsCalendar.utils.DayColorsUtils;
import com.evdato.smoEventsCalendar.utils.ImageUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The 42 day cells of one month page. Days of the neighbouring months are greyed, today is bold,
 * the selected day is circled and a day with an EventDay shows its icon.
 */
public class CalendarDayAdapter extends ArrayAdapter<Date> {

    private static final int OTHER_MONTH_DAY_COLOR = Color.parseColor("#c4c7cc");
    private static final int TITLE_DAY_COLOR = Color.parseColor("#832FF4");

    private CalendarView calendarView;
    /**
     * Zero-based Calendar.MONTH of the page. Cells compare only the month, not the year, so on a
     * December page (11) the trailing January days (0) turn grey.
     */
    private int pageMonth;

    public CalendarDayAdapter(CalendarView calendarView, List<Date> days, int pageMonth) {
        super(calendarView.getContext(), R.layout.calendar_view_day, days);
        this.calendarView = calendarView;
        this.pageMonth = pageMonth;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View dayView = LayoutInflater.from(getContext()).inflate(R.layout.calendar_view_day, parent, false);
        TextView tvDayLabel = (TextView) dayView.findViewById(R.id.tvCalendarViewDayLabel);
        ImageView ivDayIcon = (ImageView) dayView.findViewById(R.id.ivCalendarViewDayIcon);

        Calendar day = new GregorianCalendar();
        day.setTime(getItem(position));
        tvDayLabel.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));

        // Checked first, so a selected day or today that falls in a neighbouring month still shows
        // grey. The event icon below is set for every cell, whichever style was chosen.
        if (day.get(Calendar.MONTH) != pageMonth) {
            DayColorsUtils.setDayColors(tvDayLabel, OTHER_MONTH_DAY_COLOR, Typeface.NORMAL, R.drawable.background_transparent);
        } else if (calendarView.getSelectedDay() != null && day.equals(calendarView.getSelectedDay().getCalendar())) {
            DayColorsUtils.setSelectedDayColors(getContext(), tvDayLabel, TITLE_DAY_COLOR);
        } else {
            DayColorsUtils.setCurrentMonthDayColors(getContext(), day, DateUtils.getCalendar(), tvDayLabel, TITLE_DAY_COLOR);
        }

        List<EventDay> events = calendarView.getEvents();
        if (events != null) {
            for (EventDay eventDay : events) {
                // Calendar.equals compares the instant and the calendar's settings, so an event
                // shows only on a cell holding exactly the same millisecond. The first match in
                // list order wins.
                if (eventDay.getCalendar().equals(day)) {
                    ImageUtils.loadResource(ivDayIcon, eventDay.getResourceImage());
                    break;
                }
            }
        }
        return dayView;
    }
}
