/*
 * Parses a JSON reply for PostEditorActivity and splits it on the is_error field. The body is read
 * as text, then a Runnable posted to the RequestCallback handler parses and logs it. That Runnable
 * sends message either to the private onResponse or, wrapped in a ShowableException, to showError.
 * onFailure routes transport errors to showError as well.
 */
package com.evdato.network.okHttp.callbacks;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class DemoCallback extends RequestCallback {

    private static final String TAG = DemoCallback.class.getCanonicalName();

    private PostEditorActivity activity;

    public DemoCallback(Activity activity) {
        super(activity);
        // Throws ClassCastException unless the activity passed in is a PostEditorActivity.
        this.activity = (PostEditorActivity) activity;
    }

    private void onResponse(String data) throws JSONException, ExecutionException, InterruptedException {
    }

    private void showError(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (e instanceof ShowableException) {
                    e.getMessage();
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
        final String data = response.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json_object = new JSONObject(data);
                    Log.d(TAG, "onResponse data: " + json_object.toString());
                    // Only the exact text false counts as success; true or any other text goes to
                    // the else branch, and a missing key throws JSONException and reaches the
                    // catch below.
                    if (json_object.getString("is_error").equals("false")) {
                        DemoCallback.this.onResponse(json_object.getString("message"));
                    }
                    else {
                        showError(new ShowableException(json_object.getString("message")));
                    }
                } catch (JSONException e) {
                    showError(e);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
