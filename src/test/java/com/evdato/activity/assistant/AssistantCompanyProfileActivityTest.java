/*
 * Drives the company profile screen with Robolectric against the StandIn server. The test waits
 * for the industry list to arrive, then presses Done after each missing field and checks which
 * toast appears: first the website, then the name, then category, sub-category and size together.
 * Only once every check passes does the screen finish with the sign-up request code. The test then
 * reads the saved categories from preferences and the profile the server stored under the user's
 * token.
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

/** The company profile: industry and sub-category lists from the server, its checks and Done. */
@RunWith(RobolectricTestRunner.class)
public class AssistantCompanyProfileActivityTest {

    /**
     * Idling the main looper after setSelection lets the spinner's selection listener run before
     * the test goes on.
     */
    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void done(AssistantCompanyProfileActivity activity) {
        activity.findViewById(R.id.btCompanyUserDone).performClick();
    }

    @Test
    public void doneSavesTheCompanyAfterItsChecks() throws Exception {
        StandIn.server();
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        // The token is kept so that what the screen saved for this user can be read back at the
        // end.
        String userToken = StandIn.signedUpUser("co");
        AssistantCompanyProfileActivity activity = Robolectric.buildActivity(AssistantCompanyProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssistantCompanyProfileActivity.class)
                        .putExtra("type", AssistantActivity.REQUEST_SIGNUP_ACTIVITY)).setup().get();

        Spinner industry = activity.findViewById(R.id.spCompanySelectIndustry);
        // Done is only pressed once the industry adapter is set, so the checks run against a
        // loaded list.
        StandIn.idleUntil(() -> industry.getAdapter() != null);
        EditText website = activity.findViewById(R.id.etCompanyWebsiteUrl);
        EditText name = activity.findViewById(R.id.etCompanyUserName);
        website.setText("no url");
        done(activity);
        assertEquals("Plaese gives a valid website url", ShadowToast.getTextOfLatestToast());
        website.setText("https://acme.example");
        done(activity);
        assertEquals("Plaese gives your company name!", ShadowToast.getTextOfLatestToast());
        name.setText("Acme");
        done(activity);
        // Even with a valid website and a name, Done is refused while no industry is chosen.
        assertEquals("Plaese select suitable Category, SubCategory and company size", ShadowToast.getTextOfLatestToast());
        select(industry, 4);
        Spinner subCategory = activity.findViewById(R.id.spCompanySelectSubCategory);
        // The sub-category list is fetched after the industry changes, so the test waits until it
        // holds four entries.
        StandIn.idleUntil(() -> subCategory.getCount() == 4);
        assertEquals("Yoga", subCategory.getItemAtPosition(2));
        done(activity);
        // An industry alone is not enough: the same message comes back and the screen stays open.
        assertEquals("Plaese select suitable Category, SubCategory and company size", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        Spinner size = activity.findViewById(R.id.spSelectCompanySize);
        select(size, 2);
        done(activity);
        // Saving goes through the server, so the test waits for the screen to finish instead of
        // checking straight after the click.
        StandIn.idleUntil(activity::isFinishing);
        assertEquals(AssistantActivity.REQUEST_SIGNUP_ACTIVITY, shadowOf(activity).getResultCode());
        // Only containment of Health is checked on the stored category string.
        assertTrue(preferences.getPreferences().getString("selectedTemplateCategories", "").contains("Health"));
        JsonObject profile = StandIn.savedProfile(userToken);
        assertEquals("Business", profile.get("user_type").getAsString());
        assertEquals("Acme", profile.get("business_company_name").getAsString());
        // The size is compared with the spinner's own item text, so the test does not depend on
        // the size labels.
        assertEquals(String.valueOf(size.getItemAtPosition(2)), profile.get("business_company_size").getAsString());
        // The company screen saves the industry's name as the category, while the individual
        // screen saves a list position.
        assertEquals("Health & Fitness", profile.get("category").getAsString());
        assertEquals("https://acme.example", profile.get("website_url").getAsString());
    }
}
