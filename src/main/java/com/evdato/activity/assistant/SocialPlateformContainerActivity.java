/*
 * onCreate fetches the accounts already linked, and the user can link more: Facebook through a
 * LoginButton that never enters the layout, Twitter through TwitterLink, and Analytics through
 * Google Sign-In. Every linked-account answer is merged into linkedAccounts, which drives the list
 * rows and the Facebook and Twitter ticks. The Analytics path runs as a chain: sign-in result,
 * then an AccountManager token, then an accounts request, then a traffic request that reuses the
 * same bearer header. Its spinner stays up from the token request until the traffic answer or an
 * error.
 */
package com.evdato.activity.assistant;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evdato.R;
import com.evdato.network.okHttp.requests.AnalyticsAccountsRequest;
import com.evdato.network.okHttp.requests.AnalyticsAccountsTrafficRequest;
import com.evdato.network.okHttp.requests.assistant.AskForLinkedSocialAccountsRequest;
import com.evdato.network.okHttp.requests.assistant.linkSocialAccountRequests.LinkSocialAccountRequestSocialContainer;
import com.evdato.network.okHttp.requests.assistant.linkSocialAccountRequests.LinkTwitterAccountRequest;
import com.evdato.socialShare.twitter.TwitterLink;
import com.evdato.utils.Preferences;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Last step of the chat: shows the linked social accounts, links Facebook or Twitter, and reads
 * the Google Analytics accounts and their traffic. Continue goes on to the home screen.
 */
public class SocialPlateformContainerActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener, TwitterLink.OnTwitterLinked {
    /**
     * onActivityResult hands a result to callbackManager only when its request code equals this
     * value.
     */
    private static final int REQUEST_FACEBOOK_LOGIN = 64206;
    /**
     * Marks the Google Sign-In result in onActivityResult.
     */
    private static final int GOOGLE_REQ_CODE = 101;
    /**
     * An AccountManager token type of "oauth2:" plus a scope asks for an OAuth2 access token
     * limited to read-only Analytics.
     */
    private static final String ANALYTICS_SCOPE = "oauth2:https://www.googleapis.com/auth/analytics.readonly";

    private ImageView ivFacebookTick, ivTwitterTick, ivAnalyticsTick;
    private LinearLayout llLinkedAccounts;
    private TextView tvAnalyticsAccounts, tvAnalyticsTraffic;
    private ProgressBar pbSocialPlateform;
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    private GoogleApiClient googleApiClient;
    private String userToken;
    /**
     * Set once a token arrives, and reused by both the accounts request and the traffic request.
     */
    private String analyticsAuthHeader;
    /**
     * Linked accounts by access token, so a list sent again after a link replaces its rows.
     */
    private Map<String, String> linkedAccounts = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_social_plateform_container);
        // This runs before initializeFBLogin creates the LoginButton, which uses the SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());

        ivFacebookTick = findViewById(R.id.ivSocialPlateformFacebookTick);
        ivTwitterTick = findViewById(R.id.ivSocialPlateformTwitterTick);
        ivAnalyticsTick = findViewById(R.id.ivSocialPlateformAnalyticsTick);
        llLinkedAccounts = findViewById(R.id.llSocialPlateformLinkedAccounts);
        tvAnalyticsAccounts = findViewById(R.id.tvSocialPlateformAnalyticsAccounts);
        tvAnalyticsTraffic = findViewById(R.id.tvSocialPlateformAnalyticsTraffic);
        pbSocialPlateform = findViewById(R.id.pbSocialPlateform);
        findViewById(R.id.ivSocialPlateformBack).setOnClickListener(this);
        findViewById(R.id.llSocialPlateformFacebook).setOnClickListener(this);
        findViewById(R.id.llSocialPlateformTwitter).setOnClickListener(this);
        findViewById(R.id.llSocialPlateformAnalytics).setOnClickListener(this);
        findViewById(R.id.btSocialPlateformContinue).setOnClickListener(this);

        // The e-mail is requested because askForAnalyticsToken names the device account by it.
        GoogleSignInOptions googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // sends unresolved failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();
        initializeFBLogin();

        userToken = new Preferences(this).getPreferences().getString("userToken", null);
        // addLinkedAccounts or onLinkedSocialAccountsDataError hides this spinner.
        pbSocialPlateform.setVisibility(View.VISIBLE);
        new AskForLinkedSocialAccountsRequest(this).send(userToken);
    }

    private void initializeFBLogin() {
        facebookLoginButton = new LoginButton(this);
        // Publish permissions are asked for here, not read permissions.
        facebookLoginButton.setPublishPermissions(Arrays.asList("publish_actions", "manage_pages"));
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                // The profile may not be loaded yet right after login. A ProfileTracker starts
                // tracking when it is constructed, so this one waits for the first profile change,
                // links once, and stops.
                if (Profile.getCurrentProfile() == null) {
                    new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                            linkFacebookAccount(currentProfile, loginResult);
                            stopTracking();
                        }
                    };
                } else {
                    linkFacebookAccount(Profile.getCurrentProfile(), loginResult);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                Toast.makeText(SocialPlateformContainerActivity.this, "Something wrong happened", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The Facebook profile carries no e-mail, so the value the login screen uses when it has none
     * is sent.
     */
    private void linkFacebookAccount(Profile profile, LoginResult loginResult) {
        pbSocialPlateform.setVisibility(View.VISIBLE);
        // The picture URI is asked for at 200 by 200. The user id comes from the login result and
        // the token from the SDK's current access token.
        new LinkSocialAccountRequestSocialContainer(this).send(userToken, profile.getName(), "email not found",
                profile.getProfilePictureUri(200, 200).toString(), loginResult.getAccessToken().getUserId(),
                "FACEBOOK", AccessToken.getCurrentAccessToken().getToken());
    }

    @Override
    public void onTwitterLinked(String name, String profileUrl, String accessTokenSecret, String accessToken) {
        pbSocialPlateform.setVisibility(View.VISIBLE);
        // The answer arrives in onTwitterLinkAccountResponse or onTwitterLinkAccountError.
        new LinkTwitterAccountRequest(this).send(userToken, name, profileUrl, accessTokenSecret, accessToken);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivSocialPlateformBack:
                onBackPressed();
                break;
            case R.id.llSocialPlateformFacebook:
                facebookLoginButton.performClick();
                break;
            case R.id.llSocialPlateformTwitter:
                new TwitterLink(this, this).link();
                break;
            case R.id.llSocialPlateformAnalytics:
                // The sign-in result returns to onActivityResult under GOOGLE_REQ_CODE.
                startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(googleApiClient), GOOGLE_REQ_CODE);
                break;
            case R.id.btSocialPlateformContinue:
                startActivity(new Intent(this, AssistantFirstBuildHomeActivity.class));
                // Finishing means back from the home screen does not return here.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are dropped before either request code is checked.
        if (data == null)
            return;
        switch (requestCode) {
            case REQUEST_FACEBOOK_LOGIN:
                callbackManager.onActivityResult(requestCode, resultCode, data);
                break;
            case GOOGLE_REQ_CODE:
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                GoogleSignInAccount account = result.getSignInAccount();
                // The account is null when sign-in failed or was cancelled.
                if (account != null)
                    askForAnalyticsToken(account.getEmail());
                else
                    Toast.makeText(this, "Google Login Failed!!", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Gets an Analytics read token for the signed-in Google account from the device's accounts.
     */
    private void askForAnalyticsToken(String email) {
        pbSocialPlateform.setVisibility(View.VISIBLE);
        // Passing the activity lets AccountManager show any consent screen itself. A null handler
        // runs the callback on the main thread, so it can touch views.
        AccountManager.get(this).getAuthToken(new Account(email, "com.google"), ANALYTICS_SCOPE, null, this,
                new AccountManagerCallback<Bundle>() {
                    @Override
                    public void run(AccountManagerFuture<Bundle> future) {
                        String token = null;
                        try {
                            // getResult is read inside the callback, after the request has
                            // finished. Any exception, such as a cancel or an auth or I/O failure,
                            // leaves token null.
                            token = future.getResult().getString(AccountManager.KEY_AUTHTOKEN);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Without a token the chain stops here, so this branch has to hide the
                        // spinner itself.
                        if (token == null) {
                            pbSocialPlateform.setVisibility(View.GONE);
                            Toast.makeText(SocialPlateformContainerActivity.this, "Google Login Failed!!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The header is "Bearer " followed by the token, for example "Bearer abc".
                        analyticsAuthHeader = "Bearer " + token;
                        new AnalyticsAccountsRequest(SocialPlateformContainerActivity.this).send(analyticsAuthHeader);
                    }
                }, null);
    }

    /**
     * loginType is always null here: both callers pass null.
     */
    public void onLinkedSocialAccountsDataResponse(JSONArray linkedAccountsArray, String loginType) {
        // Null is passed as the type, so an item gets a tick only when it carries user_type.
        addLinkedAccounts(linkedAccountsArray, null);
    }

    public void onLinkedSocialAccountsDataError(String error) {
        pbSocialPlateform.setVisibility(View.GONE);
        Toast.makeText(this, "Check your internet connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    public void onTwitterLinkAccountResponse(JSONArray linkedAccountsArray) {
        // Twitter items without user_type fall back to "TWITTER", which still lets them set the
        // Twitter tick.
        addLinkedAccounts(linkedAccountsArray, "TWITTER");
    }

    public void onTwitterLinkAccountError(String error) {
        pbSocialPlateform.setVisibility(View.GONE);
        Toast.makeText(this, "Check your internet connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Items carry "user_type" ("FACEBOOK" or "TWITTER"); the Twitter list may not, so its type is
     * given.
     */
    private void addLinkedAccounts(JSONArray linkedAccountsArray, String accountType) {
        pbSocialPlateform.setVisibility(View.GONE);
        for (int i = 0; i < linkedAccountsArray.length(); i++) {
            // Entries that are not objects are skipped.
            JSONObject linkedAccount = linkedAccountsArray.optJSONObject(i);
            if (linkedAccount == null)
                continue;
            // With a null fallback and no user_type the row reads like "Ann (null)" and no tick is
            // set.
            String type = linkedAccount.optString("user_type", accountType);
            // The name is taken from "name", then "user_name", then "" when neither is present.
            String name = linkedAccount.optString("name", linkedAccount.optString("user_name"));
            // Keying by access token means an account sent again in a later list overwrites its
            // row instead of adding a second one.
            linkedAccounts.put(linkedAccount.optString("access_token", name), name + " (" + type + ")");
            // The match ignores case, so "facebook" counts too. Ticks are only ever turned on
            // here.
            if ("FACEBOOK".equalsIgnoreCase(type))
                ivFacebookTick.setVisibility(View.VISIBLE);
            else if ("TWITTER".equalsIgnoreCase(type))
                ivTwitterTick.setVisibility(View.VISIBLE);
        }
        // The whole list is redrawn from the map, so rows from earlier responses stay.
        llLinkedAccounts.removeAllViews();
        for (String linkedAccount : linkedAccounts.values()) {
            TextView tvLinkedAccount = new TextView(this);
            tvLinkedAccount.setText(linkedAccount);
            llLinkedAccounts.addView(tvLinkedAccount);
        }
    }

    public void onAnalyticsAccountsResponse(JSONObject accountSummaries) {
        // The tick appears on any successful answer, even one with no items.
        ivAnalyticsTick.setVisibility(View.VISIBLE);
        StringBuilder accountNames = new StringBuilder();
        // A missing "items" array leaves the accounts text empty.
        JSONArray items = accountSummaries.optJSONArray("items");
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            if (item != null)
                accountNames.append(item.optString("name")).append('\n');
        }
        // trim drops the final newline: items "A" and "B" show as "A\nB".
        tvAnalyticsAccounts.setText(accountNames.toString().trim());
        // The spinner stays visible while the traffic request uses the same header.
        new AnalyticsAccountsTrafficRequest(this).send(analyticsAuthHeader);
    }

    public void onAnalyticsAccountsError(String error) {
        pbSocialPlateform.setVisibility(View.GONE);
        Toast.makeText(this, "Check your internet connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    public void onAnalyticsAccountTrafficResponse(JSONObject traffic) {
        pbSocialPlateform.setVisibility(View.GONE);
        // When totals are absent the traffic text is left unchanged.
        // {"ga:sessions":"12","ga:pageviews":"40"} shows "Sessions: 12   Pageviews: 40", and a
        // missing metric shows "0".
        JSONObject totals = traffic.optJSONObject("totalsForAllResults");
        if (totals != null)
            tvAnalyticsTraffic.setText("Sessions: " + totals.optString("ga:sessions", "0")
                    + "   Pageviews: " + totals.optString("ga:pageviews", "0"));
    }

    public void onAnalyticsAccountTrafficError(String error) {
        pbSocialPlateform.setVisibility(View.GONE);
        Toast.makeText(this, "Check your internet connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // This reports a failure of the sign-in client's connection and does not touch the
        // spinner.
        Toast.makeText(this, "Google Login Failed!!", Toast.LENGTH_SHORT).show();
    }
}
