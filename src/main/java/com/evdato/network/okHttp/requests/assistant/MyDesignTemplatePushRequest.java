/*
 * Uploads a design template to save_my_template: the template and user_template strings become the
 * post_data and post_image fields alongside the user token, and a MyDesignTemplatePushCallback
 * gets both the activity and a template count.
 */
package com.evdato.network.okHttp.requests.assistant;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.assistant.MyDesignTemplatePushCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class MyDesignTemplatePushRequest extends HttpRequest {

    /**
     * UI
     * */
    private Activity activity = null;

    /**
     * Constructor
     * */
    public  MyDesignTemplatePushRequest(Activity activity) {

        /* Initializing UI related objects */
        super(activity);
        this.activity = activity;
    }

    /**
     * templateCount never reaches the server and only goes to the callback; the body's field order
     * is post_data, user_token, post_image, not the parameter order.
     */
    public void send(String user_token, String template, String user_template, int templateCount) {

        /* Base class send method */
        super.send("https://app.example/User_api/save_my_template", "post",
                new FormBody.Builder()

                        .add("post_data", template)
                        .add("user_token", user_token)
                        .add("post_image", user_template)

                        .build(), new MyDesignTemplatePushCallback(activity, templateCount));
    }
}
