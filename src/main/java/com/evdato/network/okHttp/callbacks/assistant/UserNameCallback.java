/*
 * Delivers the data object of a user-name request to a UserNameView, or an error text to that
 * view. The body is read on OkHttp's thread, and parsing runs in a Runnable posted to the base
 * class's handler. showError posts again before calling the view. Only a ShowableException built
 * from the server's message yields text; other failures give the view null.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.content.Context;

import com.evdato.assistantViews.UserNameView;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserNameCallback extends RequestCallback {
    private static final String TAG = UserLoginCallback.class.getCanonicalName();

    private UserNameView userNameView;

    public UserNameCallback(UserNameView userNameView, Context context) {
        super(context);
        this.userNameView = userNameView;
    }

    private void onResponse(JSONObject data) {
        userNameView.onUserNameCallbackResponse(data);
    }

    /**
     * Network, parse and server failures all reach the same view method; the view can tell them
     * apart only by whether the text is null.
     */
    private void showError(Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String err = null;
                if (e instanceof ShowableException)
                    err = e.getMessage();
                userNameView.onUserNameCallbackError(err);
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

                    // Success is tested by string comparison here, so a JSON boolean false or the
                    // string "false" passes. The data value must then be a JSON object, or a
                    // JSONException ends in showError with null.
                    if (o.getString("is_error").equals("false"))
                        onResponse(o.getJSONObject("data"));
                    else
                        showError(new ShowableException(o.getString("message")));
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
