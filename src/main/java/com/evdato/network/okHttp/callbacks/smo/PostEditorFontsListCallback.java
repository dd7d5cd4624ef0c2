/*
 * Hands the list of available fonts to PostEditorActivity. The body is read as text, then parsed
 * in a runnable posted to RequestCallback's handler. When is_error reads "false", the font array
 * goes to onFontListResponse; otherwise the server's message is reported through
 * onFontListResponseError. Transport and parse failures use the same error method with a null
 * message.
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

public class PostEditorFontsListCallback extends RequestCallback {

    private final static String TAG = PostEditorFontsListCallback.class.getCanonicalName();
    private PostEditorActivity activity;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     */
    public PostEditorFontsListCallback(Activity activity) {
        super(activity);
        // The cast means only a PostEditorActivity can create this callback.
        this.activity = (PostEditorActivity) activity;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONArray postData) throws JSONException {
        // The array is forwarded unchanged; an empty list is still reported as a success.
        activity.onFontListResponse(postData);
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
                if (exception instanceof ShowableException) {
                    // Other exception types leave the message null.
                    error = exception.getMessage();
                }
                activity.onFontListResponseError(error);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Reading the body here, before the handler post, keeps network reads out of the posted
        // runnable and consumes the body exactly once.
        final String data = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject response = new JSONObject(data);
                    // is_error must read exactly "false". A missing is_error or message key throws
                    // JSONException and ends in showError.
                    if (response.getString("is_error").equals("false")){
                        // The log and the call below each look up font, so both read the same
                        // stored value.
                        Log.d(TAG, "run fontData: "+response.getJSONArray("font"));
                        PostEditorFontsListCallback.this.onResponse(response.getJSONArray("font"));
                    } else {
                        PostEditorFontsListCallback.this.showError(
                                new ShowableException(response.getString("message"))
                        );
                    }

                } catch (JSONException e) {
                    PostEditorFontsListCallback.this.showError(e);
                }
            }
        });
    }
}
