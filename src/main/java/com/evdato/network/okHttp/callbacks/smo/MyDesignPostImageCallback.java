/*
 * Turns the server reply for a single design image into a call on CreatePostActivity. The network
 * callback reads the body as text, then parses it inside a runnable posted to the handler from
 * RequestCallback. There the reply is checked for is_error: on success the data object's
 * post_image_url goes to onMyDesignThumbnailsImageResponse, otherwise showError reports to
 * onMyDesignThumbnailsImageResponseError. Transport failures take the same error path.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDesignPostImageCallback extends RequestCallback {

    private final static String TAG = MyDesignPostImageCallback.class.getCanonicalName();
    private CreatePostActivity activity;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     */
    public MyDesignPostImageCallback(Activity activity) {
        super(activity);
        // The cast throws ClassCastException at construction if any other activity is passed, so
        // this callback can only be built from a CreatePostActivity.
        this.activity = (CreatePostActivity) activity;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONObject postData) throws JSONException {
        // getString throws JSONException when post_image_url is absent. That exception reaches the
        // catch in the posted runnable, so the activity then gets an error with a null message.
        String image = postData.getString("post_image_url");
        activity.onMyDesignThumbnailsImageResponse(image);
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
                // Only ShowableException messages reach the activity. An IOException or
                // JSONException is reported as null, so the activity must handle a null message.
                if (exception instanceof ShowableException) {
                    error = exception.getMessage();
                }
                activity.onMyDesignThumbnailsImageResponseError(error);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // The body is read here, before posting, so the stream is consumed once on the calling
        // thread and the runnable only works on the finished string.
        final String data = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject response = new JSONObject(data);
                    Log.d(TAG, "run getImageById: "+response);
                    // Success needs is_error to read exactly "false". "true", "0" or any other
                    // text goes to the error branch with the server's message.
                    if (response.getString("is_error").equals("false")){
                        MyDesignPostImageCallback.this.onResponse(response.getJSONObject("data"));
                    } else {
                        MyDesignPostImageCallback.this.showError(
                                new ShowableException(response.getString("message"))
                        );
                    }

                } catch (JSONException e) {
                    MyDesignPostImageCallback.this.showError(e);
                }
            }
        });
    }
}
