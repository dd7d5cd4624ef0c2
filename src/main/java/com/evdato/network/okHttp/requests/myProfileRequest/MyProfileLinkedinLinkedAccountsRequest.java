/*
 * Posts the user token to the connected-linked-accounts endpoint, with the same URL and body as
 * MyProfileFBLinkedAccountsRequest, and passes the reply to
 * MyProfileLinkedinLinkedAccountsCallback instead.
 */
package com.evdato.network.okHttp.requests.myProfileRequest;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.myProfileCallback.MyProfileLinkedinLinkedAccountsCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class MyProfileLinkedinLinkedAccountsRequest extends HttpRequest {

    private Activity activity;

    public MyProfileLinkedinLinkedAccountsRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken) {

        String url = "https://app-backend.example/User_api//get_facebook_connected_linked_accounts";
        String method = "post";

        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .build();

        // Because the request matches the other linked-accounts fetch, this callback choice is the
        // only thing that sets how this reply is handled.
        MyProfileLinkedinLinkedAccountsCallback callback = new MyProfileLinkedinLinkedAccountsCallback(activity);
        super.send(url, method, formBody, callback);
    }
}
