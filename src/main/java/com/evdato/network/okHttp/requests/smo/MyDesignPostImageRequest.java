/*
 * Fetches the image of one of the user's own templates. send() posts token and post_id to the
 * get_my_template_image_by_id endpoint. It passes a new MyDesignPostImageCallback, bound to the
 * stored activity, to the inherited send.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.MyDesignPostImageCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class MyDesignPostImageRequest extends HttpRequest {

    private Activity mActivity;

    public MyDesignPostImageRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * post_id selects the template and is sent as the caller's string.
     */
    public void send(String user_token, String post_id){
        String url = "https://app-backend.example/User_api/get_my_template_image_by_id";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("post_id", post_id)
                .build();
        MyDesignPostImageCallback httpCallBack = new MyDesignPostImageCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
