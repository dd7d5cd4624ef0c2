// Stand-in for the Paytm PG SDK's PaytmPGService (payment service, no network): every transaction answers
// unpaid (STATUS TXN_FAILURE).
package com.paytm.pgsdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class PaytmPGService {
    private static final String TAG = "PaytmPGService";

    private PaytmOrder order;
    private boolean logEnabled;

    public static PaytmPGService getProductionService() {
        return new PaytmPGService();
    }

    public void initialize(PaytmOrder order, PaytmClientCertificate certificate) {
        this.order = order;
    }

    public void enableLog(Context context) {
        logEnabled = true;
    }

    /**
     * Opens no payment page and checks no checksum, unlike the Paytm SDK, which shows its own
     * payment web page; here only onTransactionResponse is ever called, posted to the main thread.
     */
    public void startPaymentTransaction(Context context, boolean hideHeader, boolean sendAllChecksumResponseParamsToPG,
                                        final PaytmPaymentTransactionCallback callback) {
        final Bundle response = new Bundle();
        if (order != null) {
            Map<String, String> params = order.getRequestParamMap();
            response.putString("MID", params.get("MID"));
            response.putString("ORDERID", params.get("ORDER_ID"));
            response.putString("TXNAMOUNT", params.get("TXN_AMOUNT"));
            response.putString("CHECKSUMHASH", params.get("CHECKSUMHASH"));
        }
        response.putString("CURRENCY", "INR");
        response.putString("TXNID", UUID.randomUUID().toString().replace("-", ""));
        response.putString("STATUS", "TXN_FAILURE");
        response.putString("RESPCODE", "227");
        response.putString("RESPMSG", "Payment not made");
        if (logEnabled) {
            Log.d(TAG, "transaction response: " + response);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onTransactionResponse(response);
            }
        });
    }
}
