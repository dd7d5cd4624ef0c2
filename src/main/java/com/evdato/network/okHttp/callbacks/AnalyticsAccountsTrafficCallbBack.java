/*
 * Handles the analytics account traffic reply and reports it to SocialPlateformContainerActivity
 * through onAnalyticsAccountTrafficResponse or onAnalyticsAccountTrafficError. The body text is
 * read where OkHttp delivers it. It is then parsed and passed on inside a Runnable posted to the
 * handler that RequestCallback provides.
 */
package com.evdato.network.okHttp.callbacks;

import android.app.Activity;

import com.evdato.activity.assistant.SocialPlateformContainerActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AnalyticsAccountsTrafficCallbBack extends RequestCallback {

    private static final String TAG = AnalyticsAccountsTrafficCallbBack.class.getCanonicalName();

    private SocialPlateformContainerActivity activity;

    public AnalyticsAccountsTrafficCallbBack(Activity activity) {
        super(activity);
        // Throws ClassCastException unless the activity passed in is a
        // SocialPlateformContainerActivity.
        this.activity = (SocialPlateformContainerActivity) activity;
    }

    private void onResponse(final JSONObject data) {
        activity.onAnalyticsAccountTrafficResponse(data);
    }

    private void showError(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // A null text tells the activity the error was not a ShowableException, for
                // example a socket timeout or a body that is not valid JSON.
                String text = null;
                if (e instanceof ShowableException) {
                    text = e.getMessage();
                }
                activity.onAnalyticsAccountTrafficError(text);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String data = response.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Any parseable object is delivered as it is, including one the server marks
                    // as an error; new JSONObject throws JSONException for an empty body or a
                    // top-level array.
                    JSONObject json_object = new JSONObject(data);
                    AnalyticsAccountsTrafficCallbBack.this.onResponse(json_object);
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
