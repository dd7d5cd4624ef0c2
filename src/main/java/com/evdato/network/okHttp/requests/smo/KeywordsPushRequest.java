/*
 * Saves the user's keywords on the backend. send() posts the token and the keyword list as form
 * fields with a new KeywordsPushCallback bound to the stored activity.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.KeywordsPushCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class KeywordsPushRequest extends HttpRequest {

    private Activity mActivity;

    public KeywordsPushRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * keywordList is one string sent in a single keywords field; any joining of several keywords
     * into it is the caller's job.
     */
    public void send(String user_token, String keywordList){
        String url = "https://app-backend.example/User_api/save_keywords";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("keywords", keywordList)
                .build();
        KeywordsPushCallback httpCallBack = new KeywordsPushCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }
}
