/*
 * Lets the user choose a start and end date for analytics and one of three comparison ranges: the
 * equally long stretch just before, the same dates a month earlier, or a year earlier. Every
 * choice is written straight into the static AnalyticsDateHolder. onCreate either seeds a range
 * ending now and starting six days earlier, or reloads the range already saved in the holder. Both
 * paths fill the date labels, write the range to the holder, draw the three comparison previews
 * and store the WEEK comparison. A date picked in the dialog replaces startDateInMillis or
 * endDateInMillis, redraws the previews and stores the comparison again for the mode in
 * currentCheckedButton.
 */
package com.evdato.activity.seo.assistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.model.assistantModel.AnalyticsDateHolder;
import com.evdato.utils.CalendarUtils;

import java.util.Calendar;

/*
    This activity takes the input from the user as the timeline for which the analytics
    should be shown, and the period to compare it with.
 */

public class AnalyticsDatePickerActivity extends Activity implements View.OnClickListener {
    /**
     * Keys that select the comparison in setPrevioPeriodDatesToHolder; WEEK means the stretch of
     * dayDiff+1 days just before the start, not a calendar week.
     */
    private static final String WEEK = "week";
    private static final String MONTH = "month";
    private static final String YEAR = "year";
    private static final String TAG = AnalyticsDatePickerActivity.class.getSimpleName();
    private LinearLayout llAnalyticsStartDateHolder, llAnalyticsEndDateHolder,
            llAnalyticsDateCompareContainer;
    private TextView tvAnalyticsStartDate, tvAnalyticsEndDate,
            tvAnalyticsPreviousPeriod, tvAnalyticsPreviousMonth,
            tvAnalyticsPreviousYear, tvDatePickDone;
    private Button btAnalyticsSaveTime;
    private RadioButton rbAnalyticsPreviousPeriod, rbAnalyticsPreviousMonth,
            rbAnalyticsPreviousYear;
    private RadioGroup rgAnalyticsRadioHolder;
    private Switch switchAnalyticsCompare;
    /**
     * Scratch Calendar shared by initializeDateHolder, the dialog and the reload path; each sets
     * its time before reading, but the dialog's OK handler deliberately keeps the time of day left
     * in it.
     */
    private Calendar calendar;
    /**
     * isStartDateClicked tells the shared dialog which date it edits; isStartTimeSetted becomes
     * true only after a start date is picked in this activity instance and unlocks the end-date
     * picker.
     */
    private boolean isStartDateClicked = false, isStartTimeSetted = false,
            isPreviousPeriodButtonChecked = true, isPreviousMonthButtonChecked = false,
            isPreviousYearButtonCChecked = false;
    /**
     * Whole days from start to end, set by setPreviousPeriodDates and read by the WEEK comparison.
     */
    private int dayDiff;
    /**
     * Last comparison mode stored; re-applied after every date pick so the holder's comparison
     * follows the new range. Both onCreate paths set it to WEEK before any listener is attached.
     */
    private String currentCheckedButton;
    /**
     * Current range in epoch millis; a start of 0 in the holder is taken to mean nothing was saved
     * yet.
     */
    private long startDateInMillis, endDateInMillis;

    // Initialization method for date.
    private void addInitialTime() {
        // Each call gets a fresh Calendar set to now: the end stays today, and the start moves
        // back six days at the same time of day, giving a seven-day range counted inclusively.
        endDateInMillis = setInitialDateToCalendar(Calendar.getInstance(), 0,
                tvAnalyticsEndDate);
        startDateInMillis = setInitialDateToCalendar(Calendar.getInstance(), -6,
                tvAnalyticsStartDate);
        initializeDateHolder();
        setPreviousPeriodDates();
        setPreviousMonthDates();
        setPreviousYearDates();
        // Example: start 10 March and end 16 March give dayDiff 6, so WEEK stores a comparison
        // from 3 March to 9 March, the same seven days.
        setPrevioPeriodDatesToHolder(WEEK);
    }

    // Stores the current start and end dates in the date holder.
    private void initializeDateHolder() {
        // Months are stored as zero-based Calendar.MONTH values. The shared calendar is left at
        // the end date afterwards.
        calendar.setTimeInMillis(startDateInMillis);
        int date = calendar.get(Calendar.DATE);
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);

        AnalyticsDateHolder.setStartDateDate(date);
        AnalyticsDateHolder.setStartDateMonth(month);
        AnalyticsDateHolder.setStartDateYear(year);
        AnalyticsDateHolder.setStartDateInMillis(startDateInMillis);

        calendar.setTimeInMillis(endDateInMillis);
        date = calendar.get(Calendar.DATE);
        month = calendar.get(Calendar.MONTH);
        year = calendar.get(Calendar.YEAR);

        AnalyticsDateHolder.setEndDateDate(date);
        AnalyticsDateHolder.setEndDateMonth(month);
        AnalyticsDateHolder.setEndDateYear(year);
        AnalyticsDateHolder.setEndDateInMillis(endDateInMillis);
    }

    // Method for setting end date for the compared period.
    private void setCompareEndTimeToHolder(Calendar calendar) {
        // Only day, month and year of the comparison end are stored; no millis are kept for
        // comparison dates.
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        AnalyticsDateHolder.setCompareEndDateDate(date);
        AnalyticsDateHolder.setCompareEndDateMonth(month);
        AnalyticsDateHolder.setCompareEndDateYear(year);

        Log.d("endMonth: " + month, "endDate: " + date);
    }

    // Method for setting start date for the compared period.
    private void setCompareStartTimeToHolder(Calendar calendar) {
        // Same as the end version, for the first day of the comparison range.
        int month = calendar.get(Calendar.MONTH);
        int date = calendar.get(Calendar.DATE);
        int year = calendar.get(Calendar.YEAR);
        AnalyticsDateHolder.setCompareStartDateDate(date);
        AnalyticsDateHolder.setCompareStartDateMonth(month);
        AnalyticsDateHolder.setCompareStartDateYear(year);

        Log.d("startMonth: " + month, "startDate: " + date);
    }

    // Method for adding initial time made on the day month and date.
    private long setInitialDateToCalendar(Calendar calendar, int period, TextView tvDateType) {
        // Moves the given calendar by period days, keeping its time of day, then shows "weekday,
        // month, day" using CalendarUtils and returns the new millis.
        calendar.add(Calendar.DATE, period);
        tvDateType.setText(CalendarUtils.getWeekDay(calendar) + ", " +
                CalendarUtils.getMonth(calendar.get(Calendar.MONTH)) + ", " +
                calendar.get(Calendar.DATE));

        return calendar.getTimeInMillis();
    }

    // Method for setting previous period dates to holder.
    private void setPrevioPeriodDatesToHolder(String status) {
        // WEEK ends the comparison the day before the start and begins it dayDiff days earlier.
        // MONTH and YEAR move both ends back by one unit, and Calendar.add clamps short months, so
        // 31 March goes back to the last day of February. Any other status leaves the holder
        // untouched but is still recorded.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDateInMillis);

        if (status.equals(WEEK)) {
            cal.setTimeInMillis(startDateInMillis);
            cal.add(Calendar.DATE, -1);
            setCompareEndTimeToHolder(cal);
            cal.add(Calendar.DATE, -dayDiff);
            setCompareStartTimeToHolder(cal);
        } else if (status.equals(MONTH)) {
            cal.setTimeInMillis(startDateInMillis);
            cal.add(Calendar.MONTH, -1);
            setCompareStartTimeToHolder(cal);
            cal.setTimeInMillis(endDateInMillis);
            cal.add(Calendar.MONTH, -1);
            setCompareEndTimeToHolder(cal);
        } else if (status.equals(YEAR)) {
            cal.setTimeInMillis(startDateInMillis);
            cal.add(Calendar.YEAR, -1);
            setCompareStartTimeToHolder(cal);
            cal.setTimeInMillis(endDateInMillis);
            cal.add(Calendar.YEAR, -1);
            setCompareEndTimeToHolder(cal);
        }

        currentCheckedButton = status;
    }

    // Method for adding previous months date
    private void setPreviousMonthDates() {
        // Renders the MONTH preview with the same arithmetic as the MONTH branch, so the preview
        // and the stored dates agree.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDateInMillis);
        cal.add(Calendar.MONTH, -1);
        String startMonth = CalendarUtils.getMonth(cal.get(Calendar.MONTH));
        int startDate = cal.get(Calendar.DATE);

        cal.setTimeInMillis(endDateInMillis);
        cal.add(Calendar.MONTH, -1);
        String endMonth = CalendarUtils.getMonth(cal.get(Calendar.MONTH));
        int endDate = cal.get(Calendar.DATE);

        tvAnalyticsPreviousMonth.setText(startMonth + " " + startDate + " - " +
                endMonth + " " + endDate);
    }

    // Method for adding previous period date.
    private void setPreviousPeriodDates() {

        // Whole days between start and end, rounded: the two dates carry different times of day,
        // so a gap of 6 days less a few milliseconds gives 6. The WEEK comparison in
        // setPrevioPeriodDatesToHolder reads dayDiff, so this method must run before it.
        dayDiff = (int) Math.round((endDateInMillis - startDateInMillis) / (24 * 60 * 60 * 1000.0));

        // Renders the WEEK preview: for start 10 March and dayDiff 6, the end is 9 March and the
        // start 3 March.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDateInMillis);
        cal.add(Calendar.DATE, -1);
        String endMonth = CalendarUtils.getMonth(cal.get(Calendar.MONTH));
        int endDate = cal.get(Calendar.DATE);

        cal.add(Calendar.DATE, -dayDiff);

        String startMonth = CalendarUtils.getMonth(cal.get(Calendar.MONTH));
        int startDate = cal.get(Calendar.DATE);

        tvAnalyticsPreviousPeriod.setText(startMonth + " " + startDate + " - " +
                endMonth + " " + endDate);
    }

    // Method for adding previous years dates.
    private void setPreviousYearDates() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startDateInMillis);
        cal.add(Calendar.YEAR, -1);

        // Calendar.MONTH is zero-based, so one is added for the numeric day/month/year text; 29
        // February moved back a year becomes 28 February.
        int startMonth = cal.get(Calendar.MONTH) + 1;
        int startDate = cal.get(Calendar.DATE);
        int startYear = cal.get(Calendar.YEAR);

        cal.setTimeInMillis(endDateInMillis);
        cal.add(Calendar.YEAR, -1);

        int endMonth = cal.get(Calendar.MONTH) + 1;
        int endDate = cal.get(Calendar.DATE);
        int endYear = cal.get(Calendar.YEAR);

        tvAnalyticsPreviousYear.setText(startDate + "/" + startMonth + "/" + startYear +
                " - " + endDate + "/" + endMonth + "/" + endYear);
    }

    // Method for setting current date to date picker.
    private void setSelectedDateToDatePicker(DatePicker datePicker) {
        // Opens the picker on the date being edited and also loads that date's millis into the
        // shared calendar, whose time of day the OK handler keeps.
        datePicker.canScrollVertically(1);
        if (isStartDateClicked) {
            calendar.setTimeInMillis(startDateInMillis);
            int date = calendar.get(Calendar.DATE);
            int month = calendar.get(Calendar.MONTH);
            datePicker.init(calendar.get(Calendar.YEAR), month, date, null);
            datePicker.computeScroll();
        } else {
            calendar.setTimeInMillis(endDateInMillis);
            int date = calendar.get(Calendar.DATE);
            int month = calendar.get(Calendar.MONTH);
            datePicker.init(calendar.get(Calendar.YEAR), month, date, null);
        }
    }

    // Method for showing date picker.
    private void showDatePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(
                R.layout.scheduling_calendar_dilogue, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();

        TextView tvCancel = (TextView) view.findViewById(R.id.tvSchedulingCalenderCancel);
        TextView tvOk = (TextView) view.findViewById(R.id.tvSchedulingCalenderOk);
        final DatePicker datePicker = (DatePicker) view.findViewById(R.id.dpSchedulingCalendar);
        setSelectedDateToDatePicker(datePicker);

        // When editing the end, days before the start cannot be chosen; the check skips this while
        // no start is known.
        if (!isStartDateClicked && startDateInMillis != 0) {
            datePicker.setMinDate(startDateInMillis);
        }

        // Neither date can be later than the current moment, and the start not later than the
        // end.
        datePicker.setMaxDate(isStartDateClicked ? endDateInMillis : System.currentTimeMillis());

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DatePicker months are zero-based, matching what Calendar.set and
                // CalendarUtils.getMonth receive.
                int month = datePicker.getMonth();
                int date = datePicker.getDayOfMonth();
                int year = datePicker.getYear();

                Log.d("date: " + date, "month: " + month);
                Log.d(TAG, "year: " + year);

                // Only year, month and day are replaced, so the new millis keep the time of day of
                // the date the picker was opened on.
                calendar.set(year, month, date);

                String monthString = CalendarUtils.getMonth(month);
                String weekDayString = CalendarUtils.getWeekDay(calendar);

                // If the button clicked is to set start date the code bellow will allow.
                if (isStartDateClicked) {
                    // The holder is updated at once and the previews are redrawn, which also
                    // recomputes dayDiff for the WEEK comparison stored below.
                    startDateInMillis = calendar.getTimeInMillis();
                    tvAnalyticsStartDate.setText(weekDayString + ", " + monthString + ", " +
                            date);

                    AnalyticsDateHolder.setStartDateDate(date);
                    AnalyticsDateHolder.setStartDateMonth(month);
                    AnalyticsDateHolder.setStartDateYear(year);
                    AnalyticsDateHolder.setStartDateInMillis(startDateInMillis);

                    datePicker.setMinDate(startDateInMillis);
                    // From here on, the end-date holder opens the dialog instead of showing the
                    // toast.
                    isStartTimeSetted = true;
                    setPreviousPeriodDates();
                    setPreviousMonthDates();
                    setPreviousYearDates();
                } else {
                    endDateInMillis = calendar.getTimeInMillis();
                    datePicker.setMinDate(endDateInMillis);
                    tvAnalyticsEndDate.setText(weekDayString + ", " + monthString + ", " +
                            date);
                    AnalyticsDateHolder.setEndDateDate(date);
                    AnalyticsDateHolder.setEndDateMonth(month);
                    AnalyticsDateHolder.setEndDateYear(year);
                    AnalyticsDateHolder.setEndDateInMillis(endDateInMillis);
                    setPreviousPeriodDates();
                    setPreviousMonthDates();
                    setPreviousYearDates();
                }

                // The comparison dates derive from start and end, so they are stored again for the
                // current mode after either date changes.
                setPrevioPeriodDatesToHolder(currentCheckedButton);
                alertDialog.cancel();
            }
        });
    }

    // This method will update the fields with the previous selected time.
    private void updatePriviousSelectedTimeToCalendar() {
        // Restores the saved range, redraws both labels and re-derives the holder fields and
        // previews; the comparison is stored as WEEK whatever mode was chosen before.
        endDateInMillis = AnalyticsDateHolder.getEndDateInMillis();
        calendar.setTimeInMillis(endDateInMillis);
        String dayOfTheWeek = CalendarUtils.getWeekDay(calendar);
        String monthOfTheYear = CalendarUtils.getMonth(calendar.get(Calendar.MONTH));
        int dateOfTheMonth = calendar.get(Calendar.DATE);

        tvAnalyticsEndDate.setText(dayOfTheWeek + ", " + monthOfTheYear + ", " +
                dateOfTheMonth);

        startDateInMillis = AnalyticsDateHolder.getStartDateInMillis();
        calendar.setTimeInMillis(startDateInMillis);
        dayOfTheWeek = CalendarUtils.getWeekDay(calendar);
        monthOfTheYear = CalendarUtils.getMonth(calendar.get(Calendar.MONTH));
        dateOfTheMonth = calendar.get(Calendar.DATE);

        tvAnalyticsStartDate.setText(dayOfTheWeek + ", " + monthOfTheYear + ", " +
                dateOfTheMonth);

        initializeDateHolder();
        setPreviousPeriodDates();
        setPreviousMonthDates();
        setPreviousYearDates();
        setPrevioPeriodDatesToHolder(WEEK);
    }

    @Override
    public void onClick(View v) {
        // The comparison radio buttons are handled here: each stores its mode and then unchecks
        // the other two by hand.
        switch (v.getId()) {
            case R.id.tvDatePickDone:
                finish();
                break;

            case R.id.llAnalyticsStartDateHolder:
                isStartDateClicked = true;
                showDatePicker();

                break;

            case R.id.llAnalyticsEndDateHolder:
                isStartDateClicked = false;
                // The end date is refused until a start date has been picked in this instance,
                // even when the holder already had a saved range.
                if (!isStartTimeSetted) {
                    Toast.makeText(this, "Select start time first!", Toast.LENGTH_SHORT).show();
                } else {
                    showDatePicker();
                }

                break;

            case R.id.rbAnalyticsPreviousPeriod:
                setPrevioPeriodDatesToHolder(WEEK);
                if (rbAnalyticsPreviousYear.isChecked() || rbAnalyticsPreviousMonth.isChecked()) {
                    rbAnalyticsPreviousYear.setChecked(false);
                    rbAnalyticsPreviousMonth.setChecked(false);
                }

                break;

            case R.id.rbAnalyticsPreviousMonth:
                setPrevioPeriodDatesToHolder(MONTH);
                if (rbAnalyticsPreviousPeriod.isChecked() || rbAnalyticsPreviousYear.isChecked()) {
                    rbAnalyticsPreviousPeriod.setChecked(false);
                    rbAnalyticsPreviousYear.setChecked(false);
                }
                break;

            case R.id.rbAnalyticsPreviousYear:
                setPrevioPeriodDatesToHolder(YEAR);
                if (rbAnalyticsPreviousPeriod.isChecked() || rbAnalyticsPreviousMonth.isChecked()) {
                    rbAnalyticsPreviousPeriod.setChecked(false);
                    rbAnalyticsPreviousMonth.setChecked(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_analytics_date_picker);

        calendar = Calendar.getInstance();

        llAnalyticsStartDateHolder = (LinearLayout) findViewById(R.id.llAnalyticsStartDateHolder);
        llAnalyticsEndDateHolder = (LinearLayout) findViewById(R.id.llAnalyticsEndDateHolder);
        tvAnalyticsStartDate = (TextView) findViewById(R.id.tvAnalyticsStartDate);
        tvAnalyticsEndDate = (TextView) findViewById(R.id.tvAnalyticsEndDate);
        tvAnalyticsPreviousPeriod = (TextView) findViewById(R.id.tvAnalyticsPreviousPeriod);
        tvAnalyticsPreviousMonth = (TextView) findViewById(R.id.tvAnalyticsPreviousMonth);
        tvAnalyticsPreviousYear = (TextView) findViewById(R.id.tvAnalyticsPreviousYear);
        tvDatePickDone = (TextView) findViewById(R.id.tvDatePickDone);
        llAnalyticsDateCompareContainer = (LinearLayout) findViewById(R.id.llAnalyticsDateCompareContainer);
        switchAnalyticsCompare = (Switch) findViewById(R.id.switchAnalyticsCompare);
        rgAnalyticsRadioHolder = (RadioGroup) findViewById(R.id.rgAnalyticsRadioHolder);
        rbAnalyticsPreviousPeriod = (RadioButton) rgAnalyticsRadioHolder.findViewById(R.id.rbAnalyticsPreviousPeriod);
        rbAnalyticsPreviousMonth = (RadioButton) rgAnalyticsRadioHolder.findViewById(R.id.rbAnalyticsPreviousMonth);
        rbAnalyticsPreviousYear = (RadioButton) rgAnalyticsRadioHolder.findViewById(R.id.rbAnalyticsPreviousYear);
        btAnalyticsSaveTime = (Button) findViewById(R.id.btAnalyticsSaveTime);

        // The save button stays hidden; the Done text closes the screen, and every choice is
        // already in the holder by then.
        btAnalyticsSaveTime.setVisibility(View.GONE);


        // Zero saved start millis means no earlier selection, so a default last-seven-days range
        // is created.
        if (AnalyticsDateHolder.getStartDateInMillis() == 0) {
            addInitialTime();
        } else {
            updatePriviousSelectedTimeToCalendar();
        }

        llAnalyticsStartDateHolder.setOnClickListener(this);
        llAnalyticsEndDateHolder.setOnClickListener(this);
        btAnalyticsSaveTime.setOnClickListener(this);
        rbAnalyticsPreviousPeriod.setOnClickListener(this);
        rbAnalyticsPreviousYear.setOnClickListener(this);
        rbAnalyticsPreviousMonth.setOnClickListener(this);
        tvDatePickDone.setOnClickListener(this);


        // Shows or hides the comparison options and records the choice in the holder; the flag is
        // written only when the user toggles the switch.
        switchAnalyticsCompare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    llAnalyticsDateCompareContainer.setVisibility(View.VISIBLE);
                    AnalyticsDateHolder.setIsCompareButtonChecked(true);
                } else {
                    llAnalyticsDateCompareContainer.setVisibility(View.GONE);
                    AnalyticsDateHolder.setIsCompareButtonChecked(false);
                }
            }
        });
    }
}
