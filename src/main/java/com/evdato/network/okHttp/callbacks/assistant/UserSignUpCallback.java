/*
 * Handles the sign-up reply for the assistant login screen, passing the whole parsed JSON object
 * on success so the activity can read the fields it needs. The raw body is read on OkHttp's
 * thread, then parsed in a Runnable posted to the base class's handler. Every error path goes
 * through showError. It logs the exception and posts onUserSignupCallbackError, with the server's
 * message for a ShowableException or null otherwise.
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

public class UserSignUpCallback extends RequestCallback {
    private static final String TAG = UserSignUpCallback.class.getCanonicalName();

    private AssistantLoginActivity activity;

    public UserSignUpCallback(Activity activity) {
        super(activity);
        // Throws ClassCastException unless the activity is an AssistantLoginActivity.
        this.activity = (AssistantLoginActivity) activity;
    }

    /**
     * If the activity call throws JSONException, the Runnable's catch reports it through showError
     * with null text.
     */
    private void onResponse(JSONObject data) throws JSONException {
        activity.onUserSignupCallbackResponse(data);
    }

    /**
     * Both log calls run on the calling thread before the post, so network failures are logged on
     * OkHttp's thread.
     */
    private void showError(final Exception e) {
        Log.e(TAG,e.toString());
        Log.d(TAG, "UserSignUpCallback showError: "+e.toString());
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String err = null;
                if (e instanceof ShowableException)
                    err = e.getMessage();
                activity.onUserSignupCallbackError(err);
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
        Log.d(TAG, "UserSignUpCallback onResponse: " + rawData);
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject o = new JSONObject(rawData);
                    Log.d(TAG, "run userSignupRequests: " + o);
                    // A JSON boolean false or the string "false" counts as success. The object
                    // itself is passed on, so no key besides is_error is required here.
                    if (o.getString("is_error").equals("false"))
                        onResponse(o);
                    else
                        showError(new ShowableException(o.getString("message")));
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
