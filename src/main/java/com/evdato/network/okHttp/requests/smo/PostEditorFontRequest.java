/*
 * Fetches one font by id for the post editor. send() posts token and font_id to get_text_by_id
 * with a new PostEditorFontCallback bound to the stored activity.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.PostEditorFontCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class PostEditorFontRequest extends HttpRequest {

    private Activity mActivity;

    public PostEditorFontRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token, String font_id){
        // Uses the same endpoint and fields as MyBrandFontRequest; only the callback that handles
        // the reply differs.
        String url = "https://app-backend.example/User_api/get_text_by_id";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("font_id", font_id)
                .build();
        PostEditorFontCallback httpCallBack = new PostEditorFontCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
