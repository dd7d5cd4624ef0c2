/*
 * Turns the server's reply to a Facebook profile request into a FacebookData object for
 * CreatePostActivity. The raw body is logged and captured on OkHttp's thread, then parsed in a
 * Runnable posted to the RequestCallback handler. On success, the "data" object supplies the
 * user's name, image URL and id, and its "page_data" array is mapped to FacebookPage objects with
 * Gson. The finished object goes to onFacebookGetProfileRequestResponse. Server errors, JSON
 * failures and network failures all reach onFacebookGetProfileRequestError through showError.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.facebook.model.FacebookData;
import com.evdato.facebook.model.FacebookPage;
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

public class FacebookGetProfileDataCallback extends RequestCallback {
    private static final String TAG = FacebookGetProfileDataCallback.class.getCanonicalName();
    private CreatePostActivity activity;

    /**
     * The activity must be a CreatePostActivity, or this cast throws ClassCastException.
     */
    public FacebookGetProfileDataCallback(Activity activity) {
        super(activity);
        this.activity = (CreatePostActivity) activity;
    }

    /**
     * Requires the keys "username", "profile_image", "token_id" and "page_data". The id comes from
     * "token_id", and any missing key throws JSONException before the activity is called, so no
     * partly filled FacebookData is delivered.
     */
    private void onResponse(JSONObject facebookDataObj) throws JSONException {
        //Parsing facebook data object
        FacebookData facebookData = new FacebookData();
        facebookData.setUserName(facebookDataObj.getString("username"));
        facebookData.setUserImageUrl(facebookDataObj.getString("profile_image"));
        facebookData.setUserId(facebookDataObj.getString("token_id"));

        //Parsing facebook page list
        JSONArray facebookPageArrayObj = facebookDataObj.getJSONArray("page_data");
        List<FacebookPage> facebookPagesList = new ArrayList<>();
        // Each page object is handed to Gson as text and mapped field by field onto FacebookPage.
        // A "page_data" of [] still delivers the profile with an empty page list.
        for (int i=0; i<facebookPageArrayObj.length(); i++){
            JSONObject facebookPageObj = facebookPageArrayObj.getJSONObject(i);
            Gson gson = new Gson();
            FacebookPage facebookPage = gson.fromJson(String.valueOf(facebookPageObj),FacebookPage.class);
            facebookPagesList.add(facebookPage);
        }
        facebookData.setUserPagesList(facebookPagesList);

        activity.onFacebookGetProfileRequestResponse(facebookData);
    }

    private void showError(final Exception e) {
        // The stack trace is printed on the calling thread before posting. This covers every
        // error, including server-reported ones wrapped in ShowableException.
        e.printStackTrace();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.onFacebookGetProfileRequestError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body().string();

        // The body is logged before any parsing, so even a body that is not valid JSON appears in
        // the debug log.
        Log.d(TAG, "onResponse facebook profile data: "+body);

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject bodyJSON = new JSONObject(body);
                    Log.d(TAG, "run getProfileData: "+bodyJSON.toString());
                    // With "is_error" equal to "false", "data" must be a JSON object, or
                    // getJSONObject throws and the catch reports the error with a null message.
                    if (bodyJSON.getString("is_error").equals("false")) {
                        JSONObject faceBookDataObj = bodyJSON.getJSONObject("data");
                        onResponse(faceBookDataObj);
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
