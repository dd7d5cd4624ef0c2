/*
 * Gson data object for posting a message to Twitter, carrying the text, a list of access tokens
 * and the user token under fixed JSON keys.
 */
package com.evdato.model.composerModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TwitterPostingData {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Despite the singular key, the value is a list, so its JSON form is an array of strings.
     */
    @SerializedName("access_token")
    @Expose
    private List<String> accessToken;
    @SerializedName("user_token")
    @Expose
    private String userToken;

    public List<String> getAccessToken() {
        return accessToken;
    }

    public String getMessage() {
        return message;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setAccessToken(List<String> accessToken) {
        this.accessToken = accessToken;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }
}
