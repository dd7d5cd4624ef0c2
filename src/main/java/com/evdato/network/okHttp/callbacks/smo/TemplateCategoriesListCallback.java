/*
 * Builds the list of template categories for AssistantSearchCategoriesActivity. The body is read
 * as text, then parsed in a runnable posted to RequestCallback's handler. When is_error reads
 * "false", every element of the Category array is mapped with Gson to a Category and the list goes
 * to templateCategoriesListResponse. Server errors carry their message to
 * templateCategoriesListError, while transport and parse failures reach it with null.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.assistant.AssistantSearchCategoriesActivity;
import com.evdato.model.firstBuildHome.Category;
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

public class TemplateCategoriesListCallback extends RequestCallback {

    private final static String TAG = TemplateCategoriesListCallback.class.getCanonicalName();
    private AssistantSearchCategoriesActivity activity;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     */
    public TemplateCategoriesListCallback(Activity activity) {
        super(activity);
        // Constructing with any other activity makes this cast throw.
        this.activity = (AssistantSearchCategoriesActivity) activity;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONArray postData) throws JSONException {

        // The order follows the array. An empty Category array delivers an empty list as a
        // success.
        final List<Category> postCategories = new ArrayList<>();

        for (int i = 0; i < postData.length(); i++) {
            // An element that is not an object throws JSONException, which aborts the loop. The
            // caller's catch then reports an error, and no partial list is delivered.
            JSONObject jsonObject = postData.getJSONObject(i);

            // Gson reads each element's JSON text, skipping unknown fields and leaving absent ones
            // at their defaults. For example, an element {} gives a Category with every field at
            // its default.
            postCategories.add(new Gson().fromJson(String.valueOf(jsonObject), Category.class));

        }

        activity.templateCategoriesListResponse(postCategories);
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
                // Receives null unless the failure was a ShowableException.
                activity.templateCategoriesListError(error);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // The body is consumed once, here, and the captured text is what the runnable parses.
        final String data = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject response = new JSONObject(data);
                    Log.d(TAG, "onResponse data: "+response.toString());

                    if (response.getString("is_error").equals("false")){
                        // The key is Category with a capital C. A reply without it throws and goes
                        // to showError.
                        TemplateCategoriesListCallback.this.onResponse(response.getJSONArray("Category"));
                    } else {
                        TemplateCategoriesListCallback.this.showError(
                                new ShowableException(response.getString("message"))
                        );
                    }

                } catch (JSONException e) {
                    TemplateCategoriesListCallback.this.showError(e);
                }
            }
        });
    }
}
