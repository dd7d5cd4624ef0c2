package com.evdato.network.okHttp.callbacks.assistant.linkSocialAccountCallbacks;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.SocialPlateformContainerActivity;
import com.evdato.network.okHttp.callbacks.assistant.UserLoginCallback;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the linked social accounts response and reports it to SocialPlateformContainerActivity.
 * Parsing and every activity callback run inside runnables posted to getHandler().
 */
public class LinkSocialAccountCallbackSocialContainer extends RequestCallback {

    private static final String TAG = UserLoginCallback.class.getCanonicalName();
    private SocialPlateformContainerActivity activity;
    private String loginType;

    /**
     * This is a default constructor to hold the relevant activity that would be displaying data from this request.
     *
     * @param activity : Activity that will display data from whichever network request informs its user when an error occurs to display the correct data
     * @param loginType : Type of login the request was made for
     */
    public LinkSocialAccountCallbackSocialContainer(Activity activity, String loginType) {
        super(activity);
        // The cast throws ClassCastException at construction if any other Activity is passed.
        this.activity = (SocialPlateformContainerActivity) activity;
        this.loginType = loginType;
    }


    /**
     * This method processes a response from the API and passes it to the current activity which the network request was called from.
     * The activity already knows what to do with the response.
     *
     * @param linkedAccountResponse : API response in {@link JSONArray} format
     */
    private void onResponse(JSONArray linkedAccountResponse) {
        activity.onLinkedSocialAccountsDataResponse(linkedAccountResponse, loginType);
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
                // Only ShowableException text reaches the activity; an IOException or
                // JSONException arrives as null.
                String msg = null;
                if (e instanceof ShowableException) {
                    msg = e.getMessage();
                }
                activity.onLinkedSocialAccountsDataError(msg);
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

        // string() reads the whole body and closes it, and can be called only once. The text is
        // captured here on the OkHttp thread, and only the string goes into the posted runnable.
        final String linkedAccountResponse = response.body().string();


        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject linkedObject = new JSONObject(linkedAccountResponse);
                    Log.d(TAG, "run: linkedAccountResponse" + linkedObject);

                    // getString turns a JSON boolean false into "false", so both false and "false"
                    // count as success. Any other value takes the error branch. A missing is_error
                    // key throws and ends in showError with a null message.
                    if(linkedObject.getString("is_error").equals("false"))
                        onResponse( linkedObject.getJSONArray("linked_accounts"));
                    else
                        showError(new ShowableException(linkedObject.getString("message")));

                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
