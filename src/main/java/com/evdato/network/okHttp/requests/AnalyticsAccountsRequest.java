/*
 * Sends an authorized GET for the Google Analytics account summaries that the given access token
 * can see, with the reply going to AnalyticsAccountsCallback.
 */
package com.evdato.network.okHttp.requests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.AnalyticsAccountsCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AnalyticsAccountsRequest extends HttpRequest {

    private Activity activity;
    /**
     * The query asks for at most 10 items starting at index 1 and limits the reply to the listed
     * fields.
     */
    private static final String ANALYTICS_REQUEST_API = "https://content.googleapis.com/analytics/v3/management/accountSummaries?max-results=10&start-index=1&fields=items%2CitemsPerPage%2Ckind%2CnextLink%2CpreviousLink%2CstartIndex%2CtotalResults%2Cusername&key=YOUR_API_KEY";

    public AnalyticsAccountsRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The token is passed unchanged as the authorization header value, and the empty form body is
     * dropped because GET builds without a body.
     */
    public void send(String accessToken) {

        RequestBody requestBody = new FormBody.Builder().build();
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("accept", "application/json");
        headerMap.put("authorization", accessToken);
        headerMap.put("x-origin", "https://explorer.apis.google.com");
        super.send(ANALYTICS_REQUEST_API, GET, headerMap, requestBody, new AnalyticsAccountsCallback(activity));
    }
}
