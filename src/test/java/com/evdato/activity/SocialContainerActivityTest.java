/*
 * Exercises the social screen's Facebook, Google and Twitter buttons and its continue button under
 * Robolectric. Facebook is simulated by setting a current AccessToken, and Google by answering the
 * sign-in intent with an account result. Twitter is driven by finding the sign-in dialog's
 * WebView, answering its page through StandIn and handing the next URL to the WebView's client as
 * a finished page. The Twitter outcome is read from toasts and from the statuses the server
 * records.
 */
package com.evdato.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.activity.postSection.CreatePostActivity;
import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.Callable;

import server.TwitterApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Connecting Facebook, Google and Twitter on the social screen, then on to the composer. */
@RunWith(RobolectricTestRunner.class)
public class SocialContainerActivityTest {
    private SocialContainerActivity social;

    @Before
    public void setUp() throws Exception {
        // StandIn.server() is called before the screen is built; the tests later read its Twitter
        // record through the same call.
        StandIn.server();
        social = Robolectric.buildActivity(SocialContainerActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // AccessToken holds one current token for the whole process, so clearing it keeps the
        // Facebook test's token out of later tests.
        AccessToken.setCurrentAccessToken(null);
    }

    /** The Twitter sign-in dialog GetToken opens once the request token has come. */
    private WebView twitterSignInPage() throws Exception {
        social.findViewById(R.id.llTwitterButton).performClick();
        // Polls instead of idling once, since the dialog only appears after an asynchronous
        // answer; until then the latest dialog may be absent or hidden.
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The WebView with id webv inside that dialog; the tests drive its client by hand instead
        // of loading real pages.
        return ShadowDialog.getLatestDialog().findViewById(R.id.webv);
    }

    private static void toastSays(final String text) throws Exception {
        StandIn.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Matches the exact text, so an earlier toast with other wording keeps the wait
                // going.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void facebookSignInWithPublishRightsShowsNoError() {
        AccessToken.setCurrentAccessToken(new AccessToken("fb-publish-token", "app", "fb-user-1"));
        social.findViewById(R.id.llFacebookButton).performClick();
        // With a publishing token already current, the click must show no toast at all.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void googleSignInOpensTheAccountPickerAndTakesItsAccount() {
        social.findViewById(R.id.llGoogleButton).performClick();
        ShadowActivity.IntentForResult signIn = shadowOf(social).getNextStartedActivityForResult();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, signIn.intent.getAction());
        // Answers the picker with RESULT_OK and an intent that holds only an id and an email.
        shadowOf(social).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g-1").putExtra(GoogleSignInAccount.EXTRA_EMAIL, "ann@gmail.example"));
        // The screen stays open after taking the account.
        assertFalse(social.isFinishing());
    }

    @Test
    public void twitterSignInTweetsTheStatus() throws Exception {
        // Counting first makes the later check independent of statuses tweeted earlier against the
        // same server.
        int before = StandIn.server().twitter.statuses().size();
        WebView page = twitterSignInPage();
        ShadowWebView shadowPage = shadowOf(page);
        // The last URL loaded into the page is answered with allow, and the URL Twitter would send
        // next comes back.
        String next = StandIn.answerOnTwitter(shadowPage.getLastLoadedUrl(), "allow");
        // onPageFinished is called by hand with that URL, as the WebView would call it after
        // navigating there; this is what hands control back to the app.
        shadowPage.getWebViewClient().onPageFinished(page, next);

        toastSays("Status tweeted successfully");
        List<TwitterApi.Status> statuses = StandIn.server().twitter.statuses();
        assertEquals(before + 1, statuses.size());
        // The new status sits at index before, the old count, so it is the one just added.
        assertEquals("https://www.learn2crack.com/2014/06/android-twitter-integration.html", statuses.get(before).text);
        assertEquals("evdato_tester", statuses.get(before).screenName);
        // A second tap on the same screen opens Twitter's sign-in again.
        assertNotNull(twitterSignInPage());
    }

    @Test
    public void twitterCancelTellsPermissionDenied() throws Exception {
        WebView page = twitterSignInPage();
        String next = StandIn.answerOnTwitter(shadowOf(page).getLastLoadedUrl(), "deny");
        shadowOf(page).getWebViewClient().onPageFinished(page, next);
        // A deny answer gives this toast at once, with no idling, and closes the dialog.
        assertEquals("Sorry !, Permission Denied", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void continueOpensTheComposer() throws Exception {
        // A signed-up user is prepared before continue is tapped, and the composer is then built
        // from the very intent the screen started.
        StandIn.signedUpUser("composer");
        social.findViewById(R.id.fbSocialLinksSelected).performClick();
        Intent composer = shadowOf(social).getNextStartedActivity();
        assertEquals(CreatePostActivity.class.getName(), composer.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(CreatePostActivity.class, composer).setup().get());
    }
}
