/*
 * Reports the result of a request to remove a linked account to a
 * ProfileLoginedCardDeleteCardListener rather than to an activity. The body is read in onResponse
 * and parsed on the handler from getHandler(). When is_error is "false", the server's message
 * string goes to myProfileDeleteLinkedAccountsResponse. A server error, a network failure or a
 * reply that is not valid JSON goes through showError to
 * myProfileDeleteLinkedAccountsResponseError. That call carries the server message only when the
 * server itself flagged the error.
 */
package com.evdato.network.okHttp.callbacks.myProfileCallback;

import android.content.Context;
import android.util.Log;

import com.evdato.listener.smoListeners.ProfileLoginedCardDeleteCardListener;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileFBDeleteLinkedAccountsCallback extends RequestCallback {
    private static final String TAG = MyProfileFBDeleteLinkedAccountsCallback.class.getCanonicalName();

    /**
     * Receives both the success and the error calls from the posted runnables, so it must be set
     * before a reply arrives.
     */
    private ProfileLoginedCardDeleteCardListener profileLoginedCardDeleteCardListener;
    private Context context;

    public MyProfileFBDeleteLinkedAccountsCallback(
            ProfileLoginedCardDeleteCardListener profileLoginedCardDeleteCardListener, Context context) {
        // The context is passed only to RequestCallback. The results go to the listener, not to
        // the context.
        super(context);
        this.profileLoginedCardDeleteCardListener = profileLoginedCardDeleteCardListener;
    }

    private void onResponse(String resultData) throws JSONException, ExecutionException, InterruptedException {
        profileLoginedCardDeleteCardListener.myProfileDeleteLinkedAccountsResponse(resultData);
    }

    private void showError(final Exception exception) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Only a ShowableException holds the server's message. Other exceptions leave msg
                // null for the listener.
                String msg = null;
                if (exception instanceof ShowableException)
                    msg = exception.getMessage();

                profileLoginedCardDeleteCardListener.myProfileDeleteLinkedAccountsResponseError(msg);
            }
        });
    }

    @Override
    public void onFailure(Call okHttpCall, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call okHttpCall, Response okHttpResponse) throws IOException {
        // Buffered on the OkHttp callback thread before posting, because OkHttp lets the body be
        // consumed only once.
        final String response = okHttpResponse.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resultData = new JSONObject(response);
                    Log.d(TAG, "onResponse deleteAccountResult: " + resultData.toString());
                    String isError = resultData.getString("is_error");

                    // On success the message field is the only data passed on. For
                    // {"is_error":"false","message":"Removed"}, the listener gets "Removed". If
                    // message is absent, JSONException routes to showError instead.
                    if (isError.equals("false"))
                        onResponse(resultData.getString("message"));
                    else{
                        showError(new ShowableException(resultData.getString("message")));
                    }
                } catch (JSONException e) {
                    showError(e);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
