/*
 * Tests the individual profile screen reached after sign-up. setUp signs a user up on the StandIn
 * server and sets the signed-up flag, and open() starts the screen with the login-flow type extra.
 * The main test waits for the industry list, picks an industry, waits for its sub-categories and
 * presses Done; the screen then finishes, opens the template home and saves the profile and the
 * chosen category. Other tests check the refusals for a bad website or a missing industry, and
 * that Skip also opens home.
 */
package com.evdato.activity.assistant;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.utils.Preferences;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The individual profile after sign-up: industry and sub-category lists from the server, its checks, Done and Skip. */
@RunWith(RobolectricTestRunner.class)
public class AssistantIndividualProfileActivityTest {

    private Preferences preferences;
    private String userToken;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
        userToken = StandIn.signedUpUser("ind");
        // Sets the same signed-up flag a completed sign-up leaves in preferences.
        preferences.getEditor().putBoolean("isUserSignedUp", true).commit();
    }

    /** Opened as the sign-up screen opens it. */
    private AssistantIndividualProfileActivity open() {
        return Robolectric.buildActivity(AssistantIndividualProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssistantIndividualProfileActivity.class)
                        .putExtra("type", AssistantLoginActivity.GUIDE_SCREEN_LOGIN_FLOW_TYPE)).setup().get();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doneSavesTheProfileAndOpensHome() throws Exception {
        AssistantIndividualProfileActivity activity = open();
        Spinner industry = activity.findViewById(R.id.spIndividualSelectIndustry);
        StandIn.idleUntil(() -> industry.getAdapter() != null);
        // Position 0 of each list is a prompt, so real entries start at 1; Education is at
        // position 3.
        assertEquals("Select Industry", industry.getItemAtPosition(0));
        assertEquals("Education", industry.getItemAtPosition(3));
        select(industry, 3);
        Spinner subCategory = activity.findViewById(R.id.spIndividualSubCategory);
        StandIn.idleUntil(() -> subCategory.getCount() == 4);
        assertEquals("Select Sub Category", subCategory.getItemAtPosition(0));
        assertEquals("Coaching", subCategory.getItemAtPosition(2));
        ((EditText) activity.findViewById(R.id.etIndividualUserName)).setText("www.example.com");

        // Only the industry is chosen here, with the sub-category left at its prompt, and a bare
        // host without a scheme is accepted as a website.
        activity.findViewById(R.id.btIndividualProfileDone).performClick();

        StandIn.idleUntil(activity::isFinishing);
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // isShownUserTypeScreens is set by Done as well as by Skip.
        assertTrue(preferences.getPreferences().getBoolean("isShownUserTypeScreens", false));
        assertTrue(preferences.getPreferences().getString("selectedTemplateCategories", "").contains("Education"));
        JsonObject profile = StandIn.savedProfile(userToken);
        assertEquals("Individual", profile.get("user_type").getAsString());
        assertEquals("www.example.com", profile.get("website_url").getAsString());
        // The individual screen saves the industry's list position, 3, as the category, while the
        // company screen saves its name.
        assertEquals("3", profile.get("category").getAsString());
    }

    @Test
    public void doneChecksTheWebsiteAndTheIndustry() throws Exception {
        AssistantIndividualProfileActivity activity = open();

        Spinner industry = activity.findViewById(R.id.spIndividualSelectIndustry);
        StandIn.idleUntil(() -> industry.getAdapter() != null);
        EditText website = activity.findViewById(R.id.etIndividualUserName);
        website.setText("not a url");
        activity.findViewById(R.id.btIndividualProfileDone).performClick();
        // A website that is not a URL is refused first.
        assertEquals("Plaese gives a valid website url", ShadowToast.getTextOfLatestToast());

        // An empty website passes that check, so the missing industry is what gets reported next.
        website.setText("");
        activity.findViewById(R.id.btIndividualProfileDone).performClick();
        assertEquals("Plaese select suitable Category and SubCategory", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Nothing is saved to the template categories while the screen refuses.
        assertFalse(preferences.getPreferences().contains("selectedTemplateCategories"));
    }

    @Test
    public void skipOpensHome() {
        AssistantIndividualProfileActivity activity = open();
        // Skip needs no server reply, so the screen finishes at once.
        activity.findViewById(R.id.tvSkipIndividual).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preferences.getPreferences().getBoolean("isShownUserTypeScreens", false));
    }
}
