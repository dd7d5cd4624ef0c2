/*
 * Posts a user token and a post uuid to the scheduler endpoint and hands the reply to the post-now
 * callback created with the stored activity.
 */
package com.evdato.network.okHttp.requests.calendarRequests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.calendarCallbacks.TwitterScheduledDataPostNowCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class TwitterScheduledDataPostNowRequest extends HttpRequest {

    private Activity activity;

    public TwitterScheduledDataPostNowRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken, String uuid) {
        String url = "https://app-backend.example/Scheduler_api/get_all_scheduler_user_post";
        String method = "post";

        // The uuid is the field that singles out one scheduled post and the token is the only
        // other one, so both must be non-null or the builder throws.
        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .add("uuid", uuid)
                .build();

        TwitterScheduledDataPostNowCallback callback = new TwitterScheduledDataPostNowCallback(activity);
        super.send(url, method, formBody, callback);
    }
}
