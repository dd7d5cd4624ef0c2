/*
 * Loads the list of linked social accounts and delivers it to ProfileActivity. After onResponse
 * reads the body, a runnable posted to the handler parses it. When is_error is "false", each entry
 * of the linked_accounts array is mapped to a SocialAccount by Gson, and the list goes to
 * onLinkedSocialAccountsDataResponse. A server error, a network failure or a bad JSON shape goes
 * through showError to onLinkedSocialAccountsDataError.
 */
package com.evdato.network.okHttp.callbacks.myProfileCallback;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.assistant.ProfileActivity;
import com.evdato.models.myProfile.SocialAccount;
import com.evdato.network.okHttp.callbacks.assistant.UserLoginCallback;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookLinkAccountCallbackMyProfile extends RequestCallback {

    private static final String TAG =UserLoginCallback.class.getCanonicalName();

    private ProfileActivity activity;

    public FacebookLinkAccountCallbackMyProfile(Activity activity) {
        super(activity);
        this.activity = (ProfileActivity) activity;
    }

    /**
     * Converts the array entry by entry: each JSONObject is turned back into JSON text and parsed
     * by Gson into a SocialAccount, keeping the array order. An empty array gives an empty list,
     * which is still passed to the activity. A non-object entry throws JSONException, and no list
     * is delivered.
     */
    private void onResponse(JSONArray jsonSocialAccountsData) throws JSONException {
        Gson gson = new Gson();

        List<SocialAccount> socialAccounts = new ArrayList<>();
        for (int i = 0; i < jsonSocialAccountsData.length(); i++) {
            JSONObject itemSocialAccount = jsonSocialAccountsData.getJSONObject(i);
            SocialAccount socialAccount = gson.fromJson(String.valueOf(itemSocialAccount), SocialAccount.class);

            socialAccounts.add(socialAccount);
        }

        activity.onLinkedSocialAccountsDataResponse(socialAccounts);
    }

    private void showError(final Exception exception) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Only the server's own message, carried by a ShowableException, is passed on. For
                // an IOException from onFailure or a JSONException, the activity gets null.
                String msg = null;
                if (exception instanceof ShowableException)
                    msg = exception.getMessage();

                activity.onLinkedSocialAccountsDataError(msg);
            }
        });
    }

    @Override
    public void onFailure(Call okHttpCall, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call okHttpCall, Response okHttpResponse) throws IOException {
        // Read here, on the OkHttp thread, because the body can be consumed only once and the
        // parsing happens later on the handler.
        final String response = okHttpResponse.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try{
                    JSONObject resultData = new JSONObject(response);
                    Log.d(TAG, "run: linkedAccountResponse"+resultData);
                    String isError = resultData.getString("is_error");

                    // For example, {"is_error":"false","linked_accounts":[]} delivers an empty
                    // list, while {"is_error":"true","message":"X"} delivers "X" to the error
                    // method.
                    if (isError.equals("false"))
                        onResponse(resultData.getJSONArray("linked_accounts"));
                    else{
                        showError(new ShowableException(resultData.getString("message")));
                    }
                }catch (JSONException e){
                    showError(e);
                }
            }
        });
    }
}
