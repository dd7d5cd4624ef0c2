/*
 * Fetches the user's stored push notifications. send() posts the user token as the only form field
 * to the list endpoint. It hands a new NotificationListCallback, built on the activity kept at
 * construction, to the inherited HttpRequest.send.
 */
package com.evdato.network.okHttp.requests.notificationRequest;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.notificationCallback.NotificationListCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class NotificationListRequest extends HttpRequest {

    private Activity mActivity;

    public NotificationListRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token){
        String url = "https://app-backend.example/User_api/get_push_notifcation";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .build();
        // Each call creates its own callback, so overlapping requests never share one callback
        // instance.
        NotificationListCallback httpCallBack = new NotificationListCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
