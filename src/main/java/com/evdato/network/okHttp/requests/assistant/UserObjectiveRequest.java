/*
 * Posts the user's objective settings to current_objective as nine string form fields, one per
 * parameter, with a UserObjectivesCallback built from the stored activity receiving the reply.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.UserObjectivesCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class UserObjectiveRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  UserObjectiveRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        // Kept for the callback created on each send.
        this.activity = activity;
    }

    /**
     * Form keys equal the parameter names, including spellings such as increasing_awarness and
     * buliding_reputation, so renaming a parameter leaves the sent key alone while editing a key
     * string changes it; no user token is part of this body.
     */
    public void send(String increasing_awarness, String buliding_reputation, String increasing_sales, String increasing_loyality, String manual_config, String reputation_content, String entertaining_content, String news_content, String selling_content) {

        /* Base class send method */
        super.send("https://app.example/User_api/current_objective", "post",
                new FormBody.Builder()

                        .add("increasing_awarness", increasing_awarness)
                        .add("buliding_reputation", buliding_reputation)
                        .add("increasing_sales", increasing_sales)
                        .add("increasing_loyality", increasing_loyality)
                        .add("manual_config", manual_config)
                        .add("reputation_content", reputation_content)
                        .add("entertaining_content", entertaining_content)
                        .add("news_content", news_content)
                        .add("selling_content", selling_content)

                        .build(), new UserObjectivesCallback(activity));
    }
}
