/*
 * Loads the user's Facebook posting data from the app backend, not from Facebook directly. send()
 * posts only the user token and hands the reply to a new FacebookGetProfileDataCallback tied to
 * the stored activity.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.FacebookGetProfileDataCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class FacebookGetProfileDataRequest extends HttpRequest {

    private Activity mActivity;

    public FacebookGetProfileDataRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * The token is the only input; each call builds its own body and callback.
     */
    public void send(String user_token){
        String url = "https://app-backend.example/User_api/get_facebook_posting_data";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .build();
        FacebookGetProfileDataCallback httpCallBack = new FacebookGetProfileDataCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
