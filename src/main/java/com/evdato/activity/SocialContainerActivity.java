/*
 * Shows a screen of social-network rows from which the user can start Facebook, Google or Twitter
 * sign-in, then go on to create a post. onCreate builds the Google client, the Twitter client and
 * a Facebook LoginButton, and sends the row clicks to onClick, which dispatches by view id.
 * Facebook and Google sign-ins leave the activity and come back through onActivityResult. That
 * method gives Facebook results to the shared CallbackManager and Google results to
 * handleGoogleSignInResult. The callback manager and the Google client are created in onCreate, so
 * they exist before any click or result can arrive.
 */
package com.evdato.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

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
import com.evdato.R;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.network.ServerSetting;
import com.evdato.socialShare.twitter.GetToken;

import java.util.Arrays;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;

public class SocialContainerActivity extends FragmentActivity implements GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {
    private static final String TAG = "SocialContainerActivity";
    /**
     * onActivityResult matches this request code to send a returning result to callbackManager;
     * results carrying any other code are not forwarded there.
     */
    private static final int REQUEST_FACEBOOK_LOGIN = 64206;
    /**
     * Request code for the Google sign-in intent started in signIn; onActivityResult uses it to
     * pick the Google branch.
     */
    private static final int GOOGLE_REQ_CODE = 101;

    private FloatingActionButton fbSocialLinksSelected;
    private LinearLayout llFacebookButton, llInstagramButton, llYoutubeButton, llLinkdinButton, llGoogleButton, llTwitterButton;
    private ImageView ivFacebookTick, ivInstagramTick, ivYoutubeTick, ivLinkdinTick, ivGoogleTick, ivTwitterTick, ivSocialContainerBack;
    private LoginButton btFacebookLogin;
    private CallbackManager callbackManager;
    private boolean isFavebookTickVisible = false, isInstagramTickVisible = false, isYoutubeTickVisible = false, isLinkdinTickVisible = false, isGoogleTickVisible = false, isTwitterTickVisible = false;
    private GoogleApiClient googleApiClient;
    private GoogleSignInOptions googleSignInOptions;
    //Tiwtter Confidential Key Strings
    private final static String TWITTER_CONSUMER_KEY = "YOUR_TWITTER_CONSUMER_KEY";
    private final static String TWITTER_CONSUMER_SECRET = "YOUR_TWITTER_CONSUMER_SECRET";
    /**
     * Set up in onCreate from the ServerSetting configuration and the consumer pair, so it is
     * ready before the Twitter row can be clicked.
     */
    public Twitter twitter;
    private String oauth_url;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Window features must be requested before setContentView below, or Android throws; the
        // flags let the layout extend past the screen limits and make the navigation bar
        // translucent.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        setContentView(R.layout.activity_social_container);
        FacebookSdk.sdkInitialize(getApplicationContext());

        // Default sign-in plus the email scope, so the returned account can carry the email read
        // in handleGoogleSignInResult.
        googleSignInOptions =   new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // enableAutoManage ties connecting and disconnecting the client to this activity's
        // lifecycle and reports unresolved connection errors to onConnectionFailed; the options
        // passed here shape the intent that signIn later builds.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();

        //setting twitter Profile
        twitter = new TwitterFactory(ServerSetting.twitterConfiguration()).getInstance();
        // The consumer key and secret must be set on the client before it can make any OAuth
        // request.
        twitter.setOAuthConsumer(TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET);

        fbSocialLinksSelected = (FloatingActionButton) findViewById(R.id.fbSocialLinksSelected);
        llFacebookButton = (LinearLayout) findViewById(R.id.llFacebookButton);
        llInstagramButton = (LinearLayout) findViewById(R.id.llInstagramButton);
        llYoutubeButton = (LinearLayout) findViewById(R.id.llYouTubeButton);
        llLinkdinButton = (LinearLayout) findViewById(R.id.llLinkedinButton);
        llGoogleButton = (LinearLayout) findViewById(R.id.llGoogleButton);
        llTwitterButton = (LinearLayout) findViewById(R.id.llTwitterButton);
        ivFacebookTick = (ImageView) findViewById(R.id.ivFacebookTick);
        ivInstagramTick = (ImageView) findViewById(R.id.ivInstagramTick);
        ivYoutubeTick = (ImageView) findViewById(R.id.ivYoutubeTick);
        ivLinkdinTick = (ImageView) findViewById(R.id.ivLinkdinTick);
        ivGoogleTick = (ImageView) findViewById(R.id.ivGoogleTick);
        ivTwitterTick = (ImageView) findViewById(R.id.ivTwitterTick);
        ivSocialContainerBack = (ImageView) findViewById(R.id.ivSocialContainerBack);
        btFacebookLogin = (LoginButton) findViewById(R.id.btFacebookLogin);
        // Asks for publish permissions instead of read-only access; LoginButton requests them
        // whenever it is clicked, including when onClick triggers it from the Facebook row.
        btFacebookLogin.setPublishPermissions(Arrays.asList("publish_actions", "manage_pages"));

        fbSocialLinksSelected.setOnClickListener(this);
        llFacebookButton.setOnClickListener(this);
        llInstagramButton.setOnClickListener(this);
        llYoutubeButton.setOnClickListener(this);
        llLinkdinButton.setOnClickListener(this);
        llGoogleButton.setOnClickListener(this);
        llTwitterButton.setOnClickListener(this);
        ivSocialContainerBack.setOnClickListener(this);

        // Created before registerCallback below; onActivityResult forwards Facebook results to
        // this same instance, which then calls the callback registered on the button.
        callbackManager = CallbackManager.Factory.create();
        // Replaces the activity listener set just above for the back image, so its clicks go
        // straight to onBackPressed and never reach onClick.
        ivSocialContainerBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        btFacebookLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                Log.d(TAG, "onUserLoginSuccess: ");
                // A login can succeed before the profile has loaded; in that case a ProfileTracker
                // stops tracking at its first profile change, otherwise the current profile is
                // read directly.
                if (Profile.getCurrentProfile() == null) {
                    ProfileTracker profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile old, Profile currentProfile) {
                            stopTracking();
                        }
                    };
                } else {
                    Profile profile = Profile.getCurrentProfile();
                }
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "onUserLoginCancel: ");
            }

            @Override
            public void onError(FacebookException exception) {
                // Errors show a short toast as well as a log line, while a cancel only logs.
                Toast.makeText(SocialContainerActivity.this, "Something wrong happened", Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onUserLoginfbError: ");
            }
        });
    }

    public void signIn() {
        // The intent comes from the auto-managed client, so it carries the default-plus-email
        // options; its result returns to onActivityResult under GOOGLE_REQ_CODE.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(signInIntent, GOOGLE_REQ_CODE);
    }

    private void handleGoogleSignInResult(GoogleSignInResult googleSignInResult) {
        // Reached only for RESULT_OK results with non-null data; String.valueOf turns a null photo
        // Uri into the text "null" instead of throwing.
        GoogleSignInAccount acct = googleSignInResult.getSignInAccount();
        String displayName = acct.getDisplayName();
        String email = acct.getEmail();
        String personPhotoUrl = String.valueOf(acct.getPhotoUrl());
        String personId = acct.getId().toString();

    }

    private void signOut() {
        // Signs out through the same client used for sign-in, so it depends on the client built in
        // onCreate.
        Auth.GoogleSignInApi.signOut(googleApiClient);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent returns here before dispatch, so neither callbackManager nor the
        // Google handler sees it.
        if (data == null) {
            return;
        }
        // Only RESULT_OK results are dispatched: for example requestCode 101 with RESULT_OK
        // reaches handleGoogleSignInResult, while a cancelled result with any code stops here.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_FACEBOOK_LOGIN:
                    callbackManager.onActivityResult(requestCode, resultCode, data);  // Facebook Activity Result
                    break;
                case GOOGLE_REQ_CODE:
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    handleGoogleSignInResult(result);
                    break;

            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the Instagram, YouTube and LinkedIn rows are registered in
        // onCreate but match no case, so their clicks do nothing.
        switch (v.getId()) {
            case R.id.fbSocialLinksSelected:
                // The extra tells CreatePostActivity which screen opened it; this activity is not
                // finished, so Back returns here.
                Intent intent = new Intent(SocialContainerActivity.this, CreatePostActivity.class);
                intent.putExtra("activityType", "socialContainerActivity");
                startActivity(intent);
                break;
            case R.id.llFacebookButton:
                // Forwards the click to the LoginButton, so its Facebook flow, publish permissions
                // and registered callback all apply as if the button itself had been tapped.
                btFacebookLogin.performClick();
                break;
            case R.id.llGoogleButton:
                signIn();
                break;
            case R.id.llTwitterButton:
                // Starts a new GetToken task on each click and passes this activity to it.
                new GetToken(this).execute();
                break;

        }

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // The auto-managed client calls this when a Google Play services connection cannot be
        // resolved; it only shows a toast and does not retry sign-in.
        Toast.makeText(this, "Google Login Failed!!", Toast.LENGTH_SHORT).show();
    }
}
