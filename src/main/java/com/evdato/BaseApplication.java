/*
 * Sets up third-party services once when the app process starts. It registers CleverTap lifecycle
 * callbacks, then after the base setup it starts Crashlytics through Fabric, activates Facebook
 * app events and initializes Twitter.
 */
package com.evdato;

import android.app.Application;
import android.util.Log;

import com.clevertap.android.sdk.ActivityLifecycleCallback;
import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.twitter.sdk.android.core.Twitter;

import io.fabric.sdk.android.Fabric;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        // Runs before super.onCreate(), so the callbacks are registered ahead of every other step
        // in this method.
        ActivityLifecycleCallback.register(this);       //CleverTap Activity Lifecycle callbacks
        super.onCreate();

        //Things to do on app initialization
        Log.d("ourbroadcast", "onCreate: app intializedy");
        Fabric.with(this, new Crashlytics());

        //for Facebook
        AppEventsLogger.activateApp(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this, "YOUR_FACEBOOK_APP_ID");

        //For Twitter
        Twitter.initialize(this);
    }
}
