/*
 * Handles a JSON reply for a request made from NotificationActivity. The body is read on OkHttp's
 * thread and parsed in a Runnable posted to the RequestCallback handler. The "is_error" text
 * decides whether the "message" string goes to the private onResponse or is wrapped in a
 * ShowableException for showError. Network failures from onFailure go to the same showError.
 */
package com.evdato.network.okHttp.callbacks.notificationCallback;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.NotificationActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSeenCallback extends RequestCallback {
    private static final String TAG = NotificationSeenCallback.class.getCanonicalName();
    private NotificationActivity activity;

    /**
     * Callers must pass a NotificationActivity; any other Activity type fails this cast with
     * ClassCastException at construction.
     */
    public NotificationSeenCallback(Activity activity) {
        super(activity);
        this.activity = (NotificationActivity) activity;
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
        // string() drains the body, so it is called once here and only the resulting text crosses
        // to the handler thread.
        final String body = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject bodyJSON = new JSONObject(body);
                    // Unlike its sibling callbacks, this one logs nothing on success. Only JSON
                    // failures, such as a missing "is_error" or "message" key, are logged as
                    // "parsing error" before reaching showError.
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
