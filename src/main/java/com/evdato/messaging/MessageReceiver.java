/*
 * Turns Firebase Cloud Messaging data messages into one status-bar notification. onMessageReceived
 * makes two independent passes over the data map, each in its own try: one reads the "nm" key and
 * the other reads "type" and "body". Each pass cancels and reposts notification id 0 through
 * sendNotification. The notificationType field is written in onMessageReceived just before
 * sendNotification reads it, so that order must be kept. Tapping the notification sends a
 * broadcast to NotificationBroadcastReceiver carrying the type and the message text.
 */
package com.evdato.messaging;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evdato.R;
import com.evdato.network.okHttp.requests.notificationRequest.NotificationPushRequest;

import java.util.Random;

public class MessageReceiver extends FirebaseMessagingService {

    private static final String TAG = "MessageReceiver";
    private String notificationType;

    /**
     * NotificationBroadcastReceiver compares incoming intents against this action string and
     * ignores any intent that carries a different action.
     */
    public static String ACTION_LOAD_URL_FROM_NOTIFICATION = "com.evdato.notificationReceiver";

    /**
     * Removes the posted notification with the given id through the system NotificationManager. It
     * is static so any Context can call it.
     */
    public static void cancelNotification(Context ctx, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    private void pushNotificationToUserData(String message) {

        NotificationPushRequest notificationPushRequest = new NotificationPushRequest(getApplicationContext());
        notificationPushRequest.send("userToken", message, String.valueOf(System.currentTimeMillis()), "0", notificationType);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            // A message whose data map is empty skips this pass.
            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "Message data payload: " + remoteMessage.getData());
                String nm = remoteMessage.getData().get("nm");
                notificationType = "home_screen";

                // When the map has no "nm" key, nm is null and calling equals on it throws. The
                // catch below logs a warning and the second pass still runs.
                if (!nm.equals(null) && !nm.equals("")) {

                    Log.d("ourbroadcast", "else ");
                    // Cancelling id 0 before posting id 0 again replaces any notification already
                    // shown rather than stacking a second one.
                    cancelNotification(this, 0);
                    sendNotification(nm);
                }
            }

        } catch (Exception e) {
            Log.w(TAG, "onMessageReceived:  ----> message empty string for cleverTap type notification");
        }

        // This pass runs even when the first pass has posted. Both passes use id 0, so the
        // notification from this pass replaces the one from the first.
        try {
            if (remoteMessage.getData().size() > 0) {
                String type = remoteMessage.getData().get("type");
                String messageBody = remoteMessage.getData().get("body");

                // A message without a "type" key throws here and is caught below, so this pass
                // posts nothing. Any value other than "app_update" maps to "home_screen".
                if (type.equals("app_update")) {
                    notificationType = "update_app";
                } else {
                    notificationType = "home_screen";
                }

                Log.d("ourbroadcast", "try");
                cancelNotification(this, 0);
                sendNotification(messageBody);
            }

        } catch (Exception e) {
            Log.w(TAG, "onMessageReceived:  ----> message empty string for fcm type notification");
        }
    }

    private void sendNotification(String messageBody) {

        // The explicit component sends the tap only to NotificationBroadcastReceiver. The two
        // extras carry the type and the message text it needs.
        Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
        intent.putExtra("notification_type", notificationType);
        intent.putExtra("notification_message", messageBody);
        intent.setAction(ACTION_LOAD_URL_FROM_NOTIFICATION);

        // PendingIntents that match on action, component and request code are reused with their
        // old extras. A random request code gives each notification its own PendingIntent, so a
        // tap delivers the extras of its own message.
        int pendingIntentIntegerValue = new Random().nextInt(Integer.MAX_VALUE);

        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), pendingIntentIntegerValue, intent,
                PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getApplicationContext())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Evdato")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed id 0 means this service shows at most one notification at a time.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
