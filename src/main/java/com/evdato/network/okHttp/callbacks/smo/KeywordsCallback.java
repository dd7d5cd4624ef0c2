package com.evdato.network.okHttp.callbacks.smo;

import android.app.Activity;

import com.google.gson.Gson;
import com.evdato.activity.assistant.AssistantInterestSelectionActivity;
import com.evdato.models.chatKeywordsModel.Keyword;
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

public class KeywordsCallback extends RequestCallback {
    private static final String TAG = KeywordsCallback.class.getCanonicalName();
    private AssistantInterestSelectionActivity activity;
    /**
     * Created once per callback instance and never cleared, so keywords from every response this
     * instance handles pile up. The activity receives this same list object each time.
     */
    private List<Keyword> keywordList;

    public KeywordsCallback(Activity activity) {
        super(activity);
        this.activity = (AssistantInterestSelectionActivity) activity;
        keywordList = new ArrayList<>();
    }

    /**
     * Appends rather than replaces: a first reply of 3 keywords and a second of 2 leave 5 in the
     * list. A JSONException partway through leaves the earlier items already added.
     */
    private void onResponse(JSONArray keywordJSONArray) throws JSONException {

        for (int i=0; i<keywordJSONArray.length(); i++){
            JSONObject keywordJSONObj = keywordJSONArray.getJSONObject(i);
            Gson gson = new Gson();
            Keyword keyword = gson.fromJson(String.valueOf(keywordJSONObj),Keyword.class);
            keywordList.add(keyword);
        }

        activity.onKeywordsDataResponse(keywordList);
    }

    private void showError(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.onKeywordsDataResponseError(message);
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
                    // The success payload is read from "keyword", not "message"; "message" is read
                    // only on the error branch.
                    if (bodyJSON.getString("is_error").equals("false")) {
                        onResponse(bodyJSON.getJSONArray("keyword"));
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
