/*
 * Builds the same five-field Twitter save form as LinkTwitterAccountRequest and posts it to the
 * same endpoint, differing only in handing the response to the profile-screen callback built from
 * the stored activity.
 */
package com.evdato.network.okHttp.requests.assistant.linkSocialAccountRequests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.linkSocialAccountCallbacks.LinkTwitterAccountCallbackForMyProfile;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class LinkTwitterAccountRequestForMyProile extends HttpRequest {

    private Activity activity;

    public LinkTwitterAccountRequestForMyProile(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send(String userToken,
                     String name,
                     String profileUrl,
                     String accessTokenSecret,
                     String accessToken) {

        String url = "https://app-backend.example/User_api/save_twitter_data ";
        String method = "post";

        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .add("name", name)
                .add("profile_url", profileUrl)
                .add("access_token_secret", accessTokenSecret)
                .add("access_token", accessToken)
                .build();

        // Choosing this callback class instead of LinkTwitterAccountCallback is what sends the
        // response into the profile flow, since the request body itself is identical.
        LinkTwitterAccountCallbackForMyProfile callback = new LinkTwitterAccountCallbackForMyProfile(activity);
        super.send(url, method, formBody, callback);
    }
}
