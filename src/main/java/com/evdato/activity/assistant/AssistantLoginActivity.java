/*
 * Runs one screen for both signing up and logging in, with an email form plus Facebook and Google
 * sign-in. The activityType field starts from the intent's "type" extra and can be switched by the
 * two mode links. It decides whether the form button and the social sign-in results send a login
 * request or a sign-up request. Facebook results arrive through the hidden LoginButton callback
 * into getProfile, and Google results through onActivityResult into handleGoogleLoginResult. Both
 * fill the shared name, email, image, token and type fields before a request object is built with
 * this activity. The public on...Response and on...Error methods handle the outcomes by storing
 * the user token in Preferences and opening the next screen, or by showing the error.
 */
package com.evdato.activity.assistant;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.evdato.R;
import com.evdato.appEvents.Events;
import com.evdato.location.GpsLocationTracker;
import com.evdato.network.okHttp.requests.assistant.PasswordResetRequest;
import com.evdato.network.okHttp.requests.assistant.UserLoginCheckForSocialAccountRequest;
import com.evdato.network.okHttp.requests.assistant.UserLoginRequest;
import com.evdato.network.okHttp.requests.assistant.UserSignUpRequestManually;
import com.evdato.network.okHttp.requests.assistant.UserSignUpRequestWithSocialMedia;
import com.evdato.utils.Preferences;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the touch listener that restyles the field underlines, the single click listener for
 * every button and link, and the connection-failure listener that enableAutoManage needs for the
 * Google client.
 */
public class AssistantLoginActivity extends FragmentActivity implements View.OnTouchListener,
        GoogleApiClient.OnConnectionFailedListener, View.OnClickListener {

    //GUI
    private LinearLayout llSignupFeildsContainer, llUniqueUsernameWarning, llFbLogin, llGoogleLogin,
                llReloginScreen, llLoginScreen, llSignIn, llSignUp, llUserNameFormContainer;
    private EditText etUniqueUserName, etUserEmail, etUserPassword;
    private TextView tvUserNameUnderline, tvUserEmailUnderline, tvUserPasswordUnderline, tvSignUp,
            tvSignIn, tvSubHeading, tvMainHeading, tvForgotPassword, tvReturnToChat;
    private ImageView ivUserNameGreenTick, ivUserNameRedTick, ivUserEmailGreenTick, ivUserEmailRedTick,
            ivUserPasswordTick;
    private Button btCreateUserNameDone, btLoginFronAnotherAccount;
    private ProgressBar pbSignupLoading;

    //App Events
    private Events events;

    //Google signup
    private GoogleApiClient googleApiClient;
    private GoogleSignInOptions googleSignInOptions;
    /**
     * Passed to startActivityForResult in googleSignIn and matched again in onActivityResult to
     * route the returned intent to handleGoogleLoginResult.
     */
    private static final int GOOGLE_REQ_CODE = 101;

    //Location and SharedPreference
    private String userLocation= "null";
    /**
     * Created in onCreate and read only once, by initLocationListener, so userLocation reflects
     * where the device was when the screen opened.
     */
    private GpsLocationTracker mGpsLocationTracker;
    private Preferences preferences;
    /**
     * Preference flag set to true after a successful sign-up; when true at creation, the relogin
     * screen replaces the login form, and the "login from another account" button clears it.
     */
    private static final String USER_LOGIN_DATA_SAVED = "user_login_data_check";

    //FB signup
    public LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    /**
     * Sent as the int "type" extra to the profile screen opened after a sign-up that was not
     * started for a result.
     */
    public static final int GUIDE_SCREEN_LOGIN_FLOW_TYPE = 1120;
    /**
     * Matched in onActivityResult so the result is forwarded to callbackManager; without that
     * forwarding the FacebookCallback registered in initializeFBLogin never runs.
     */
    private static final int REQUEST_FACEBOOK_LOGIN = 64206;
    /**
     * Filled by the social handlers and by manual sign-up before each request; loginType is
     * "FACEBOOK", "GOOGLE" or "manual".
     */
    private String profileImage, loginToken, loginType;

    //Handler
    private Handler handler;

    //Validation

    private String emailPattern = Patterns.EMAIL_ADDRESS.pattern();
    private static final String TAG = "AssistantLoginActivity";
    /**
     * Holds "login" for login mode, and any other value means sign-up; it is read in onCreate,
     * onClick, getProfile and handleGoogleLoginResult.
     */
    private String activityType;
    /**
     * Starts as the device account address from getEmail, and is then overwritten by the Google
     * account or by the form input before a request is sent.
     */
    private String uniqueUserName, email, password;
    /**
     * Read from the "refreshedToken" preference and null when nothing was stored; every login and
     * sign-up request carries it.
     */
    private String refreshedToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, which follows, or the
        // framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Resizes the layout when the keyboard appears, and keeps the keyboard closed when the
        // screen first opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_assistant_login);

        // Initialised before initializeFBLogin creates the LoginButton, which depends on the SDK
        // being ready.
        FacebookSdk.sdkInitialize(getApplicationContext());

        //Preferences
        preferences = new Preferences(this);

        //getting refreshedToken
        refreshedToken = preferences.getPreferences().getString("refreshedToken", null);
        // Marks the guide screens as seen; commit writes synchronously, unlike the apply calls
        // used elsewhere.
        preferences.getEditor().putBoolean("isShownGuideScreens", true).commit();
        Log.d(TAG, "onCreate refreshedToken: " + refreshedToken);

        // The caller chooses the starting mode, and "login" is the only value that selects login.
        activityType = getIntent().getStringExtra("type");
        Log.d(TAG, "activityType: " + activityType);

        //getPrimaryGmail
        email = getEmail();

        //Events init
        events = new Events(this);

        //Binding GUI
        btCreateUserNameDone = (Button) findViewById(R.id.btCreateUserNameDone);
        tvUserNameUnderline = (TextView) findViewById(R.id.tvUserNameUnderline);
        tvUserEmailUnderline = (TextView) findViewById(R.id.tvUserEmailUnderline);
        tvUserPasswordUnderline = (TextView) findViewById(R.id.tvUserPasswordUnderline);
        tvSignUp = (TextView) findViewById(R.id.tvSignUp);
        tvSignIn = (TextView) findViewById(R.id.tvSignIn);
        llSignupFeildsContainer = (LinearLayout) findViewById(R.id.llSignupFeildsContainer);
        llFbLogin = (LinearLayout) findViewById(R.id.llFbLogin);
        llGoogleLogin = (LinearLayout) findViewById(R.id.llGoogleLogin);
        llUniqueUsernameWarning = (LinearLayout) findViewById(R.id.llUniqueUsernameWarning);
        etUniqueUserName = (EditText) findViewById(R.id.etUniqueUserName);
        etUserEmail = (EditText) findViewById(R.id.etUserEmail);
        etUserPassword = (EditText) findViewById(R.id.etUserPassword);
        pbSignupLoading = (ProgressBar) findViewById(R.id.pbSignupLoading);
        ivUserNameGreenTick = (ImageView) findViewById(R.id.ivUserNameGreenTick);
        ivUserNameRedTick = (ImageView) findViewById(R.id.ivUserNameRedTick);
        ivUserEmailGreenTick = (ImageView) findViewById(R.id.ivUserEmailGreenTick);
        ivUserEmailRedTick = (ImageView) findViewById(R.id.ivUserEmailRedTick);
        ivUserPasswordTick = (ImageView) findViewById(R.id.ivUserPasswordTick);
        llReloginScreen = (LinearLayout) findViewById(R.id.llReloginScreen);
        llLoginScreen = (LinearLayout) findViewById(R.id.llLoginScreen);
        btLoginFronAnotherAccount = (Button) findViewById(R.id.btLoginFronAnotherAccount);
        tvReturnToChat = (TextView) findViewById(R.id.tvReturnToChat);
        tvSubHeading = (TextView) findViewById(R.id.tvSubHeading);
        tvMainHeading = (TextView) findViewById(R.id.tvMainHeading);
        tvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
        llUserNameFormContainer = (LinearLayout) findViewById(R.id.llUserNameFormContainer);
        llSignIn = (LinearLayout) findViewById(R.id.llSignIn);
        llSignUp = (LinearLayout) findViewById(R.id.llSignUp);
        handler = new Handler();

        //Google sign in option
        googleSignInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build();
        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports failures to onConnectionFailed.
        googleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build();

        //getting location
        mGpsLocationTracker = new GpsLocationTracker(this);
        // Resolves the address once at creation; if it cannot be found, userLocation stays "null"
        // and that text is sent with sign-up requests.
        initLocationListener();

        //checking new data or relogin
        if(preferences.getPreferences().getBoolean(USER_LOGIN_DATA_SAVED, false)) {
            // A previous sign-up saved its data, so the user is offered the relogin screen instead
            // of the empty form.
            llLoginScreen.setVisibility(View.GONE);
            llReloginScreen.setVisibility(View.VISIBLE);
        }


        //screens based on login/signup
        if (activityType.equals("login")) {
            // Login mode records its own screen event and replaces the sign-up texts with the
            // login ones.
            events.pushUserLoginScreenEvent();
            makeActivityAsLoginActivity();
            // Overrides the VISIBLE that makeActivityAsLoginActivity just set, so a screen opened
            // in login mode shows no link to sign-up; a later tap on tvSignIn shows it again.
            llSignUp.setVisibility(View.GONE);
        } else {
            events.pushUserSignupScreenEvent();
            // Sign-up mode keeps the texts from the layout and only hides the forgot-password
            // link.
            tvForgotPassword.setVisibility(View.GONE);
        }

        //Settting login button
        initializeFBLogin();


        //Settting On Click Listener
        etUniqueUserName.setOnTouchListener(this);
        // Touch listeners only restyle the underlines and tick icons; real actions go through the
        // click listeners registered below.
        etUserEmail.setOnTouchListener(this);
        etUserPassword.setOnTouchListener(this);
        llSignupFeildsContainer.setOnTouchListener(this);
        tvReturnToChat.setOnClickListener(this);
        btLoginFronAnotherAccount.setOnClickListener(this);
        btCreateUserNameDone.setOnClickListener(this);
        llFbLogin.setOnClickListener(this);
        llGoogleLogin.setOnClickListener(this);
        tvForgotPassword.setOnClickListener(this);
        tvSignIn.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
    }

    //Get upstream user location
    private void initLocationListener() {
        // When location is unavailable, the tracker's settings prompt is shown instead, and
        // userLocation keeps "null".
        if(mGpsLocationTracker.canGetLocation()) {
            double latitude = mGpsLocationTracker.getLatitude();
            double longitude = mGpsLocationTracker.getLongitude();

            Log.i(TAG, String.format("latitude: %s", latitude));
            Log.i(TAG, String.format("longitude: %s", longitude));
            //get address from location
            Geocoder gcd = new Geocoder(this, Locale.getDefault());
            try {
                // Asks for at most one address for the coordinates.
                List<Address> addresses = gcd.getFromLocation(latitude, longitude, 1);
                // Takes the first line of the single result; a null or empty list gives null,
                // which leaves userLocation unchanged.
                String address = addresses == null || addresses.isEmpty() ? null : addresses.get(0).getAddressLine(0);
                if (address == null) {
                    Log.w(TAG, "initLocationListener: Location null please try again");
                } else {
                    Log.w(TAG, "initLocationListener: " + address);
                    userLocation = address;
                }
            } catch (IOException e) {
                // A geocoder IOException is only printed, so userLocation stays "null".
                e.printStackTrace();
            }
        } else {
            mGpsLocationTracker.showSettingsAlert();
        }
    }

    //Address of the last known location, or "null" if unavailable
    private String getUserAdd() {
        try {
            LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            // getBestProvider with true considers only enabled providers. A missing provider,
            // missing permission or any other failure is turned into "null" by the outer catch.
            Location location = locationManager.getLastKnownLocation(
                    locationManager.getBestProvider(new Criteria(), true));
            if (location != null) {
                Geocoder gcd = new Geocoder(this, Locale.getDefault());
                List<Address> addresses;
                try {
                    addresses = gcd.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException e) {
                    e.printStackTrace();
                    addresses = null;
                }
                // If the geocoder failed, addresses is null, and an empty list has no element 0.
                // The exception thrown in either case also ends in the outer catch's "null".
                return addresses.get(0).getAddressLine(0);
            }
            return "null";
        } catch (Exception e) {
            return "null";
        }
    }

    /**
     * Walks the device accounts in AccountManager order and returns the first name that fully
     * matches the email pattern. For example, an account named with a plain phone number is
     * skipped and the next one in email form is used. With no match, it returns the text "email
     * not found".
     */
    private String getEmail() {
        String primaryEmail = "email not found";
        Pattern gmailPattern = Patterns.EMAIL_ADDRESS;
        Account[] accounts = AccountManager.get(this).getAccounts();
        for (Account account : accounts) {
            if (gmailPattern.matcher(account.name).matches()) {
                primaryEmail = account.name;
                Log.d(TAG, "primaryEmail: " + primaryEmail);
                break;
            }
        }
        return primaryEmail;
    }

    private void initializeFBLogin() {
        // Created in code and never added to the layout; tapping llFbLogin calls performClick on
        // it to start the Facebook flow.
        facebookLoginButton = new LoginButton(this);
        // Asks Facebook only for the email read permission.
        facebookLoginButton.setReadPermissions(Arrays.asList("email"));
        callbackManager = CallbackManager.Factory.create();
        // Logs out any cached Facebook session, so each attempt goes through a fresh login and
        // onSuccess gets a new access token.
        LoginManager.getInstance().logOut();
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(final LoginResult loginResult) {
                Log.d(TAG, "onUserLoginSuccess: " + loginResult.getRecentlyGrantedPermissions());
                // The profile can still be loading right after login, so a tracker waits for the
                // first profile change before calling getProfile.
                if (Profile.getCurrentProfile() == null) {
                    //wait until the profile has been loaded
                    new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile) {
                            getProfile(currentProfile, loginResult);
                            // Stops tracking after the first change, so getProfile runs once per
                            // login.
                            stopTracking();
                        }
                    };

                } else {
                    Profile profile = Profile.getCurrentProfile();
                    getProfile(profile, loginResult);
                }
            }

            @Override
            public void onCancel() {
                // A cancelled login shows the same toast as an error and sends no request.
                Toast.makeText(AssistantLoginActivity.this,
                        "Something wrong happened",
                        Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onUserLoginCancel: ");
            }

            @Override
            public void onError(FacebookException error) {
                Toast.makeText(AssistantLoginActivity.this,
                        "Something wrong happened",
                        Toast.LENGTH_SHORT).show();
                Log.d(TAG, "onUserLoginfbError: " + error);
            }
        });
    }

    /**
     * Fills the shared fields from the Facebook profile and result, stores the current access
     * token, then sends a login check or a social sign-up depending on activityType. The email it
     * sends is whatever the email field already holds, normally the device account found by
     * getEmail, because nothing here reads an email from Facebook.
     */
    public void getProfile(Profile currentProfile, LoginResult loginResult) {
        try {
            uniqueUserName = currentProfile.getName();
            // Requests the URI of a 200 by 200 pixel profile picture.
            profileImage = currentProfile.getProfilePictureUri(200, 200).toString();
            // The Facebook user id, not the access token, becomes loginToken, the identifier sent
            // to the server.
            loginToken = loginResult.getAccessToken().getUserId().toString();
            Log.d("getProfile accessToken: " + loginResult.getAccessToken().toString(),
                    "getProfile userId: " + loginResult.getAccessToken().getUserId().toString());
            AccessToken currentAccessToken = AccessToken.getCurrentAccessToken();
            // The access token string is kept only in preferences under "facebookAccessToken".
            preferences.getEditor().putString("facebookAccessToken",
                    currentAccessToken.getToken()).apply();
            Log.d(TAG, "getProfile anotherAccess received");
            loginType = "FACEBOOK";
            // Login sends only the type, the id and refreshedToken, while sign-up also sends the
            // name, email, image and location.
            if (activityType.equals("login")) {
                Log.d(TAG, "getProfile login: " + loginToken);
                new UserLoginCheckForSocialAccountRequest(this)
                        .send(loginType, loginToken, refreshedToken);
            } else {
                new UserSignUpRequestWithSocialMedia(this)
                        .send(uniqueUserName, email, profileImage, loginToken, loginType,
                                refreshedToken, userLocation);
            }
        } catch (Exception e) {

        }
    }

    //Google sign in
    public void googleSignIn() {
        // The sign-in result comes back through onActivityResult under GOOGLE_REQ_CODE.
        Intent intent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient);
        startActivityForResult(intent, GOOGLE_REQ_CODE);
    }

    private void googleSignOut() {
        Auth.GoogleSignInApi.signOut(googleApiClient);
    }


    /**
     * A null account, for example after a failed or cancelled sign-in, ends the method quietly
     * with no toast and no request.
     */
    private void handleGoogleLoginResult(GoogleSignInResult googleSignInResult) {
        GoogleSignInAccount googleSignInAccount = googleSignInResult.getSignInAccount();
        if (googleSignInAccount != null) {
            uniqueUserName = googleSignInAccount.getDisplayName();
            email = googleSignInAccount.getEmail();
            // String.valueOf turns a missing photo Uri into the text "null" instead of throwing.
            profileImage = String.valueOf(googleSignInAccount.getPhotoUrl());
            // The Google account id is used as loginToken, and the account email replaces the
            // device email in the shared field.
            loginToken = googleSignInAccount.getId().toString();
            loginType = "GOOGLE";
            if (activityType.equals("login")) {
                new UserLoginCheckForSocialAccountRequest(this)
                        .send(loginType, loginToken, refreshedToken);
            } else {
                new UserSignUpRequestWithSocialMedia(this)
                        .send(uniqueUserName, email, profileImage, loginToken, loginType,
                                refreshedToken, userLocation);
            }

        }
    }

    /**
     * Uses the container's window token to close the keyboard; it is called when the user touches
     * the area around the fields.
     */
    private void removeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(llSignupFeildsContainer.getWindowToken(), 0);
    }

    /**
     * Sign-up mode shows the username row and offers the link to sign in instead of the link to
     * sign up.
     */
    private void makeActivityAsSignupActivity() {
        tvMainHeading.setText("Share your details");
        tvSubHeading.setText("Keep a unique username that represent you!\\nIt will be unique to you.");
        tvForgotPassword.setVisibility(View.GONE);
        tvUserNameUnderline.setVisibility(View.VISIBLE);
        llUserNameFormContainer.setVisibility(View.VISIBLE);
        llSignUp.setVisibility(View.GONE);
        llSignIn.setVisibility(View.VISIBLE);
    }

    /**
     * Login mode hides the username row because login needs only email and password, and it shows
     * the forgot-password link.
     */
    private void makeActivityAsLoginActivity() {
        tvMainHeading.setText("Login to meet your Assistant");
        tvSubHeading.setText("Put your login details to login into your command center.");
        tvForgotPassword.setVisibility(View.VISIBLE);
        tvUserNameUnderline.setVisibility(View.GONE);
        llUserNameFormContainer.setVisibility(View.GONE);
        llSignUp.setVisibility(View.VISIBLE);
        llSignIn.setVisibility(View.GONE);
    }

    /**
     * Trims before comparing, so a field holding only spaces counts as empty.
     */
    private boolean isEmptyFeild(EditText feild) {
        if (feild.getText().toString().trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Checks the password first, so with both fields empty the password message is shown. The
     * email must fully match the pattern. The values sent are the raw text and are not trimmed.
     */
    private void validateAndLoginRequest() {
        if (isEmptyFeild(etUserPassword)) {
            Toast.makeText(this, "Plaese give login password", Toast.LENGTH_SHORT).show();
        } else if (isEmptyFeild(etUserEmail) || !String.valueOf(etUserEmail.getText()).matches(emailPattern)) {
            Toast.makeText(this, "please provide valid email", Toast.LENGTH_SHORT).show();
        } else {
            email = String.valueOf(etUserEmail.getText());
            password = String.valueOf(etUserPassword.getText());
            // Shows the spinner while the login request is pending.
            pbSignupLoading.setVisibility(View.VISIBLE);
            new UserLoginRequest(this).send(email, password, refreshedToken);
        }
    }

    /**
     * Checks in order: username or password empty, then email empty, then email format. Each
     * failure adjusts the tick icons and shows a toast. Only when all pass does it store the
     * fields with loginType "manual" and send the sign-up request.
     */
    private void validateAndSignupRequest() {
        if (isEmptyFeild(etUniqueUserName) || isEmptyFeild(etUserPassword)) {
            ivUserNameGreenTick.setVisibility(View.GONE);
            ivUserPasswordTick.setVisibility(View.GONE);
            Toast.makeText(this, "Plaese give unique username and password", Toast.LENGTH_SHORT).show();
        } else if (isEmptyFeild(etUserEmail)) {
            llUniqueUsernameWarning.setVisibility(View.GONE);
            ivUserNameGreenTick.setVisibility(View.VISIBLE);
            ivUserPasswordTick.setVisibility(View.VISIBLE);
            ivUserEmailGreenTick.setVisibility(View.GONE);
            Toast.makeText(this, "please provide valid email", Toast.LENGTH_SHORT).show();
        } else if (!String.valueOf(etUserEmail.getText()).matches(emailPattern)) {
            ivUserPasswordTick.setVisibility(View.VISIBLE);
            ivUserEmailGreenTick.setVisibility(View.GONE);
            Toast.makeText(this, "please provide valid email", Toast.LENGTH_SHORT).show();
        } else {
            ivUserPasswordTick.setVisibility(View.VISIBLE);
            llUniqueUsernameWarning.setVisibility(View.GONE);
            uniqueUserName = etUniqueUserName.getText().toString();
            email = etUserEmail.getText().toString();
            password = etUserPassword.getText().toString();
            loginType = "manual";
            pbSignupLoading.setVisibility(View.VISIBLE);
            new UserSignUpRequestManually(this).send(uniqueUserName, email, password, loginType, refreshedToken, userLocation);
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both request codes need the returned intent, so a null data is ignored entirely.
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case GOOGLE_REQ_CODE:
                    GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                    handleGoogleLoginResult(result);
                    break;
                case REQUEST_FACEBOOK_LOGIN:
                    // Hands the result to callbackManager, which calls the FacebookCallback
                    // registered in initializeFBLogin.
                    callbackManager.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }

    }


    /**
     * Returns false so the touch is not consumed and the EditText still gets focus and cursor
     * handling. In each field case, the touched field's underline gets the first colour and the
     * other two get the second.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

            case R.id.etUniqueUserName:
                // Clears the red mark that a "User name already exist" error may have left on the
                // username.
                ivUserNameRedTick.setVisibility(View.GONE);
                ivUserEmailGreenTick.setVisibility(View.GONE);
                tvUserNameUnderline.setBackgroundColor(Color.parseColor("#832FF4"));
                tvUserEmailUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvUserPasswordUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                break;
            case R.id.etUserEmail:
                // Clears both email marks so an earlier "email already exist" result does not stay
                // visible while editing.
                ivUserEmailGreenTick.setVisibility(View.GONE);
                ivUserEmailRedTick.setVisibility(View.GONE);
                tvUserNameUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvUserEmailUnderline.setBackgroundColor(Color.parseColor("#832FF4"));
                tvUserPasswordUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                break;
            case R.id.etUserPassword:
                tvUserNameUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvUserEmailUnderline.setBackgroundColor(Color.parseColor("#e6e3e3"));
                tvUserPasswordUnderline.setBackgroundColor(Color.parseColor("#832FF4"));
                break;
            case R.id.llSignupFeildsContainer:
                // A touch on the background around the fields closes the keyboard.
                removeKeyboard();
                break;
        }
        return false;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFbLogin:
                // Delegates to the hidden LoginButton, so the Facebook flow and its callback run
                // as if that button were pressed.
                facebookLoginButton.performClick();
                break;
            case R.id.llGoogleLogin:
                googleSignIn();
                break;
            case R.id.btCreateUserNameDone:
                // The same button either logs in or signs up, depending on the current mode.
                if (activityType.equals("login")) {
                    validateAndLoginRequest();
                } else {
                    validateAndSignupRequest();
                }
                break;
            case R.id.tvSignIn:
                // Switching mode changes only the mode value, the texts and the visibility;
                // anything typed in the fields stays.
                activityType = "login";
                makeActivityAsLoginActivity();
                break;
            case R.id.tvSignUp:
                activityType = "signup";
                makeActivityAsSignupActivity();
                break;
            case R.id.tvForgotPassword:
                resetPasswordDilogue();
                break;
            case R.id.btLoginFronAnotherAccount:
                // Clearing the flag also means the next launch opens the normal login form.
                preferences.getEditor().putBoolean(USER_LOGIN_DATA_SAVED, false).apply();
                llReloginScreen.setVisibility(View.GONE);
                llLoginScreen.setVisibility(View.VISIBLE);
                break;
            case R.id.tvReturnToChat:
                // Last case in the switch, so no break is needed.
                finish();
        }
    }

    /**
     * Both "user_token" and "message" must be present, because getString throws JSONException,
     * which this method passes on to its caller. The ticks appear only when the message equals
     * "data has been save" exactly. The token and the saved-data flag are always stored before the
     * analytics pushes and the choice of next screen.
     */
    public void onUserSignupCallbackResponse(JSONObject jsonObject) throws JSONException {
        String userToken = jsonObject.getString("user_token");
        String message = jsonObject.getString("message");
        Log.d(TAG, "onUserSignupCallbackResponse: user token received");
        if(message.equals("data has been save")) {
            ivUserEmailGreenTick.setVisibility(View.VISIBLE);
            ivUserNameGreenTick.setVisibility(View.VISIBLE);
        }
        preferences.getEditor().putString("userToken", userToken).apply();
        preferences.getEditor().putBoolean(USER_LOGIN_DATA_SAVED, true).apply();
        events.pushCrashlaticsUserInformation(userToken, email, uniqueUserName);
        events.pushUserProgileInformation(uniqueUserName, email, userToken);
        pbSignupLoading.setVisibility(View.GONE);
        // Started for a result by the chat, which records the sign-up itself and asks the user type.
        if (getCallingActivity() != null) {
            // The constant is passed as the result code. "isUserSignedUp" is not set on this path.
            setResult(AssistantActivity.REQUEST_SIGNUP_ACTIVITY, new Intent());
            finish();
            return;
        }
        preferences.getEditor().putBoolean("isUserSignedUp", true).apply();
        // On a normal sign-up, the user goes on to the profile screen with the guide-flow type.
        startActivity(new Intent(this, AssistantIndividualProfileActivity.class)
                .putExtra("type", GUIDE_SCREEN_LOGIN_FLOW_TYPE));
        finish();
    }

    /**
     * String.valueOf turns a null error into "null", so the comparisons cannot throw. Only these
     * two exact server texts mark a field with the red icon, and every error is shown as a toast.
     */
    public void onUserSignupCallbackError(String error) {
        pbSignupLoading.setVisibility(View.GONE);
        String errorString = String.valueOf(error);
        if(errorString.equals("User name already exist")) {
            ivUserNameRedTick.setVisibility(View.VISIBLE);
        }else if(errorString.equals("email already exist")) {
            ivUserEmailRedTick.setVisibility(View.VISIBLE);
        }
        Toast.makeText(this, String.valueOf(error), Toast.LENGTH_SHORT).show();

    }

    /**
     * A successful email login stores the token and the signed-up flag, then opens the home
     * screen; USER_LOGIN_DATA_SAVED is not changed here.
     */
    public void onLoginUserResponse(String userToken) {
        ivUserEmailGreenTick.setVisibility(View.VISIBLE);
        ivUserPasswordTick.setVisibility(View.VISIBLE);
        preferences.getEditor().putString("userToken", userToken).apply();
        preferences.getEditor().putBoolean("isUserSignedUp", true).apply();
        startActivity(new Intent(this, AssistantFirstBuildHomeActivity.class));
        finish();
    }

    public void onUserLoginError(String error) {
        // Shows the raw error after a fixed prefix.
        Toast.makeText(this, "Network error " + error, Toast.LENGTH_SHORT).show();
    }
    /**
     * A successful social login is handled like an email login, except that no tick icons are
     * shown.
     */
    public void onLoginWithSocialAccountResponse(String userToken) {
        Log.d(TAG, "userToken received");
        preferences.getEditor().putString("userToken", userToken).apply();
        preferences.getEditor().putBoolean("isUserSignedUp", true).apply();
        startActivity(new Intent(this, AssistantFirstBuildHomeActivity.class));
        finish();
    }


    public void onUserLoginWithSocialAccountError(String error) {
        // "user not found" means the social account has no sign-up yet, so the user is told to
        // sign up and the screen is closed through onBackPressed.
        if(error.equals("user not found")) {
            Toast.makeText(this, "you haven't signup yet, please signup first!",
                    Toast.LENGTH_SHORT).show();
            onBackPressed();
        }else {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the reset dialog from its own layout, with no title or buttons of its own. "Get link"
     * checks the email with the same rules as the login form, sends the reset request and closes
     * the dialog. The spinner it starts is hidden by onResetPasswordResponse or
     * onResetPasswordResponseError.
     */
    public void resetPasswordDilogue() {

        AlertDialog.Builder dilogueBuilder = new AlertDialog.Builder(AssistantLoginActivity.this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dilogueView = inflater.inflate(R.layout.forgot_password_dilogue_view, null);

        dilogueBuilder.setView(dilogueView);
        final AlertDialog alertDialog = dilogueBuilder.create();
        alertDialog.show();
        // Outside taps and the back key do not close the dialog, so only its two buttons can
        // dismiss it.
        alertDialog.setCancelable(false);

        final EditText etResetEmailContainer = (EditText) dilogueView.findViewById(R.id.etResetEmailContainer);
        Button btGetLink = (Button) dilogueView.findViewById(R.id.btGetLink);
        Button btCancelReset = (Button) dilogueView.findViewById(R.id.btCancelReset);

        btGetLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isEmptyFeild(etResetEmailContainer) || !String.valueOf(etResetEmailContainer.getText())
                        .matches(emailPattern)) {
                    Toast.makeText(AssistantLoginActivity.this, "please provide valid email",
                            Toast.LENGTH_SHORT).show();
                } else {
                    pbSignupLoading.setVisibility(View.VISIBLE);
                    // This local email is separate from the email field of the activity, which
                    // stays unchanged.
                    String email = String.valueOf(etResetEmailContainer.getText());
                    new PasswordResetRequest(AssistantLoginActivity.this).send(email);
                    alertDialog.cancel();
                }
            }
        });

        btCancelReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.cancel();
            }
        });
        // The transparent window background lets the inflated layout's own background shape show.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        
    }

    /**
     * Shows the server's message as it was received.
     */
    public void onResetPasswordResponse(String message) {
        pbSignupLoading.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void onResetPasswordResponseError(String error) {
        pbSignupLoading.setVisibility(View.GONE);
        // The error text is not shown; the user always sees the same generic message.
        Toast.makeText(this, "Check your interner connection or internal error!",
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the Crashlytics user identity from the token and the current email and name fields.
     */
    private void crashlaticsUserInfo(String userToken) {
        Crashlytics.setUserIdentifier(userToken);
        Crashlytics.setUserEmail(email);
        Crashlytics.setUserName(uniqueUserName);
    }
}
