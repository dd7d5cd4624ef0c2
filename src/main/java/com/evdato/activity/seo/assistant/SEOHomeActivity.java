/*
 * Builds the SEO home screen: a date-range row that opens AnalyticsDatePickerActivity, one
 * selectable card per audience source, and a button that opens SEOReportActivity. onCreate
 * inflates the cards from three parallel arrays and registers this activity as the click handler
 * for the row and the button. The picker stores its choice in the static AnalyticsDateHolder
 * rather than returning a result, so onResume re-reads the holder each time the screen comes back
 * into view. Each card gets an AudienceCardListener that is also kept in viewListenerList, which
 * links the cards so only one is selected at a time.
 */
package com.evdato.activity.seo.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.listener.seoListeners.AudienceCardListener;
import com.evdato.model.assistantModel.AnalyticsDateHolder;
import com.evdato.utils.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * SEO overview: the analytics date range (opens AnalyticsDatePickerActivity), the audience cards,
 * of which one at a time is selected, and the way to the SEO report.
 */
public class SEOHomeActivity extends Activity implements View.OnClickListener {

    /**
     * The three arrays are parallel: index i of each fills card i, so all three must keep the same
     * length and order, because the loop bounds on AUDIENCE_NAMES only.
     */
    private static final String[] AUDIENCE_NAMES = {"Organic Search", "Direct", "Social", "Referral"};
    private static final String[] AUDIENCE_VALUES = {"1,240", "860", "435", "212"};
    private static final String[] AUDIENCE_PERCENTAGES = {"-4.2%", "-1.8%", "-6.5%", "-0.9%"};

    /**
     * One listener per audience card; AudienceCardListener clears the others through it.
     */
    public List<AudienceCardListener> viewListenerList = new ArrayList<>();

    private LinearLayout llSEOHomeAudienceCardHolder;
    private LinearLayout llSEOHomeDateRange;
    private TextView tvSEOHomeDateRange;
    private Button btSEOHomeViewReport;

    /**
     * Card i gets name, value and percentage from index i, and its listener is built with the same
     * i, so the listener index matches the card's position in the holder and in viewListenerList.
     */
    private void addAudienceCards() {
        for (int i = 0; i < AUDIENCE_NAMES.length; i++) {
            // Passing the holder as parent with attachToRoot false gives the card the holder's
            // layout params; the explicit addView below then attaches it.
            View audienceCard = LayoutInflater.from(this).inflate(R.layout.seo_audience_card, llSEOHomeAudienceCardHolder, false);
            ((TextView) audienceCard.findViewById(R.id.tvAudienceCardName)).setText(AUDIENCE_NAMES[i]);
            ((TextView) audienceCard.findViewById(R.id.tvAudienceCardValue)).setText(AUDIENCE_VALUES[i]);
            ((TextView) audienceCard.findViewById(R.id.tvAudienceCardPercentage)).setText(AUDIENCE_PERCENTAGES[i]);
            llSEOHomeAudienceCardHolder.addView(audienceCard);

            AudienceCardListener audienceCardListener = new AudienceCardListener(this, audienceCard, i);
            audienceCard.setOnClickListener(audienceCardListener);
            viewListenerList.add(audienceCardListener);
        }
    }

    /**
     * Shows the range stored by AnalyticsDatePickerActivity, e.g. "Jun 4 - Jun 10".
     */
    private void showDateRange() {
        // A start of zero means no range has been picked yet, so the layout's default text stays
        // in place.
        if (AnalyticsDateHolder.getStartDateInMillis() == 0) {
            return;
        }
        // One Calendar in the default time zone is reused for both ends. Calendar.MONTH is
        // zero-based (June is 5) and is handed to CalendarUtils.getMonth as it is, while
        // Calendar.DATE is the day of the month.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(AnalyticsDateHolder.getStartDateInMillis());
        String startDate = CalendarUtils.getMonth(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.DATE);
        calendar.setTimeInMillis(AnalyticsDateHolder.getEndDateInMillis());
        String endDate = CalendarUtils.getMonth(calendar.get(Calendar.MONTH)) + " " + calendar.get(Calendar.DATE);
        tvSEOHomeDateRange.setText(startDate + " - " + endDate);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_seo_home);

        llSEOHomeAudienceCardHolder = (LinearLayout) findViewById(R.id.llSEOHomeAudienceCardHolder);
        llSEOHomeDateRange = (LinearLayout) findViewById(R.id.llSEOHomeDateRange);
        tvSEOHomeDateRange = (TextView) findViewById(R.id.tvSEOHomeDateRange);
        btSEOHomeViewReport = (Button) findViewById(R.id.btSEOHomeViewReport);

        addAudienceCards();

        llSEOHomeDateRange.setOnClickListener(this);
        btSEOHomeViewReport.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only in onCreate, so a range chosen in the picker shows as
        // soon as the user returns here.
        showDateRange();
    }

    @Override
    public void onClick(View v) {
        // Only the date row and the report button register this listener. Any other id falls
        // through and does nothing.
        switch (v.getId()) {
            case R.id.llSEOHomeDateRange:
                startActivity(new Intent(this, AnalyticsDatePickerActivity.class));
                break;
            case R.id.btSEOHomeViewReport:
                startActivity(new Intent(this, SEOReportActivity.class));
                break;
        }
    }
}
