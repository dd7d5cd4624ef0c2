// Stand-in for the Facebook SDK's AppEventsLogger (analytics service): logs nothing off the device.
package com.facebook.appevents;

import android.app.Application;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }

    public static void activateApp(Application application, String applicationId) {
    }
}
