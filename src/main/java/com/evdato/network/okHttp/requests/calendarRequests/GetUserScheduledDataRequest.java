/*
 * Fetches all of a user's scheduled posts by posting only the user token to the scheduler endpoint
 * and passing the reply to a callback tied to the activity.
 */
package com.evdato.network.okHttp.requests.calendarRequests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.calendarCallbacks.GetUserScheduledDataCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class GetUserScheduledDataRequest extends HttpRequest {

    private Activity activity;

    public GetUserScheduledDataRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken) {
        String url = "https://app-backend.example/Scheduler_api/get_all_scheduler_user_post";
        String method = "post";

        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .build();

        // The callback gets the same activity the constructor stored, so the reply is handled
        // against that screen.
        GetUserScheduledDataCallback callback = new GetUserScheduledDataCallback(activity);
        super.send(url, method, formBody, callback);
    }
}
