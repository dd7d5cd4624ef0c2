/*
 * Walks the SEO assistant flow screen by screen: website entry, keyword gathering, competitor
 * selection, the overview with audience cards, the report tabs and the analytics date range
 * picker. Each step is checked for its own widget behaviour and for the activity its proceed
 * control starts, read through the next helper. The date range lives in AnalyticsDateHolder behind
 * static methods. The picker tests read it back from there, an overview built afterwards displays
 * it, and the @Before hook clears the start date so each test begins with no range.
 */
package com.evdato.activity.seo.assistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.listener.seoListeners.AudienceCardListener;
import com.evdato.model.assistantModel.AnalyticsDateHolder;
import com.evdato.utils.CalendarUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The SEO assistant: website, keywords, competitors, overview with audience cards, report and date range. */
@RunWith(RobolectricTestRunner.class)
public class SEOAssistantScreensTest {

    @Before
    public void noRangeChosenYet() {
        // AnalyticsDateHolder is static, so the start date is reset before each test to keep a
        // start chosen in one test from carrying into another. endDateNeedsAStartFirst relies on
        // no start being set.
        AnalyticsDateHolder.setStartDateInMillis(0);
    }

    private static String next(Activity activity) {
        // Reads and consumes the next started intent, so each call moves past one launch. If
        // nothing was started, the intent is null and the call throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static int background(View view) {
        // The cast assumes the background is a plain ColorDrawable and fails for any other
        // drawable type.
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void websiteStepHighlightsTheTouchedFieldAndProceeds() {
        SEOAskForUserWebsiteActivity ask = Robolectric.buildActivity(SEOAskForUserWebsiteActivity.class).setup().get();
        View email = ask.findViewById(R.id.etAskForWebsiteEmail);
        // A single ACTION_DOWN at (1, 1) with zero down and event times is enough to move the
        // highlight onto the email field's underline.
        email.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(Color.parseColor("#832FF4"), background(ask.findViewById(R.id.tvAskForWebsiteEmailUnderLine)));
        // The touched field's underline turns #832FF4 while the untouched location underline keeps
        // #e6e3e3.
        assertEquals(Color.parseColor("#e6e3e3"), background(ask.findViewById(R.id.tvAskForWebsiteUserLocationUnderLine)));

        ask.findViewById(R.id.btAskForUserWebsiteProceed).performClick();
        assertEquals(KeyWordGatheringActivity.class.getName(), next(ask));
    }

    @Test
    public void keywordsAreAddedTrimmedBlankIgnoredAndRemovable() {
        KeyWordGatheringActivity keywords = Robolectric.buildActivity(KeyWordGatheringActivity.class).setup().get();
        EditText input = (EditText) keywords.findViewById(R.id.etSEOAddKeywords);
        LinearLayout cards = (LinearLayout) keywords.findViewById(R.id.llSEOAddKeywordsContainer);
        View add = keywords.findViewById(R.id.ivSEOAddKeywordsButton);

        input.setText("  shoes online ");
        add.performClick();
        input.setText("   ");
        add.performClick();
        input.setText("red sneakers");
        add.performClick();
        // Of the three adds, '  shoes online ' is trimmed, the all-space entry adds no card, and
        // 'red sneakers' is kept, which gives two cards. The input is empty after the last add.
        assertEquals(2, cards.getChildCount());
        assertEquals("shoes online", ((TextView) cards.getChildAt(0).findViewById(R.id.tvSEOAddKeywordCardHolderText)).getText().toString());
        assertEquals("", input.getText().toString());

        // Each card carries its own remover, so removing the first card leaves 'red sneakers'
        // alone at index 0.
        cards.getChildAt(0).findViewById(R.id.ivSEOAddKeywordCardRemover).performClick();
        assertEquals(1, cards.getChildCount());
        assertEquals("red sneakers", ((TextView) cards.getChildAt(0).findViewById(R.id.tvSEOAddKeywordCardHolderText)).getText().toString());

        keywords.findViewById(R.id.btSEOAddKeywordsProceed).performClick();
        assertEquals(SEOCompetitorURLSelectionActivity.class.getName(), next(keywords));
    }

    @Test
    public void competitorTextTogglesItsOwnBoxThenOverview() {
        SEOCompetitorURLSelectionActivity competitors = Robolectric.buildActivity(SEOCompetitorURLSelectionActivity.class).setup().get();
        LinearLayout cards = (LinearLayout) competitors.findViewById(R.id.llSEOCompetitorCardHolder);
        // The competitor holder starts with ten cards.
        assertEquals(10, cards.getChildCount());

        View third = cards.getChildAt(2);
        // Tapping the card's text, not its box, checks the third card's box while the fourth
        // card's box stays unchecked. A second tap on the same text clears it again.
        third.findViewById(R.id.tvSEOCopmpetitorKeywordCardHolderText).performClick();
        assertTrue(((CheckBox) third.findViewById(R.id.cbSEOCopmpetitorKeywordCard)).isChecked());
        assertFalse(((CheckBox) cards.getChildAt(3).findViewById(R.id.cbSEOCopmpetitorKeywordCard)).isChecked());
        third.findViewById(R.id.tvSEOCopmpetitorKeywordCardHolderText).performClick();
        assertFalse(((CheckBox) third.findViewById(R.id.cbSEOCopmpetitorKeywordCard)).isChecked());

        competitors.findViewById(R.id.btSEOCompetitorSelectionProceed).performClick();
        assertEquals(SEOHomeActivity.class.getName(), next(competitors));
    }

    @Test
    public void oneAudienceCardIsSelectedAtATime() {
        SEOHomeActivity home = Robolectric.buildActivity(SEOHomeActivity.class).setup().get();
        LinearLayout cards = (LinearLayout) home.findViewById(R.id.llSEOHomeAudienceCardHolder);
        // viewListenerList holds one AudienceCardListener per card, in the holder's order, and the
        // first one starts selected.
        assertTrue(home.viewListenerList.get(0).isClicked);

        cards.getChildAt(2).performClick();
        // After the third card is tapped, only index 2 reports isClicked and has a #832FF4
        // background. Every other card, including the one selected at start, is back to #ffffff.
        for (int i = 0; i < cards.getChildCount(); i++) {
            AudienceCardListener card = home.viewListenerList.get(i);
            assertEquals(i == 2, card.isClicked);
            assertEquals(Color.parseColor(i == 2 ? "#832FF4" : "#ffffff"), background(cards.getChildAt(i)));
        }
        // Tapping the selected card again deselects it.
        cards.getChildAt(2).performClick();
        assertFalse(home.viewListenerList.get(2).isClicked);

        home.findViewById(R.id.btSEOHomeViewReport).performClick();
        assertEquals(SEOReportActivity.class.getName(), next(home));
        // The date range row opens the analytics date picker, the screen the date tests below
        // drive.
        home.findViewById(R.id.llSEOHomeDateRange).performClick();
        assertEquals(AnalyticsDatePickerActivity.class.getName(), next(home));
    }

    @Test
    public void reportTabsReplaceTheFiveCards() {
        SEOReportActivity report = Robolectric.buildActivity(SEOReportActivity.class).setup().get();
        LinearLayout holder = (LinearLayout) report.findViewById(R.id.llSEOReportActivityReportsHolder);
        // The passed-checks tab is highlighted at startup, and the holder shows five cards.
        assertEquals(5, holder.getChildCount());
        assertEquals(Color.parseColor("#832FF4"), background(report.findViewById(R.id.llSEOReportPassesdChecks)));

        // The count stays at five after switching tabs instead of growing, so each tab replaces
        // the previous cards. On the failed tab the fifth header reads 'Robots.txt Test' and the
        // first card uses warning_red_icon.
        report.findViewById(R.id.llSEOReportFailedChecks).performClick();
        assertEquals(5, holder.getChildCount());
        assertEquals("Robots.txt Test", ((TextView) holder.getChildAt(4).findViewById(R.id.tvSEoReportCardHeaderText)).getText().toString());
        assertEquals(Color.parseColor("#832FF4"), background(report.findViewById(R.id.llSEOReportFailedChecks)));
        assertEquals(Color.parseColor("#ffffff"), background(report.findViewById(R.id.llSEOReportPassesdChecks)));
        assertEquals(R.drawable.warning_red_icon,
                shadowOf(((ImageView) holder.getChildAt(0).findViewById(R.id.ivSEeportCardHeaderImage)).getDrawable()).getCreatedFromResId());

        // Switching to warnings moves the highlight off the failed tab while the holder still
        // shows five cards.
        report.findViewById(R.id.llSEOReportWarnings).performClick();
        assertEquals(5, holder.getChildCount());
        assertEquals(Color.parseColor("#ffffff"), background(report.findViewById(R.id.llSEOReportFailedChecks)));
    }

    /**
     * Opens the date dialog from the given holder and only sets its DatePicker, leaving OK
     * unpressed, so callers can inspect the picker's limits before confirming. Calendar.DATE is
     * the day of the month.
     */
    private static AlertDialog pick(Activity picker, int holderId, Calendar day) {
        picker.findViewById(holderId).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((DatePicker) dialog.findViewById(R.id.dpSchedulingCalendar))
                .updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        return dialog;
    }

    private static String label(Calendar day) {
        // Builds the expected 'weekday, month, day' label from CalendarUtils, so no names are
        // hard-coded.
        return CalendarUtils.getWeekDay(day) + ", " + CalendarUtils.getMonth(day.get(Calendar.MONTH)) + ", " + day.get(Calendar.DATE);
    }

    @Test
    public void dateRangeIsStoredWithItsComparisonAndShownOnTheOverview() {
        ActivityController<AnalyticsDatePickerActivity> controller = Robolectric.buildActivity(AnalyticsDatePickerActivity.class).setup();
        AnalyticsDatePickerActivity picker = controller.get();
        Calendar weekBefore = Calendar.getInstance();
        weekBefore.add(Calendar.DATE, -13);
        Calendar dayBefore = Calendar.getInstance();
        dayBefore.add(Calendar.DATE, -7);
        // Before any pick, the previous-period label runs from 13 days ago to 7 days ago, with
        // each end printed as month name and day.
        assertEquals(CalendarUtils.getMonth(weekBefore.get(Calendar.MONTH)) + " " + weekBefore.get(Calendar.DATE) + " - "
                        + CalendarUtils.getMonth(dayBefore.get(Calendar.MONTH)) + " " + dayBefore.get(Calendar.DATE),
                ((TextView) picker.findViewById(R.id.tvAnalyticsPreviousPeriod)).getText().toString());
        // The chosen range runs from day -20 to day -11 relative to today, which is ten days
        // counting both ends.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -20);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, -11);

        AlertDialog dialog = pick(picker, R.id.llAnalyticsStartDateHolder, start);
        dialog.findViewById(R.id.tvSchedulingCalenderOk).performClick();
        assertEquals(label(start), ((TextView) picker.findViewById(R.id.tvAnalyticsStartDate)).getText().toString());
        // Confirming the start writes it to AnalyticsDateHolder at once, before any end is chosen.
        assertEquals(start.get(Calendar.DATE), AnalyticsDateHolder.getStartDateDate());

        dialog = pick(picker, R.id.llAnalyticsEndDateHolder, end);
        DatePicker endPicker = (DatePicker) dialog.findViewById(R.id.dpSchedulingCalendar);
        // The end dialog allows no day before the stored start and none after the current time.
        assertEquals(AnalyticsDateHolder.getStartDateInMillis(), endPicker.getMinDate());
        assertTrue(endPicker.getMaxDate() <= System.currentTimeMillis());
        dialog.findViewById(R.id.tvSchedulingCalenderOk).performClick();
        assertEquals(label(end), ((TextView) picker.findViewById(R.id.tvAnalyticsEndDate)).getText().toString());

        // The default comparison has the range's length and ends just before it. It ends one day
        // before the start (day -21) and begins nine days earlier (day -30), ten days like the
        // chosen range. Only the day of month is compared.
        Calendar compareEnd = (Calendar) start.clone();
        compareEnd.add(Calendar.DATE, -1);
        assertEquals(compareEnd.get(Calendar.DATE), AnalyticsDateHolder.getCompareEndDateDate());
        Calendar compareStart = (Calendar) compareEnd.clone();
        compareStart.add(Calendar.DATE, -9);
        assertEquals(compareStart.get(Calendar.DATE), AnalyticsDateHolder.getCompareStartDateDate());

        // Choosing previous year moves the comparison start into the year before the start date
        // and unchecks previous period, so the two options exclude each other.
        picker.findViewById(R.id.rbAnalyticsPreviousYear).performClick();
        assertEquals(start.get(Calendar.YEAR) - 1, AnalyticsDateHolder.getCompareStartDateYear());
        assertFalse(((android.widget.RadioButton) picker.findViewById(R.id.rbAnalyticsPreviousPeriod)).isChecked());
        ((android.widget.Switch) picker.findViewById(R.id.switchAnalyticsCompare)).setChecked(true);
        // The compare switch's state is stored in AnalyticsDateHolder as well.
        assertTrue(AnalyticsDateHolder.isIsCompareButtonChecked());

        // Done finishes the picker. A fresh overview then shows 'Month day - Month day' for the
        // chosen start and end, read from the shared holder.
        picker.findViewById(R.id.tvDatePickDone).performClick();
        assertTrue(picker.isFinishing());
        SEOHomeActivity home = Robolectric.buildActivity(SEOHomeActivity.class).setup().get();
        assertEquals(CalendarUtils.getMonth(start.get(Calendar.MONTH)) + " " + start.get(Calendar.DATE) + " - "
                        + CalendarUtils.getMonth(end.get(Calendar.MONTH)) + " " + end.get(Calendar.DATE),
                ((TextView) home.findViewById(R.id.tvSEOHomeDateRange)).getText().toString());
    }

    @Test
    public void startCannotBeLaterThanTheEnd() {
        AnalyticsDatePickerActivity picker = Robolectric.buildActivity(AnalyticsDatePickerActivity.class).setup().get();
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -10);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DATE, -5);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, -2);

        pick(picker, R.id.llAnalyticsStartDateHolder, start).findViewById(R.id.tvSchedulingCalenderOk).performClick();
        pick(picker, R.id.llAnalyticsEndDateHolder, end).findViewById(R.id.tvSchedulingCalenderOk).performClick();
        // After start day -10 and end day -5, day -2 is tried as the start. A start later than the
        // end is replaced by the end date, so the start label shows the end's day and the stored
        // start never passes the stored end.
        pick(picker, R.id.llAnalyticsStartDateHolder, later).findViewById(R.id.tvSchedulingCalenderOk).performClick();
        assertEquals(label(end), ((TextView) picker.findViewById(R.id.tvAnalyticsStartDate)).getText().toString());
        assertTrue(AnalyticsDateHolder.getStartDateInMillis() <= AnalyticsDateHolder.getEndDateInMillis());
    }

    @Test
    public void endDateNeedsAStartFirst() {
        AnalyticsDatePickerActivity picker = Robolectric.buildActivity(AnalyticsDatePickerActivity.class).setup().get();
        // With the start cleared by the @Before hook, tapping the end holder shows a toast and
        // opens no dialog.
        picker.findViewById(R.id.llAnalyticsEndDateHolder).performClick();
        assertEquals("Select start time first!", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
