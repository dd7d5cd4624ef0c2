/*
 * Builds a Facebook Graph API page-feed call from an access token. send() places the message, link
 * and token in the URL string and uses an empty form body and an empty header map. It calls the
 * header-taking overload of the inherited send with method get and a PostingOnFacebookCallback.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.PostingOnFacebookCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import java.util.HashMap;

import okhttp3.FormBody;

public class PostingOnFacebookPageRequest extends HttpRequest {

    private Activity mActivity;

    public PostingOnFacebookPageRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String accesstoken){
        // Only the access token varies between calls; the page id, message and link are fixed in
        // the string.
        String url = "POST https://graph.facebook.com/PAGE_ID/feed ?" +
                "message=This is Demo Message " +
                "&link=www.demo-site.example " +
                "&access_token="+accesstoken;
        String method = "get";
        FormBody body = new FormBody.Builder()
                .build();
        // The header map is empty but is still passed, which selects the send overload that takes
        // headers.
        HashMap<String, String> headerMap = new HashMap<>();
        PostingOnFacebookCallback httpCallBack = new PostingOnFacebookCallback(mActivity);
        super.send(url, method, headerMap, body, httpCallBack);
    }

}
