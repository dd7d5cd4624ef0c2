/*
 * Loads the accounts linked through the Facebook list request and hands them to ProfileActivity.
 * onResponse reads the body on the OkHttp thread, then a runnable on the handler parses it and
 * checks is_error. When it is "false", the linked_accounts array goes to the private onResponse,
 * which builds a SocialAccount list for myProfileFBLinkedAccountsResponse. Otherwise, and on a
 * network failure or a JSON error, showError posts myProfileLinkedAccountsResponseError, with text
 * only from a server-flagged error.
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

public class MyProfileFBLinkedAccountsCallback extends RequestCallback {

    private static final String TAG = MyProfileFBLinkedAccountsCallback.class.getCanonicalName();

    private ProfileActivity activity;

    public MyProfileFBLinkedAccountsCallback(Activity activity) {
        super(activity);
        // The cast throws ClassCastException at construction if the caller is not a
        // ProfileActivity.
        this.activity = (ProfileActivity) activity;
    }

    /**
     * Each array entry is turned back into JSON text and parsed by Gson into a SocialAccount,
     * keeping the server's order. Three entries give a list of three, and an empty array gives an
     * empty list that is still delivered.
     */
    private void onResponse(JSONArray jsonSocialAccountsData) throws JSONException, ExecutionException, InterruptedException {
        Gson gson = new Gson();

        List<SocialAccount> socialAccounts = new ArrayList<>();
        for (int i = 0; i < jsonSocialAccountsData.length(); i++) {
            JSONObject itemSocialAccount = jsonSocialAccountsData.getJSONObject(i);
            SocialAccount socialAccount = gson.fromJson(String.valueOf(itemSocialAccount), SocialAccount.class);

            socialAccounts.add(socialAccount);
        }

        activity.myProfileFBLinkedAccountsResponse(socialAccounts);
    }

    private void showError(final Exception exception) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // An IOException or JSONException yields null here. Only the server's message in a
                // ShowableException reaches the activity.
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
        // Read once, before posting, since an OkHttp body cannot be consumed twice.
        final String response = okHttpResponse.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject resultData = new JSONObject(response);
                    Log.d(TAG, "onResponse data: " + resultData.toString());
                    String isError = resultData.getString("is_error");

                    // For example, {"is_error":"false","linked_accounts":[{...}]} delivers a
                    // one-item list. If linked_accounts is missing, or an entry is not an object,
                    // JSONException sends null to the error method.
                    if (isError.equals("false"))
                        onResponse(resultData.getJSONArray("linked_accounts"));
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
