/*
 * Reports a refreshed push token to the backend. send() posts the current user token and the new
 * refreshed token as form fields, with a RefreshedTokenCallback built from the stored Context,
 * through the inherited HttpRequest.send.
 */
package com.evdato.network.okHttp.requests.notificationRequest;

import android.content.Context;

import com.evdato.network.okHttp.callbacks.notificationCallback.RefreshedTokenCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class RefreshedTokenPushRequest extends HttpRequest {

    private Context mContext;

    public RefreshedTokenPushRequest(Context context) {
        super(context);
        mContext = context;
    }

    public void send(String user_token, String refreshed_token){
        String url = "https://app-backend.example/User_api/update_refreshed_token";
        String method = "post";
        // Both tokens go in one form body, so the user and the new token arrive together in a
        // single request.
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("refreshed_token", refreshed_token)
                .build();
        RefreshedTokenCallback httpCallBack = new RefreshedTokenCallback(mContext);
        super.send(url, method, body, httpCallBack);
    }

}
