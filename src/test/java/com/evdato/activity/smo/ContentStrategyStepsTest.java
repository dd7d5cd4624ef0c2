/*
 * Checks the content-strategy flow from the start screen through the objectives,
 * amount-of-publication and period steps to the events screen, driving each activity by clicking
 * its views under Robolectric. Each test builds its own activity and reads back either view state
 * or the next activity it started. The objectives tests also use the backend reached through
 * StandIn: one reads the objectives it recorded, and the other points the app at a closed local
 * port so the request fails.
 */
package com.evdato.activity.smo;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps before the content calendar: objectives, amount of publication and period. */
@RunWith(RobolectricTestRunner.class)
public class ContentStrategyStepsTest {

    /**
     * Returns the class name of the activity most recently asked to start; Robolectric removes the
     * intent from its queue as it returns it, so two calls in a row see two different starts, and
     * a click that started nothing leads to a NullPointerException here.
     */
    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static RadioButton radio(Activity activity, int id) {
        return (RadioButton) activity.findViewById(id);
    }

    @Test
    public void startOrSkipLeadsToObjectivesOrCalendar() {
        // setup() takes the activity through create, start and resume, so its views are inflated
        // and their click listeners are set before the clicks below.
        ContentStrategyHomeActivity home = Robolectric.buildActivity(ContentStrategyHomeActivity.class).setup().get();
        home.findViewById(R.id.btContentStrategyStart).performClick();
        assertEquals(CSCurrentObjectivesActivity.class.getName(), next(home));
        home.findViewById(R.id.tvContentStrategySkipNow).performClick();
        assertEquals(CSEventsHolderActivity.class.getName(), next(home));
    }

    @Test
    public void objectivesAreSingleChoiceAndManualShowsLevels() {
        CSCurrentObjectivesActivity objectives = Robolectric.buildActivity(CSCurrentObjectivesActivity.class).setup().get();
        View manualBlock = objectives.findViewById(R.id.llCSCOManualConfiguration);

        // The level rows are only checked once manual configuration is picked, because the block
        // holding them is shown by that choice.
        radio(objectives, R.id.rbCSCBManualConfiguration).performClick();
        assertEquals(View.VISIBLE, manualBlock.getVisibility());
        TextView medium = (TextView) objectives.findViewById(R.id.tvECMedium);
        TextView high = (TextView) objectives.findViewById(R.id.tvECHigh);
        // Clicking high and then medium checks that a row keeps one level: the later click must
        // highlight medium and return high to the plain grey.
        high.performClick();
        medium.performClick();
        assertEquals(Color.parseColor("#f29822"), medium.getCurrentTextColor());
        assertEquals(Typeface.BOLD, medium.getTypeface().getStyle());
        assertEquals(Color.parseColor("#6c6b6b"), high.getCurrentTextColor());

        radio(objectives, R.id.rbCSCBIncreasingSales).performClick();
        assertFalse(radio(objectives, R.id.rbCSCBManualConfiguration).isChecked());
        assertEquals(View.GONE, manualBlock.getVisibility());
        radio(objectives, R.id.rbCSCBBuildingReputation).performClick();
        assertFalse(radio(objectives, R.id.rbCSCBIncreasingSales).isChecked());
    }

    @Test
    public void nextSendsTheChosenObjectivesAndOpensTheAmountStep() throws Exception {
        // Live list of objective maps the backend has received; its size before the click marks
        // where this test's entry will land, so entries from earlier tests don't count.
        List<Map<String, String>> sent = StandIn.server().backend.objectives;
        int before = sent.size();
        CSCurrentObjectivesActivity objectives = Robolectric.buildActivity(CSCurrentObjectivesActivity.class).setup().get();
        radio(objectives, R.id.rbCSCBManualConfiguration).performClick();
        objectives.findViewById(R.id.tvRCLow).performClick();
        objectives.findViewById(R.id.tvECHigh).performClick();

        objectives.findViewById(R.id.btCSStep1Next).performClick();
        assertEquals(CSAmountOfPublicationActivity.class.getName(), next(objectives));
        // The objectives are sent in the background, so the test waits until the list grows
        // instead of reading it at once.
        StandIn.idleUntil(() -> sent.size() > before);
        Map<String, String> objective = sent.get(before);
        assertEquals("true", objective.get("manual_config"));
        assertEquals("false", objective.get("increasing_sales"));
        // Low was clicked in the RC row and High in the EC row, which come back as
        // reputation_content and entertaining_content; the news row was never clicked, so it is
        // sent as an empty string.
        assertEquals("Low", objective.get("reputation_content"));
        assertEquals("High", objective.get("entertaining_content"));
        assertEquals("", objective.get("news_content"));
    }

    @Test
    public void objectivesNotSavedAreReported() throws Exception {
        CSCurrentObjectivesActivity objectives = Robolectric.buildActivity(CSCurrentObjectivesActivity.class).setup().get();
        int closedPort;
        // Binding port 0 lets the system pick a free loopback port; when try-with-resources closes
        // the socket, nothing listens there and the request fails to connect.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("evdato.server", "http://127.0.0.1:" + closedPort);
        try {
            objectives.findViewById(R.id.btCSStep1Next).performClick();
            // The connection failure must show this exact toast text; the wait polls until it
            // appears.
            StandIn.idleUntil(() -> "Check your internet connection or internal error!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // In finally, so it runs even when the wait above times out.
            StandIn.server();
        }
    }

    @Test
    public void otherAmountCountsUpAndNotBelowZero() {
        CSAmountOfPublicationActivity amount = Robolectric.buildActivity(CSAmountOfPublicationActivity.class).setup().get();
        TextView quantity = (TextView) amount.findViewById(R.id.tvCSPublicationQuantity);
        View counter = amount.findViewById(R.id.llCSPublicationQuantityContainer);

        radio(amount, R.id.rbCSAOPOther).performClick();
        assertEquals(View.VISIBLE, counter.getVisibility());
        // A click on the reducer at zero leaves the count at 0; two increments and one decrement
        // then give 0 + 2 - 1 = 1.
        amount.findViewById(R.id.ivCSPublicationQuantityReducer).performClick();
        assertEquals("0", quantity.getText().toString());
        amount.findViewById(R.id.ivCSPublicationQuantityExtender).performClick();
        amount.findViewById(R.id.ivCSPublicationQuantityExtender).performClick();
        amount.findViewById(R.id.ivCSPublicationQuantityReducer).performClick();
        assertEquals("1", quantity.getText().toString());

        // Choosing a fixed amount must uncheck Other and hide its counter again.
        radio(amount, R.id.rbCSAOP3Weeks).performClick();
        assertFalse(radio(amount, R.id.rbCSAOPOther).isChecked());
        assertEquals(View.GONE, counter.getVisibility());

        amount.findViewById(R.id.btCSAmountOfPublicationNext).performClick();
        assertEquals(CSPeriodActivity.class.getName(), next(amount));
    }

    @Test
    public void periodIsSingleChoiceThenCalendar() {
        CSPeriodActivity period = Robolectric.buildActivity(CSPeriodActivity.class).setup().get();
        // Two picks in a row check that the period radios are exclusive: only the later one stays
        // checked.
        radio(period, R.id.rbCSPA4Weeks).performClick();
        radio(period, R.id.rbCSPA12Weeks).performClick();
        assertFalse(radio(period, R.id.rbCSPA4Weeks).isChecked());
        assertTrue(radio(period, R.id.rbCSPA12Weeks).isChecked());

        period.findViewById(R.id.btCSPeriodNext).performClick();
        assertEquals(CSEventsHolderActivity.class.getName(), next(period));
    }
}
