/*
 * Loads the accounts linked through the LinkedIn list request and hands them to ProfileActivity.
 * onResponse buffers the body, then a runnable on the handler parses it and checks is_error. When
 * it is "false", each linked_accounts entry becomes a SocialAccount, and the list goes to
 * myProfileLnikedinLinkedAccountsResponse. Errors go to myProfileLinkedAccountsResponseError, the
 * same error method the Facebook list callback uses, so the activity's error handling is shared by
 * both.
 */
package com.evdato.network.okHttp.callbacks.myProfileCallback;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.assistant.ProfileActivity;
import com.evdato.models.myProfile.SocialAccount;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyProfileLinkedinLinkedAccountsCallback extends RequestCallback {

    private static final String TAG =MyProfileLinkedinLinkedAccountsCallback.class.getCanonicalName();

    private ProfileActivity activity;

    public MyProfileLinkedinLinkedAccountsCallback(Activity activity) {
        super(activity);
        // The cast throws ClassCastException at construction if the caller is not a
        // ProfileActivity.
        this.activity = (ProfileActivity) activity;
    }

    /**
     * Each JSONObject is turned back into JSON text and parsed by Gson into a SocialAccount, in
     * array order. An empty array yields an empty list that is still delivered. A non-object entry
     * throws JSONException before the activity is called, so no partial list is passed on.
     */
    private void onResponse(JSONArray jsonSocialAccountsData) throws JSONException, ExecutionException, InterruptedException {
        Gson gson = new Gson();

        List<SocialAccount> socialAccounts = new ArrayList<>();
        for (int i = 0; i < jsonSocialAccountsData.length(); i++) {
            JSONObject itemSocialAccount = jsonSocialAccountsData.getJSONObject(i);
            SocialAccount socialAccount = gson.fromJson(String.valueOf(itemSocialAccount), SocialAccount.class);

            socialAccounts.add(socialAccount);
        }

        activity.myProfileLnikedinLinkedAccountsResponse(socialAccounts);
    }

    private void showError(final Exception exception) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Only a ShowableException's message is shown. Network and parse errors give the
                // activity null.
                String msg = null;
                if (exception instanceof ShowableException)
                    msg = exception.getMessage();

                activity.myProfileLinkedAccountsResponseError(msg);
            }
        });
    }

    @Override
    public void onFailure(Call okHttpCall, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call okHttpCall, Response okHttpResponse) throws IOException {
        // The body is buffered here, on the OkHttp thread, before the handler runs, because OkHttp
        // lets it be read only once.
        final String response = okHttpResponse.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject resultData = new JSONObject(response);
                    Log.d(TAG, "onResponse data: "+resultData.toString());
                    String isError = resultData.getString("is_error");

                    // For example, {"is_error":"true","message":"X"} posts "X" to the error
                    // method, while a missing is_error throws and posts null.
                    if (isError.equals("false"))
                        onResponse(resultData.getJSONArray("linked_accounts"));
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
