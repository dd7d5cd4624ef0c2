/*
 * Asks the app backend to publish a post to Facebook. send() packs the token, group and page ids,
 * the profile flag, the message and the image into form fields. It hands them with a
 * FacebookPostingCallback to the inherited send.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.FacebookPostingCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class FacebookPostingRequest extends HttpRequest {

    private Activity mActivity;

    public FacebookPostingRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * Parameter names differ from the wire names: isProfile goes out as is_profile_checked and
     * image as posting_images. The image is a single string field, not a file part.
     */
    public void send(String user_token, String group_id, String page_id, String isProfile, String message, String image){
        String url = "https://app-backend.example/User_api/post_on_facebook_profile";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("group_id",group_id)
                .add("page_id",page_id)
                .add("is_profile_checked",isProfile)
                .add("message",message)
                .add("posting_images",image)
                .build();
        FacebookPostingCallback httpCallBack = new FacebookPostingCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
