/*
 * Links an additional social account from the profile screen by posting the user token, token id
 * and access token to the multiple-account connect endpoint, with the reply going to the
 * profile-specific callback.
 */
package com.evdato.network.okHttp.requests.myProfileRequest;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.myProfileCallback.FacebookLinkAccountCallbackMyProfile;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class FacebookLinkAccountRequestMyProfile extends HttpRequest {

    private Activity activity;

    public FacebookLinkAccountRequestMyProfile (Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send(String userToken,
                     String tokenId,
                     String accessToken) {

        String url = "https://app-backend.example/User_api/connect_with_facebook_multiple_accounts";
        String method = "post";

        // Unlike LinkSocialAccountRequestSocialContainer, which posts to this same endpoint, no
        // name, email, image or user type is sent here, only these three fields.
        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .add("token_id", tokenId)
                .add("access_token", accessToken)
                .build();

        FacebookLinkAccountCallbackMyProfile callback = new FacebookLinkAccountCallbackMyProfile(activity);
        super.send(url, method, formBody, callback);
    }
}
