/*
 * Turns the server's reply to a password-reset request into a call on the login screen. The body
 * is read on OkHttp's thread, then parsed inside a Runnable posted to the base class's handler.
 * When is_error equals "false", the message text goes to onResetPasswordResponse. A server error,
 * malformed JSON or a network failure reaches onResetPasswordResponseError with the server message
 * or null.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.app.Activity;

import com.evdato.activity.assistant.AssistantLoginActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResetPasswordCallback extends RequestCallback {
    private static final String TAG = ResetPasswordCallback.class.getCanonicalName();

    private AssistantLoginActivity activity;

    public ResetPasswordCallback(Activity activity) {
        super(activity);
        // The cast fails with ClassCastException for any activity other than
        // AssistantLoginActivity.
        this.activity = (AssistantLoginActivity) activity;
    }

    /**
     * Declared to throw JSONException; if the activity throws it, the catch in the Runnable routes
     * it to showError, which reports null.
     */
    private void onResponse(String data) throws JSONException {
        activity.onResetPasswordResponse(data);
    }

    private void showError(Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String err = null;
                if (e instanceof ShowableException)
                    err = e.getMessage();
                activity.onResetPasswordResponseError(err);
            }
        });
    }


    @Override
    public void onFailure(Call call, IOException e) {

        showError(e);
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        final String rawData = response.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject o = new JSONObject(rawData);
                    // A JSON boolean false also reads as "false". Any other value, such as true or
                    // "0", takes the error branch with the server's message.
                    if (o.getString("is_error").equals("false"))
                        onResponse(o.getString("message"));
                    else
                        showError(new ShowableException(o.getString("message")));
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
