/*
 * Checks the home screen's bottom navigation: each tab click starts its section, the tapped tab
 * and the home tab get different tints, and only the home tab finishes the current screen. A
 * signed-up user is created before each test so that the home activity can be built.
 */
package com.evdato.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.activity.assistant.NotificationActivity;
import com.evdato.activity.assistant.ProfileActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bottom navigation of the home screen: its sections. */
@RunWith(RobolectricTestRunner.class)
public class BottomNavigationFragmentTest {

    private AssistantFirstBuildHomeActivity home;

    @Before
    public void setUp() throws Exception {
        // Created before building the activity, so the home screen opens for a signed-up user.
        StandIn.signedUpUser("nav");
        home = Robolectric.buildActivity(AssistantFirstBuildHomeActivity.class).setup().get();
    }

    /**
     * Clicks the tab and returns the class name of the activity it started, removing that start
     * from Robolectric's queue.
     */
    private String nextScreen(int tab) {
        home.findViewById(tab).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theTabsOpenTheirSections() {
        assertEquals(NotificationActivity.class.getName(), nextScreen(R.id.ivBottomNavNotification));
        // After the notification tab opens its screen, that tab is tinted with the highlight
        // colour and the home tab with the grey.
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#9013FE"), PorterDuff.Mode.SRC_IN),
                ((ImageView) home.findViewById(R.id.ivBottomNavNotification)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#4A4A4A"), PorterDuff.Mode.SRC_IN),
                ((ImageView) home.findViewById(R.id.ivBottomNavHome)).getColorFilter());
        assertEquals(ProfileActivity.class.getName(), nextScreen(R.id.ivBottomNavUserProfile));
        // Opening notifications or the profile leaves home running; the home tab starts a new home
        // and finishes this one.
        assertFalse(home.isFinishing());

        assertEquals(AssistantFirstBuildHomeActivity.class.getName(), nextScreen(R.id.ivBottomNavHome));
        assertTrue(home.isFinishing());
    }
}
