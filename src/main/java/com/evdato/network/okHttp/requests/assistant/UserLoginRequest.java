/*
 * Logs in by posting email_id, password and refreshed_token to login; the inherited send takes the
 * URL, the "post" method string, the form body and a UserLoginCallback made from the stored
 * activity.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.UserLoginCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class UserLoginRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  UserLoginRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        this.activity = activity;
    }

    /**
     * Values are added exactly as given, so any trimming or validation has to happen before this
     * call.
     */
    public void send(String email_id, String password, String refreshed_token) {

        /* Base class send method */
        super.send("https://app.example/User_api/login", "post",
                new FormBody.Builder()

                        .add("email_id", email_id)
                        .add("password", password)
                        .add("refreshed_token", refreshed_token)

                        .build(), new UserLoginCallback(activity));
    }
}
