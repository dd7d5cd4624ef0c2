/*
 * Receives the server's acknowledgement after a successful Paytm payment has been reported and
 * passes it to the home assistant activity on the main thread. The body is read on OkHttp's
 * thread, then parsed in a runnable posted to the main-looper handler. Both outcomes read the
 * reply's message field: with is_error "false" it goes to paytmPaymentSuccessRequestResponse,
 * otherwise it is wrapped in a ShowableException for paytmPaymentSuccessRequestError, and network
 * or JSON failures reach that error method with a null message.
 */
package com.evdato.network.okHttp.callbacks.smoPaymentCallbacks;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PaytmTransectionSuccessResponseToServerCallback extends RequestCallback {

    private static final String TAG = PaytmTransectionSuccessResponseToServerCallback.class.getCanonicalName();
    private AssistantFirstBuildHomeActivity activity;

    public PaytmTransectionSuccessResponseToServerCallback(Activity activity) {
        super(activity);
        // Construction fails with ClassCastException unless the activity is an
        // AssistantFirstBuildHomeActivity.
        this.activity = (AssistantFirstBuildHomeActivity) activity;
    }

    private void onResponse(String message) throws JSONException, ExecutionException, InterruptedException {

        activity.paytmPaymentSuccessRequestResponse(message);
    }

    /**
     * Server text survives only inside a ShowableException; any other exception reaches the
     * activity as null.
     */
    private void showError(final Exception e) {

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.paytmPaymentSuccessRequestError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {

        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Consumed here, once, on OkHttp's thread; the runnable works only on this captured
        // string.
        final String response1 = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    Log.d(TAG, "onResponse verificationData: " + response1.toString());
                    JSONObject json = new JSONObject(response1);
                    // Example: {"is_error":"false","message":"Saved"} passes "Saved" to the
                    // success method, while {"is_error":"true","message":"Failed"} shows "Failed"
                    // through the error method.
                    if (json.getString("is_error").equals("false")) {
                        onResponse(json.getString("message"));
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
