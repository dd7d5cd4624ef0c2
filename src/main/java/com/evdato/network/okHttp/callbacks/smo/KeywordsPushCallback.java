/*
 * Sends the user's chosen keywords and relays the server's reply to
 * AssistantInterestSelectionActivity. The body is read on OkHttp's thread and handled in a
 * Runnable posted to the RequestCallback handler. An "is_error" of "false" forwards the "message"
 * text to onSelectedKeywordsPushResponse. Anything else, a JSON failure or a network failure goes
 * through showError to onSelectedKeywordsPushResponseError, with text only for a
 * ShowableException.
 */
package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.assistant.AssistantInterestSelectionActivity;
import com.evdato.models.chatKeywordsModel.Keyword;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class KeywordsPushCallback extends RequestCallback {
    private static final String TAG = KeywordsPushCallback.class.getCanonicalName();
    private AssistantInterestSelectionActivity activity;
    private List<Keyword> keywordList;

    /**
     * The Activity must be an AssistantInterestSelectionActivity, or the cast throws
     * ClassCastException at construction.
     */
    public KeywordsPushCallback(Activity activity) {
        super(activity);
        this.activity = (AssistantInterestSelectionActivity) activity;
        keywordList = new ArrayList<>();
    }

    /**
     * Passes the server's "message" text to the activity unchanged, for example "saved" for
     * {"is_error":"false","message":"saved"}.
     */
    private void onResponse(String message) throws JSONException {

        activity.onSelectedKeywordsPushResponse(message);
    }

    private void showError(final Exception e) {
        // Each error is logged with its class and message on the calling thread before the
        // activity is told.
        Log.e(TAG,e.toString());
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.onSelectedKeywordsPushResponseError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject bodyJSON = new JSONObject(body);
                    // A missing key, or a body that is not a JSON object, throws JSONException and
                    // reaches the activity as a null message.
                    if (bodyJSON.getString("is_error").equals("false")) {
                        onResponse(bodyJSON.getString("message"));
                    } else {
                        showError(new ShowableException(bodyJSON.getString("message")));
                    }
                } catch (JSONException e) {
                    showError(e);
                }
            }
        });
    }
}
