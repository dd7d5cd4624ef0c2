/*
 * Reports the result of a social-account login to the assistant login screen, handing it either
 * the user_token or an error string. Errors here are plain strings rather than exceptions. Network
 * and parse failures share the fixed text "failed to load data!", while a server error passes the
 * value of the "massage" key. Parsing runs in a Runnable posted to the base class's handler, and
 * showError posts again.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.AssistantLoginActivity;
import com.evdato.network.okHttp.core.RequestCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginCheckForSocialAccountCallback extends RequestCallback {
    private static final String TAG = UserLoginCheckForSocialAccountCallback.class.getCanonicalName();

    private AssistantLoginActivity activity;

    public UserLoginCheckForSocialAccountCallback(Activity activity) {
        super(activity);
        this.activity = (AssistantLoginActivity) activity;
    }

    private void onResponse(String data) {
        activity.onLoginWithSocialAccountResponse(data);
    }

    /**
     * Takes ready text rather than an exception; every caller here supplies a non-null string.
     */
    private void showError(final String erroeMessage) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                activity.onUserLoginWithSocialAccountError(erroeMessage);
            }
        });
    }


    @Override
    public void onFailure(Call call, IOException e) {

        // The IOException detail is dropped, so the screen shows the same text as for a parse
        // failure.
        showError("failed to load data!");
    }

    @Override
    public void onResponse(Call call, final Response response) throws IOException {
        final String rawData = response.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // the raw body carries the user token, so it is not logged
                    Log.d(TAG, "loginWDSocialMediaResponse received");
                    JSONObject o = new JSONObject(rawData);
                    // is_error reading "false", as a string or a JSON boolean, means success; any
                    // other value is treated as a server error.
                    if (o.getString("is_error").equals("false")) {
                        onResponse(o.getString("user_token"));
                    } else {
                        // The error text is read from the key "massage"; if that key is absent,
                        // getString throws and the catch substitutes the fixed failure text.
                        showError(o.getString("massage"));
                    }
                } catch (JSONException e) {
                    Log.e(TAG,"parsing error");
                    showError("failed to load data!");
                }
            }
        });
    }
}
