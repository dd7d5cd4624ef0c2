/*
 * Parses the reply to a brand-data request and hands the brand object to MyBrandActivity.
 * onResponse reads the body as text, then a runnable on the handler parses it as JSON and checks
 * is_error. When is_error is "false", brand_data goes to the private onResponse, which pulls out
 * its my_brand object for myBrandDataResponse. Any other value wraps the server's message in a
 * ShowableException. That exception, a network failure and a JSON error all go through showError
 * to myBrandDataResponseError.
 */
package com.evdato.network.okHttp.callbacks.myBrandCallback;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.postSection.MyBrandActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyBrandDataCallback extends RequestCallback {

    private static final String TAG = MyBrandDataCallback.class.getCanonicalName();

    private MyBrandActivity activity;

    public MyBrandDataCallback(Activity activity) {
        super(activity);
        this.activity = (MyBrandActivity) activity;
    }

    /**
     * Expects brand_data to hold a nested object, as in {"my_brand":{...}}. If my_brand is
     * missing, getJSONObject throws JSONException, which the caller sends to showError.
     */
    private void onResponse(JSONObject resultData) throws JSONException, ExecutionException, InterruptedException {
        JSONObject myBrandJObj = resultData.getJSONObject("my_brand");

        activity.myBrandDataResponse(myBrandJObj);
    }

    private void showError(Exception exception) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Only a ShowableException carries text meant for the user. An IOException or
                // JSONException leaves msg null, so the activity gets null and not the raw error
                // text.
                String msg = null;
                if (exception instanceof ShowableException)
                    msg = exception.getMessage();

                activity.myBrandDataResponseError(msg);
            }
        });
    }

    @Override
    public void onFailure(Call okHttpCall, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call okHttpCall, Response okHttpResponse) throws IOException {
        // The body is read in full on the OkHttp callback thread before posting, because OkHttp
        // lets a body be consumed only once.
        final String response = okHttpResponse.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resultData = new JSONObject(response);
                    Log.d(TAG,"onResponse data: "+resultData.toString());

                    String isError = resultData.getString("is_error");
                    // getString coerces the value, so both a JSON boolean false and the string
                    // "false" pass. A missing is_error throws, and the request ends in showError
                    // with a null message.
                    if (isError.equals("false"))
                        onResponse(resultData.getJSONObject("brand_data"));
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
