/*
 * Parses the reply to a user-objectives request and reports failures itself, with a short Toast on
 * the given activity, instead of calling back into a screen. The body is read on OkHttp's thread
 * and parsed in a Runnable posted to the base class's handler. showError posts again and shows the
 * server's message for a ShowableException, or a generic connection text otherwise.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.app.Activity;
import android.widget.Toast;

import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UserObjectivesCallback extends RequestCallback {
    private static final String TAG = UserLoginCallback.class.getCanonicalName();

    private Activity activity;

    public UserObjectivesCallback(Activity activity) {
        super(activity);
        // Kept only as the Toast context, so no particular activity type is needed, unlike the
        // callbacks that cast.
        this.activity = activity;
    }

    private void onResponse(JSONObject data) {
    }

    private void showError(Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String err = null;
                if (e instanceof ShowableException)
                    err = e.getMessage();
                // Example: a network IOException gives err null, so the fallback text is shown;
                // {"is_error":true,"message":"m"} shows "m".
                Toast.makeText(activity, err != null ? err : "Check your internet connection or internal error!", Toast.LENGTH_SHORT).show();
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
                    // getBoolean also accepts the strings "true" and "false". A missing or
                    // other-typed is_error throws and leads to the generic Toast.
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
