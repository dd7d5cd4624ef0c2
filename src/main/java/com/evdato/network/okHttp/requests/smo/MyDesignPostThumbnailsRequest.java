/*
 * Lists all of the user's own templates. send() posts only the user token to get_my_all_template,
 * and a new MyDesignPostThumbnailsCallback on the stored activity handles the reply.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.MyDesignPostThumbnailsCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class MyDesignPostThumbnailsRequest extends HttpRequest {

    private Activity mActivity;

    public MyDesignPostThumbnailsRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token){
        // PostListRequest uses this same endpoint for post_type 1.
        String url = "https://app-backend.example/User_api/get_my_all_template";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .build();
        MyDesignPostThumbnailsCallback httpCallBack = new MyDesignPostThumbnailsCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
