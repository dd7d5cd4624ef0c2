package com.evdato;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdato.utils.Preferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host, Robolectric, against the stand-in server: the launcher activity from the
 * manifest is created, its main looper runs, and each screen it reaches is printed. Asserts nothing.
 * Before that, the host's part at a first start: the push token is handed to the service registered for it.
 * Run: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty("evdato.server", "http://127.0.0.1:" + server.port());
        try {
            deliverPushToken();
            System.out.println("Push token stored: " + new Preferences(RuntimeEnvironment.getApplication())
                    .getPreferences().getString("refreshedToken", null));
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            for (int screen = 0; intent != null && screen < 3; screen++) {
                Activity activity = Robolectric.buildActivity(StartApp.<Activity>classNamed(intent.getComponent().getClassName()), intent).setup().get();
                ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS);
                System.out.println("Screen: " + activity.getClass().getName());
                printTexts(activity.getWindow().getDecorView());
                intent = shadowOf(activity).getNextStartedActivity();
            }
        } finally {
            server.stop();
        }
    }

    /**
     * What Play services does for the app on a device: it starts the services that the manifest registers for
     * INSTANCE_ID_EVENT with that event, so that the app gets its push token.
     */
    public static void deliverPushToken() {
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo service : RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(event, 0)) {
            Robolectric.buildService(StartApp.<Service>classNamed(service.serviceInfo.name), event).create().startCommand(0, 1);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> Class<? extends T> classNamed(String name) {
        try {
            return (Class<? extends T>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
