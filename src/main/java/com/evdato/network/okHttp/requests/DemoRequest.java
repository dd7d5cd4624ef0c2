/*
 * Posts a single post_id form field to an absolute endpoint and hands the reply to DemoCallback.
 */
package com.evdato.network.okHttp.requests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.DemoCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class DemoRequest extends HttpRequest {

    private Activity activity;

    public DemoRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send(String post_id) {

        // FormBody.Builder.add rejects a null value, so post_id must not be null.
        RequestBody requestBody = new FormBody.Builder().add("post_id", post_id).build();
        super.send("https://app.example/User_api/get_post_id", POST, requestBody, new DemoCallback(activity));

    }

}
