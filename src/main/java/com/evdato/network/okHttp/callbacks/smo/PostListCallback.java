package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.AssistantFirstBuildHomeActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the "post" array to AssistantFirstBuildHomeActivity together with the postType that was
 * asked for.
 */
public class PostListCallback extends RequestCallback {

    private final static String TAG = PostListCallback.class.getCanonicalName();
    private AssistantFirstBuildHomeActivity activity;
    private int postType;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     * @param postType - the type of post requested, passed back to the activity
     */
    public PostListCallback(Activity activity, int postType) {
        super(activity);
        this.activity = (AssistantFirstBuildHomeActivity) activity;
        // Returned unchanged with each reply so the activity can match it to its request.
        this.postType = postType;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere)
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONArray postData) throws JSONException {
        activity.onPostListResponse(postData, postType);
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
                    error = exception.getMessage();
                }
                activity.onPostListResponseError(error);
            }
        });
    }


    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // Read before posting because string() consumes the body once. The Runnable captures only
        // the text.
        final String data = response.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onResponse data: "+data);
                try
                {
                    JSONObject response = new JSONObject(data);

                    Log.d(TAG, "run postData: "+response);
                    // Any is_error other than "false" (string or boolean) reports the is_error
                    // value itself as the error text.
                    if (response.getString("is_error").equals("false")){
                        PostListCallback.this.onResponse(response.getJSONArray("post"));
                    } else {
                        PostListCallback.this.showError(
                                new ShowableException(response.getString("is_error"))
                        );
                    }

                } catch (JSONException e) {
                    // A parse failure or missing key is logged and reported to the activity.
                    Log.d(TAG, "run postListTemplate exception: "+e.toString());
                    PostListCallback.this.showError(e);
                }
            }
        });
    }
}
