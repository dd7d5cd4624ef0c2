/*
 * Lists background images for the post editor using a search key. send() posts token and
 * search_key to get_all_backgruond_image. It passes a new PostEditorBackgroundThumbnailsCallback
 * on the stored activity to the inherited send.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.PostEditorBackgroundThumbnailsCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class PostEditorBackgroundThumbnailsRequest extends HttpRequest {

    private Activity mActivity;

    public PostEditorBackgroundThumbnailsRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    /**
     * search_key is always sent as a field, exactly as given, with no trimming or check here.
     */
    public void send(String user_token, String search_key){
        String url = "https://app-backend.example/User_api/get_all_backgruond_image";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("search_key", search_key)
                .build();
        PostEditorBackgroundThumbnailsCallback httpCallBack = new PostEditorBackgroundThumbnailsCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
