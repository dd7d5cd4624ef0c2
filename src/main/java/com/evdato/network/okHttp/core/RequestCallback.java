/*
 * Base for the OkHttp callbacks, holding the creating context and a Handler on the main looper so
 * that subclasses can move results from OkHttp's thread to the UI thread.
 */
package com.evdato.network.okHttp.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.Callback;

public abstract class RequestCallback implements Callback {

    private Handler handler = new Handler(Looper.getMainLooper());
    protected final Context context;

    public RequestCallback(Context context) {
        this.context = context;
    }

    protected Handler getHandler() {
        return handler;
    }
}
