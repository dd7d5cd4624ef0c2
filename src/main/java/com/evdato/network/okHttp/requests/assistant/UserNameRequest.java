/*
 * Saves a username by posting a single username field to save_username; the request keeps a
 * UserNameView and a Context and hands both to the UserNameCallback it creates on each send.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.content.Context;

import com.evdato.assistantViews.UserNameView;
import com.evdato.network.okHttp.callbacks.assistant.UserNameCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class UserNameRequest extends HttpRequest {

    /**
     * UI
     * */
    private Context context = null;
    /**
     * Used only as an argument to the callback, never read by this class.
     */
    private UserNameView userNameView = null;

    /**
     * Constructor
     * */
    public  UserNameRequest(UserNameView userNameView, Context context) {

        /* Initializing UI related objects */
        super(context);
        this.context = context;
        this.userNameView = userNameView;
    }

    /**
     * Only the username goes into this body, with no user token added.
     */
    public void send(String username) {

        /* Base class send method */
        super.send("https://app.example/User_api/save_username", "post",
                new FormBody.Builder()
                        .add("username", username)
                        .build(), new UserNameCallback(userNameView, context));
    }
}
