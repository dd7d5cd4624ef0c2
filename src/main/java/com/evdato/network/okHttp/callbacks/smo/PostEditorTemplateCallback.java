/*
 * Loads a post template for PostEditorActivity and returns it together with the post type given at
 * construction. The body is read as text, then checked for is_error in a runnable posted to
 * RequestCallback's handler. On success the first object of Posts goes to
 * onPostTemplateRequestResponse along with postType; otherwise an error reaches
 * onPostTemplateRequestError through showError. Transport and parse failures take the error path
 * too.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostEditorTemplateCallback extends RequestCallback {

    private final static String TAG = PostEditorTemplateCallback.class.getCanonicalName();
    private PostEditorActivity activity;
    /**
     * Set once in the constructor and passed back unchanged, so one callback instance carries one
     * post type.
     */
    private int postType;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     * @param postType - the type of post requested, passed back to the activity
     */
    public PostEditorTemplateCallback(Activity activity, int postType) {
        super(activity);
        this.activity = (PostEditorActivity) activity;
        this.postType = postType;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONArray postData) throws JSONException, ExecutionException, InterruptedException {
        // Only the first template is used. An empty Posts array makes getJSONObject(0) throw
        // JSONException, which the runnable catches and reports with a null message.
        JSONObject jsonObject = postData.getJSONObject(0);

        // postType is returned exactly as it was given to the constructor.
        activity.onPostTemplateRequestResponse(jsonObject, postType);


    }

    /**
     * Handles sending the error to the activity on the UI thread
     * @param exception - the exception we encountered while processing
     */
    private void showError(final Exception exception) {
        // The stack trace is printed on the calling thread before the handler post, so every
        // error, including server-reported ones, is logged.
        exception.printStackTrace();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String error = null;
                if (exception instanceof ShowableException) {
                    // Non-showable exceptions give the activity a null message.
                    error = exception.getMessage();
                }
                activity.onPostTemplateRequestError(error);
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
                    // The raw text is logged before parsing, so a reply that is not valid JSON
                    // still shows up in the log.
                    Log.d(TAG, "rawResponse postData: "+data);
                    JSONObject response = new JSONObject(data);
                    Log.d(TAG, "onResponse postData: "+response);
                    // Success needs is_error to be exactly "false".
                    if (response.getString("is_error").equals("false")){
                        PostEditorTemplateCallback.this.onResponse(response.getJSONArray("Posts"));
                    } else {
                        PostEditorTemplateCallback.this.showError(
                                new ShowableException(response.getString("message"))
                        );
                    }

                } catch (JSONException e) {
                    // The exception is logged here and again by the stack trace in showError.
                    Log.d(TAG, "run templateDataException: "+e.toString());
                    PostEditorTemplateCallback.this.showError(e);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
