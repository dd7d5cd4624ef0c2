/*
 * Holds the server reply to a post or schedule upload as two strings, is_error and message, filled
 * by Gson from the JSON keys named in the annotations; the request classes read only getIsError.
 */
package com.evdato.network.retrofit.twitterPostNowRequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TwitterPostingResponseModel {

    /**
     * is_error is kept as a string, so callers compare it with "false" rather than testing a
     * boolean.
     */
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
