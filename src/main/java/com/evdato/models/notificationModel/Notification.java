/*
 * Holds a notification parsed from JSON, with id, message, type, icon URL and timestamp kept as
 * strings. The "is_seen" value is also a string, and isSeen and setSeen translate between it and a
 * boolean, with "0" meaning unseen and "1" meaning seen.
 */
package com.evdato.models.notificationModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * <h1>Notification</h1>
 * <p>
 *     Model for Notification
 * </p>
 */
public class Notification {

    @Expose
    @SerializedName("id")
    private String notificationId;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("notification_type")
    private String notificationType;
    @Expose
    @SerializedName("is_seen")
    private String seen;
    @Expose
    @SerializedName("notification_icon_url")
    private String notificationIconURL;
    @Expose
    @SerializedName("timestamp")
    private String timeStamp;

    public String getMessage() {
        return message;
    }

    public String getNotificationIconURL() {
        return notificationIconURL;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationType() {
        return notificationType;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    /**
     * Any value other than "0" counts as seen, so "1", "2" or "true" all return true; a null
     * value, such as from a missing "is_seen" key, throws a NullPointerException.
     */
    public boolean isSeen() {
        return !seen.equals("0");
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNotificationIconURL(String notificationIconURL) {
        this.notificationIconURL = notificationIconURL;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    /**
     * Writes only "1" or "0", which isSeen reads back as true and false.
     */
    public void setSeen(boolean seen) {
        String s;
        if (seen) {
            s = "1";
        } else {
            s = "0";
        }
        this.seen = s;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

}
