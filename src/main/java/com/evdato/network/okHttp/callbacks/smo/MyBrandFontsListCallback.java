/*
 * Fetches the font list for MyBrandActivity. The body is read on OkHttp's thread and parsed in a
 * Runnable posted to the RequestCallback handler. On success the raw "font" JSONArray goes to
 * onFontListResponse, and the activity interprets the entries. Any other "is_error" value, a JSON
 * failure or a network failure goes to onFontListResponseError, with the message set only for a
 * ShowableException.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.postSection.MyBrandActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyBrandFontsListCallback extends RequestCallback {
    private static final String TAG = MyBrandFontsListCallback.class.getCanonicalName();
    private MyBrandActivity activity;

    /**
     * The Activity must be a MyBrandActivity, or the cast throws ClassCastException when the
     * callback is created.
     */
    public MyBrandFontsListCallback(Activity activity) {
        super(activity);
        this.activity = (MyBrandActivity) activity;
    }

    /**
     * Hands the array over unchanged; an empty array is delivered, not treated as an error.
     */
    private void onResponse(JSONArray dataArray) throws JSONException {
        activity.onFontListResponse(dataArray);
    }

    private void showError(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.onFontListResponseError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read once here, since string() consumes the stream, and the text is captured
        // for the Runnable.
        final String body = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject bodyJSON = new JSONObject(body);
                    // "font" is read twice, first for the log line and then for delivery. If it is
                    // missing, the log call throws JSONException and the catch reports a null
                    // message.
                    if (bodyJSON.getString("is_error").equals("false")) {
                        //parsing data
                        Log.d(TAG, "run fontData: "+bodyJSON.getJSONArray("font"));
                        onResponse(bodyJSON.getJSONArray("font"));
                    } else {
                        showError(new ShowableException(bodyJSON.getString("message")));
                    }
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }

}
