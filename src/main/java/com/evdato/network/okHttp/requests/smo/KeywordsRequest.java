/*
 * Reads keywords in one of two modes chosen by request_type. allKeywords hits the list-all
 * endpoint and searchWithKeyword hits the lookup-by-name endpoint. Both post the same
 * token-and-keyword body with one KeywordsCallback.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.KeywordsCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class KeywordsRequest extends HttpRequest {

    private Activity mActivity;

    public KeywordsRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token, String request_type, String keyword){

        // The keyword field is included even for allKeywords, so the body is built once before the
        // branch.
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("keyword", keyword)
                .build();
        KeywordsCallback httpCallBack = new KeywordsCallback(mActivity);

        // request_type must be non-null, since equals is called on it. Any other string sends
        // nothing and leaves the callback unused.
        if(request_type.equals("allKeywords")){
            String url = "https://app-backend.example/User_api/get_all_keyword";
            String method = "post";
            super.send(url, method, body, httpCallBack);
        }
        else if (request_type.equals("searchWithKeyword")){
            String url = "https://app-backend.example/User_api/get_keyword_by_name";
            String method = "post";
            super.send(url, method, body, httpCallBack);
        }

    }

}
