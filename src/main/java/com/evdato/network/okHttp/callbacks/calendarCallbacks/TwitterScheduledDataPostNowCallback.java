package com.evdato.network.okHttp.callbacks.calendarCallbacks;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.smo.CSEventsHolderActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a scheduled Twitter post immediately and passes the server's posting message to
 * CSEventsHolderActivity.
 */
public class TwitterScheduledDataPostNowCallback extends RequestCallback {

    private static final String TAG = TwitterScheduledDataPostNowCallback.class.getCanonicalName();
    private CSEventsHolderActivity activity;


    /**
     * This is a default constructor to hold the relevant activity that would be displaying data from this request.
     *
     * @param activity : Activity that will display data from whichever network request informs its user when an error occurs to display the correct data
     */
    public TwitterScheduledDataPostNowCallback(Activity activity){
        super(activity);
        // Construction fails with ClassCastException unless the activity is a
        // CSEventsHolderActivity.
        this.activity = (CSEventsHolderActivity) activity;
    }


    /**
     * This method processes a response from the API and passes it to the current activity which the network request was called from.
     * The activity already knows what to do with the response.
     *
     * @param scheduledDataResponse : Posting message returned by the API
     */
    private void onResponse(String scheduledDataResponse) throws JSONException{
        // The posting message is forwarded unchanged, with no parsing.
        activity.twitterScheduledDataPostNowRequestResponse(scheduledDataResponse);
    }



    /**
     * This method informs the current activity from which this network request was called from, that an error has occured during the request.
     *
     * @param e : Exception holding the details of the error that occurred.
     */
    private void showError(final Exception e){
        // This is printed on the calling thread before the post, for network, parse and server
        // errors alike.
        e.printStackTrace();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String msg = null;
                // Only a server message wrapped in ShowableException is shown; other exceptions
                // give null.
                if (e instanceof ShowableException) {
                    msg = e.getMessage();
                }
                activity.twitterScheduledDataPostNowRequestError(msg);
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

        // The body is consumed and closed by string(), so it is read exactly once here, before the
        // handler post.
        final String scheduledDataResponse = response.body().string();
        Log.d(TAG, "onResponse scheduledData: "+scheduledDataResponse);

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject scheduledObject = new JSONObject(scheduledDataResponse);
                    Log.d(TAG, "run scheduledData: "+scheduledObject.toString());

                    // is_error passes as either a boolean false or the string "false". A missing
                    // posting_message or message key throws, so the activity gets a null error
                    // message.
                    if(scheduledObject.getString("is_error").equals("false"))
                        onResponse(scheduledObject.getString("posting_message"));
                    else
                        showError(new ShowableException(scheduledObject.getString("message")));

                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }


}
