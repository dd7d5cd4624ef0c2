/*
 * Wraps CleverTap for the screen-funnel events and the user profile pushes, and separately sets
 * the Crashlytics user fields. The constructor tries to get the CleverTap instance; if either
 * setup exception is thrown, cleverTap stays null and every event or profile push turns into a
 * no-op. Screen events push fixed names, while the profile methods build a map and push it as
 * profile properties.
 */
package com.evdato.appEvents;

import android.content.Context;
import android.util.Log;

import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;
import com.crashlytics.android.Crashlytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Funnel events of the sign-up, profile, home and payment screens, sent to CleverTap. A CleverTap
 * setup failure is only logged, and the event is dropped.
 */
public class Events {
    private static final String TAG = "Events";
    private CleverTapAPI cleverTap;

    public Events(Context context) {
        try {
            // The application context is used so the CleverTap instance does not hold on to the
            // activity that created this object.
            cleverTap = CleverTapAPI.getInstance(context.getApplicationContext());
        } catch (CleverTapMetaDataNotFoundException e) {
            Log.d(TAG, "Events cleverTap: CleverTap Meta Data Not Found.");
        } catch (CleverTapPermissionsNotSatisfied e) {
            Log.d(TAG, "Events cleverTap: CleverTap Permossions Not Found.");
        }
    }

    /**
     * Every public event method goes through here, so the null check covers all of them in one
     * place.
     */
    private void pushEvent(String eventName) {
        if (cleverTap != null)
            cleverTap.event.push(eventName);
    }

    private void pushProfile(Map<String, Object> profile) {
        if (cleverTap != null)
            cleverTap.profile.push(profile);
    }

    public void pushUserTypeDataEvent() {
        pushEvent("Individual Profile Screen");
    }

    /**
     * Profile properties are attached to the current CleverTap user rather than recorded as an
     * event. "User Type" is always the fixed value "Individual Profile".
     */
    public void pushUserTypeData(String websiteUrl, String industry, String subIndustry) {
        Map<String, Object> userTypeTrack = new HashMap<String, Object>();
        userTypeTrack.put("User Type", "Individual Profile");
        userTypeTrack.put("Website Url", websiteUrl);
        userTypeTrack.put("Industry", industry);
        userTypeTrack.put("Sub Industry", subIndustry);
        pushProfile(userTypeTrack);
    }

    public void pushHomeScreenEvent() {
        pushEvent("Home Screen");
    }

    public void pushStartPaymentEvent() {
        pushEvent("Start Payment");
    }

    public void pushFinishPaymentEvent() {
        pushEvent("Finish Payment");
    }

    public void pushUserLoginScreenEvent() {
        pushEvent("Login Screen");
    }

    public void pushUserSignupScreenEvent() {
        pushEvent("Signup Screen");
    }

    /**
     * Calls Crashlytics directly, so it works even when CleverTap setup failed. Note the argument
     * order (token, email, name), which is the reverse of pushUserProgileInformation.
     */
    public void pushCrashlaticsUserInformation(String userToken, String email, String userName) {
        Crashlytics.setUserIdentifier(userToken);
        Crashlytics.setUserEmail(email);
        Crashlytics.setUserName(userName);
    }

    /**
     * Takes arguments in the order (name, email, token). The token goes under "Identity", which
     * ties this profile to the user token.
     */
    public void pushUserProgileInformation(String userName, String email, String userToken) {
        Map<String, Object> userProfile = new HashMap<String, Object>();
        userProfile.put("Name", userName);
        userProfile.put("Email", email);
        userProfile.put("Identity", userToken);
        pushProfile(userProfile);
    }
}
