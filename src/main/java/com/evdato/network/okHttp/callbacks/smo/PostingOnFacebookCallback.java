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

/**
 * Logs the server reply for the posting request. A failure is passed to CreatePostActivity; success
 * is not.
 */
public class PostingOnFacebookCallback extends RequestCallback {

    private final static String TAG = PostingOnFacebookCallback.class.getCanonicalName();
    private CreatePostActivity activity;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     */
    public PostingOnFacebookCallback(Activity activity) {
        super(activity);
        // Throws ClassCastException unless the caller is a CreatePostActivity.
        this.activity = (CreatePostActivity) activity;
    }

    /**
     * Receives the parsed server response; nothing is done with it
     *
     * @param postData - the contents from the server
     */

    private void onResponse(JSONObject postData) {
    }

    /**
     * Passes the error message to the activity on the handler thread
     * @param exception - the exception we encountered while processing
     */
    private void showError(final Exception exception) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String error = null;
                if (exception instanceof ShowableException) {
                    error = exception.getMessage();
                }
                activity.onFacebookPostingRequestError(error);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Not declared final but captured below as effectively final. Reassigning it would stop
        // compiling.
        String data = response.body().string();

        Log.d(TAG, "onResponse: "+data);



        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try
                {
                    // A reply whose is_error is not "false" is a failure, told with its message.
                    JSONObject response = new JSONObject(data);
                    if (response.getString("is_error").equals("false")) {
                        onResponse(response);
                    } else {
                        PostingOnFacebookCallback.this.showError(new ShowableException(response.getString("message")));
                    }

                } catch (JSONException e) {
                    PostingOnFacebookCallback.this.showError(e);
                }
            }
        });
    }
}
