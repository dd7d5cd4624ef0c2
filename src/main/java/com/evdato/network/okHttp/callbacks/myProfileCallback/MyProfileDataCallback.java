/*
 * Fetches the current user's profile and hands it to ProfileActivity as a MyProfile object.
 * onResponse reads the body, then a runnable on the handler parses it as JSON and checks is_error.
 * When it is "false", the my_profile_data object goes to the private onResponse, which maps it to
 * MyProfile with Gson. Otherwise the message field becomes a ShowableException. That, a network
 * failure and a parse error each reach myProfileDataResponseError through showError.
 */
package com.evdato.network.okHttp.callbacks.myProfileCallback;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.assistant.ProfileActivity;
import com.evdato.models.myProfile.MyProfile;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileDataCallback extends RequestCallback {
    private static final String TAG = MyProfileDataCallback.class.getCanonicalName();

    private ProfileActivity activity;

    public MyProfileDataCallback(Activity activity){
        super(activity);
        this.activity = (ProfileActivity) activity;
    }

    /**
     * Gson parses the object's JSON text into MyProfile. Keys with no matching field are skipped,
     * and fields absent from the JSON keep their defaults.
     */
    private void onResponse(JSONObject resultData) throws JSONException, ExecutionException, InterruptedException {
        Gson gson = new Gson();
        MyProfile myProfile = gson.fromJson(String.valueOf(resultData), MyProfile.class);
        activity.myProfileDataResponse(myProfile);
    }

    private void showError(final Exception exception){
        // showError is also called from inside the handler runnable, so in that case the error
        // call is posted again and runs in a later turn of the handler.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String msg = null;
                if (exception instanceof ShowableException)
                    msg = exception.getMessage();

                activity.myProfileDataResponseError(msg);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The whole body is buffered here, before posting, because OkHttp allows it to be read
        // only once.
        final String resData = response.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject resultData = new JSONObject(resData);
                    Log.d(TAG, "onResponse data: "+resultData.toString());
                    String isError = resultData.getString("is_error");

                    // For example, {"is_error":"true","message":"X"} sends "X" to the error
                    // method. A reply without my_profile_data throws JSONException and gives the
                    // error method null.
                    if (isError.equals("false"))
                        onResponse(resultData.getJSONObject("my_profile_data"));
                    else{
                        showError(new ShowableException(resultData.getString("message")));
                    }
                }catch (JSONException e){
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
