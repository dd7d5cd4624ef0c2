/*
 * The pager's 2401 pages each stand for one month counted from currentMonth, which sits on the
 * middle page. Page changes, setDate, setEvents and setSelectedDay all end in notifyDayAdapters,
 * so the month grids redraw against the shared events list and selectedDay that the getters
 * expose.
 */
package com.evdato.smoEventsCalendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.smoEventsCalendar.adapters.CalendarPageAdapter;
import com.evdato.smoEventsCalendar.listeners.OnDayClickListener;
import com.evdato.smoEventsCalendar.utils.DateUtils;
import com.evdato.smoEventsCalendar.utils.SelectedDay;
import com.evdato.utils.CalendarUtils;

import java.util.Calendar;
import java.util.List;

/**
 * Month calendar: a header with the month name and the drop-down arrow, the week day names and a
 * pager of month grids. Changing the month asks calendarEventsUpdater for the new month's events.
 */
public class CalendarView extends LinearLayout {

    /**
     * 2401 / 2 is 1200 by integer division, which leaves 1200 months, a hundred years, on either
     * side of the start.
     */
    public static final int CALENDAR_SIZE = 2401;
    public static final int FIRST_VISIBLE_PAGE = CALENDAR_SIZE / 2;

    public ImageView ivCalendarHeaderDropDownIcon;
    public LinearLayout mCalendarHeader;
    public CalendarEventsUpdater calendarEventsUpdater;

    private TextView tvCalendarMonthLabel;
    private ViewPager vpCalendarMonths;
    private CalendarPageAdapter calendarPageAdapter;
    /**
     * Day 1 of the current month at midnight; page FIRST_VISIBLE_PAGE shows it.
     */
    private Calendar currentMonth;
    private List<EventDay> events;
    private OnDayClickListener onDayClickListener;
    private SelectedDay selectedDay;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.calendar_view, this);

        mCalendarHeader = (LinearLayout) findViewById(R.id.llCalendarViewHeader);
        ivCalendarHeaderDropDownIcon = (ImageView) findViewById(R.id.ivCalendarViewHeaderDropDownIcon);
        tvCalendarMonthLabel = (TextView) findViewById(R.id.tvCalendarViewMonthLabel);
        vpCalendarMonths = (ViewPager) findViewById(R.id.vpCalendarViewMonths);

        currentMonth = DateUtils.getCalendar();
        // Day 1 makes every page date a 1st; starting from the 31st, adding one month would give a
        // shorter month's last day instead.
        currentMonth.set(Calendar.DAY_OF_MONTH, 1);
        selectedDay = new SelectedDay(null, DateUtils.getCalendar());

        addWeekDayLabels((LinearLayout) findViewById(R.id.llCalendarViewWeekDays));

        calendarPageAdapter = new CalendarPageAdapter(this);
        vpCalendarMonths.setAdapter(calendarPageAdapter);
        vpCalendarMonths.setCurrentItem(FIRST_VISIBLE_PAGE);
        // Set by hand because the page listener is added only after setCurrentItem, so the
        // listener does not fire for the first page.
        tvCalendarMonthLabel.setText(DateUtils.getMonthAndYearDate(getCurrentPageDate()));
        vpCalendarMonths.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tvCalendarMonthLabel.setText(DateUtils.getMonthAndYearDate(getPageDate(position)));
                // calendarEventsUpdater is a public field the owner sets; until it is set, page
                // turns only relabel and redraw.
                if (calendarEventsUpdater != null) {
                    calendarEventsUpdater.onEventsUpdate();
                }
                calendarPageAdapter.notifyDayAdapters();
            }
        });
    }

    private void addWeekDayLabels(LinearLayout llWeekDays) {
        Calendar calendar = Calendar.getInstance();
        // Labels start at the locale's first weekday, and each one takes an equal share of the row
        // through weight 1 and zero width.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        for (int i = 0; i < 7; i++) {
            TextView tvWeekDay = new TextView(getContext());
            tvWeekDay.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tvWeekDay.setGravity(Gravity.CENTER);
            tvWeekDay.setTextColor(getResources().getColor(R.color.calTextGray));
            tvWeekDay.setText(CalendarUtils.getCroppedWeekDay(calendar));
            llWeekDays.addView(tvWeekDay);
            calendar.add(Calendar.DAY_OF_WEEK, 1);
        }
    }

    /**
     * Day 1 of the month shown on the given page, at midnight.
     */
    public Calendar getPageDate(int position) {
        Calendar calendar = (Calendar) currentMonth.clone();
        // Page 1203 gives the month three after currentMonth and page 1198 the month two before;
        // the clone leaves currentMonth unchanged.
        calendar.add(Calendar.MONTH, position - FIRST_VISIBLE_PAGE);
        return calendar;
    }

    public Calendar getCurrentPageDate() {
        return getPageDate(vpCalendarMonths.getCurrentItem());
    }

    /**
     * Turns to the month of the given day and selects it.
     */
    public void setDate(Calendar date) {
        Calendar day = (Calendar) date.clone();
        // Cleared on a clone, so the caller's calendar is left as it was.
        DateUtils.setMidnight(day);
        selectedDay = new SelectedDay(null, day);
        // Whole months between the two: with currentMonth at month index 2 and the day at month
        // index 11 of the year before, (-1) * 12 + 11 - 2 = -3, which gives page 1197.
        int months = (day.get(Calendar.YEAR) - currentMonth.get(Calendar.YEAR)) * 12
                + day.get(Calendar.MONTH) - currentMonth.get(Calendar.MONTH);
        // ViewPager clamps pages outside 0 to 2400. When the page changes, the listener relabels
        // it and asks for events; on the same page only the redraw below runs.
        vpCalendarMonths.setCurrentItem(FIRST_VISIBLE_PAGE + months);
        calendarPageAdapter.notifyDayAdapters();
    }

    public void setEvents(List<EventDay> events) {
        // The list is kept as given, not copied, and getEvents returns that same object.
        this.events = events;
        calendarPageAdapter.notifyDayAdapters();
    }

    public List<EventDay> getEvents() {
        return events;
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    public OnDayClickListener getOnDayClickListener() {
        return onDayClickListener;
    }

    public SelectedDay getSelectedDay() {
        return selectedDay;
    }

    public void setSelectedDay(SelectedDay selectedDay) {
        this.selectedDay = selectedDay;
        calendarPageAdapter.notifyDayAdapters();
    }
}
