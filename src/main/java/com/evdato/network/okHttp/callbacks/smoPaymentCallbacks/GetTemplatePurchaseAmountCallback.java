/*
 * Receives the server's reply to a template purchase amount request and hands the outcome to the
 * home assistant activity on the main thread. The raw body is read on OkHttp's thread, then parsed
 * in a runnable posted to the main-looper handler from RequestCallback. A reply whose is_error
 * reads "false" passes its amount string to templateAmountRequestResponse, while a flagged error,
 * a network failure or unparseable JSON ends in templateAmountRequestError.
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

public class GetTemplatePurchaseAmountCallback extends RequestCallback {

    private static final String TAG = GetTemplatePurchaseAmountCallback.class.getCanonicalName();
    private AssistantFirstBuildHomeActivity activity;

    public GetTemplatePurchaseAmountCallback(Activity activity) {
        super(activity);
        // The cast requires an AssistantFirstBuildHomeActivity; any other Activity throws
        // ClassCastException when the callback is built.
        this.activity = (AssistantFirstBuildHomeActivity) activity;
    }

    private void onResponse(String amount) throws JSONException, ExecutionException, InterruptedException {

        activity.templateAmountRequestResponse(amount);
    }

    /**
     * Only a ShowableException passes its text on, so server messages reach the activity while
     * IOException or JSONException details become a null message; the call is always posted, even
     * when already on the main thread.
     */
    private void showError(final Exception e) {

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.templateAmountRequestError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {

        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // The body can be consumed only once, so it is read here on OkHttp's thread and the string
        // is captured for the runnable.
        final String response1 = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    Log.d(TAG, "onResponse verificationData: " + response1.toString());
                    JSONObject json = new JSONObject(response1);
                    // Example: {"is_error":"false","amount":"499"} delivers "499", any other
                    // is_error value delivers the reply's message, and a missing key throws
                    // JSONException, which gives a null message.
                    if (json.getString("is_error").equals("false")) {
                        onResponse(json.getString("amount"));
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
