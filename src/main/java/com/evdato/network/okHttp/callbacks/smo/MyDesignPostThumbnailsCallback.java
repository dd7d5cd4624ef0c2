/*
 * Delivers the list of design thumbnails to CreatePostActivity. After the body is read as text,
 * parsing runs in a runnable posted to RequestCallback's handler. When is_error reads "false", the
 * post array is handed unchanged to onMyDesignThumbnailsListResponse; otherwise an error goes
 * through showError to onMyDesignThumbnailsListResponseError. Network failures use the same error
 * path.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDesignPostThumbnailsCallback extends RequestCallback {

    private final static String TAG = MyDesignPostThumbnailsCallback.class.getCanonicalName();
    private CreatePostActivity activity;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     */
    public MyDesignPostThumbnailsCallback(Activity activity) {
        super(activity);
        // Must be constructed with a CreatePostActivity; any other activity makes this cast throw.
        this.activity = (CreatePostActivity) activity;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONArray postData) throws JSONException {
        // The array is passed as it is, so an empty post array reaches the activity as an empty
        // JSONArray rather than as an error.
        activity.onMyDesignThumbnailsListResponse(postData);
    }

    /**
     * Handles sending the error to the activity on the UI thread
     * @param exception - the exception we encountered while processing
     */
    private void showError(final Exception exception) {
        // When called from inside the runnable below, this posts a second runnable, so the error
        // reaches the activity one handler turn after parsing.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String error = null;
                // A non-showable exception, such as a timeout or a parse failure, becomes a null
                // message.
                if (exception instanceof ShowableException) {
                    error = exception.getMessage();
                }
                activity.onMyDesignThumbnailsListResponseError(error);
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
                    // Malformed text makes this constructor throw JSONException, which the catch
                    // below turns into an error with a null message.
                    JSONObject response = new JSONObject(data);
                    Log.d(TAG, "run postData: "+response);
                    // For example, {"is_error":"false","post":[...]} succeeds. A reply without
                    // post makes getJSONArray throw and ends in showError with a null message.
                    if (response.getString("is_error").equals("false")){
                        MyDesignPostThumbnailsCallback.this.onResponse(response.getJSONArray("post"));
                    } else {
                        MyDesignPostThumbnailsCallback.this.showError(
                                new ShowableException(response.getString("is_error"))
                        );
                    }

                } catch (JSONException e) {
                    MyDesignPostThumbnailsCallback.this.showError(e);
                }
            }
        });
    }
}
