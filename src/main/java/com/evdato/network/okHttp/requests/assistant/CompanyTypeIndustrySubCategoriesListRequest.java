/*
 * Requests the sub-categories of one category: send posts the user token and category id to
 * get_sub_category_by_id and passes a CompanyTypeIndustrySubCategoriesListCallback built from the
 * stored activity to the inherited send.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.CompanyTypeIndustrySubCategoriesListCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class CompanyTypeIndustrySubCategoriesListRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  CompanyTypeIndustrySubCategoriesListRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        this.activity = activity;
    }

    /**
     * cat_id travels as a string form field, so a caller holding a numeric id converts it first;
     * the body's field order follows the add calls.
     */
    public void send(String user_token, String cat_id) {

        /* Base class send method */
        super.send("https://app.example/User_api/get_sub_category_by_id", "post",
                new FormBody.Builder()

                        .add("user_token", user_token)
                        .add("cat_id", cat_id)

                        .build(), new CompanyTypeIndustrySubCategoriesListCallback(activity));
    }
}
