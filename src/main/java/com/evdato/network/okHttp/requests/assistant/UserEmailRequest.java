/*
 * Saves the user's email by posting email_id and user_token to save_email; unlike the
 * activity-based requests it keeps a UserEmailView and a Context and passes both to the
 * UserEmailCallback it creates.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.content.Context;

import com.evdato.assistantViews.UserEmailView;
import com.evdato.network.okHttp.callbacks.assistant.UserEmailCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class UserEmailRequest extends HttpRequest {

    /**
     * UI
     * */
    private Context context = null;
    /**
     * This class only uses the view as a callback argument and does not touch it itself.
     */
    private UserEmailView userEmailView = null;

    /**
     * Constructor
     * */
    public  UserEmailRequest(UserEmailView userEmailView, Context context) {

        /* Initializing UI related objects */
        super(context);
        this.context = context;
        // Both references are kept so each send can build a callback with them.
        this.userEmailView = userEmailView;
    }

    public void send(String email_id, String user_token) {

        /* Base class send method */
        super.send("https://app.example/User_api/save_email", "post",
                new FormBody.Builder()

                        .add("email_id", email_id)
                        .add("user_token", user_token)

                        .build(), new UserEmailCallback(userEmailView, context));
    }
}
