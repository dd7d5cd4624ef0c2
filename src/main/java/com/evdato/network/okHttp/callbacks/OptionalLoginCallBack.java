/*
 * Handles a login reply for AssistantLoginActivity. The body text is read where OkHttp delivers
 * it, then parsed inside a Runnable posted to the handler from RequestCallback. On success the
 * data object goes to the private onResponse. A server error message, a transport failure and a
 * parse failure all reach onUserLoginError.
 */
package com.evdato.network.okHttp.callbacks;

import android.app.Activity;

import com.evdato.activity.assistant.AssistantLoginActivity;
import com.evdato.network.okHttp.callbacks.assistant.UserLoginCallback;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OptionalLoginCallBack extends RequestCallback {

    private static final String TAG = UserLoginCallback.class.getCanonicalName();

    private AssistantLoginActivity activity;

    /**
     * The cast throws ClassCastException unless the caller passes an AssistantLoginActivity.
     */
    public OptionalLoginCallBack(Activity activity) {
        super(activity);
        this.activity = (AssistantLoginActivity) activity;
    }

    private void onResponse(JSONObject data) {
    }

    private void showError(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // msg stays null unless the exception is a ShowableException, so only server-sent
                // messages are passed to the activity as text.
                String msg = null;
                if (e instanceof ShowableException) {
                    msg = e.getMessage();
                }
                activity.onUserLoginError(msg);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String data = response.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json_object = new JSONObject(data);

                    // Unlike the string compare in the other callbacks here, getBoolean reads
                    // is_error as a boolean; a missing or unreadable key throws JSONException and
                    // so reaches showError with null text.
                    if (!json_object.getBoolean("is_error")) {
                        OptionalLoginCallBack.this.onResponse(json_object.getJSONObject("data"));
                    }
                    else {
                        showError(new ShowableException(json_object.getString("message")));
                    }
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
