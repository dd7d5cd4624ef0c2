/*
 * Receives the server's checksum hash for a Paytm transaction and hands it back to the Paytm
 * object that started the request. The body is read on OkHttp's thread and parsed in a runnable
 * posted to the main-looper handler. When is_error reads "false", the checkSumHash string goes to
 * eneratePaytmChecksumHashCallbackResponse; a flagged error, a network failure or unparseable JSON
 * goes to generatePaytmChecksumHashCallbackError instead.
 */
package com.evdato.network.okHttp.callbacks.smoPaymentCallbacks;

import android.content.Context;
import android.util.Log;

import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;
import com.evdato.payments.Paytm;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmGenerateChecksumHashCallback extends RequestCallback {

    private static final String TAG = PaytmGenerateChecksumHashCallback.class.getCanonicalName();
    private Context context;
    private Paytm paytm;

    public PaytmGenerateChecksumHashCallback(Context context, Paytm paytm) {
        super(context);
        this.context = context;
        this.paytm = paytm;
    }

    private void onResponse(String checksumHash) throws JSONException, ExecutionException, InterruptedException {

        paytm.eneratePaytmChecksumHashCallbackResponse(checksumHash);
    }

    /**
     * Only ShowableException text is forwarded, so the Paytm object gets the server message for
     * flagged errors and null for IOException or JSONException.
     */
    private void showError(final Exception e) {

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                paytm.generatePaytmChecksumHashCallbackError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {

        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Read once here, because the body cannot be consumed a second time and the runnable needs
        // the text.
        final String response1 = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    Log.d(TAG, "onResponse checksum data: " + response1.toString());
                    JSONObject json = new JSONObject(response1);
                    // Example: {"is_error":"false","checkSumHash":"abc"} delivers "abc"; a reply
                    // without checkSumHash throws JSONException and reaches the error path with a
                    // null message.
                    if (json.getString("is_error").equals("false")) {
                        onResponse(json.getString("checkSumHash"));
                    } else {
                        showError(new ShowableException(json.getString("message")));
                    }
                } catch (JSONException e) {
                    showError(e);
                    return;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
