/*
 * Posts the user token to the all_linked_account endpoint through the inherited send and hands the
 * reply to an AskForLinkedSocialAccountsCallback built from the same activity.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.AskForLinkedSocialAccountsCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class AskForLinkedSocialAccountsRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  AskForLinkedSocialAccountsRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        // Kept so every send call can build its own callback bound to this activity.
        this.activity = activity;
    }

    /**
     * Sends a single form field, user_token, and each call creates a fresh callback.
     */
    public void send(String user_token) {

        /* Base class send method */
        super.send("https://app.example/User_api/all_linked_account", "post",
                new FormBody.Builder()

                        .add("user_token", user_token)

                        .build(), new AskForLinkedSocialAccountsCallback(activity));
    }
}
