/*
 * Loads a list of posts whose source depends on post_type. send() builds one body with token and
 * category, plus a PostListCallback that carries post_type. The switch then posts it once, through
 * the inherited send, to the endpoint for that type. Type 3 is the only one sent to the
 * Purchased_templates_api controller instead of User_api.
 */
package com.evdato.network.okHttp.requests.smo;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smo.PostListCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class PostListRequest extends HttpRequest {

    private Activity mActivity;

    public PostListRequest(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void send(String user_token, int post_type, String category){

        // category is included for every type, although only type 2's endpoint name refers to
        // category.
        FormBody body = new FormBody.Builder()
                .add("user_token",user_token)
                .add("category", category)
                .build();
        // Passing post_type to the callback keeps the list type tied to this request's reply.
        PostListCallback httpCallBack = new PostListCallback(mActivity, post_type);

        // post_type picks the listing endpoint; other values send nothing
        switch (post_type){
            case 0:
                String url = "https://app-backend.example/User_api/get_all_posts";
                String method = "post";
                super.send(url, method, body, httpCallBack);
                break;
            case 1:
                String url_1 = "https://app-backend.example/User_api/get_my_all_template";
                String method_1 = "post";
                super.send(url_1, method_1, body, httpCallBack);
                break;
            case 2:
                String url_2 = "https://app-backend.example/User_api/get_all_posts_by_category";
                String method_2 = "post";
                super.send(url_2, method_2, body, httpCallBack);
                break;
            // Example: post_type 3 sends token and category to get_all_purchased_template.
            case 3:
                String url_3 = "https://app-backend.example/Purchased_templates_api/get_all_purchased_template";
                String method_3 = "post";
                super.send(url_3, method_3, body, httpCallBack);
                break;
        }

    }

}
