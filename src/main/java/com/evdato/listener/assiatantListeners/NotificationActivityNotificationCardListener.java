/*
 * Holds a notification type and a context from construction, and on each tap compares the type to
 * two fixed strings to choose which activity to start.
 */
package com.evdato.listener.assiatantListeners;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;

/**
 * Opens what a tapped notification row names: the store listing for "update_app", the home screen
 * for "home_screen". Any other type does nothing.
 */
public class NotificationActivityNotificationCardListener implements View.OnClickListener {

    private String notificationType;
    private Context context;

    public NotificationActivityNotificationCardListener(String notificationType, Context context) {
        this.notificationType = notificationType;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The constant comes first, so a null type matches neither branch and nothing opens.
        if ("update_app".equals(notificationType)) {
            final String appPackageName = context.getPackageName();
            try {
                // The listing is keyed by this app's package name. The market scheme needs a store
                // app, and when none can handle it the same listing opens by its web address.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else if ("home_screen".equals(notificationType)) {
            context.startActivity(new Intent(context, AssistantFirstBuildHomeActivity.class));
        }
    }
}
