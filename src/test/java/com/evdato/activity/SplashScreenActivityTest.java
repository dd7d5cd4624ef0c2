/*
 * Checks where the splash screen sends the user for each combination of preference flags, then
 * walks a whole first start. That start runs through push token delivery, the guide, sign-up,
 * skipping the profile and reaching the first-build home. routeWith stores the given flags as
 * true, builds the splash and lets its delay run before reading the intent it started. The last
 * test chains the screens by building each one from the intent the previous one started. It ends
 * by checking the push token the server holds against the app's own.
 */
package com.evdato.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.StartApp;
import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.activity.assistant.AssistantIndividualProfileActivity;
import com.evdato.activity.assistant.AssistantLoginActivity;
import com.evdato.utils.Preferences;
import com.evdato.viewPager.ViewPagerActivity;
import com.google.firebase.iid.FirebaseInstanceId;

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

/** The launcher's routing by the flags the other screens store, and a first start through it. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private Intent routeWith(String... flags) {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        // Only true values are written; any flag not named keeps whatever value the preferences
        // already hold.
        for (String flag : flags) {
            preferences.getEditor().putBoolean(flag, true).commit();
        }
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Nothing is started at creation, because the routing waits on the main looper's clock.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Two seconds of looper time let the delayed routing run, after which the splash must have
        // finished itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstStartShowsTheGuide() {
        // With no flags set, the guide comes first.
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
        // isShownGuideScreens is left unset here, yet the route still reaches home.
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(),
                routeWith("isUserSignedUp", "isShownUserTypeScreens").getComponent().getClassName());
    }

    @Test
    public void firstStartSignsUpThroughTheGuideAndSkipsToHome() throws Exception {
        StandIn.server();
        // The push token is delivered before sign-up, so that the server can record it with the
        // new user.
        StartApp.deliverPushToken();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Confirms the manifest's launcher is the splash, so building the guide from routeWith()
        // follows the real first route.
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(ViewPagerActivity.class, routeWith()).setup().get();
        guide.findViewById(R.id.btGuideSignUp).performClick();

        String name = StandIn.uniqueName("first");
        final Activity signUp = Robolectric.buildActivity(AssistantLoginActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        ((EditText) signUp.findViewById(R.id.etUniqueUserName)).setText(name);
        ((EditText) signUp.findViewById(R.id.etUserEmail)).setText(name + "@example.com");
        ((EditText) signUp.findViewById(R.id.etUserPassword)).setText("secret12");
        signUp.findViewById(R.id.btCreateUserNameDone).performClick();
        // Sign-up waits on the server, so the test idles until the screen finishes itself.
        StandIn.idleUntil(signUp::isFinishing);
        String userToken = new Preferences(signUp).getPreferences().getString("userToken", null);
        // The token the server stored for this user must equal the app's Firebase token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), StandIn.server().backend.pushToken(userToken));

        Activity profile = Robolectric.buildActivity(AssistantIndividualProfileActivity.class, shadowOf(signUp).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.tvSkipIndividual).performClick();
        Intent home = shadowOf(profile).getNextStartedActivity();
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(), home.getComponent().getClassName());
        // The home is only built; reaching the end of setup without an exception is the check.
        Robolectric.buildActivity(AssistantFirstBuildHomeActivity.class, home).setup();
    }
}
