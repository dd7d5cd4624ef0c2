/*
 * Posts a linked social profile (name, email, image, token id, user type, access token) with the
 * user's token as a form body to the multiple-account connect endpoint. The response goes to a
 * callback built from the activity and user type. The constructor stores the activity for both the
 * base class and this class, and send later reuses it.
 */
package com.evdato.network.okHttp.requests.assistant.linkSocialAccountRequests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.linkSocialAccountCallbacks.LinkSocialAccountCallbackSocialContainer;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class LinkSocialAccountRequestSocialContainer extends HttpRequest {

    private Activity activity;

    public LinkSocialAccountRequestSocialContainer (Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken,
                      String name,
                      String emailId,
                      String profileImage,
                      String tokenId,
                      String userType,
                      String accessToken) {

        String url = "https://app-backend.example/User_api/connect_with_facebook_multiple_accounts";
        String method = "post";

        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .add("name", name)
                .add("email_id", emailId)
                .add("profile_image", profileImage)
                .add("token_id", tokenId)
                .add("user_type", userType)
                .add("access_token", accessToken)
                .build();

        // The callback receives userType as well as the activity, so the value sent in the form is
        // also available when the response is handled.
        LinkSocialAccountCallbackSocialContainer callback = new LinkSocialAccountCallbackSocialContainer(activity, userType);

        super.send(url, method, formBody, callback);
    }
}
