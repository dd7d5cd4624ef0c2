/*
 * Loads one post or template into the editor by id, with post_type choosing the source endpoint.
 * send() builds one token-and-post_id body and one PostEditorTemplateCallback that also receives
 * post_type. The switch then sends it once, through the inherited send, to the matching endpoint.
 * Types 0, 2 and 3 share get_posts_by_id, and type 1 uses get_my_template_by_id.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.PostEditorTemplateCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class PostEditorTemplateRequest extends HttpRequest {

    private Activity mActivity;

    public PostEditorTemplateRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token, String post_id, int post_type){

        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("post_id", post_id)
                .build();
        // post_type is handed to the callback as well, so the type travels with the request to its
        // reply handler.
        PostEditorTemplateCallback httpCallBack = new PostEditorTemplateCallback(mActivity, post_type);

        // post_type picks the endpoint; only type 1 reads from the user's own templates
        switch (post_type){
            // Example: post_type 2 goes to get_posts_by_id exactly like 0. post_type 5 matches no
            // case, so no request goes out and the callback is never used.
            case 0:
                String url = "https://app-backend.example/User_api/get_posts_by_id";
                String method = "post";
                super.send(url, method, body, httpCallBack);
                break;
            // Type 1 pairs with PostListRequest type 1, which lists the same user templates
            // through get_my_all_template.
            case 1:
                String url_1 = "https://app-backend.example/User_api/get_my_template_by_id";
                String method_1 = "post";
                super.send(url_1, method_1, body, httpCallBack);
                break;
            case 2:
                String url_2 = "https://app-backend.example/User_api/get_posts_by_id";
                String method_2 = "post";
                super.send(url_2, method_2, body, httpCallBack);
                break;
            case 3:
                String url_3 = "https://app-backend.example/User_api/get_posts_by_id";
                String method_3 = "post";
                super.send(url_3, method_3, body, httpCallBack);
                break;
        }

    }

}
