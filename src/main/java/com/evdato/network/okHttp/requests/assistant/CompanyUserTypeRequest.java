/*
 * Saves a company user's profile details by posting six form fields to save_user_info; the
 * inherited send carries the request, and a CompanyUserTypeCallback made from the stored activity
 * receives the outcome.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.CompanyUserTypeCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class CompanyUserTypeRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  CompanyUserTypeRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        // Held so send can hand the same activity to the callback it creates.
        this.activity = activity;
    }

    /**
     * The two bussiness_ parameters are sent under the keys business_company_name and
     * business_company_size, so the form keys are spelled differently from the Java names; every
     * other argument maps to the key of its own name.
     */
    public void send(String user_token, String user_type, String website_url, String category, String bussiness_company_name, String bussiness_company_size) {

        /* Base class send method */
        super.send("https://app.example/User_api/save_user_info", "post",
                new FormBody.Builder()

                        .add("user_token", user_token)
                        .add("user_type", user_type)
                        .add("website_url", website_url)
                        .add("category", category)
                        .add("business_company_name", bussiness_company_name)
                        .add("business_company_size", bussiness_company_size)

                        .build(), new CompanyUserTypeCallback(activity));
    }
}
