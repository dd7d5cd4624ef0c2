/*
 * Loads the current user's profile by posting the user token to the latest-profile endpoint and
 * passing the reply to a callback that shares the activity given to the constructor.
 */
package com.evdato.network.okHttp.requests.myProfileRequest;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.myProfileCallback.MyProfileDataCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class MyProfileDataRequest extends HttpRequest {

    private Activity activity;

    public MyProfileDataRequest (Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken) {

        String url = "https://app-backend.example/User_api/get_my_profile_latest";
        String method = "post";

        // The token is the sole field, and null would make the builder throw.
        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .build();

        MyProfileDataCallback callback = new MyProfileDataCallback(activity);
        super.send(url, method, formBody, callback);
    }
}
