/*
 * Handles the reply to a notification-list request. The raw body is read on OkHttp's thread, and
 * parsing and delivery then run in a Runnable posted to the handler from RequestCallback. If the
 * body's "is_error" text is "false", its "message" array is turned into Notification objects with
 * Gson and passed to NotificationActivity.onNotificationListResponse. Every other outcome goes
 * through showError, which calls onNotificationListRequestError. Only a ShowableException passes
 * its text on, so a server-reported error shows its message while a JSON parse failure arrives as
 * null.
 */
package com.evdato.network.okHttp.callbacks.notificationCallback;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.evdato.activity.assistant.NotificationActivity;
import com.evdato.models.notificationModel.Notification;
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

public class NotificationListCallback extends RequestCallback {
    private static final String TAG = NotificationListCallback.class.getCanonicalName();
    private NotificationActivity activity;


    /**
     * The activity must be a NotificationActivity; any other Activity makes this cast throw
     * ClassCastException when the callback is built.
     */
    public NotificationListCallback(Activity activity) {
        super(activity);
        this.activity = (NotificationActivity) activity;
    }

    /**
     * Maps each array element, in order, to one Notification, so two objects give a two-item list.
     * An empty array gives an empty list, which is still delivered to the activity.
     */
    private void onResponse(JSONArray jsonArrayNotifications) throws JSONException {
        List<Notification> notificationArrayList = new ArrayList<>();
        for (int i=0; i<jsonArrayNotifications.length(); i++){
            JSONObject notificationObj = jsonArrayNotifications.getJSONObject(i);
            Gson gson = new Gson();
            Notification notification = gson.fromJson(String.valueOf(notificationObj),Notification.class);
            notificationArrayList.add(notification);
        }

        activity.onNotificationListResponse(notificationArrayList);
    }

    private void showError(final Exception e) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                String message = null;
                if (e instanceof ShowableException) {
                    message = e.getMessage();
                }
                activity.onNotificationListRequestError(message);
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        showError(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // string() consumes the body and can be read only once, so the text is captured here
        // before posting and the Runnable works only on that copy.
        final String body = response.body().string();

        getHandler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject bodyJSON = new JSONObject(body);
                    Log.d(TAG, "run notificationList: "+bodyJSON);

                    // A missing "is_error" or "message" key, or a non-array "message" on success,
                    // throws JSONException and lands in the catch. For example,
                    // {"is_error":"true","message":"Expired"} reaches the activity as
                    // onNotificationListRequestError("Expired").
                    if (bodyJSON.getString("is_error").equals("false")) {
                        onResponse(bodyJSON.getJSONArray("message"));
                    } else {
                        showError(new ShowableException(bodyJSON.getString("message")));
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "parsing error");
                    showError(e);
                }
            }
        });
    }

}
