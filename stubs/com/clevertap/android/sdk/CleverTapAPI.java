// Stand-in for CleverTap's CleverTapAPI (analytics SDK, not served for this API): events and profile
// updates are only logged, nothing leaves the device.
package com.clevertap.android.sdk;

import android.content.Context;
import android.util.Log;

import com.clevertap.android.sdk.exceptions.CleverTapMetaDataNotFoundException;
import com.clevertap.android.sdk.exceptions.CleverTapPermissionsNotSatisfied;

import java.util.Map;

public class CleverTapAPI {
    private static CleverTapAPI instance;

    public final EventHandler event = new EventHandler();
    public final ProfileHandler profile = new ProfileHandler();

    /**
     * Ignores the context and never throws the declared exceptions, unlike CleverTap, which checks
     * the app's manifest metadata and permissions.
     */
    public static synchronized CleverTapAPI getInstance(Context context)
            throws CleverTapMetaDataNotFoundException, CleverTapPermissionsNotSatisfied {
        if (instance == null) {
            instance = new CleverTapAPI();
        }
        return instance;
    }

    public static class EventHandler {
        public void push(String eventName) {
            Log.d("CleverTap", "event: " + eventName);
        }

        public void push(String eventName, Map<String, Object> actions) {
            Log.d("CleverTap", "event: " + eventName + " " + actions);
        }
    }

    public static class ProfileHandler {
        public void push(Map<String, Object> profile) {
            Log.d("CleverTap", "profile: " + profile);
        }
    }
}
