/*
 * Opens the assistant's home with a user name in preferences and checks the greeting. It also
 * checks that opening sets the checkpointed activity to 1 and that each of three buttons starts
 * its own screen.
 */
package com.evdato.activity.assistant;

import android.widget.TextView;

import com.evdato.R;
import com.evdato.activity.seo.assistant.SEOAskForUserWebsiteActivity;
import com.evdato.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The assistant's home, greeting the user by the chat's name, opens SMO, SEO or the profile. */
@RunWith(RobolectricTestRunner.class)
public class AssistantHomeScreenActivityTest {

    @Test
    public void greetsByNameAndOpensSmoSeoOrProfile() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        preferences.getEditor().putString("userName", "Chatty Ann").commit();
        AssistantHomeScreenActivity home = Robolectric.buildActivity(AssistantHomeScreenActivity.class).setup().get();
        assertEquals("Hi Chatty Ann!", ((TextView) home.findViewById(R.id.tvAssistantHomeScreenUserName)).getText().toString());
        // The default of 5 differs from the expected 1, so the assertion fails if the screen
        // writes nothing.
        assertEquals(1, preferences.getPreferences().getInt("checkpointedActivity", 5));

        int[] buttons = {R.id.llSocialMediaOptimization, R.id.llSearchEngineOptimization, R.id.ivAssistentHomeSetting};
        Class<?>[] screens = {AssistantFirstBuildHomeActivity.class, SEOAskForUserWebsiteActivity.class, ProfileActivity.class};
        // buttons and screens are parallel arrays; each click's started intent is taken off the
        // queue before the next click, so every check sees only its own screen.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
