/*
 * Fetches one background image by id for the post editor. send() posts token and id to the
 * get_backgruond_image_by_id endpoint with a new PostEditorBackgroundImageCallback bound to the
 * stored activity.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.PostEditorBackgroundImageCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class PostEditorBackgroundImageRequest extends HttpRequest {

    private Activity mActivity;

    public PostEditorBackgroundImageRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token, String id){
        // Pairs with PostEditorBackgroundThumbnailsRequest: that one lists images, while this one
        // loads a single image chosen by id.
        String url = "https://app-backend.example/User_api/get_backgruond_image_by_id";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("id", id)
                .build();
        PostEditorBackgroundImageCallback httpCallBack = new PostEditorBackgroundImageCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
