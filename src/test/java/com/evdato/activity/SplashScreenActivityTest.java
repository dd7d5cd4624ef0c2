package com.evdato.activity;

import android.content.Intent;

import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.activity.assistant.AssistantIndividualProfileActivity;
import com.evdato.activity.assistant.AssistantLoginActivity;
import com.evdato.utils.Preferences;
import com.evdato.viewPager.ViewPagerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher's routing by the flags the other screens store. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private Intent routeWith(String... flags) {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        for (String flag : flags) {
            preferences.getEditor().putBoolean(flag, true).commit();
        }
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuide() {
        assertEquals(ViewPagerActivity.class.getName(), routeWith().getComponent().getClassName());
    }

    @Test
    public void guideSeenOpensSignUp() {
        Intent intent = routeWith("isShownGuideScreens");
        assertEquals(AssistantLoginActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("signup", intent.getStringExtra("type"));
    }

    @Test
    public void signedUpOpensTheProfile() {
        assertEquals(AssistantIndividualProfileActivity.class.getName(),
                routeWith("isShownGuideScreens", "isUserSignedUp").getComponent().getClassName());
    }

    @Test
    public void userTypeDoneOpensHome() {
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(),
                routeWith("isUserSignedUp", "isShownUserTypeScreens").getComponent().getClassName());
    }
}
