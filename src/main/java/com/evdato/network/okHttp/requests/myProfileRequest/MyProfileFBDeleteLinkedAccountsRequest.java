/*
 * Posts the user token and an access token to the delete-linked-accounts endpoint. It takes a
 * plain Context rather than an activity, plus a listener, and hands both to the callback, so the
 * caller's listener travels with the request.
 */
package com.evdato.network.okHttp.requests.myProfileRequest;

import android.content.Context;

import com.evdato.listener.smoListeners.ProfileLoginedCardDeleteCardListener;
import com.evdato.network.okHttp.callbacks.myProfileCallback.MyProfileFBDeleteLinkedAccountsCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class MyProfileFBDeleteLinkedAccountsRequest extends HttpRequest {

    private Context context;

    /**
     * Held only to be passed to the callback in send; this class never calls it.
     */
    private ProfileLoginedCardDeleteCardListener profileLoginedCardDeleteCardListener;

    public MyProfileFBDeleteLinkedAccountsRequest(ProfileLoginedCardDeleteCardListener profileLoginedCardDeleteCardListener,
                                                  Context context) {
        super(context);
        this.profileLoginedCardDeleteCardListener = profileLoginedCardDeleteCardListener;
        this.context = context;
    }

    public void send(String userToken,
                     String accessToken) {

        String url = "https://app-backend.example/User_api/delete_facebook_linked_accounts";
        String method = "post";

        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .add("access_token", accessToken)
                .build();

        // A new callback is built on every send, each capturing the listener and context stored at
        // construction, so repeated sends share those two objects but not a callback instance.
        MyProfileFBDeleteLinkedAccountsCallback callback = new MyProfileFBDeleteLinkedAccountsCallback(profileLoginedCardDeleteCardListener, context);
        super.send(url, method, formBody, callback);
    }
}
