/*
 * Holds a user profile parsed from JSON, mapping keys such as "profile_image", "user_type" and
 * "website_url" onto descriptive field names, and the "keywords" array onto a list of selected
 * keyword strings. Each field has a plain getter and setter, and no method checks or changes
 * values.
 */
package com.evdato.models.myProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/*
 * <h1>MyProfile</h1>
 * <p>
 *     Model for My Profile
 * </p>
 */
public class MyProfile {

    @Expose
    @SerializedName("email")
    private String userEmail;
    @Expose
    @SerializedName("profile_image")
    private String profileImageUrl;
    @Expose
    @SerializedName("location")
    private String userLocation;
    @Expose
    @SerializedName("name")
    private String userName;
    @Expose
    @SerializedName("user_type")
    private String userType;
    @Expose
    @SerializedName("website_url")
    private String websiteUrl;

    /**
     * Starts as an empty ArrayList, so a fresh profile returns an empty list rather than null;
     * after setSelectedKeywords(null) the getter returns null.
     */
    @Expose
    @SerializedName("keywords")
    private List<String> selectedKeywords = new ArrayList<>();

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this profile.
     */
    public List<String> getSelectedKeywords() {
        return selectedKeywords;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getWebsiteUrl() {
        return websiteUrl;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    /**
     * Keeps the given reference instead of copying it, so the caller's list and this profile see
     * each other's later changes.
     */
    public void setSelectedKeywords(List<String> selectedKeywords) {
        this.selectedKeywords = selectedKeywords;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
}
