/*
 * Collects the Twitter accounts linked to the user for CreatePostActivity. The body is read as
 * text and logged, then parsed in a runnable posted to RequestCallback's handler. When is_error
 * reads "false", each element of linked_twitter_accounts is mapped with Gson to a TwitterProfile
 * and the list goes to onTwitterGetProfileRequestResponse. After the stack trace is printed,
 * server errors pass their message and other failures pass null to
 * onTwitterGetProfileRequestError.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;
import com.evdato.twitter.TwitterProfile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TwitterGetProfileDataCallback extends RequestCallback {

    private final static String TAG = TwitterGetProfileDataCallback.class.getCanonicalName();
    private CreatePostActivity activity;

    /**
     * Initialises vars
     *
     * @param activity - the calling activity
     */
    public TwitterGetProfileDataCallback(Activity activity) {
        super(activity);
        // Only a CreatePostActivity is accepted; the cast throws otherwise.
        this.activity = (CreatePostActivity) activity;
    }

    /**
     * Handles the actual processing of the data
     * (but all the logic of the request is declared elsewhere
     *
     * @param postData - the contents from the server
     */
    private void onResponse(JSONArray postData) throws JSONException {
        // An empty linked_twitter_accounts array yields an empty list, which is delivered as a
        // success, not as an error.
        final List<TwitterProfile> twitterProfiles = new ArrayList<>();

        for (int i = 0; i < postData.length(); i++) {
            // An element that is not an object throws JSONException here, so the whole list is
            // dropped in favour of the error path.
            JSONObject twitterAccount = postData.getJSONObject(i);

            // Each account object is turned back into JSON text and read by Gson. Fields
            // TwitterProfile lacks are ignored.
            twitterProfiles.add(new Gson().fromJson(String.valueOf(twitterAccount), TwitterProfile.class));

        }
        activity.onTwitterGetProfileRequestResponse(twitterProfiles);


    }

    /**
     * Handles sending the error to the activity on the UI thread
     * @param exception - the exception we encountered while processing
     */
    private void showError(final Exception exception) {
        // Runs on the calling thread before the post, so each failure is logged even if the
        // activity ignores it.
        exception.printStackTrace();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String error = null;
                if (exception instanceof ShowableException) {
                    // Only ShowableException text reaches the activity. For example,
                    // {"is_error":"true","message":"Not linked"} gives "Not linked", while a parse
                    // failure gives null.
                    error = exception.getMessage();
                }
                activity.onTwitterGetProfileRequestError(error);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // The body is consumed once, here, and the text is logged straight away and captured for
        // the runnable.
        final String data = response.body().string();

        Log.d(TAG, "onResponse facebook profile data: "+data);

        getHandler().post(new Runnable() {
            @Override
            public void run() {

                try {
                    JSONObject response = new JSONObject(data);
                    Log.d(TAG, "run getProfileData: "+response.toString());
                    // is_error must be exactly "false" for the list to be built.
                    if (response.getString("is_error").equals("false")){
                        TwitterGetProfileDataCallback.this.onResponse(response.getJSONArray("linked_twitter_accounts"));
                    } else {
                        TwitterGetProfileDataCallback.this.showError(
                                new ShowableException(response.getString("message"))
                        );
                    }

                } catch (JSONException e) {
                    TwitterGetProfileDataCallback.this.showError(e);
                }
            }
        });
    }


}
