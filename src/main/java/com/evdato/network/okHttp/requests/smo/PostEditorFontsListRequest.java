/*
 * Fetches the full font list for the post editor. send() posts only the user token to get_all_font
 * and hands the reply to a new PostEditorFontsListCallback on the stored activity.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.PostEditorFontsListCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class PostEditorFontsListRequest extends HttpRequest {

    private Activity mActivity;

    public PostEditorFontsListRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token){
        // Sends the same request as MyBrandFontsListRequest; only the callback type differs.
        String url = "https://app-backend.example/User_api/get_all_font";
        String method = "post";
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .build();
        PostEditorFontsListCallback httpCallBack = new PostEditorFontsListCallback(mActivity);
        super.send(url, method, body, httpCallBack);
    }

}
