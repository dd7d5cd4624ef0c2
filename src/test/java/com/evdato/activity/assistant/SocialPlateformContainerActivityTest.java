/*
 * Tests the social-accounts screen with a new signed-up user for each test. open builds the
 * activity and keeps its linked-accounts layout; rows makes a condition on that layout's child
 * count for until to poll, and row reads a child's text in the form "name (TYPE)". Accounts come
 * either from ProfileActivityTest.linkOnServer or from running the Facebook, Twitter and Google
 * Analytics flows. Those flows use static Facebook tokens, a Twitter WebView finished by hand, and
 * a sign-in result supplied by hand. tearDown clears the Facebook token and profile that the
 * linking test sets.
 */
package com.evdato.activity.assistant;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.StandIn;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The social-accounts screen at the chat's end. */
@RunWith(RobolectricTestRunner.class)
public class SocialPlateformContainerActivityTest {
    private String userToken;
    private SocialPlateformContainerActivity social;
    private LinearLayout linkedAccounts;

    @Before
    public void setUp() throws Exception {
        userToken = StandIn.signedUpUser("social");
    }

    @After
    public void tearDown() {
        // AccessToken and Profile each keep a process-wide current value; resetting both keeps one
        // test's login out of the next.
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private void open() {
        social = Robolectric.buildActivity(SocialPlateformContainerActivity.class).setup().get();
        // Kept in a field because rows() and row() read it repeatedly while the activity loads
        // accounts.
        linkedAccounts = social.findViewById(R.id.llSocialPlateformLinkedAccounts);
    }

    private void until(final Callable<Boolean> condition) throws Exception {
        StandIn.idleUntil(condition);
    }

    private Callable<Boolean> rows(final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return linkedAccounts.getChildCount() == count;
            }
        };
    }

    private String row(int index) {
        // Each child is cast straight to TextView; a child of another view type would throw
        // ClassCastException.
        return ((TextView) linkedAccounts.getChildAt(index)).getText().toString();
    }

    @Test
    public void linkedAccountsAreShownAndContinueOpensHome() throws Exception {
        ProfileActivityTest.linkOnServer(userToken);
        open();
        until(rows(2));
        // Facebook comes before Twitter, the order in which linkOnServer saved them, and each row
        // shows the name followed by the type in brackets.
        assertEquals("Ann Page (FACEBOOK)", row(0));
        assertEquals("ann_tweets (TWITTER)", row(1));
        assertEquals(View.VISIBLE, social.findViewById(R.id.ivSocialPlateformFacebookTick).getVisibility());
        assertEquals(View.VISIBLE, social.findViewById(R.id.ivSocialPlateformTwitterTick).getVisibility());

        social.findViewById(R.id.btSocialPlateformContinue).performClick();
        // Continue finishes this screen as well as opening home.
        assertTrue(social.isFinishing());
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(),
                shadowOf(social).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookAndTwitterAreLinked() throws Exception {
        open();
        AccessToken.setCurrentAccessToken(new AccessToken("fb-access-5", "app", "fb-5"));
        social.findViewById(R.id.llSocialPlateformFacebook).performClick();
        // The Facebook Profile, with the same id "fb-5", is set after the click, and the wait
        // starts only after that; its name is what the row must show.
        Profile.setCurrentProfile(new Profile("fb-5", "Ann Page"));
        until(rows(1));
        assertEquals("Ann Page (FACEBOOK)", row(0));

        social.findViewById(R.id.llSocialPlateformTwitter).performClick();
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webv);
        String next = StandIn.answerOnTwitter(shadowOf(page).getLastLoadedUrl(), "allow");
        // As in ProfileActivityTest, the loaded URL is answered through StandIn and onPageFinished
        // is called by hand, because Robolectric's WebView loads nothing.
        shadowOf(page).getWebViewClient().onPageFinished(page, next);
        until(rows(2));
        assertEquals("evdato_tester (TWITTER)", row(1));

        JsonArray all = StandIn.post("/User_api/all_linked_account", "user_token", userToken).getAsJsonArray("linked_accounts");
        assertEquals(2, all.size());
        // The server lists the Facebook account first, and its access_token must be the one from
        // the static AccessToken set above.
        assertEquals("fb-access-5", all.get(0).getAsJsonObject().get("access_token").getAsString());
    }

    @Test
    public void googleAnalyticsAccountsAreReadWithTheDevicesToken() throws Exception {
        Account google = new Account("owner@example.com", "com.google");
        // The device account, and an auth token for it under the analytics.readonly OAuth2 scope,
        // are registered before the screen opens, so a token request for that account and scope
        // returns "ga-token-1".
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(google);
        AccountManager.get(RuntimeEnvironment.getApplication())
                .setAuthToken(google, "oauth2:https://www.googleapis.com/auth/analytics.readonly", "ga-token-1");
        open();
        social.findViewById(R.id.llSocialPlateformAnalytics).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(social).getNextStartedActivityForResult();
        // The sign-in started by the click is answered by hand with RESULT_OK and extras naming
        // the same email as the device account registered above.
        shadowOf(social).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g-1").putExtra(GoogleSignInAccount.EXTRA_EMAIL, "owner@example.com"));
        final TextView tvAccounts = social.findViewById(R.id.tvSocialPlateformAnalyticsAccounts);
        until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the text is non-empty, after which it must read exactly "Shop
                // account".
                return tvAccounts.getText().length() > 0;
            }
        });
        assertEquals("Shop account", tvAccounts.getText().toString());
        assertEquals(View.VISIBLE, social.findViewById(R.id.ivSocialPlateformAnalyticsTick).getVisibility());
    }
}
