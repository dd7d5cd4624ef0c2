/*
 * Fetches profile data by posting the user token to the backend's get_facebook_posting_data
 * endpoint. It passes a new LinkedinGetProfileDataCallback, bound to the stored activity, to the
 * inherited send.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.LinkedinGetProfileDataCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class LinkedinGetProfileDataRequest extends HttpRequest {

    private Activity mActivity;

    public LinkedinGetProfileDataRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Only the token is sent; the callback type decides how the reply is handled.
     */
    public void send(String user_token){
        String url = "https://app-backend.example/User_api/get_facebook_posting_data";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .build();
        LinkedinGetProfileDataCallback httpCallBack = new LinkedinGetProfileDataCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
