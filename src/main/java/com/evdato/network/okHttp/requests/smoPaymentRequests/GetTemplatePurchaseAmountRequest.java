/*
 * Asks the server for the template price tied to a user token: send builds a one-field form body
 * and hands it, with the method "post" and a GetTemplatePurchaseAmountCallback built on the stored
 * activity, to the inherited HttpRequest.send.
 */
package com.evdato.network.okHttp.requests.smoPaymentRequests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.smoPaymentCallbacks.GetTemplatePurchaseAmountCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

public class GetTemplatePurchaseAmountRequest extends HttpRequest {

    private Activity activity;

    public GetTemplatePurchaseAmountRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }
    /**
     * A new callback is built on every call, so each request gets its own handler bound to this
     * activity.
     */
    public void send(String userToken) {
        super.send("https://api-server.example/Purchased_templates_api/get_template_price","post",new FormBody.Builder()
                .add("user_token", userToken)
                .build(), new GetTemplatePurchaseAmountCallback(activity));
    }
}
