/*
 * Tests the sign-up and login screen against the StandIn server. setUp starts the server, delivers
 * a push token and picks a unique name, and each test opens the screen with a type extra of signup
 * or login. Helpers fill the three fields and press the single submit button, and outcome() waits
 * until the screen either finishes or shows a new toast. A finished sign-up opens the individual
 * profile and a login opens the template home, both leaving a user token in preferences. Facebook
 * and Google sign-in reach the same ends from injected accounts.
 */
package com.evdato.activity.assistant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.evdato.R;
import com.evdato.StandIn;
import com.evdato.StartApp;
import com.evdato.utils.Preferences;
import com.facebook.AccessToken;
import com.facebook.Profile;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-up, login, social sign-in, password reset and the relogin panel against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AssistantLoginActivityTest {

    private Preferences preferences;
    private String name;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        preferences = new Preferences(RuntimeEnvironment.getApplication());
        // The push token is delivered before any screen opens; the social tests deliver it again
        // after clearing preferences.
        StartApp.deliverPushToken();
        // A unique name keeps user names and emails from clashing between tests on the same
        // server.
        name = StandIn.uniqueName("user");
    }

    private AssistantLoginActivity open(String type) {
        return Robolectric.buildActivity(AssistantLoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssistantLoginActivity.class).putExtra("type", type))
                .setup().get();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static int visibility(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    /** Waits for the screen to move on or to tell the user something. */
    private static String outcome(final Activity activity) throws Exception {
        // The toast count taken before waiting tells a new toast apart from one left by an earlier
        // step.
        final int toasts = ShadowToast.shownToastCount();
        StandIn.idleUntil(() -> activity.isFinishing() || ShadowToast.shownToastCount() > toasts);
        // Returns null when the screen finished and the latest toast otherwise, so
        // assertNull(outcome(...)) asserts success.
        return activity.isFinishing() ? null : ShadowToast.getTextOfLatestToast();
    }

    private static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * The same submit button serves both types; for login the user name is passed empty.
     */
    private AssistantLoginActivity fillAndSubmit(String type, String user, String email, String password) {
        AssistantLoginActivity activity = open(type);
        type(activity, R.id.etUniqueUserName, user);
        type(activity, R.id.etUserEmail, email);
        type(activity, R.id.etUserPassword, password);
        click(activity, R.id.btCreateUserNameDone);
        return activity;
    }

    @Test
    public void signUpStoresTheTokenAndOpensTheProfileSetup() throws Exception {
        AssistantLoginActivity activity = fillAndSubmit("signup", name, name + "@example.com", "pw-" + name);

        assertNull(outcome(activity));
        Intent intent = next(activity);
        assertEquals(AssistantIndividualProfileActivity.class.getName(), intent.getComponent().getClassName());
        // The profile screen learns through the int type extra that it was opened from the login
        // flow.
        assertEquals(AssistantLoginActivity.GUIDE_SCREEN_LOGIN_FLOW_TYPE, intent.getIntExtra("type", 0));
        assertNotNull(preferences.getPreferences().getString("userToken", null));
        assertTrue(preferences.getPreferences().getBoolean("isUserSignedUp", false));
        // This flag is what makes a later login screen open on the relogin panel, as the last test
        // shows.
        assertTrue(preferences.getPreferences().getBoolean("user_login_data_check", false));
    }

    @Test
    public void signUpChecksItsFieldsBeforeSending() throws Exception {
        // A blank password is refused with the user name and password message.
        AssistantLoginActivity activity = fillAndSubmit("signup", name, name + "@example.com", " ");
        assertEquals("Plaese give unique username and password", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.etUserPassword, "secret");
        type(activity, R.id.etUserEmail, "");
        click(activity, R.id.btCreateUserNameDone);
        assertEquals("please provide valid email", ShadowToast.getTextOfLatestToast());
        // Resetting toasts ensures the next assertion sees a toast from this click, not the
        // identical earlier one.
        ShadowToast.reset();
        type(activity, R.id.etUserEmail, name + "@example");
        click(activity, R.id.btCreateUserNameDone);
        assertEquals("please provide valid email", ShadowToast.getTextOfLatestToast());

        // None of the refused submits started a request, so the progress bar stays hidden.
        assertEquals(View.GONE, visibility(activity, R.id.pbSignupLoading));
        assertFalse(activity.isFinishing());

        // A sub-domain, digits, a hyphen and capitals are all fine in an address.
        type(activity, R.id.etUserEmail, name + "@Mail.example-2.co.uk");
        click(activity, R.id.btCreateUserNameDone);
        // The progress bar shows while the accepted request runs.
        assertEquals(View.VISIBLE, visibility(activity, R.id.pbSignupLoading));
        assertNull(outcome(activity));
    }

    @Test
    public void signUpWithATakenUserNameOrEmailIsRefused() throws Exception {
        StandIn.signUp(name, "first");

        AssistantLoginActivity sameName = fillAndSubmit("signup", name, "other" + name + "@example.com", "pw");
        assertEquals("User name already exist", outcome(sameName));
        // The red tick marks which field clashed.
        assertEquals(View.VISIBLE, visibility(sameName, R.id.ivUserNameRedTick));

        AssistantLoginActivity sameEmail = fillAndSubmit("signup", "other" + name, name + "@example.com", "pw");
        assertEquals("email already exist", outcome(sameEmail));
        assertEquals(View.VISIBLE, visibility(sameEmail, R.id.ivUserEmailRedTick));
        assertNull(next(sameEmail));
    }

    @Test
    public void loginOpensHome() throws Exception {
        StandIn.signUp(name, "pw-right");
        // Login goes by email and password.
        AssistantLoginActivity activity = fillAndSubmit("login", "", name + "@example.com", "pw-right");

        assertNull(outcome(activity));
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(), next(activity).getComponent().getClassName());
        assertNotNull(preferences.getPreferences().getString("userToken", null));
        assertTrue(preferences.getPreferences().getBoolean("isUserSignedUp", false));
    }

    @Test
    public void loginWithAWrongPasswordIsRefusedAndStays() throws Exception {
        StandIn.signUp(name, "pw-right");
        AssistantLoginActivity activity = fillAndSubmit("login", "", name + "@example.com", "pw-wrong");

        assertEquals("Network error wrong password", outcome(activity));
        assertNull(next(activity));
        // A refused login stores no token.
        assertNull(preferences.getPreferences().getString("userToken", null));

        // With the password still set, an invalid email is reported.
        type(activity, R.id.etUserEmail, "not-an-email");
        click(activity, R.id.btCreateUserNameDone);
        assertEquals("please provide valid email", ShadowToast.getTextOfLatestToast());
        // With the email still invalid, an empty password is reported instead, so the password
        // check comes before the email check.
        type(activity, R.id.etUserPassword, "");
        click(activity, R.id.btCreateUserNameDone);
        assertEquals("Plaese give login password", ShadowToast.getTextOfLatestToast());
    }

    private AssistantLoginActivity facebook(String type, String userId) {
        AssistantLoginActivity activity = open(type);
        // The screen logs Facebook out while it is set up; the user signs in afterwards.
        AccessToken.setCurrentAccessToken(new AccessToken("fb-access-" + userId, "app", userId));
        Profile.setCurrentProfile(new Profile(userId, "Fb " + userId));
        // Clicking the Facebook button with a current token and profile signs in as that user.
        click(activity, R.id.llFbLogin);
        return activity;
    }

    @Test
    public void facebookSignUpThenLogin() throws Exception {
        String fbId = "fb" + name;
        AssistantLoginActivity signup = facebook("signup", fbId);
        assertNull(outcome(signup));
        assertEquals(AssistantIndividualProfileActivity.class.getName(), next(signup).getComponent().getClassName());
        // The Facebook access token is stored in preferences.
        assertEquals("fb-access-" + fbId, preferences.getPreferences().getString("facebookAccessToken", null));
        String token = preferences.getPreferences().getString("userToken", null);

        // Clearing preferences makes the second run a fresh login, and the push token is delivered
        // again as in setUp.
        preferences.getEditor().clear().commit();
        StartApp.deliverPushToken();
        AssistantLoginActivity login = facebook("login", fbId);
        assertNull(outcome(login));
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(), next(login).getComponent().getClassName());
        // Logging in with the same social id gives back the token the sign-up received.
        assertEquals(token, preferences.getPreferences().getString("userToken", null));
    }

    @Test
    public void facebookLoginOfAnUnknownUserOrWithoutAnAccountIsRefused() throws Exception {
        AssistantLoginActivity unknown = facebook("login", "fb-unknown" + name);
        // An unknown Facebook id closes the screen with a sign-up hint instead of opening
        // anything.
        StandIn.idleUntil(unknown::isFinishing);
        assertEquals("you haven't signup yet, please signup first!", ShadowToast.getTextOfLatestToast());
        assertNull(next(unknown));

        AssistantLoginActivity cancelled = open("login");
        // With no current access token after setup, the click reports an error and the screen
        // stays open.
        click(cancelled, R.id.llFbLogin);
        assertEquals("Something wrong happened", ShadowToast.getTextOfLatestToast());
        assertFalse(cancelled.isFinishing());
    }

    private AssistantLoginActivity google(String type, String googleId) {
        AssistantLoginActivity activity = open(type);
        click(activity, R.id.llGoogleLogin);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(GoogleSignInApi.ACTION_SIGN_IN, request.intent.getAction());
        // The sign-in request is also taken off the plain started-activity queue, so next() later
        // sees only what the screen starts after sign-in.
        next(activity);
        // The result intent carries the account id, email and display name that the screen reads
        // back.
        Intent result = new Intent().putExtra(GoogleSignInAccount.EXTRA_ID, googleId)
                .putExtra(GoogleSignInAccount.EXTRA_EMAIL, googleId + "@gmail.example")
                .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, "G " + googleId);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, result);
        return activity;
    }

    @Test
    public void googleSignUpThenLogin() throws Exception {
        String googleId = "g" + name;
        AssistantLoginActivity signup = google("signup", googleId);
        assertNull(outcome(signup));
        assertEquals(AssistantIndividualProfileActivity.class.getName(), next(signup).getComponent().getClassName());
        String token = preferences.getPreferences().getString("userToken", null);
        assertNotNull(token);

        preferences.getEditor().clear().commit();
        StartApp.deliverPushToken();
        AssistantLoginActivity login = google("login", googleId);
        assertNull(outcome(login));
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(), next(login).getComponent().getClassName());
        assertEquals(token, preferences.getPreferences().getString("userToken", null));
    }

    @Test
    public void aFixWithoutAKnownAddressStillOpensTheForm() {
        // Fine location is granted and a GPS fix is simulated before the screen opens; the sign-up
        // form must still show although the fix has no known address.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(-48.87);
        fix.setLongitude(-123.39);
        shadowOf(locationManager).simulateLocation(fix);

        AssistantLoginActivity activity = open("signup");
        assertEquals(View.VISIBLE, visibility(activity, R.id.llUserNameFormContainer));
    }

    @Test
    public void theFormsSwitchBetweenLoginAndSignUp() {
        AssistantLoginActivity activity = open("signup");
        assertEquals(View.VISIBLE, visibility(activity, R.id.llUserNameFormContainer));
        // The sign-up form shows the user name row and hides the forgot-password link; the sign-in
        // link switches to the login form and the sign-up link switches back.
        assertEquals(View.GONE, visibility(activity, R.id.tvForgotPassword));

        click(activity, R.id.tvSignIn);
        assertEquals(View.GONE, visibility(activity, R.id.llUserNameFormContainer));
        assertEquals(View.VISIBLE, visibility(activity, R.id.tvForgotPassword));
        assertEquals(View.VISIBLE, visibility(activity, R.id.llSignUp));

        click(activity, R.id.tvSignUp);
        assertEquals(View.VISIBLE, visibility(activity, R.id.llUserNameFormContainer));
        assertEquals(View.VISIBLE, visibility(activity, R.id.llSignIn));
    }

    @Test
    public void passwordResetSendsTheLinkAndChecksTheEmail() throws Exception {
        StandIn.signUp(name, "forgotten");
        AssistantLoginActivity activity = open("login");
        click(activity, R.id.tvForgotPassword);
        // The reset dialog is the latest alert dialog shown after the click.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        EditText email = (EditText) dialog.findViewById(R.id.etResetEmailContainer);

        email.setText("nobody");
        dialog.findViewById(R.id.btGetLink).performClick();
        assertEquals("please provide valid email", ShadowToast.getTextOfLatestToast());
        // An invalid email keeps the dialog open.
        assertTrue(dialog.isShowing());

        email.setText(name + "@example.com");
        dialog.findViewById(R.id.btGetLink).performClick();
        // A valid email closes the dialog at once, and the result arrives later as a toast.
        assertFalse(dialog.isShowing());
        assertEquals("Password reset link has been sent to " + name + "@example.com", outcome(activity));
    }

    @Test
    public void anotherAccountLeavesTheReloginPanel() {
        // With this flag set, the login screen opens on the relogin panel.
        preferences.getEditor().putBoolean("user_login_data_check", true).commit();
        AssistantLoginActivity activity = open("login");
        assertEquals(View.VISIBLE, visibility(activity, R.id.llReloginScreen));
        assertEquals(View.GONE, visibility(activity, R.id.llLoginScreen));

        click(activity, R.id.btLoginFronAnotherAccount);
        assertEquals(View.VISIBLE, visibility(activity, R.id.llLoginScreen));
        assertEquals(View.GONE, visibility(activity, R.id.llReloginScreen));
        // Choosing another account stores the flag as false, so the default of true is not
        // returned.
        assertFalse(preferences.getPreferences().getBoolean("user_login_data_check", true));
    }
}
