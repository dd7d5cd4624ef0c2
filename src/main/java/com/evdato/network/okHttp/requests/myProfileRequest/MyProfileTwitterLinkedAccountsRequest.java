/*
 * Fetches the user's linked Twitter accounts by posting the user token to the
 * twitter-linked-accounts endpoint, with the reply handled by a callback built from the stored
 * activity.
 */
package com.evdato.network.okHttp.requests.myProfileRequest;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.linkSocialAccountCallbacks.LinkTwitterAccountCallbackForMyProfile;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class MyProfileTwitterLinkedAccountsRequest extends HttpRequest {

    private Activity activity;

    public MyProfileTwitterLinkedAccountsRequest (Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken) {

        String url = "https://app-backend.example/User_api/get_twitter_linked_accounts";
        String method = "post";

        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .build();

        // The reply goes to LinkTwitterAccountCallbackForMyProfile, the same callback
        // LinkTwitterAccountRequestForMyProile uses, so responses from both endpoints pass through
        // one handler.
        LinkTwitterAccountCallbackForMyProfile callback = new LinkTwitterAccountCallbackForMyProfile(activity);
        super.send(url, method, formBody, callback);
    }
}
