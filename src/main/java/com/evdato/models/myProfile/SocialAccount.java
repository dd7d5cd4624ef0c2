package com.evdato.models.myProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A linked Facebook or LinkedIn account, one item of the "linked_accounts" array.
 */
public class SocialAccount {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("profile_image")
    private String profileImage;
    @Expose
    @SerializedName("access_token")
    private String accessToken;

    public String getName() {
        return name;
    }

    public String getProfileImage() {
        return profileImage;
    }

    /**
     * The key by which the server deletes this link.
     */
    public String getAccessToken() {
        return accessToken;
    }
}
