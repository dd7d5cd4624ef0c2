/*
 * Signs up a user from entered details: send posts username, email, password, user type, refreshed
 * token and location to sign_up_latest, and a UserSignUpCallback made from the stored activity
 * handles the reply.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.UserSignUpCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class UserSignUpRequestManually extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  UserSignUpRequestManually(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        // Held so send can build its callback.
        this.activity = activity;
    }

    /**
     * Shares the sign_up_latest endpoint and callback type with the social-media sign-up; this
     * body carries unique_username and password, while the social one sends name, profile_image
     * and token_id instead.
     */
    public void send(String unique_username, String email, String password, String user_type, String refreshed_token, String location) {

        /* Base class send method */
        super.send("https://app.example/User_api/sign_up_latest", "post",
                new FormBody.Builder()

                        .add("unique_username", unique_username)
                        .add("email", email)
                        .add("password", password)
                        .add("user_type", user_type)
                        .add("refreshed_token", refreshed_token)
                        .add("location", location)
                        .build(), new UserSignUpCallback(activity));
    }
}
