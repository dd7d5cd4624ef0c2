/*
 * Sends a linked Twitter profile's name, profile URL, access token and token secret, keyed by the
 * user's token, as a form POST to the save endpoint, and routes the response to a callback holding
 * the activity given at construction.
 */
package com.evdato.network.okHttp.requests.assistant.linkSocialAccountRequests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.linkSocialAccountCallbacks.LinkTwitterAccountCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class LinkTwitterAccountRequest extends HttpRequest {

    private Activity activity;

    public LinkTwitterAccountRequest (Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken,
                      String name,
                      String profileUrl,
                      String accessTokenSecret,
                      String accessToken) {

        String url = "https://app-backend.example/User_api/save_twitter_data ";
        String method = "post";

        // Each value goes into its own url-encoded field in the order added, and a null argument
        // makes the builder throw before anything is sent.
        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .add("name", name)
                .add("profile_url", profileUrl)
                .add("access_token_secret", accessTokenSecret)
                .add("access_token", accessToken)
                .build();

        LinkTwitterAccountCallback callback = new LinkTwitterAccountCallback(activity);
        super.send(url, method, formBody, callback);
    }
}
