/*
 * Fetches the list of template categories. send() posts only the user token to
 * get_all_posts_category and passes a new TemplateCategoriesListCallback, bound to the stored
 * activity, to the inherited send.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.TemplateCategoriesListCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class TemplateCategoriesListRequest extends HttpRequest {

    private Activity mActivity;

    public TemplateCategoriesListRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token){
        // Each call builds a new body and callback and changes no field, so the object can be
        // reused for repeat fetches.
        String url = "https://app-backend.example/User_api/get_all_posts_category";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .build();
        TemplateCategoriesListCallback httpCallBack = new TemplateCategoriesListCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
