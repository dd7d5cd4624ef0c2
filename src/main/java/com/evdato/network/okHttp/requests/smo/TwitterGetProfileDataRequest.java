/*
 * Fetches the user's linked Twitter accounts from the app backend. send() posts the user token to
 * get_twitter_linked_accounts with a new TwitterGetProfileDataCallback bound to the stored
 * activity.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.TwitterGetProfileDataCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class TwitterGetProfileDataRequest extends HttpRequest {

    /**
     * This field is read only to build the callback; the same activity also goes to the
     * HttpRequest constructor.
     */
    private Activity mActivity;

    public TwitterGetProfileDataRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token){
        String url = "https://app-backend.example/User_api/get_twitter_linked_accounts";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .build();
        TwitterGetProfileDataCallback httpCallBack = new TwitterGetProfileDataCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
