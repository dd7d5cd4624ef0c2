/*
 * Asks the link-shortening API for a short form of a URL with a GET whose parameters all sit in
 * the query string, sending an accept header and an empty form body.
 */
package com.evdato.network.okHttp.requests.composerRequests;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.evdato.network.okHttp.callbacks.composerCallbacks.BitlyLinkShortnerCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import java.util.HashMap;

import okhttp3.FormBody;

public class BitlyLinkShortnerRequest extends HttpRequest {

    private Activity activity;

    public BitlyLinkShortnerRequest (Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String longUrl) {
        String method = "get";

        FormBody formBody = new FormBody.Builder()
                .build();

        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("accept", "application/json");

        BitlyLinkShortnerCallback callback = new BitlyLinkShortnerCallback(activity, longUrl);

        String longValidUrl;
        if (longUrl.startsWith("http://") || longUrl.startsWith("https://"))
            longValidUrl = longUrl;
        else
            longValidUrl = "http://" + longUrl;
        Log.d("longValidUrl", "url: " + longValidUrl);
        String url = "https://api-ssl.bitly.com/v3/shorten?access_token=YOUR_BITLY_ACCESS_TOKEN&longUrl=" + Uri.encode(longValidUrl) + "&format=txt";
        super.send(url, method, headerMap, formBody, callback);
    }
}
