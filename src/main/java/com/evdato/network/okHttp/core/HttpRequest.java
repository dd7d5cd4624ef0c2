/*
 * Base for the request classes: it turns a path, a method name, optional headers and a body into
 * an OkHttp request and enqueues it with a RequestCallback that receives the result
 * asynchronously. Each send builds a new client with two-minute connect and read timeouts. Every
 * request carries a text/json Content-Type header ahead of any caller headers, and its URL passes
 * through ServerSetting.url.
 */
package com.evdato.network.okHttp.core;

import android.content.Context;

import com.evdato.network.ServerSetting;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class HttpRequest {

    private static final String TAG = HttpRequest.class.getCanonicalName();
    /**
     * Method names are matched with equals in getHttpRequest, so they must be these exact
     * lowercase strings; any other string leaves the request null.
     */
    public static final String POST = "post";
    public static final String PUT = "put";
    public static final String PATCH = "patch";
    public static final String GET = "get";
    public static final String DELETE = "delete";
    public static final String HEADER_CONTENT_TYPE = "Content-Type";
    public static final String HEADER_TEXT_JSON = "text/json";
    final Context mContext;
    private static MediaType JSON = null;

    public HttpRequest(Context context) {

       this.mContext = context;
    }

    /**
     * GET and DELETE are built without the body, so callers may pass an empty form body for them;
     * POST, PUT and PATCH send the given body.
     */
    private Request getHttpRequest(Request.Builder requestBuilder, String requestType, RequestBody body) {

        Request request = null;
        if (requestType.equals(POST)) {
            request = requestBuilder.post(body).build();
        } else if (requestType.equals(PUT)) {
            request = requestBuilder.put(body).build();
        } else if (requestType.equals(PATCH)) {
            request = requestBuilder.patch(body).build();
        } else if (requestType.equals(GET)) {
            request = requestBuilder.get().build();
        } else if (requestType.equals(DELETE)) {
            request = requestBuilder.delete().build();
        }
        return request;
    }

    public void send(String requestUrl, String requestType, HashMap<String, String> headerMap, RequestBody body, RequestCallback callback) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(2, TimeUnit.MINUTES).
                readTimeout(2, TimeUnit.MINUTES).build();

        // addHeader appends rather than replaces, so a Content-Type in the caller's map adds a
        // second value instead of overriding text/json.
        Request.Builder request = new Request.Builder().addHeader(HEADER_CONTENT_TYPE, HEADER_TEXT_JSON).
                url(ServerSetting.url(requestUrl));

        if (headerMap != null) {
            // HashMap iteration order is unspecified, so header order may vary between calls.
            for (String key : headerMap.keySet()) {
                request.addHeader(key, headerMap.get(key));
            }
        }
        Request httpRequest = getHttpRequest(request, requestType, body);
        if (callback != null) {
            // enqueue returns at once, and OkHttp calls the callback on its own dispatcher thread,
            // which is why RequestCallback supplies a main-thread handler.
            okHttpClient.newCall(httpRequest).enqueue(callback);
        } else {
            // Without a callback the call is only created, not executed.
            okHttpClient.newCall(httpRequest);
        }
    }

    /**
     * Same as the full send, with no headers beyond Content-Type.
     */
    public void send(String requestUrl, String requestType, RequestBody body, RequestCallback callback) {

        send(requestUrl, requestType, null, body, callback);
    }
}
