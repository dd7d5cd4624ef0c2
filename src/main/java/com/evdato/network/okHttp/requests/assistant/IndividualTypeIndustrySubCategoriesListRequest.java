/*
 * Posts the user token and cat_id to get_sub_category_by_id, matching the company sub-category
 * request field for field, with an IndividualTypeIndustrySubCategoriesListCallback built from the
 * stored activity receiving the reply.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.IndividualTypeIndustrySubCategoriesListCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class IndividualTypeIndustrySubCategoriesListRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  IndividualTypeIndustrySubCategoriesListRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        this.activity = activity;
    }

    /**
     * Both values go out as plain form strings, and the callback is created per call, so no
     * callback is shared between sends.
     */
    public void send(String user_token, String cat_id) {

        /* Base class send method */
        super.send("https://app.example/User_api/get_sub_category_by_id", "post",
                new FormBody.Builder()

                        .add("user_token", user_token)
                        .add("cat_id", cat_id)

                        .build(), new IndividualTypeIndustrySubCategoriesListCallback(activity));
    }
}
