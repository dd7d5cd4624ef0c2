/*
 * Drives the settings screen in Robolectric. setUp calls StandIn.server() and then builds the
 * activity. Each test clicks one settings item and checks the intent it starts, which containers
 * swap visibility, and what a back press restores. The page helper connects the screen to HTTP: it
 * takes the URL the WebView last loaded, fetches it with HttpURLConnection, and returns the path
 * and body for the policy test to match. The logout test writes sign-in preferences first, so the
 * click has stored state to clear.
 */
package com.evdato.activity.assistant;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.utils.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: share the app, the policy pages, help and log out. */
@RunWith(RobolectricTestRunner.class)
public class AssistantSettingActivityTest {

    private AssistantSettingActivity settings;

    @Before
    public void setUp() throws Exception {
        // StandIn.server() runs before the activity is built, so it is in place during setup();
        // page() later fetches the URLs the WebView loads.
        StandIn.server();
        settings = Robolectric.buildActivity(AssistantSettingActivity.class).setup().get();
    }

    /**
     * Throws NullPointerException if the id is not in the settings layout.
     */
    private int visibility(int id) {
        return settings.findViewById(id).getVisibility();
    }

    @Test
    public void shareOffersTheStoreLink() {
        settings.findViewById(R.id.tvSettingShareApp).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, so the checks below run on that
        // inner ACTION_SEND intent and not on the chooser.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.evdato"));
    }

    /**
     * Clicks an item and checks that the web container replaced the scroll container. It then
     * fetches the loaded URL and requires HTTP 200, presses back, and checks the swap is undone.
     * It returns "<path from /Welcome/> <body>". If the URL lacks "/Welcome/", indexOf gives -1
     * and substring throws.
     */
    private String page(int item) throws Exception {
        settings.findViewById(item).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.llWebViewContainer));
        assertEquals(View.GONE, visibility(R.id.svSettingsContainer));
        String url = shadowOf((WebView) settings.findViewById(R.id.wbSettingWebView)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream(); Scanner text = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // Back is pressed while the stream is still open; the body is read only in the return
            // expression, after the visibility checks have passed.
            settings.onBackPressed();
            assertEquals(View.GONE, visibility(R.id.llWebViewContainer));
            assertEquals(View.VISIBLE, visibility(R.id.svSettingsContainer));
            // The "\\A" delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw NoSuchElementException.
            return url.substring(url.indexOf("/Welcome/")) + " " + text.useDelimiter("\\A").next();
        }
    }

    @Test
    public void thePolicyPagesOpenInTheScreen() throws Exception {
        assertTrue(page(R.id.tvPrivacyPolicy).startsWith("/Welcome/privacy_policy"));
        assertTrue(page(R.id.tvTermsOfService).contains("Terms of Use"));
        assertTrue(page(R.id.tvAboutUs).startsWith("/Welcome/evdato_address"));
        // Three page-and-back round trips must leave the activity running: back closes the web
        // view, not the screen.
        assertFalse(settings.isFinishing());
    }

    @Test
    public void helpShowsItsPanelUntilBack() {
        settings.findViewById(R.id.tvHelpAndSupport).performClick();
        assertEquals(View.VISIBLE, visibility(R.id.llHelpAndSupport));
        assertEquals(View.GONE, visibility(R.id.svSettingsContainer));
        settings.onBackPressed();
        assertEquals(View.VISIBLE, visibility(R.id.svSettingsContainer));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void logoutOpensLogin() {
        Preferences preferences = new Preferences(RuntimeEnvironment.getApplication());
        // commit() writes synchronously, so both values are stored before the click reads them.
        preferences.getEditor().putBoolean("isUserSignedUp", true).putString("userToken", "kept").commit();
        settings.findViewById(R.id.tvLogout).performClick();

        assertTrue(settings.isFinishing());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(AssistantLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("login", login.getStringExtra("type"));
        // With a default of true, a removed key would also fail this check, so the test requires
        // isUserSignedUp to be stored as false.
        assertFalse(preferences.getPreferences().getBoolean("isUserSignedUp", true));
    }
}
