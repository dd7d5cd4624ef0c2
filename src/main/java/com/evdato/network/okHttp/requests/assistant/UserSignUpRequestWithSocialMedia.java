/*
 * Signs up through a social account by posting seven fields to sign_up_latest, the endpoint the
 * manual sign-up also uses, with a UserSignUpCallback from the stored activity handling the reply.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.UserSignUpCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class UserSignUpRequestWithSocialMedia extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  UserSignUpRequestWithSocialMedia(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        this.activity = activity;
    }

    /**
     * No password field is sent; name, profile_image and token_id take the place of
     * unique_username and password, while email, user_type, refreshed_token and location are
     * common to both sign-up bodies.
     */
    public void send(String name, String email, String profile_image, String token_id, String user_type, String refreshed_token, String location) {

        /* Base class send method */
        super.send("https://app.example/User_api/sign_up_latest", "post",
                new FormBody.Builder()


                        .add("name", name)
                        .add("email", email)
                        .add("profile_image", profile_image)
                        .add("token_id", token_id)
                        .add("user_type", user_type)
                        .add("refreshed_token", refreshed_token)
                        .add("location", location)
                        .build(), new UserSignUpCallback(activity));
    }
}
