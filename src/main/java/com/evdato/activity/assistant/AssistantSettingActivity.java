/*
 * A settings screen that swaps three panels inside one activity: the scrolling menu, a web view
 * panel for the policy, terms and about pages, and a help panel. onClick routes each menu tap.
 * browsWebView and the help case hide the menu and show one panel, and onBackPressed reverses
 * that, so Back first returns to the menu and leaves the activity only when the menu is already
 * showing. Logout clears the signed-up flag and opens the login screen. Share opens the system
 * chooser with a plain-text message.
 */
package com.evdato.activity.assistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evdato.R;
import com.evdato.network.ServerSetting;
import com.evdato.utils.Preferences;

public class AssistantSettingActivity extends Activity implements View.OnClickListener {

    private static final String TAG = AssistantSettingActivity.class.getCanonicalName();
    private ImageView ivAssistantSettingActivityBack;
    private TextView tvShareAppToSocial;
    private TextView tvPrivacyPolicy;
    private TextView tvTermsOfService;
    private TextView tvHelpAndSupport;
    private TextView tvAboutUs;
    private TextView tvLogout;
    private Preferences preferences;
    private ScrollView svSettingsContainer;
    private LinearLayout llWebViewContainer;
    private WebView wbSettingWebView;
    private ProgressBar pbSettingProgressBar;
    /**
     * Address chosen by browsWebView. It is kept between calls, so a page value not in the switch
     * reloads the previous address.
     */
    private String loadingUrl;
    private LinearLayout llHelpAndSupport;
    /**
     * Page selectors accepted by browsWebView.
     */
    private static final int PRIVACY_POLICY = 0;
    private static final int TERMS_CONDITIONS = 1;
    private static final int ABOUT_US = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_assistant_setting);

        ivAssistantSettingActivityBack = findViewById(R.id.ivAssistantSettingActivityBack);
        tvShareAppToSocial = findViewById(R.id.tvSettingShareApp);
        llWebViewContainer = findViewById(R.id.llWebViewContainer);
        svSettingsContainer = findViewById(R.id.svSettingsContainer);
        pbSettingProgressBar = findViewById(R.id.pbSettingProgressBar);
        tvPrivacyPolicy = findViewById(R.id.tvPrivacyPolicy);
        tvTermsOfService = findViewById(R.id.tvTermsOfService);
        tvHelpAndSupport = findViewById(R.id.tvHelpAndSupport);
        tvAboutUs = findViewById(R.id.tvAboutUs);
        tvLogout = findViewById(R.id.tvLogout);
        wbSettingWebView = findViewById(R.id.wbSettingWebView);
        llHelpAndSupport = findViewById(R.id.llHelpAndSupport);
        preferences = new Preferences(this);

        ivAssistantSettingActivityBack.setOnClickListener(this);
        tvShareAppToSocial.setOnClickListener(this);
        tvPrivacyPolicy.setOnClickListener(this);
        tvTermsOfService.setOnClickListener(this);
        tvHelpAndSupport.setOnClickListener(this);
        tvAboutUs.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // onClick and browsWebView each hide the other panel when showing theirs, so at most one
        // panel is visible. The progress bar is hidden too, in case Back is pressed while a page
        // is still loading.
        if (llWebViewContainer.getVisibility() == View.VISIBLE) {
            pbSettingProgressBar.setVisibility(View.GONE);
            llWebViewContainer.setVisibility(View.GONE);
            svSettingsContainer.setVisibility(View.VISIBLE);
        } else if (llHelpAndSupport.getVisibility() == View.VISIBLE) {
            pbSettingProgressBar.setVisibility(View.GONE);
            llHelpAndSupport.setVisibility(View.GONE);
            svSettingsContainer.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivAssistantSettingActivityBack:
                // The header arrow reuses onBackPressed, so it closes an open panel before it
                // closes the activity.
                onBackPressed();
                break;
            case R.id.tvSettingShareApp:
                shareAppOnSocialPlateforms();
                break;
            case R.id.tvPrivacyPolicy:
                browsWebView(PRIVACY_POLICY);
                break;
            case R.id.tvTermsOfService:
                browsWebView(TERMS_CONDITIONS);
                break;
            case R.id.tvHelpAndSupport:
                // The help panel is plain layout and loads nothing, so the progress bar is left as
                // it is.
                svSettingsContainer.setVisibility(View.GONE);
                llWebViewContainer.setVisibility(View.GONE);
                llHelpAndSupport.setVisibility(View.VISIBLE);
                break;
            case R.id.tvAboutUs:
                browsWebView(ABOUT_US);
                break;
            case R.id.tvLogout:
                logoutFromApp();
                break;
        }
    }

    private void logoutFromApp() {
        // Only the isUserSignedUp flag is cleared; other stored values such as userToken stay in
        // preferences.
        preferences.getEditor().putBoolean("isUserSignedUp", false).apply();
        startActivity(new Intent(this, AssistantLoginActivity.class).putExtra("type", "login"));
        // Finishing removes settings from the back stack, so Back on the login screen does not
        // return here.
        finish();
    }

    /**
     * Shows the progress bar and the web panel in place of the menu and help panel, picks the
     * address for page, and loads it through ServerSetting.url.
     */
    private void browsWebView(int page) {
        pbSettingProgressBar.setVisibility(View.VISIBLE);
        llHelpAndSupport.setVisibility(View.GONE);
        svSettingsContainer.setVisibility(View.GONE);
        llWebViewContainer.setVisibility(View.VISIBLE);
        switch (page) {
            case PRIVACY_POLICY:
                loadingUrl = "https://www.appmaker.example/Welcome/privacy_policy";
                break;
            case TERMS_CONDITIONS:
                loadingUrl = "http://appmaker.example/Welcome/terms_use_agreement";
                break;
            case ABOUT_US:
                loadingUrl = "http://appmaker.example/Welcome/evdato_address";
                break;
        }
        // Clears the old page so it is not shown while the new one loads.
        wbSettingWebView.clearView();
        wbSettingWebView.loadUrl(ServerSetting.url(loadingUrl));
        // A new client is set on each call; its onPageFinished hides the progress bar once the
        // load ends.
        wbSettingWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d(TAG, "onPageFinished: true");
                pbSettingProgressBar.setVisibility(View.GONE);
            }
        });
    }

    private void shareAppOnSocialPlateforms() {

        // Any exception while building or starting the chooser is only logged, and the screen
        // stays as it was.
        try {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My application name");
            // The message body is built by appending its lines; the subject is set separately
            // above.
            String sAux = "\nI love using Evdato, it's simple and incredible. You should try it here:\n\n";
            sAux = sAux + "https://play.google.com/store/apps/details?id=com.evdato\n\n";
            sAux = sAux + "#Your Marketing Team";
            sendIntent.putExtra(Intent.EXTRA_TEXT, sAux);
            startActivity(Intent.createChooser(sendIntent, "choose one"));
        } catch (Exception e) {
            Log.d(TAG, "shareAppOnSocialPlateforms: " + e.toString());
        }
    }
}
