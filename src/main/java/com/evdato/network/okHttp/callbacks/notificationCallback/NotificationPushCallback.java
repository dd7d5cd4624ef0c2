/*
 * Handles the reply to a notification push request. It reads the body on OkHttp's thread and
 * parses it in a Runnable posted to the RequestCallback handler. The body must be a JSON object
 * whose "is_error" text picks the branch. "false" passes the "message" string to the private
 * onResponse, and anything else wraps "message" in a ShowableException for showError. It holds
 * only a Context, not an activity, so it can be built from any Context.
 */
package com.evdato.network.okHttp.callbacks.notificationCallback;

import android.content.Context;
import android.util.Log;

import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationPushCallback extends RequestCallback {
    private static final String TAG = NotificationPushCallback.class.getCanonicalName();
    private Context context;

    public NotificationPushCallback(Context context) {
        super(context);
        this.context = context;
    }

    private void onResponse(String response) throws JSONException {

    }

    private void showError(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body can be consumed only once, so its text is read here before posting and the
        // Runnable closes over that string.
        final String body = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject bodyJSON = new JSONObject(body);
                    Log.d(TAG, "run notificationPushResponse: "+bodyJSON);
                    // Only the exact text "false" counts as success. A missing key makes getString
                    // throw JSONException, which is logged as "parsing error" and sent through
                    // showError, the same path taken by server errors and network failures.
                    if (bodyJSON.getString("is_error").equals("false")) {
                        onResponse(bodyJSON.getString("message"));
                    } else {
                        showError(new ShowableException(bodyJSON.getString("message")));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "parsing error");
                    showError(e);
                }
            }
        });
    }
}
