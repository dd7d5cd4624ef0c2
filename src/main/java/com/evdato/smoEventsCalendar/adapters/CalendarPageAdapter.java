/*
 * Serves CalendarView.CALENDAR_SIZE pages. Each page is a GridView whose CalendarDayAdapter holds
 * 42 consecutive dates, starting on the first day of the week that holds the page month's 1st;
 * cell clicks go to a DayRowClickListener. Each live page's day adapter is kept in dayAdapters
 * under its position, from instantiateItem until destroyItem, so notifyDayAdapters reaches only
 * the pages the pager still holds.
 */
package com.evdato.smoEventsCalendar.adapters;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evdato.R;
import com.evdato.smoEventsCalendar.CalendarView;
import com.evdato.smoEventsCalendar.listeners.DayRowClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * One month grid per page. Page CalendarView.FIRST_VISIBLE_PAGE is the current month, every page
 * before or after it one month earlier or later.
 */
public class CalendarPageAdapter extends PagerAdapter {

    /**
     * Six weeks of seven days, enough for any month: even a 31-day month whose 1st falls six days
     * into the week needs only 6 + 31 = 37 cells.
     */
    private static final int DAYS_ON_PAGE = 42;

    private CalendarView calendarView;
    private SparseArray<CalendarDayAdapter> dayAdapters = new SparseArray<>();

    public CalendarPageAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
    }

    @Override
    public int getCount() {
        return CalendarView.CALENDAR_SIZE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the GridView itself as the page key, so an identity check is the
        // match.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GridView gvCalendarPage = (GridView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.calendar_view_grid, container, false);

        Calendar calendar = calendarView.getPageDate(position);
        int pageMonth = calendar.get(Calendar.MONTH);
        // The grid starts on the first day of the week that holds the 1st.
        int daysBefore = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
        // With Sunday (1) as the first day of the week and the 1st on a Wednesday (4), the offset
        // is (4 - 1 + 7) % 7 = 3. With Monday (2) first and the 1st on a Sunday (1), the + 7 keeps
        // the result non-negative: (1 - 2 + 7) % 7 = 6.
        calendar.add(Calendar.DAY_OF_MONTH, -daysBefore);

        List<Date> days = new ArrayList<>();
        for (int i = 0; i < DAYS_ON_PAGE; i++) {
            days.add(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        CalendarDayAdapter calendarDayAdapter = new CalendarDayAdapter(calendarView, days, pageMonth);
        gvCalendarPage.setAdapter(calendarDayAdapter);
        gvCalendarPage.setOnItemClickListener(new DayRowClickListener(calendarView));
        dayAdapters.put(position, calendarDayAdapter);
        container.addView(gvCalendarPage);
        return gvCalendarPage;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        dayAdapters.remove(position);
        container.removeView((View) object);
    }

    /**
     * Redraws the pages that exist, after the events or the selected day changed.
     */
    public void notifyDayAdapters() {
        for (int i = 0; i < dayAdapters.size(); i++) {
            dayAdapters.valueAt(i).notifyDataSetChanged();
        }
    }
}
