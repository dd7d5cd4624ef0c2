package com.evdato.network.okHttp.callbacks.calendarCallbacks;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.smo.CSEventsHolderActivity;
import com.evdato.model.composerModel.TwitterSchedulingData;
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

/**
 * Fetches the user's scheduled posts for CSEventsHolderActivity and converts each array entry into
 * TwitterSchedulingData.
 */
public class GetUserScheduledDataCallback extends RequestCallback {

    private static final String TAG = GetUserScheduledDataCallback.class.getCanonicalName();
    private CSEventsHolderActivity activity;


    /**
     * This is a default constructor to hold the relevant activity that would be displaying data from this request.
     *
     * @param activity : Activity that will display data from whichever network request informs its user when an error occurs to display the correct data
     */
    public GetUserScheduledDataCallback(Activity activity){
        super(activity);
        // Construction fails with ClassCastException unless the activity is a
        // CSEventsHolderActivity.
        this.activity = (CSEventsHolderActivity) activity;
    }


    /**
     * This method processes a response from the API and passes it to the current activity which the network request was called from.
     * The activity already knows what to do with the response.
     *
     * @param scheduledDataResponse : API response in {@link JSONArray} format
     */
    private void onResponse(JSONArray scheduledDataResponse) throws JSONException{

        // Entries keep the server's order, and an empty array gives an empty list.
        List<TwitterSchedulingData> schedulingData = new ArrayList<TwitterSchedulingData>();

        for(int i = 0; i< scheduledDataResponse.length(); i++) {
            // A non-object element throws here. The whole list is then abandoned and the error
            // callback gets a null message.
            JSONObject jsonObject = scheduledDataResponse.getJSONObject(i);
            TwitterSchedulingData scheduleData = new Gson().fromJson(String.valueOf( jsonObject ),
                    TwitterSchedulingData.class);


            schedulingData.add(scheduleData);
        }
        activity.onUserScheduledDataRequestResponse(schedulingData);
    }

    /**
     * This method informs the current activity from which this network request was called from, that an error has occured during the request.
     *
     * @param e : Exception holding the details of the error that occurred.
     */
    private void showError(final Exception e){
        // This runs on the calling thread before posting, for every error, including server
        // messages wrapped in ShowableException.
        e.printStackTrace();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String msg = null;
                // Only ShowableException text is passed on; other failures give null.
                if (e instanceof ShowableException) {
                    msg = e.getMessage();
                }
                activity.onUserScheduledDataRequestError(msg);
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

        // string() reads and closes the body and cannot be repeated, so the text is kept in a
        // final local for the runnable.
        final String scheduledDataResponse = response.body().string();
        // The raw text is logged before parsing, so a body that is not valid JSON still shows up
        // in the log.
        Log.d(TAG, "onResponse scheduledData: "+scheduledDataResponse);

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject scheduledObject = new JSONObject(scheduledDataResponse);
                    Log.d(TAG, "run scheduledData: "+scheduledObject.toString());

                    // A boolean false and the string "false" both count as success. A missing
                    // is_error, scheduler_user_post or message key throws and ends in showError.
                    if(scheduledObject.getString("is_error").equals("false"))
                        onResponse(scheduledObject.getJSONArray("scheduler_user_post"));
                    else
                        showError(new ShowableException(scheduledObject.getString("message")));

                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }


}
