/*
 * Posts a social login check to social_login with the type, token_id and refreshed_token values,
 * leaving the reply to a UserLoginCheckForSocialAccountCallback built from the stored activity.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.UserLoginCheckForSocialAccountCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class UserLoginCheckForSocialAccountRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public UserLoginCheckForSocialAccountRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        this.activity = activity;
    }

    /**
     * No user token is sent here; the three strings are forwarded unchanged as form fields under
     * their parameter names.
     */
    public void send(String type, String token_id, String refreshed_token) {

        /* Base class send method */
        super.send("https://app.example/User_api/social_login", "post",
                new FormBody.Builder()

                        .add("type", type)
                        .add("token_id", token_id)
                        .add("refreshed_token", refreshed_token)

                        .build(), new UserLoginCheckForSocialAccountCallback(activity));
    }
}
