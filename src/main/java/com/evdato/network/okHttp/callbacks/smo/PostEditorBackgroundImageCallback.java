/*
 * Fetches one background image address for PostEditorActivity. The body is read as text and parsed
 * inside a runnable posted to RequestCallback's handler. A reply whose is_error reads "false" has
 * its data array narrowed to the first element's background_image_url, which goes to
 * onBackgroundThumbnailsImageResponse. Transport failures, parse failures and server errors all
 * end in onBackgroundThumbnailsImageResponseError.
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

public class PostEditorBackgroundImageCallback extends RequestCallback {

    private final static String TAG = PostEditorBackgroundImageCallback.class.getCanonicalName();
    private PostEditorActivity activity;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     */
    public PostEditorBackgroundImageCallback(Activity activity) {
        super(activity);
        // The cast ties this callback to PostEditorActivity; any other activity fails here.
        this.activity = (PostEditorActivity) activity;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONArray postData) throws JSONException {
        // Only the first element is read and any further ones are ignored. An empty data array
        // makes getJSONObject(0) throw JSONException, which the runnable catches and reports as an
        // error with a null message.
        JSONObject jsonObject = postData.getJSONObject(0);
        // A first element without background_image_url also throws JSONException and takes the
        // same error path.
        String image = jsonObject.getString("background_image_url");

        activity.onBackgroundThumbnailsImageResponse(image);


    }

    /**
     * Handles sending the error to the activity on the UI thread
     * @param exception - the exception we encountered while processing
     */
    private void showError(final Exception exception) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Stays null unless the exception is a ShowableException, so the activity must
                // accept a null message.
                String error = null;
                if (exception instanceof ShowableException) {
                    error = exception.getMessage();
                }
                activity.onBackgroundThumbnailsImageResponseError(error);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Reading the body before posting keeps I/O out of the runnable. string() consumes the
        // body, so it is read once and the text is captured by the runnable.
        final String data = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject response = new JSONObject(data);
                    Log.d(TAG, "run getImageById: "+response);
                    // Only the exact text "false" counts as success.
                    if (response.getString("is_error").equals("false")){
                        PostEditorBackgroundImageCallback.this.onResponse(response.getJSONArray("data"));
                    } else {
                        PostEditorBackgroundImageCallback.this.showError(
                                new ShowableException(response.getString("is_error"))
                        );
                    }

                } catch (JSONException e) {
                    PostEditorBackgroundImageCallback.this.showError(e);
                }
            }
        });
    }
}
