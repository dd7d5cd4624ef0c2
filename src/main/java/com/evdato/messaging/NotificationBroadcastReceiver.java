/*
 * Handles taps on notifications posted by MessageReceiver. onReceive loads the saved user token
 * and accepts only MessageReceiver's action. It picks a destination from the "notification_type"
 * extra: the store listing for "update_app" and the home activity for "home_screen". It then
 * reports the tap through NotificationPushRequest and starts the activity. The fields are filled
 * in onReceive before pushNotificationToUserData reads them.
 */
package com.evdato.messaging;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.network.okHttp.requests.notificationRequest.NotificationPushRequest;
import com.evdato.utils.Preferences;

public class NotificationBroadcastReceiver extends BroadcastReceiver {

    private String notificationType;
    private String userToken;
    private Preferences preferences;
    private String notificationMessage;
    private Context context;

    /**
     * Reports the tapped message with the current time in milliseconds, the literal "0" and the
     * notification type. It relies on context, userToken and notificationType having been set by
     * onReceive.
     */
    private void pushNotificationToUserData(String message) {

        NotificationPushRequest notificationPushRequest = new NotificationPushRequest(context);
        notificationPushRequest.send(userToken, message, String.valueOf(System.currentTimeMillis()), "0", notificationType);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("ourbroadcast", "onReceive: ");
        this.context = context;

        preferences = new Preferences(context);
        // userToken is null when no token has been saved, and it is passed on unchanged.
        userToken = preferences.getPreferences().getString("userToken", null);

        if (intent.getAction().equals(MessageReceiver.ACTION_LOAD_URL_FROM_NOTIFICATION)) {

            notificationType = intent.getStringExtra("notification_type");
            notificationMessage = intent.getStringExtra("notification_message");
            Intent intentNot = null;

            if (notificationType.equals("update_app")) {
                final String appPackageName = context.getPackageName();
                try {
                    // The market: scheme opens the listing for this app's own package in the store
                    // app.
                    intentNot = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                } catch (ActivityNotFoundException anfe) {
                    intentNot = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                }
            } else if (notificationType.equals("home_screen")) {
                intentNot = new Intent(context, AssistantFirstBuildHomeActivity.class);
            }

            // A BroadcastReceiver's Context is not an Activity, so starting an activity from it
            // needs FLAG_ACTIVITY_NEW_TASK.
            intentNot.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The report goes out before the activity starts, so it is sent whichever target
            // opens.
            pushNotificationToUserData(notificationMessage);
            try {
                context.startActivity(intentNot);
            } catch (ActivityNotFoundException anfe) {
                // No store app: the store listing opens on the web instead.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
