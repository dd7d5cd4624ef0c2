/*
 * Gson model of a linked account. The name and avatar fields accept either of two JSON keys on
 * reading and are written under the first.
 */
package com.evdato.twitter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A linked Twitter (or LinkedIn) account: display name, avatar URL and the access token that
 * posting and scheduling send.
 */
public class TwitterProfile {

    @Expose
    @SerializedName(value = "user_name", alternate = {"name"})
    private String userName;
    /**
     * Read from "profile_image" or "profile_url", written as "profile_image".
     */
    @Expose
    @SerializedName(value = "profile_image", alternate = {"profile_url"})
    private String profileUrl;
    @Expose
    @SerializedName("access_token")
    private String accessToken;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
