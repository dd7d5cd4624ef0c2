/*
 * Sends an authorized GET to the Google Analytics data endpoint for one view's sessions and
 * pageviews, with the reply going to AnalyticsAccountsTrafficCallbBack.
 */
package com.evdato.network.okHttp.requests;

import android.app.Activity;

import com.evdato.network.okHttp.callbacks.AnalyticsAccountsTrafficCallbBack;
import com.evdato.network.okHttp.core.HttpRequest;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class AnalyticsAccountsTrafficRequest extends HttpRequest {

    private Activity activity;
    /**
     * The start and end dates are fixed in the URL, so every call reports the same period.
     */
    private static final String ANALYTICS_REQUEST_API = "https://www.googleapis.com/analytics/v3/data/ga?ids=ga%3AYOUR_VIEW_ID&start-date=2017-10-31&end-date=2017-11-06&metrics=ga%3Asessions%2Cga%3Apageviews&key=YOUR_API_KEY";


    public AnalyticsAccountsTrafficRequest(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The access token becomes the authorization header as given, and the empty body is ignored
     * for GET.
     */
    public void send(String accessToken) {

        RequestBody requestBody = new FormBody.Builder().build();
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("accept", "application/json");
        headerMap.put("authorization", accessToken);
        headerMap.put("x-origin", "https://explorer.apis.google.com");
        super.send(ANALYTICS_REQUEST_API, GET, headerMap, requestBody, new AnalyticsAccountsTrafficCallbBack(activity));
    }
}
