/*
 * Handles the reply to a link-shortening request started from CreatePostActivity and reports back
 * to that activity. OkHttp calls either onFailure or onResponse. onResponse reads the whole body
 * as text, then posts a check to the handler from getHandler(). A non-success status or one of two
 * exact bodies goes to showError, which posts onLinkShortnerRequestError(null). Any other body is
 * handed, with the original long URL, to onLinkShortnerRequestResponse.
 */
package com.evdato.network.okHttp.callbacks.composerCallbacks;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.postSection.CreatePostActivity;
import com.evdato.network.okHttp.core.RequestCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class BitlyLinkShortnerCallback extends RequestCallback {

    private static final String TAG =BitlyLinkShortnerCallback.class.getCanonicalName();

    private CreatePostActivity activity;
    /**
     * The URL that was sent for shortening, kept so the success path can pair the returned short
     * link with it.
     */
    private String longUrl;

    public BitlyLinkShortnerCallback(Activity activity,String longUrl) {
        super(activity);
        // The cast throws ClassCastException here, at construction, if the given activity is not a
        // CreatePostActivity.
        this.activity = (CreatePostActivity)activity;
        this.longUrl = longUrl;
    }

    private void onResponse(String response) {
        // Called from the posted runnable, so the activity gets the short link in the same turn as
        // the status check.
        activity.onLinkShortnerRequestResponse(response,longUrl);
    }

    private void showError(final String response) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                activity.onLinkShortnerRequestError(null);
            }
        });
    }

    @Override
    public void onFailure(Call okHttpCall, IOException e) {
        showError(e.toString());
    }

    @Override
    public void onResponse(Call okHttpCall, final Response okHttpResponse) throws IOException {
        // In OkHttp, body().string() buffers the whole body and a body can be consumed only once,
        // so it is read here before the response is handed to the handler.
        final String response = okHttpResponse.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try{
                    Log.d(TAG,"shorten urlRaw response: "+response);
                    // A non-success status and these two exact bodies count as errors. Any other
                    // text is passed on as the short link.
                    if(!okHttpResponse.isSuccessful()){
                        showError(response);
                    }else if(response.equals("INVALID_URI")){
                        showError("error");
                    }else if(response.equals("ALREADY_A_BITLY_LINK")){
                        showError("error");
                    }else
                        onResponse(response);

                }catch (Exception e){
                    showError(e.toString());
                }
            }
        });
    }
}
