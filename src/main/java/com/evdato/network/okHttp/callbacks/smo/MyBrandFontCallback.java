/*
 * Fetches font data for MyBrandActivity. The body is read on OkHttp's thread, and parsing runs in
 * a Runnable posted to the RequestCallback handler. On success the "font" array is passed to
 * onFontDataResponse as a raw JSONArray, with no mapping to model objects, so the activity must
 * read its entries itself. Server errors, JSON failures and network failures all go to
 * onFontDataResponseError, carrying text only for a ShowableException.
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

public class MyBrandFontCallback extends RequestCallback {
    private static final String TAG = MyBrandFontCallback.class.getCanonicalName();
    private MyBrandActivity activity;

    /**
     * The caller must be a MyBrandActivity; any other type fails this cast with
     * ClassCastException.
     */
    public MyBrandFontCallback(Activity activity) {
        super(activity);
        this.activity = (MyBrandActivity) activity;
    }

    /**
     * Forwards the array as is, so an empty "font" array still reaches the activity as an empty
     * JSONArray.
     */
    private void onResponse(JSONArray fontArray) throws JSONException {
        activity.onFontDataResponse(fontArray);
    }

    private void showError(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.onFontDataResponseError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject bodyJSON = new JSONObject(body);
                    // The whole parsed body is logged before the "is_error" check, so failing
                    // replies are logged too.
                    Log.d(TAG, "run fontArray: "+bodyJSON);
                    if (bodyJSON.getString("is_error").equals("false")) {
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
