/*
 * Reports the outcome of a Facebook posting request to CreatePostActivity. Any response that
 * arrives is passed on as the text "successful" through onFacebookPostingRequestResponse, after a
 * hop through the RequestCallback handler. A network failure reaches onFailure, and showError
 * prints the stack trace and forwards a message only when the exception is a ShowableException,
 * otherwise null.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;

import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FacebookPostingCallback extends RequestCallback {
    private static final String TAG = FacebookPostingCallback.class.getCanonicalName();
    private CreatePostActivity activity;

    public FacebookPostingCallback(Activity activity) {
        super(activity);
        // The caller must be a CreatePostActivity; any other Activity fails this cast with
        // ClassCastException.
        this.activity = (CreatePostActivity) activity;
    }

    private void onResponse(String response){
        activity.onFacebookPostingRequestResponse(response);
    }

    private void showError(final Exception e) {
        e.printStackTrace();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.onFacebookPostingRequestError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is drained but not examined. Whatever status or content it has, the Runnable
        // below always reports "successful".
        final String body = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                onResponse("successful");
            }
        });
    }

}
