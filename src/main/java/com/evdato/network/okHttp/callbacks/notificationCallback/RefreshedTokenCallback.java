/*
 * Handles the server's reply after a refreshed token is sent. The body is read on OkHttp's thread,
 * then parsed in a Runnable posted to the RequestCallback handler. An "is_error" value of "false"
 * sends the "message" string to the private onResponse, which only writes it to the debug log. Any
 * other value, or a JSON failure, goes to showError. Because it needs only a Context, it can be
 * created outside an activity.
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

public class RefreshedTokenCallback extends RequestCallback {
    private static final String TAG = RefreshedTokenCallback.class.getCanonicalName();
    private Context context;

    public RefreshedTokenCallback(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * On success the server's "message" text is just written to the debug log; nothing else is
     * updated.
     */
    private void onResponse(String response) throws JSONException {

        Log.d(TAG, "onResponse refreshedTokenUpdate: "+response);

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
        // The body stream is consumed once here, before posting, so the Runnable gets a plain
        // string rather than the live Response.
        final String body = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject bodyJSON = new JSONObject(body);
                    Log.d(TAG, "run refreshedTokenUpdateResult: "+bodyJSON);
                    // A body such as {"is_error":"false","message":"ok"} logs "ok" through
                    // onResponse. A missing "is_error" key throws JSONException and takes the
                    // catch branch instead.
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
