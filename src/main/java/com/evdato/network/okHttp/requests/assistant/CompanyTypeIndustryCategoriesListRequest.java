/*
 * Fetches the category list by posting the user token to get_all_category_latest, with the reply
 * routed to a CompanyTypeIndustryCategoriesListCallback tied to the activity passed in.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.CompanyTypeIndustryCategoriesListCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class CompanyTypeIndustryCategoriesListRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  CompanyTypeIndustryCategoriesListRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        // The base constructor receives the activity too, but this class keeps its own reference
        // for the callback it creates on each send.
        this.activity = activity;
    }

    public void send(String user_token) {

        /* Base class send method */
        super.send("https://app.example/User_api/get_all_category_latest", "post",
                new FormBody.Builder()
                        .add("user_token", user_token)
                        .build(), new CompanyTypeIndustryCategoriesListCallback(activity));
    }
}
