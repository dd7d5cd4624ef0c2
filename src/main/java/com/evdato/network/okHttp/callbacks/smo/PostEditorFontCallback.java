/*
 * Passes font data from the server to PostEditorActivity. The body is read as text and parsed in a
 * runnable posted to RequestCallback's handler. When is_error reads "false", the font array goes
 * unchanged to onFontDataResponse; otherwise the server's message goes to onFontDataResponseError.
 * Network and parse failures also end in onFontDataResponseError, but with a null message.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostEditorFontCallback extends RequestCallback {

    private final static String TAG = PostEditorFontCallback.class.getCanonicalName();
    private PostEditorActivity activity;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     */
    public PostEditorFontCallback(Activity activity) {
        super(activity);
        // Binds the callback to PostEditorActivity; constructing it with another activity throws
        // ClassCastException.
        this.activity = (PostEditorActivity) activity;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONArray postData) throws JSONException {
        // No checks are made on the array, so an empty font array is still a success.
        activity.onFontDataResponse(postData);
    }

    /**
     * Handles sending the error to the activity on the UI thread
     * @param exception - the exception we encountered while processing
     */
    private void showError(final Exception exception) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String error = null;
                // Only a ShowableException carries text the activity can show. For example, a
                // reply {"is_error":"true","message":"No fonts"} arrives as "No fonts", while a
                // timeout arrives as null.
                if (exception instanceof ShowableException) {
                    error = exception.getMessage();
                }
                activity.onFontDataResponseError(error);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // The body is consumed here, before posting, so the runnable only touches the captured
        // string.
        final String data = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject response = new JSONObject(data);
                    Log.d(TAG, "run fontArray: "+response);
                    if (response.getString("is_error").equals("false")){
                        // A reply without a font array, or with font holding something other than
                        // an array, makes getJSONArray throw and lands in the catch below.
                        PostEditorFontCallback.this.onResponse(response.getJSONArray("font"));
                    } else {
                        PostEditorFontCallback.this.showError(
                                new ShowableException(response.getString("message"))
                        );
                    }

                } catch (JSONException e) {
                    PostEditorFontCallback.this.showError(e);
                }
            }
        });
    }
}
