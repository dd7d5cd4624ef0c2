/*
 * Converts the server's list of template backgrounds into TemplateBackgroundThumbnail objects for
 * PostEditorActivity. The body is read as text, then parsed inside a runnable posted to
 * RequestCallback's handler. When is_error reads "false", each element of the data array is mapped
 * with Gson and the whole list goes to onTemplateBackgroundThumbnailsResponse. Transport failures,
 * parse failures and server errors all reach onTemplateBackgroundThumbnailsResponseError.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.model.smoModels.TemplateBackgroundThumbnail;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PostEditorBackgroundThumbnailsCallback extends RequestCallback {

    private final static String TAG = PostEditorBackgroundThumbnailsCallback.class.getCanonicalName();
    private PostEditorActivity activity;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     */
    public PostEditorBackgroundThumbnailsCallback(Activity activity) {
        super(activity);
        // Only a PostEditorActivity can be passed; the cast throws for any other type.
        this.activity = (PostEditorActivity) activity;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONArray postData) throws JSONException {

        // The list keeps the array's order. An empty data array yields an empty list, which is
        // still delivered as a success.
        final List<TemplateBackgroundThumbnail> backgroundThumbnails = new ArrayList<>();

        for (int i = 0; i < postData.length(); i++) {
            // An element that is not an object throws JSONException here, which the runnable
            // catches. So one bad element fails the whole batch and no partial list is delivered.
            JSONObject jsonObject = postData.getJSONObject(i);

            // Each element is turned back into JSON text and read by Gson. Fields the model lacks
            // are ignored and missing ones keep their defaults. For example, three objects in data
            // give a list of three thumbnails.
            backgroundThumbnails.add(new Gson().fromJson(String.valueOf(jsonObject), TemplateBackgroundThumbnail.class));

        }
        // The activity gets the list only after every element has parsed.
        activity.onTemplateBackgroundThumbnailsResponse(backgroundThumbnails);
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
                // Non-showable failures reach the activity as a null message.
                if (exception instanceof ShowableException) {
                    error = exception.getMessage();
                }
                activity.onTemplateBackgroundThumbnailsResponseError(error);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // The body is consumed here, once, and only the captured string crosses into the posted
        // runnable.
        final String data = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject response = new JSONObject(data);
                    Log.d(TAG, "run getBackgroundThumbnails: "+response);
                    // Success requires is_error to be exactly "false"; a missing is_error key
                    // throws and goes to showError.
                    if (response.getString("is_error").equals("false")){
                        PostEditorBackgroundThumbnailsCallback.this.onResponse(response.getJSONArray("data"));
                    } else {
                        PostEditorBackgroundThumbnailsCallback.this.showError(
                                new ShowableException(response.getString("is_error"))
                        );
                    }

                } catch (JSONException e) {
                    PostEditorBackgroundThumbnailsCallback.this.showError(e);
                }
            }
        });
    }


}
