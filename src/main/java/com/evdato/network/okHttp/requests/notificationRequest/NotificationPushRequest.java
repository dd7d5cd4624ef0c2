/*
 * Saves one push notification record on the backend. send() packs the token, message, timestamp,
 * seen flag and type into form fields and passes them with a NotificationPushCallback to the
 * inherited send. Only a plain Context is needed to construct it.
 */
package com.evdato.network.okHttp.requests.notificationRequest;

import android.content.Context;

import com.evdato.network.okHttp.callbacks.notificationCallback.NotificationPushCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class NotificationPushRequest extends HttpRequest {

    private Context mContext;

    public NotificationPushRequest(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * All five values go out as strings exactly as given; nothing here checks the format of
     * timestamp or is_seen.
     */
    public void send(String user_token, String message, String timestamp, String is_seen, String notification_type){
        String url = "https://app-backend.example/User_api/save_push_notifcation";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("message", message)
                .add("timestamp", timestamp)
                .add("is_seen", is_seen)
                .add("notification_type", notification_type)
                .build();
        NotificationPushCallback httpCallBack = new NotificationPushCallback(mContext);
        super.send(url, method, body, httpCallBack);
    }

}
