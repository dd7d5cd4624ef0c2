/*
 * Asks the server to produce a checksum hash for a payment order: send posts the order ID,
 * customer ID and amount as form fields through the inherited HttpRequest.send. A
 * PaytmGenerateChecksumHashCallback then receives the reply together with the Paytm object passed
 * to the constructor.
 */
package com.evdato.network.okHttp.requests.smoPaymentRequests;

import android.content.Context;

import com.evdato.network.okHttp.callbacks.smoPaymentCallbacks.PaytmGenerateChecksumHashCallback;
import com.evdato.network.okHttp.core.HttpRequest;
import com.evdato.payments.Paytm;

import okhttp3.FormBody;

public class PaytmGenerateChecksumHashRequest extends HttpRequest {

    private Context context;
    private Paytm paytm;

    public PaytmGenerateChecksumHashRequest(Context context, Paytm paytm) {
        super(context);
        this.context = context;
        this.paytm = paytm;
    }
    /**
     * All three values go out as plain strings under the keys ORDER_ID, CUST_ID and txn_amount;
     * the amount is neither parsed nor checked here, so its format is the caller's job.
     */
    public void send(String orderID, String custID,String amount) {
        super.send("https://api-server.example/Purchased_templates_api/get_paytm_checksumhash","post",new FormBody.Builder()
                .add("ORDER_ID", orderID)
                .add("CUST_ID",custID)
                .add("txn_amount", amount)
                .build(), new PaytmGenerateChecksumHashCallback(context, paytm));
    }
}
