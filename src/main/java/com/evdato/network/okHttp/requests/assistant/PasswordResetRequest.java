/*
 * Posts only an email address to change_password, so no user token or new password travels with
 * this request; a ResetPasswordCallback built from the stored activity handles the reply.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.ResetPasswordCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class PasswordResetRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  PasswordResetRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        this.activity = activity;
    }

    /**
     * A new callback is created on every call from the activity kept by the constructor.
     */
    public void send(String email_id) {

        /* Base class send method */
        super.send("https://app.example/User_api/change_password", "post",
                new FormBody.Builder()
                        .add("email_id", email_id)
                        .build(), new ResetPasswordCallback(activity));
    }
}
