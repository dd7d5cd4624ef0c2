package com.evdato.network.okHttp.callbacks.assistant.linkSocialAccountCallbacks;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.assistant.ProfileActivity;
import com.evdato.network.okHttp.callbacks.assistant.UserLoginCallback;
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

/**
 * Loads the user's linked Twitter accounts for ProfileActivity and turns each entry into a
 * TwitterProfile before handing over the list.
 */
public class LinkTwitterAccountCallbackForMyProfile extends RequestCallback {

    private static final String TAG = UserLoginCallback.class.getCanonicalName();
    private ProfileActivity activity;


    /**
     * This is a default constructor to hold the relevant activity that would be displaying data from this request.
     *
     * @param activity : Activity that will display data from whichever network request informs its user when an error occurs to display the correct data
     */
    public LinkTwitterAccountCallbackForMyProfile(Activity activity) {
        super(activity);
        // Construction fails with ClassCastException unless the activity is a ProfileActivity.
        this.activity = (ProfileActivity) activity;
    }


    /**
     * This method processes a response from the API and passes it to the current activity which the network request was called from.
     * The activity already knows what to do with the response.
     *
     * @param linkedAccountResponse : API response in {@link JSONArray} format
     */
    private void onResponse(JSONArray linkedAccountResponse) throws JSONException {

        // An empty array still reaches the activity, as an empty list.
        List<TwitterProfile> listTwitterProfiles = new ArrayList<TwitterProfile>();

        for(int i = 0; i< linkedAccountResponse.length(); i++) {
            // If an element is not a JSON object, this throws out of the method. The partial list
            // is then dropped, and the activity gets an error with a null message instead.
            JSONObject jsonObject = linkedAccountResponse.getJSONObject(i);
            // Gson maps keys onto TwitterProfile fields by name and ignores keys it has no field
            // for.
            TwitterProfile profile = new Gson().fromJson(String.valueOf( jsonObject ),
                                                                   TwitterProfile.class);

            listTwitterProfiles.add(profile);

        }

        activity.onTwitterLinkAccountResponse(listTwitterProfiles);
    }


    /**
     * This method informs the current activity from which this network request was called from, that an error has occurred during the request.
     *
     * @param e : Exception holding the details of the error that occurred.
     */
    private void showError(final Exception e) {

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String msg = null;
                // IOException and JSONException both give the activity a null message; only server
                // messages are shown.
                if (e instanceof ShowableException) {
                    msg = e.getMessage();
                }
                activity.onTwitterLinkAccountError(msg);
            }
        });
    }


    /**
     * This method is the entry point of a callback from OkHttp to the app. In this class, it is used to catch any error that occurs during handling of the request.
     *
     * @param call      : Call entity containing all the information about the network request
     * @param exception : The exception object to handle the error
     */
    @Override
    public void onFailure(Call call, IOException exception) {
        showError(exception);
    }


    /**
     * This is the entry point of the callback after the API has responded to the request.
     * This method contains the code used for streaming the response from the API.
     *
     * @param call     : Call entity containing all the information about the network request
     * @param response : Response object holding the  {@link JSONObject} returned from the API
     * @throws IOException : Thrown when the response body can't be read
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {

        // The body is read once, here on the OkHttp thread; string() also closes it.
        final String linkedAccountResponse = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject linkedObject = new JSONObject(linkedAccountResponse);
                    Log.d(TAG, "run: linkedTwitterAccountResponse" + linkedObject);

                    // This response keeps its array under "linked_twitter_accounts", not
                    // "linked_accounts". A missing key throws and is reported through showError.
                    if(linkedObject.getString("is_error").equals("false"))
                        onResponse( linkedObject.getJSONArray("linked_twitter_accounts"));
                    else
                        showError(new ShowableException(linkedObject.getString("message")));

                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
