/*
 * onCreate fires four requests for the profile and the Facebook, LinkedIn and Twitter lists, and
 * the request classes call back into the public response methods to fill the views. myProfile
 * stays null until the profile arrives, so saving is refused until then, unless a keyword
 * selection comes back first and creates a blank one. Facebook linking runs through a LoginButton
 * that never enters the layout, with its result routed from onActivityResult into callbackManager.
 * Twitter linking runs through TwitterLink. Every list or link answer clears and redraws that
 * platform's whole section, and each card gets its own delete listener.
 */
package com.evdato.activity.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.evdato.R;
import com.evdato.fragments.BottomNavigationFragment;
import com.evdato.listener.smoListeners.ProfileLoginedCardDeleteCardListener;
import com.evdato.models.myProfile.MyProfile;
import com.evdato.models.myProfile.SocialAccount;
import com.evdato.network.okHttp.requests.assistant.linkSocialAccountRequests.LinkTwitterAccountRequestForMyProile;
import com.evdato.network.okHttp.requests.myProfileRequest.FacebookLinkAccountRequestMyProfile;
import com.evdato.network.okHttp.requests.myProfileRequest.MyProfileDataRequest;
import com.evdato.network.okHttp.requests.myProfileRequest.MyProfileFBLinkedAccountsRequest;
import com.evdato.network.okHttp.requests.myProfileRequest.MyProfileLinkedinLinkedAccountsRequest;
import com.evdato.network.okHttp.requests.myProfileRequest.MyProfileTwitterLinkedAccountsRequest;
import com.evdato.network.okHttp.requests.myProfileRequest.MyProfileUpdateDataRequest;
import com.evdato.socialShare.twitter.TwitterLink;
import com.evdato.twitter.TwitterProfile;
import com.evdato.utils.Preferences;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's profile: edit and save the details and interests, and list, link and unlink the
 * Facebook, Twitter and LinkedIn accounts.
 */
public class ProfileActivity extends Activity implements View.OnClickListener, TwitterLink.OnTwitterLinked {
    /**
     * onActivityResult hands a result to callbackManager only when its request code equals this
     * value, so the Facebook callback runs for no other code.
     */
    private static final int REQUEST_FACEBOOK_LOGIN = 64206;
    /**
     * This code is checked together with RESULT_KEYWORD_SELECTION, so any other result code from
     * the interest screen, RESULT_OK included, is ignored.
     */
    private static final int REQUEST_KEYWORD_SELECTION = 204;
    /**
     * AssistantInterestSelectionActivity answers a "profileActivityCall" with this result code.
     */
    private static final int RESULT_KEYWORD_SELECTION = 203;

    /**
     * The profile and Twitter callbacks hide this spinner. The Facebook and LinkedIn list
     * callbacks and their shared error callback leave it as it is.
     */
    public ProgressBar pbProfileActivity;
    private ImageView ivProfileImage;
    private EditText etProfileName, etProfileEmail, etProfileLocation, etProfileWebsite;
    private TextView tvProfileKeywords;
    private LinearLayout llProfileFacebookAccounts, llProfileTwitterAccounts, llProfileLinkedinAccounts;
    private LoginButton facebookLoginButton;
    private CallbackManager callbackManager;
    private Preferences preferences;
    /**
     * Read once in onCreate and null when none is stored. It is passed as read to every request
     * and to each card's delete listener.
     */
    private String userToken;
    /**
     * Null until myProfileDataResponse runs, or until a keyword selection returns first and
     * creates a blank profile.
     */
    private MyProfile myProfile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_profile);
        // This runs before initializeFBLogin creates the LoginButton, which uses the SDK.
        FacebookSdk.sdkInitialize(getApplicationContext());

        pbProfileActivity = findViewById(R.id.pbProfileActivity);
        ivProfileImage = findViewById(R.id.ivProfileImage);
        etProfileName = findViewById(R.id.etProfileName);
        etProfileEmail = findViewById(R.id.etProfileEmail);
        etProfileLocation = findViewById(R.id.etProfileLocation);
        etProfileWebsite = findViewById(R.id.etProfileWebsite);
        tvProfileKeywords = findViewById(R.id.tvProfileKeywords);
        llProfileFacebookAccounts = findViewById(R.id.llProfileFacebookAccounts);
        llProfileTwitterAccounts = findViewById(R.id.llProfileTwitterAccounts);
        llProfileLinkedinAccounts = findViewById(R.id.llProfileLinkedinAccounts);

        findViewById(R.id.ivProfileBack).setOnClickListener(this);
        findViewById(R.id.ivProfileSetting).setOnClickListener(this);
        findViewById(R.id.btProfileSave).setOnClickListener(this);
        findViewById(R.id.tvProfileEditKeywords).setOnClickListener(this);
        findViewById(R.id.tvProfileLinkFacebook).setOnClickListener(this);
        findViewById(R.id.tvProfileLinkTwitter).setOnClickListener(this);

        preferences = new Preferences(this);
        userToken = preferences.getPreferences().getString("userToken", null);
        // This must run before any click, because the Link Facebook handler clicks
        // facebookLoginButton.
        initializeFBLogin();
        addBottomNavFragment();

        // One spinner covers all four requests. It is hidden by whichever profile or Twitter
        // callback answers first, even if other lists are still loading.
        pbProfileActivity.setVisibility(View.VISIBLE);
        new MyProfileDataRequest(this).send(userToken);
        new MyProfileFBLinkedAccountsRequest(this).send(userToken);
        new MyProfileLinkedinLinkedAccountsRequest(this).send(userToken);
        // The Twitter list is answered through onTwitterLinkAccountResponse, the same method a new
        // Twitter link uses.
        new MyProfileTwitterLinkedAccountsRequest(this).send(userToken);
    }

    private void addBottomNavFragment() {
        BottomNavigationFragment bottomNavigationFragment = new BottomNavigationFragment();
        // The extras this activity was started with are handed to the bottom navigation fragment
        // unchanged.
        bottomNavigationFragment.setArguments(getIntent().getExtras());
        getFragmentManager().beginTransaction().add(R.id.fmProfileBottomNav, bottomNavigationFragment).commit();
    }

    private void initializeFBLogin() {
        // The button is created in code and only clicked programmatically from the Link Facebook
        // text, so it serves only to start the login flow.
        facebookLoginButton = new LoginButton(this);
        facebookLoginButton.setReadPermissions(Arrays.asList("email"));
        callbackManager = CallbackManager.Factory.create();
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                pbProfileActivity.setVisibility(View.VISIBLE);
                // The user id comes from the login result and the token from the SDK's current
                // access token. The answer arrives in onLinkedSocialAccountsDataResponse or
                // onLinkedSocialAccountsDataError, and both hide the spinner.
                new FacebookLinkAccountRequestMyProfile(ProfileActivity.this).send(userToken,
                        loginResult.getAccessToken().getUserId(), AccessToken.getCurrentAccessToken().getToken());
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                // The spinner was never shown before login finished, so neither this path nor
                // onCancel has to hide it.
                Toast.makeText(ProfileActivity.this, "Something wrong happened", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivProfileBack:
                onBackPressed();
                break;
            case R.id.ivProfileSetting:
                startActivity(new Intent(this, AssistantSettingActivity.class));
                break;
            case R.id.btProfileSave:
                saveProfile();
                break;
            case R.id.tvProfileEditKeywords:
                // The result returns to onActivityResult under REQUEST_KEYWORD_SELECTION.
                startActivityForResult(new Intent(this, AssistantInterestSelectionActivity.class)
                        .putExtra("type", "profileActivityCall"), REQUEST_KEYWORD_SELECTION);
                break;
            case R.id.tvProfileLinkFacebook:
                // The login result comes back through onActivityResult under
                // REQUEST_FACEBOOK_LOGIN.
                facebookLoginButton.performClick();
                break;
            case R.id.tvProfileLinkTwitter:
                // TwitterLink reports the authorised account through onTwitterLinked on this
                // activity.
                new TwitterLink(this, this).link();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are dropped for both request codes, so a Facebook result with no
        // data never reaches callbackManager.
        if (data == null)
            return;
        if (requestCode == REQUEST_FACEBOOK_LOGIN) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == REQUEST_KEYWORD_SELECTION && resultCode == RESULT_KEYWORD_SELECTION) {
            // The selection comes as List.toString() text, e.g. "[seo, ads]".
            String selections = data.getStringExtra("selections");
            // This assumes the extra is present and at least two characters long. Stripping the
            // brackets turns "[seo, ads]" into "seo, ads" and "[]" into "".
            selections = selections.substring(1, selections.length() - 1);
            List<String> keywords = new ArrayList<>();
            // Splitting "" would give one empty keyword, so the guard keeps an empty selection as
            // an empty list. "seo, ads" becomes ["seo", "ads"].
            if (!selections.isEmpty())
                keywords.addAll(Arrays.asList(selections.split(", ")));
            // A selection that arrives before the profile loads goes into a blank profile. That
            // lets saveProfile proceed, and a later profile response replaces it along with the
            // selection.
            if (myProfile == null)
                myProfile = new MyProfile();
            myProfile.setSelectedKeywords(keywords);
            tvProfileKeywords.setText(TextUtils.join(", ", keywords));
        }
    }

    private void saveProfile() {
        if (myProfile == null) {
            Toast.makeText(this, "Please wait for your profile!", Toast.LENGTH_SHORT).show();
            return;
        }
        // The four text fields, trimmed, overwrite whatever the loaded profile held.
        myProfile.setUserName(etProfileName.getText().toString().trim());
        myProfile.setUserEmail(etProfileEmail.getText().toString().trim());
        myProfile.setUserLocation(etProfileLocation.getText().toString().trim());
        myProfile.setWebsiteUrl(etProfileWebsite.getText().toString().trim());
        // A null image URL and null keywords are replaced with "" and an empty list, so the update
        // request gets neither as null.
        if (myProfile.getProfileImageUrl() == null)
            myProfile.setProfileImageUrl("");
        if (myProfile.getSelectedKeywords() == null)
            myProfile.setSelectedKeywords(new ArrayList<String>());
        pbProfileActivity.setVisibility(View.VISIBLE);
        // The answer comes back in myProfileUploadResponse or myProfileUploadResponseError, and
        // both hide the spinner.
        new MyProfileUpdateDataRequest(this).send(userToken, myProfile);
    }

    public void myProfileDataResponse(MyProfile myProfile) {
        pbProfileActivity.setVisibility(View.GONE);
        // The loaded profile becomes the one that saveProfile edits, replacing any blank one a
        // keyword selection created.
        this.myProfile = myProfile;
        etProfileName.setText(myProfile.getUserName());
        etProfileEmail.setText(myProfile.getUserEmail());
        etProfileLocation.setText(myProfile.getUserLocation());
        etProfileWebsite.setText(myProfile.getWebsiteUrl());
        // When the profile has no keywords, the keyword text keeps whatever it already showed.
        if (myProfile.getSelectedKeywords() != null)
            tvProfileKeywords.setText(TextUtils.join(", ", myProfile.getSelectedKeywords()));
        Glide.with(this).load(myProfile.getProfileImageUrl()).into(ivProfileImage);
    }

    public void myProfileDataResponseError(String error) {
        pbProfileActivity.setVisibility(View.GONE);
        Toast.makeText(this, "Check your interner connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    public void myProfileUploadResponse(String serverMessage) {
        pbProfileActivity.setVisibility(View.GONE);
        // The server's message is shown exactly as it arrives.
        Toast.makeText(this, serverMessage, Toast.LENGTH_SHORT).show();
    }

    public void myProfileUploadResponseError(String error) {
        pbProfileActivity.setVisibility(View.GONE);
        Toast.makeText(this, "Check your interner connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    public void myProfileFBLinkedAccountsResponse(List<SocialAccount> socialAccounts) {
        // The mixed-case "FACEBOOk" is passed as it stands, and the Facebook link response uses
        // the same spelling.
        showSocialAccounts(llProfileFacebookAccounts, "FACEBOOk", socialAccounts);
    }

    public void myProfileLnikedinLinkedAccountsResponse(List<SocialAccount> socialAccounts) {
        // This screen has no LinkedIn link action, so LinkedIn cards come only from this list.
        showSocialAccounts(llProfileLinkedinAccounts, "LINKEDIN", socialAccounts);
    }

    public void myProfileLinkedAccountsResponseError(String error) {
        // The Facebook and LinkedIn list failures share this error callback, and it leaves the
        // spinner unchanged.
        Toast.makeText(this, "Check your interner connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    /**
     * The server answers a Facebook link with the user's whole Facebook list.
     */
    public void onLinkedSocialAccountsDataResponse(List<SocialAccount> socialAccounts) {
        pbProfileActivity.setVisibility(View.GONE);
        // The section is cleared and refilled from the returned list rather than having the new
        // account appended.
        showSocialAccounts(llProfileFacebookAccounts, "FACEBOOk", socialAccounts);
    }

    public void onLinkedSocialAccountsDataError(String error) {
        pbProfileActivity.setVisibility(View.GONE);
        Toast.makeText(this, "Check your interner connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    /**
     * Reached by both the Twitter list and a Twitter link, each with the user's whole Twitter list.
     */
    public void onTwitterLinkAccountResponse(List<TwitterProfile> twitterProfiles) {
        pbProfileActivity.setVisibility(View.GONE);
        // Each response rebuilds the section, and the profile URL is used as the card's image.
        llProfileTwitterAccounts.removeAllViews();
        for (TwitterProfile twitterProfile : twitterProfiles)
            addAccountCard(llProfileTwitterAccounts, "TWITTER", twitterProfile.getUserName(),
                    twitterProfile.getProfileUrl(), twitterProfile.getAccessToken());
    }

    public void onTwitterLinkAccountError(String error) {
        pbProfileActivity.setVisibility(View.GONE);
        Toast.makeText(this, "Check your interner connection or internal error!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onTwitterLinked(String name, String profileUrl, String accessTokenSecret, String accessToken) {
        pbProfileActivity.setVisibility(View.VISIBLE);
        // The answer arrives in onTwitterLinkAccountResponse or onTwitterLinkAccountError.
        new LinkTwitterAccountRequestForMyProile(this).send(userToken, name, profileUrl, accessTokenSecret, accessToken);
    }

    private void showSocialAccounts(LinearLayout accountsHolder, String accountType, List<SocialAccount> socialAccounts) {
        // The list must be non-null. An empty list leaves the section empty.
        accountsHolder.removeAllViews();
        for (SocialAccount socialAccount : socialAccounts)
            addAccountCard(accountsHolder, accountType, socialAccount.getName(),
                    socialAccount.getProfileImage(), socialAccount.getAccessToken());
    }

    /**
     * accountType is one that ProfileLoginedCardDeleteCardListener matches: "FACEBOOk", "TWITTER"
     * or "LINKEDIN".
     */
    private void addAccountCard(LinearLayout accountsHolder, String accountType, String name, String imageUrl, String accessToken) {
        // With attachToRoot false the card takes layout params from the holder but is added only
        // at the end.
        View accountCard = LayoutInflater.from(this).inflate(R.layout.my_profile_linked_account_card, accountsHolder, false);
        TextView tvLinkedAccountName = accountCard.findViewById(R.id.tvLinkedAccountName);
        ImageView ivLinkedAccountImage = accountCard.findViewById(R.id.ivLinkedAccountImage);
        ImageView ivLinkedAccountDelete = accountCard.findViewById(R.id.ivLinkedAccountDelete);
        tvLinkedAccountName.setText(name);
        Glide.with(this).load(imageUrl).into(ivLinkedAccountImage);
        // Each card gets its own listener bound to its holder, the card itself, the platform
        // string, the user token and that account's token.
        ivLinkedAccountDelete.setOnClickListener(new ProfileLoginedCardDeleteCardListener(this,
                accountsHolder, accountCard, accountType, userToken, accessToken));
        accountsHolder.addView(accountCard);
    }
}
