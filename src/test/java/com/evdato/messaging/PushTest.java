/*
 * Drives MessageReceiver with built RemoteMessages and checks the notification it posts, what
 * tapping it starts, and how StartApp.deliverPushToken stores and sends the Firebase token. A tap
 * is made by sending the notification's PendingIntent and idling the main looper, so the tap's
 * work has run before the started activity is read. Saved notifications and the stored token are
 * read back from the server with the signed-up user's token.
 */
package com.evdato.messaging;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.evdato.StandIn;
import com.evdato.StartApp;
import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.utils.Preferences;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A push shown as a notification, its tap, and the push token sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private Application app;
    private Preferences preferences;
    private String userToken;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        app = RuntimeEnvironment.getApplication();
        preferences = new Preferences(app);
        userToken = StandIn.signedUpUser("push");
    }

    /**
     * Data is given as key, value pairs; an odd count throws on the missing value.
     */
    private Notification receive(String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm");
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        Robolectric.buildService(MessageReceiver.class).create().get().onMessageReceived(message.build());
        // Always reads notification id 0, so a new push replaces the one there, and a message that
        // posts nothing returns the earlier notification, which the first test relies on.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    /**
     * Reads the Intent wrapped in the PendingIntent without sending it.
     */
    private static Intent tapIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void aPushIsShownAsANotification() {
        Notification update = receive("type", "app_update", "body", "A new version is out");
        assertEquals("Evdato", shadowOf(update).getContentTitle());
        assertEquals("A new version is out", shadowOf(update).getContentText());
        assertEquals(MessageReceiver.ACTION_LOAD_URL_FROM_NOTIFICATION, tapIntent(update).getAction());
        assertEquals("update_app", tapIntent(update).getStringExtra("notification_type"));

        Notification plain = receive("nm", "Fresh templates");
        assertEquals("Fresh templates", shadowOf(plain).getContentText());
        assertEquals("home_screen", tapIntent(plain).getStringExtra("notification_type"));

        // A message with neither "nm" nor "type" posts nothing new.
        assertEquals(plain, receive("other", "x"));
    }

    @Test
    public void tappingTheNotificationOpensHomeAndRecordsIt() throws Exception {
        PendingIntent tap = receive("type", "offer", "body", "Half price today").contentIntent;
        tap.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AssistantFirstBuildHomeActivity.class.getName(), started.getComponent().getClassName());
        // The activity is started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The tap is recorded on the server off the main thread, so the test polls until one
        // record appears.
        StandIn.idleUntil(() -> notifications().size() == 1);
        JsonObject saved = notifications().get(0).getAsJsonObject();
        assertEquals("Half price today", saved.get("message").getAsString());
        assertEquals("home_screen", saved.get("notification_type").getAsString());
        assertEquals("0", saved.get("is_seen").getAsString());
    }

    @Test
    public void tappingAnUpdateOpensTheStore() throws Exception {
        receive("type", "app_update", "body", "Update").contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The update opens the market: URI for this package when that Intent can be started.
        assertEquals("market://details?id=" + app.getPackageName(), started.getDataString());
    }

    @Test
    public void withoutAStoreAppAnUpdateOpensTheStoreOnTheWeb() throws Exception {
        String web = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.android.browser";
        browser.activityInfo.name = "com.android.browser.BrowserActivity";
        // Only the web URL resolves, to a browser; with checkActivities(true) an Intent that
        // resolves to nothing fails to start, so the market: Intent fails and the web page is
        // expected.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(app).checkActivities(true);

        receive("type", "app_update", "body", "Update").contentIntent.send();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(web, shadowOf(app).getNextStartedActivity().getDataString());
    }

    private JsonArray notifications() throws Exception {
        return StandIn.post("/User_api/get_push_notifcation", "user_token", userToken).getAsJsonArray("message");
    }

    @Test
    public void aRefreshedTokenIsStoredAndSentForASignedInUser() throws Exception {
        // The token is stored under refreshedToken at once but reaches the server off the main
        // thread, hence the polling.
        StartApp.deliverPushToken();

        String token = FirebaseInstanceId.getInstance().getToken();
        assertEquals(token, preferences.getPreferences().getString("refreshedToken", null));
        StandIn.idleUntil(() -> token.equals(StandIn.server().backend.pushToken(userToken)));
    }

    @Test
    public void beforeSignInTheTokenIsOnlyStored() {
        // With userToken removed the user counts as signed out; only the stored token is checked.
        preferences.getEditor().remove("userToken").commit();
        StartApp.deliverPushToken();
        assertEquals(FirebaseInstanceId.getInstance().getToken(), preferences.getPreferences().getString("refreshedToken", null));
    }
}
