/*
 * Holds a scheduling reply as two strings, is_error and message, mapped by Gson from the JSON keys
 * in the annotations; it has the same fields as TwitterPostingResponseModel.
 */
package com.evdato.network.retrofit.twitterScheduleRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwitterSchedulingResponseModel {

    @SerializedName("is_error")
    @Expose
    private String isError;

    @SerializedName("message")
    @Expose
    private String message;

    public String getIsError() {
        return this.isError;
    }

    public String getMessage() {
        return this.message;
    }

    public void setIsError(final String isError) {
        this.isError = isError;
    }

    public void setMessage(final String message) {
        this.message = message;
    }
}
