/*
 * Posts the user token to get_all_category_latest, the same endpoint and body as the company
 * category list, differing only in the IndividualTypeIndustryCategoriesListCallback that receives
 * the reply.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.IndividualTypeIndustryCategoriesListCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class IndividualTypeIndustryCategoriesListRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  IndividualTypeIndustryCategoriesListRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        this.activity = activity;
    }

    /**
     * Each call builds a new callback from the activity stored by the constructor.
     */
    public void send(String user_token) {

        /* Base class send method */
        super.send("https://app.example/User_api/get_all_category_latest", "post",
                new FormBody.Builder()
                        .add("user_token", user_token)
                        .build(), new IndividualTypeIndustryCategoriesListCallback(activity));
    }
}
