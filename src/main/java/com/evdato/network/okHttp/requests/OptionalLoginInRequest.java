/*
 * Registers a user by posting username, email, auth id and profile image as form fields to the
 * register_user path, with OptionalLoginCallBack handling the reply.
 */
package com.evdato.network.okHttp.requests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.OptionalLoginCallBack;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class OptionalLoginInRequest extends HttpRequest {

    private Activity activity;

    public OptionalLoginInRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send(String username, String emailId, String authId, String profileImage) {

        // FormBody.Builder.add rejects null values, so all four arguments must be non-null, and an
        // absent profile image needs an empty string.
        RequestBody requestBody = new FormBody.Builder().add("username", username).
                add("email_id", emailId).add("auth_id", authId).add("profile_image", profileImage).build();
        super.send("register_user", POST, requestBody, new OptionalLoginCallBack(activity));

    }
}
