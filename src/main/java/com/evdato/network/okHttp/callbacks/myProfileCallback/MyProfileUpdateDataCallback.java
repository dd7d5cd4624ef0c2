/*
 * Reports the outcome of a profile update to ProfileActivity. onResponse reads the body as text,
 * then a runnable on the handler parses it as JSON and checks is_error. When it is "false", the
 * server's message string goes to myProfileUploadResponse. Otherwise it becomes a
 * ShowableException. That exception, a network failure and a parse error each reach
 * myProfileUploadResponseError through showError.
 */
package com.evdato.network.okHttp.callbacks.myProfileCallback;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.ProfileActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileUpdateDataCallback extends RequestCallback {
    private static final String TAG = MyProfileUpdateDataCallback.class.getCanonicalName();

    private ProfileActivity activity;

    public MyProfileUpdateDataCallback(Activity activity) {
        super(activity);
        // The cast throws ClassCastException at construction if the caller is not a
        // ProfileActivity.
        this.activity = (ProfileActivity)activity;
    }

    private void onResponse(String resultData) throws JSONException, ExecutionException, InterruptedException {
        activity.myProfileUploadResponse(resultData);
    }

    private void showError(final Exception exception) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Only a ShowableException carries the server's text. An IOException or
                // JSONException gives the activity null.
                String msg = null;
                if (exception instanceof ShowableException)
                    msg = exception.getMessage();

                activity.myProfileUploadResponseError(msg);
            }
        });
    }

    @Override
    public void onFailure(Call okHttpCall, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call okHttpCall, Response okHttpResponse) throws IOException {
        // The body is read in full here, before posting, because OkHttp allows a single read.
        final String response = okHttpResponse.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resultData = new JSONObject(response);
                    Log.d(TAG, "onResponse data: " + resultData.toString());
                    String isError = resultData.getString("is_error");

                    // getString coerces, so a JSON boolean false also matches. For example,
                    // {"is_error":"false","message":"Saved"} passes "Saved" on, while any other
                    // is_error value passes the message to the error method.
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
