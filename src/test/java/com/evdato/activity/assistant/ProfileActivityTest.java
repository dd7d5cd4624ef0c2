/*
 * Tests the profile screen against a signed-up user's data on the server, reached through StandIn.
 * openProfile builds the activity and waits for the email field to fill, so each test that calls
 * it starts from a loaded profile. until waits for a holder of linked-account cards to reach an
 * exact count. linkOnServer seeds one Facebook and one Twitter account and is also used by
 * SocialPlateformContainerActivityTest. The tests compare views with what StandIn.post and
 * StandIn.savedProfile return. tearDown clears the static Facebook token that one test sets.
 */
package com.evdato.activity.assistant;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.StandIn;
import com.facebook.AccessToken;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The profile, its linked Facebook and Twitter accounts, and its interests. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    private String userToken;
    private ProfileActivity profile;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own signed-up user, so accounts linked in one test do not appear in
        // another.
        userToken = StandIn.signedUpUser("profiled");
    }

    @After
    public void tearDown() {
        // AccessToken's current token is process-wide static state; clearing it keeps a token set
        // in one test from reaching the next.
        AccessToken.setCurrentAccessToken(null);
    }

    private void openProfile() throws Exception {
        profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An email ending in "@example.com" is the sign that the loaded profile has
                // reached the views.
                return text(R.id.etProfileEmail).endsWith("@example.com");
            }
        });
    }

    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    private LinearLayout accounts(int id) {
        return profile.findViewById(id);
    }

    /**
     * Waits for an exact child count, so it also serves to wait for removal, with cards set to 0.
     */
    private void until(final LinearLayout holder, final int cards) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return holder.getChildCount() == cards;
            }
        });
    }

    /** Links a Facebook account (Ann Page) and a Twitter account (ann_tweets) to the user on the server. */
    static void linkOnServer(String userToken) throws Exception {
        // The Twitter account's access_token "tw-access-1" is the value
        // failedUnlinkHidesTheSpinner later uses to delete it directly on the server.
        StandIn.post("/User_api/connect_with_facebook_multiple_accounts", "user_token", userToken, "name", "Ann Page",
                "email_id", "ann@fb.example", "profile_image", "", "token_id", "fb-7", "user_type", "FACEBOOK",
                "access_token", "fb-access-7");
        StandIn.post("/User_api/save_twitter_data", "user_token", userToken, "name", "ann_tweets", "profile_url", "",
                "access_token_secret", "s-1", "access_token", "tw-access-1");
    }

    @Test
    public void profileShowsTheUsersDetails() throws Exception {
        openProfile();
        // Expected values come from the server's saved profile, not from literals, so the test
        // does not depend on how signedUpUser names the user.
        JsonObject data = StandIn.savedProfile(userToken);
        assertEquals(data.get("name").getAsString(), text(R.id.etProfileName));
        assertEquals(data.get("email").getAsString(), text(R.id.etProfileEmail));
    }

    @Test
    public void savedProfileIsUpdatedOnTheServer() throws Exception {
        openProfile();
        ((EditText) profile.findViewById(R.id.etProfileName)).setText("Ann Updated");
        ((EditText) profile.findViewById(R.id.etProfileLocation)).setText("Pune");
        ((EditText) profile.findViewById(R.id.etProfileWebsite)).setText("https://ann.example");
        // The wait below polls for the "profile updated" toast before the server is read, so the
        // save request has completed by then.
        profile.findViewById(R.id.btProfileSave).performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "profile updated".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // Reading back name, location and website_url shows the three edits were sent to the
        // server, not only shown on screen.
        JsonObject data = StandIn.savedProfile(userToken);
        assertEquals("Ann Updated", data.get("name").getAsString());
        assertEquals("Pune", data.get("location").getAsString());
        assertEquals("https://ann.example", data.get("website_url").getAsString());
    }

    @Test
    public void linkedAccountsAreListed() throws Exception {
        linkOnServer(userToken);
        openProfile();
        until(accounts(R.id.llProfileFacebookAccounts), 1);
        until(accounts(R.id.llProfileTwitterAccounts), 1);
        assertEquals("Ann Page", ((TextView) accounts(R.id.llProfileFacebookAccounts).getChildAt(0)
                .findViewById(R.id.tvLinkedAccountName)).getText().toString());
        assertEquals("ann_tweets", ((TextView) accounts(R.id.llProfileTwitterAccounts).getChildAt(0)
                .findViewById(R.id.tvLinkedAccountName)).getText().toString());
    }

    @Test
    public void facebookAndTwitterAreLinkedFromTheProfile() throws Exception {
        openProfile();
        // The token is set before the click, so the link flow finds a current Facebook token; its
        // user id "fb-9" must then be stored on the server as token_id.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-access-9", "app", "fb-9"));
        profile.findViewById(R.id.tvProfileLinkFacebook).performClick();
        until(accounts(R.id.llProfileFacebookAccounts), 1);
        JsonArray facebook = StandIn.post("/User_api//get_facebook_connected_linked_accounts", "user_token", userToken)
                .getAsJsonArray("linked_accounts");
        assertEquals("fb-9", facebook.get(0).getAsJsonObject().get("token_id").getAsString());

        profile.findViewById(R.id.tvProfileLinkTwitter).performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both checks are needed: getLatestDialog can be null before any dialog exists, or
                // can return a dialog that is no longer showing.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webv);
        // Robolectric's WebView loads nothing. StandIn.answerOnTwitter answers the loaded URL with
        // "allow" and returns the next URL, and onPageFinished is then called by hand with that
        // URL to drive the dialog's WebViewClient.
        String next = StandIn.answerOnTwitter(shadowOf(page).getLastLoadedUrl(), "allow");
        shadowOf(page).getWebViewClient().onPageFinished(page, next);
        until(accounts(R.id.llProfileTwitterAccounts), 1);
        assertEquals("evdato_tester", ((TextView) accounts(R.id.llProfileTwitterAccounts).getChildAt(0)
                .findViewById(R.id.tvLinkedAccountName)).getText().toString());
        // A Twitter account linked through this flow must be stored with the server's
        // default_profile.png URL as its profile_url.
        assertEquals(StandIn.server().url() + "/files/default_profile.png", StandIn.post("/User_api/get_twitter_linked_accounts",
                "user_token", userToken).getAsJsonArray("linked_twitter_accounts").get(0).getAsJsonObject().get("profile_url").getAsString());
    }

    @Test
    public void unlinkedAccountsLeaveTheServerAndTheProfile() throws Exception {
        linkOnServer(userToken);
        openProfile();
        // The same steps run for both holders: wait for the one card, tap its delete icon, confirm
        // with tvLeave, then wait for zero cards.
        for (int holder : new int[]{R.id.llProfileFacebookAccounts, R.id.llProfileTwitterAccounts}) {
            until(accounts(holder), 1);
            accounts(holder).getChildAt(0).findViewById(R.id.ivLinkedAccountDelete).performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.tvLeave).performClick();
            until(accounts(holder), 0);
        }
        // Both server lists must also be empty, which shows the accounts were removed on the
        // server and not just from the layout.
        assertEquals(0, StandIn.post("/User_api/get_facebook_connected_linked_accounts", "user_token", userToken)
                .getAsJsonArray("linked_accounts").size());
        assertEquals(0, StandIn.post("/User_api/get_twitter_linked_accounts", "user_token", userToken)
                .getAsJsonArray("linked_twitter_accounts").size());
    }

    @Test
    public void failedUnlinkHidesTheSpinner() throws Exception {
        linkOnServer(userToken);
        openProfile();
        until(accounts(R.id.llProfileTwitterAccounts), 1);
        // The Twitter account is deleted on the server first, so the delete confirmed below
        // targets an account that is already gone.
        StandIn.post("/User_api/delete_twitter_linked_accounts", "user_token", userToken, "access_token", "tw-access-1");
        // Clears earlier toasts, so the wait below is satisfied only by a toast shown after this
        // delete.
        ShadowToast.reset();
        accounts(R.id.llProfileTwitterAccounts).getChildAt(0).findViewById(R.id.ivLinkedAccountDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvLeave).performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        // Once that toast appears, the progress bar must be GONE, not left spinning.
        assertEquals(android.view.View.GONE, profile.findViewById(R.id.pbProfileActivity).getVisibility());
    }

    @Test
    public void editedInterestsComeBackToTheProfile() throws Exception {
        openProfile();
        profile.findViewById(R.id.tvProfileEditKeywords).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(profile).getNextStartedActivityForResult();
        // The selection screen is built from this same intent, so it receives the type extra
        // "profileActivityCall".
        assertEquals("profileActivityCall", edit.intent.getStringExtra("type"));
        final AssistantInterestSelectionActivity selection =
                Robolectric.buildActivity(AssistantInterestSelectionActivity.class, edit.intent).setup().get();
        final RecyclerView rvKeywords = selection.findViewById(R.id.rvAssistantInterestSelection);
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rvKeywords.getAdapter() != null;
            }
        });
        // Runs pending main-looper tasks so the RecyclerView's holders exist before they are
        // looked up by position.
        ShadowLooper.idleMainLooper();
        // Picks the first and third keywords; the profile expects them back as "marketing, seo".
        for (int position : new int[]{0, 2}) {
            rvKeywords.findViewHolderForAdapterPosition(position).itemView
                    .findViewById(R.id.llAssistentInterestSelectionCardContainer).performClick();
        }
        selection.findViewById(R.id.tvAssistentInterestSelectionNext).performClick();
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return selection.isFinishing();
            }
        });
        // 203 is the result code the selection screen sets when it finishes; the same code is
        // passed to the profile below.
        assertEquals(203, shadowOf(selection).getResultCode());
        // The two activities are built separately, so the selection's result intent is handed to
        // the profile by hand through receiveResult.
        shadowOf(profile).receiveResult(edit.intent, 203, shadowOf(selection).getResultIntent());
        assertEquals("marketing, seo", text(R.id.tvProfileKeywords));
    }
}
