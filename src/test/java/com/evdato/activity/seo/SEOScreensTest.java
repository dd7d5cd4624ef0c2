/*
 * Checks the SEO home search and the tracker screen. A typed site is reduced to its host and
 * passed as the siteUrl extra to the WordPress dashboard, which loads that host's /wp-admin page
 * in a JavaScript-enabled WebView. Each tracker row toggles only the checkbox it contains.
 */
package com.evdato.activity.seo;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evdato.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SEOScreensTest {

    @Test
    public void searchOpensTheSitesWordpressAdmin() {
        SEOHomeScreenActivity home = Robolectric.buildActivity(SEOHomeScreenActivity.class).setup().get();
        // The saved-websites container holds three views at startup.
        assertEquals(3, ((LinearLayout) home.findViewById(R.id.llSEOSavedWebsitesContainer)).getChildCount());
        ((EditText) home.findViewById(R.id.etSEOHomeSearchBar)).setText("shop.example");
        home.findViewById(R.id.ivSeoHomeSearchButton).performClick();

        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(WordpressDashboardActivity.class.getName(), started.getComponent().getClassName());
        // The dashboard is built from the exact intent the home screen started, so it receives the
        // same siteUrl extra.
        WordpressDashboardActivity dashboard = Robolectric.buildActivity(WordpressDashboardActivity.class, started).setup().get();
        WebView web = (WebView) dashboard.findViewById(R.id.wvWordpressLogin);
        assertEquals("https://shop.example/wp-admin", shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void typedAddressIsCutToItsHost() {
        SEOHomeScreenActivity home = Robolectric.buildActivity(SEOHomeScreenActivity.class).setup().get();
        ((EditText) home.findViewById(R.id.etSEOHomeSearchBar)).setText(" https://blog.example/ ");
        home.findViewById(R.id.ivSeoHomeSearchButton).performClick();
        assertEquals("blog.example", shadowOf(home).getNextStartedActivity().getStringExtra("siteUrl"));

        ((EditText) home.findViewById(R.id.etSEOHomeSearchBar)).setText("");
        home.findViewById(R.id.ivSeoHomeSearchButton).performClick();
        // An empty search starts no activity, so getNextStartedActivity returns null.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void trackerRowsTickTheirOwnTask() {
        SEOTrackerActivity tracker = Robolectric.buildActivity(SEOTrackerActivity.class).setup().get();
        CheckBox title = (CheckBox) tracker.findViewById(R.id.cbOnPageSeoMTA);
        CheckBox tags = (CheckBox) tracker.findViewById(R.id.cbOnPageSeoMTG);

        tracker.findViewById(R.id.rlOnPageSeoMTA).performClick();
        assertTrue(title.isChecked());
        assertFalse(tags.isChecked());
        // Clicking the MTG row and then the MTA row again leaves MTA unchecked and MTG checked.
        // Each row flips only its own box, and a second click undoes the first.
        tracker.findViewById(R.id.rlOnPageSeoMTG).performClick();
        tracker.findViewById(R.id.rlOnPageSeoMTA).performClick();
        assertFalse(title.isChecked());
        assertTrue(tags.isChecked());
    }
}
