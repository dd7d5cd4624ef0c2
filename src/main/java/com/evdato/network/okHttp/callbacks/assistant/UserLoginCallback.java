/*
 * Handles the login reply for the assistant login screen. On success only the user_token string
 * goes to onLoginUserResponse; otherwise onUserLoginError gets the server's message or null. The
 * body is read on OkHttp's thread and parsed inside a Runnable on the base class's handler.
 * showError posts once more, so errors land one handler turn after parsing.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.AssistantLoginActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserLoginCallback extends RequestCallback {
    private static final String TAG = UserLoginCallback.class.getCanonicalName();

    private AssistantLoginActivity activity;

    public UserLoginCallback(Activity activity) {
        super(activity);
        // The cast requires an AssistantLoginActivity; any other activity throws
        // ClassCastException here.
        this.activity = (AssistantLoginActivity) activity;
    }

    private void onResponse(String data) {
        activity.onLoginUserResponse(data);
    }

    private void showError(Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String err = null;
                if (e instanceof ShowableException)
                    err = e.getMessage();
                activity.onUserLoginError(err);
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
                    // Success needs is_error to read "false", and a JSON boolean false qualifies.
                    // user_token must then be present, or getString throws and the catch reports
                    // null. Example: {"is_error":false,"user_token":"t"} delivers "t".
                    if (o.getString("is_error").equals("false"))
                        onResponse(o.getString("user_token"));
                    else
                        showError(new ShowableException(o.getString("message")));
                } catch (JSONException e) {
                    // Only a fixed text is logged; the exception itself goes to showError.
                    Log.e(TAG,"parsing error");
                    showError(e);
                }
            }
        });
    }
}
