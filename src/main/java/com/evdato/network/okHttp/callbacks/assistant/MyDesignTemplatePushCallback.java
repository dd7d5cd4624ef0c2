/*
 * Handles the server's reply to a template push made from the post editor and reports the outcome
 * to the editor, together with the type given at construction. OkHttp calls onFailure or
 * onResponse. The body is read there, then parsing and the call into the activity run inside a
 * Runnable posted to the base class's handler. A reply whose is_error reads "false" yields the
 * message and template_id. Any other reply, a parse failure or a network failure goes through
 * showError, which gives the editor text only for a ShowableException.
 */
package com.evdato.network.okHttp.callbacks.assistant;

import android.app.Activity;
import android.util.Log;

import com.evdato.activity.postSection.PostEditorActivity;
import com.evdato.network.okHttp.core.RequestCallback;
import com.evdato.network.okHttp.core.ShowableException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyDesignTemplatePushCallback extends RequestCallback {
    private static final String TAG = MyDesignTemplatePushCallback.class.getCanonicalName();

    private PostEditorActivity activity;
    private int type;
    public MyDesignTemplatePushCallback(Activity activity,int type) {
        super(activity);
        // The cast throws ClassCastException unless the caller is a PostEditorActivity, so only
        // that screen can construct this callback.
        this.activity = (PostEditorActivity) activity;
        // Not interpreted here; it is passed back unchanged with each successful result.
        this.type = type;
    }

    private void onResponse(String message,String template_id) {
        activity.templatePushRequestResponse(message,template_id,type);
    }

    private void showError(Exception e) {
        Log.d(TAG, "showError: "+e);
        // Posted so the activity callback runs through the handler. When called from the response
        // Runnable this is a second post, so the error arrives one handler turn later.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Only server-supplied messages reach the editor; for IOException or JSONException
                // it receives null and must choose its own text.
                String err = null;
                if (e instanceof ShowableException)
                    err = e.getMessage();
                activity.templatePushRequestError(err);
            }
        });
    }

    @Override
    public void onFailure(Call call,final IOException e) {
        Log.d(TAG, "onFailure savedData: "+e.toString());
        showError(e);
    }

    @Override
    public void onResponse(Call call,final Response res) throws IOException {
        // string() reads the whole body and closes it, so it is read once here on OkHttp's thread
        // and the text is captured for the Runnable.
        final String response = res.body().string();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(TAG, "onResponse rawData: "+response);
                    JSONObject o = new JSONObject(response);
                    Log.d(TAG, "onResponse savedPostData: "+o);
                    // getString turns a JSON boolean false into "false", so both false and "false"
                    // count as success. A missing is_error, message or template_id throws and ends
                    // in the catch below.
                    if(o.getString("is_error").equals("false"))
                        onResponse(o.getString("message"),o.getString("template_id"));
                    else
                        showError(new ShowableException(o.getString("message")));
                } catch (JSONException e) {
                    Log.e(TAG,"parsing error");
                    showError(e);
                }
            }
        });
    }
}
