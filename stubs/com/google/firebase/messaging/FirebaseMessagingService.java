// Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (push service, no network): receives
// nothing by itself; onMessageReceived runs only when called.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
