/*
 * Fetches the linked social accounts for SocialPlateformContainerActivity. After the body is read
 * and parsed on the RequestCallback handler, an is_error of false sends the linked_accounts array
 * to onLinkedSocialAccountsDataResponse. Every other outcome calls onLinkedSocialAccountsDataError
 * with a plain string.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.SocialPlateformContainerActivity;
import com.evdato.network.okHttp.core.RequestCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AskForLinkedSocialAccountsCallback extends RequestCallback {

    private static final String TAG = UserLoginCallback.class.getCanonicalName();

    private SocialPlateformContainerActivity activity;

    public AskForLinkedSocialAccountsCallback(Activity activity) {
        super(activity);
        this.activity = (SocialPlateformContainerActivity) activity;
    }

    private void onResponse(JSONArray data) {
        // This callback always passes null as the second argument.
        activity.onLinkedSocialAccountsDataResponse(data , null);
    }

    /**
     * Takes text rather than an exception: the fixed words failure or parsing error, or the
     * server's message, so each error path hands the activity a string.
     */
    private void showError(final String e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                activity.onLinkedSocialAccountsDataError(e);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError("failure");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String data = response.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json_object = new JSONObject(data);
                    Log.d(TAG, "run allLinkedAccounts: " + json_object.toString());
                    // A missing linked_accounts key, or one that is not an array, throws
                    // JSONException and reports parsing error even though is_error was false.
                    if (json_object.getString("is_error").equals("false")) {
                        AskForLinkedSocialAccountsCallback.this.onResponse(json_object.getJSONArray("linked_accounts"));
                    } else {
                        showError(json_object.getString("message"));
                    }
                } catch (JSONException e) {
                    showError("parsing error");
                }
            }
        });
    }
}
