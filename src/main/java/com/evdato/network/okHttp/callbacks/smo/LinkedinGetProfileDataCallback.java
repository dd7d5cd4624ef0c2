/*
 * Parses a LinkedIn profile request's reply into TwitterProfile objects for CreatePostActivity.
 * The body is read on OkHttp's thread, then parsed in a Runnable posted to the RequestCallback
 * handler. On success, each object in the "data" array becomes one TwitterProfile, and the list
 * goes to onLinkedinGetProfileRequestResponse. Errors of every kind are printed and then delivered
 * through onTwitterGetProfileRequestError.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;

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

public class LinkedinGetProfileDataCallback extends RequestCallback {
    private static final String TAG = LinkedinGetProfileDataCallback.class.getCanonicalName();
    private CreatePostActivity activity;

    public LinkedinGetProfileDataCallback(Activity activity) {
        super(activity);
        this.activity = (CreatePostActivity) activity;
    }

    /**
     * Each element needs "user_name", "profile_image" and "access_token". A single missing key
     * aborts the whole list, and nothing is delivered but the error.
     */
    private void onResponse(JSONArray twitterDataArray) throws JSONException {
        List<TwitterProfile> twitterProfileList = new ArrayList<>();
        for (int i=0; i<twitterDataArray.length(); i++){
            JSONObject twitterProfileObj = twitterDataArray.getJSONObject(i);
            TwitterProfile twitterProfile = new TwitterProfile();
            twitterProfile.setUserName(twitterProfileObj.getString("user_name"));
            twitterProfile.setProfileUrl(twitterProfileObj.getString("profile_image"));
            twitterProfile.setAccessToken(twitterProfileObj.getString("access_token"));
            twitterProfileList.add(twitterProfile);
        }


        activity.onLinkedinGetProfileRequestResponse(twitterProfileList);
    }

    private void showError(final Exception e) {
        // printStackTrace runs before posting, so server-reported errors also appear in the
        // output.
        e.printStackTrace();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.onTwitterGetProfileRequestError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body carries access tokens, so it is not logged
        final String body = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject bodyJSON = new JSONObject(body);
                    // "data" must be an array here; an object or a missing key throws
                    // JSONException and reaches the activity as a null message.
                    if (bodyJSON.getString("is_error").equals("false")) {
                        JSONArray twitterDataArray = bodyJSON.getJSONArray("data");
                        onResponse(twitterDataArray);
                    } else {
                        showError(new ShowableException(bodyJSON.getString("message")));
                    }
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }

}
