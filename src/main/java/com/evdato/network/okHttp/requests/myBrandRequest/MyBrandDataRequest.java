/*
 * Requests the user's brand data by posting the user token as the only form field and leaving the
 * reply to a callback built from the activity saved at construction.
 */
package com.evdato.network.okHttp.requests.myBrandRequest;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.myBrandCallback.MyBrandDataCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class MyBrandDataRequest extends HttpRequest {

    private Activity activity;

    public MyBrandDataRequest (Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken) {

        String url = "https://app-backend.example/User_api/get_my_brand";
        String method = "post";

        // A null token makes the builder throw before any network call.
        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .build();

        MyBrandDataCallback callback = new MyBrandDataCallback(activity);
        super.send(url, method, formBody, callback);
    }
}
