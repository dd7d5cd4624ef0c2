/*
 * Reports a completed payment to the server so the paid template is saved for the user. send posts
 * the user token, the post ID and the payment result as form fields, and a
 * PaytmTransectionSuccessResponseToServerCallback built on the stored activity handles the reply.
 */
package com.evdato.network.okHttp.requests.smoPaymentRequests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smoPaymentCallbacks.PaytmTransectionSuccessResponseToServerCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class PaytmTransectionSuccessResponseToServerRequest extends HttpRequest {

    private Activity activity;
    public PaytmTransectionSuccessResponseToServerRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * paytmJsonResult is forwarded as one opaque string under success_paytm_result; nothing here
     * parses or checks it.
     */
    public void send(String token, String postID, String paytmJsonResult) {
        super.send("https://api-server.example/Purchased_templates_api/save_user_paid_template","post",new FormBody.Builder()
                .add("user_token", token)
                .add("post_id",postID)
                .add("success_paytm_result", paytmJsonResult)
                .build(), new PaytmTransectionSuccessResponseToServerCallback(activity));
    }
}
