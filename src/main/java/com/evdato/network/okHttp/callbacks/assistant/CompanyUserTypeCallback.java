/*
 * Reports the result of setting the user type to AssistantCompanyProfileActivity. The body is read
 * as text where OkHttp delivers it, then parsed on the RequestCallback handler. The message field
 * goes to onSettingUserTypeResponse when is_error reads false. Otherwise it is wrapped in a
 * ShowableException and sent to onSettingUserTypeError.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.app.Activity;

import com.evdato.activity.assistant.AssistantCompanyProfileActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyUserTypeCallback extends RequestCallback {

    private static final String TAG = UserLoginCallback.class.getCanonicalName();

    private AssistantCompanyProfileActivity activity;

    public CompanyUserTypeCallback(Activity activity) {
        super(activity);
        this.activity = (AssistantCompanyProfileActivity) activity;
    }

    private void onResponse(String data) {
        activity.onSettingUserTypeResponse(data);
    }

    private void showError(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Null unless the error came from the server's message; transport failures and bad
                // JSON both pass null.
                String text = null;
                if (e instanceof ShowableException) {
                    text = e.getMessage();
                }
                activity.onSettingUserTypeError(text);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read before posting, so the posted Runnable only parses text; string() also
        // closes the body.
        final String data = response.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json_object = new JSONObject(data);

                    // Both branches read message, so a reply without it throws JSONException and
                    // is reported with null text, even when is_error is false.
                    if (json_object.getString("is_error").equals("false")) {
                        CompanyUserTypeCallback.this.onResponse(json_object.getString("message"));
                    }
                    else {
                        showError(new ShowableException(json_object.getString("message")));
                    }
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
