/*
 * Reports the result of a request to remove a linked account to a
 * ProfileLoginedCardDeleteCardListener. The body is read in onResponse and parsed on the handler
 * from getHandler(). When is_error is "false", the message string goes to
 * myProfileDeleteLinkedAccountsResponse. A server error, a network failure or bad JSON goes
 * through showError to myProfileDeleteLinkedAccountsResponseError. It calls the same two listener
 * methods as the Facebook removal callback, so the listener is not told which network the reply is
 * for.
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

public class MyProfileTwitterDeleteLinkedAccountsCallback extends RequestCallback {
    private static final String TAG = MyProfileTwitterDeleteLinkedAccountsCallback.class.getCanonicalName();

    /**
     * Target of both outcomes, called from runnables on the handler, so it must be set before the
     * reply arrives.
     */
    private ProfileLoginedCardDeleteCardListener profileLoginedCardDeleteCardListener;
    private Context context;

    public MyProfileTwitterDeleteLinkedAccountsCallback(ProfileLoginedCardDeleteCardListener profileLoginedCardDeleteCardListener, Context context) {
        // The context only reaches RequestCallback. Results go to the listener.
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
                // Only a ShowableException holds the server's message. Other exceptions give the
                // listener null.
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
        // Buffered before posting, because OkHttp lets a body be consumed only once.
        final String response = okHttpResponse.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resultData = new JSONObject(response);
                    Log.d(TAG, "onResponse deleteAccountResult: " + resultData.toString());
                    String isError = resultData.getString("is_error");

                    // For {"is_error":"false","message":"Removed"}, the listener gets "Removed".
                    // If message is missing, JSONException routes to showError with null.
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
