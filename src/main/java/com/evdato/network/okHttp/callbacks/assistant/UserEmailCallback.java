/*
 * Delivers the data object of a user-email request to a UserEmailView, or an error text to that
 * same view. onResponse reads the body on OkHttp's thread and posts parsing to the base class's
 * handler. showError posts again, so both view callbacks run through that handler. Only a
 * ShowableException carries text to the view; other failures give null.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.content.Context;

import com.evdato.assistantViews.UserEmailView;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEmailCallback extends RequestCallback {
    private static final String TAG = UserLoginCallback.class.getCanonicalName();

    private UserEmailView userEmailView;

    public UserEmailCallback(UserEmailView userEmailView, Context context) {
        super(context);
        // Results go to this view, not to the context passed to the base class.
        this.userEmailView = userEmailView;
    }

    private void onResponse(JSONObject data) {
        userEmailView.onUserEmailCallbackResponse(data);
    }

    private void showError(Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String err = null;
                if (e instanceof ShowableException)
                    err = e.getMessage();
                userEmailView.onUserEmailCallbackError(err);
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
                    // getBoolean accepts a JSON boolean or the strings "true"/"false" in any case.
                    // Any other value or a missing key throws JSONException, which the catch
                    // reports as null. With is_error false, a missing or non-object data value
                    // also throws.
                    if (o.getBoolean("is_error"))
                        showError(new ShowableException(o.getString("message")));
                    else
                        onResponse(o.getJSONObject("data"));
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
