/*
 * Updates the seen state of one notification by id. send() posts token, id and is_seen as form
 * fields to the update endpoint, with a new NotificationSeenCallback bound to the stored activity.
 */
package com.evdato.network.okHttp.requests.notificationRequest;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.notificationCallback.NotificationSeenCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class NotificationSeenRequest extends HttpRequest {

    private Activity mActivity;

    public NotificationSeenRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * is_seen is passed through as the caller's string, with no check or conversion here.
     */
    public void send(String user_token, String id, String is_seen){
        String url = "https://app-backend.example/User_api/update_push_notifcation_by_id";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("id", id)
                .add("is_seen", is_seen)
                .build();
        NotificationSeenCallback httpCallBack = new NotificationSeenCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
