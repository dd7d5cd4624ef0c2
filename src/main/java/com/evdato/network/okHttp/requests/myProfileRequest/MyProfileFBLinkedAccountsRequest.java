/*
 * Retrieves the accounts connected to the user by posting the user token to the
 * connected-linked-accounts endpoint and routing the reply to a callback built from the stored
 * activity.
 */
package com.evdato.network.okHttp.requests.myProfileRequest;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.myProfileCallback.MyProfileFBLinkedAccountsCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class MyProfileFBLinkedAccountsRequest extends HttpRequest {

    private Activity activity;

    public MyProfileFBLinkedAccountsRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken) {

        String url = "https://app-backend.example/User_api//get_facebook_connected_linked_accounts";
        String method = "post";

        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .build();

        // Reply handling lives in MyProfileFBLinkedAccountsCallback, which gets the same activity
        // the base class was given.
        MyProfileFBLinkedAccountsCallback callback = new MyProfileFBLinkedAccountsCallback(activity);
        super.send(url, method, formBody, callback);
    }
}
