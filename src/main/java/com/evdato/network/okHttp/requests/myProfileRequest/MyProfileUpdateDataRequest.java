/*
 * Saves edits to the user's profile by copying fields from a MyProfile model into a form POST to
 * the update endpoint, with the reply handled by a callback built from the stored activity.
 */
package com.evdato.network.okHttp.requests.myProfileRequest;

import android.app.Activity;

import com.evdato.models.myProfile.MyProfile;
import com.evdato.network.okHttp.callbacks.myProfileCallback.MyProfileUpdateDataCallback;
import com.evdato.network.okHttp.core.HttpRequest;

import okhttp3.FormBody;

import org.json.JSONArray;

public class MyProfileUpdateDataRequest extends HttpRequest {

    private Activity activity;

    public MyProfileUpdateDataRequest (Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void send (String userToken, MyProfile myProfile) {

        // The selected keywords are serialised into one JSON array string, so a list of seo and
        // ads is sent as the single field value ["seo","ads"] rather than as repeated fields.
        JSONArray array = new JSONArray(myProfile.getSelectedKeywords());

        String url = "https://app-backend.example/User_api/update_my_profile";
        String method = "post";

        // Every getter used here must return non-null or the builder throws, while an empty string
        // is sent as an empty field.
        FormBody formBody = new FormBody.Builder()
                .add("user_token", userToken)
                .add("name", myProfile.getUserName())
                .add("email", myProfile.getUserEmail())
                .add("profile_image", myProfile.getProfileImageUrl())
                .add("website_url", myProfile.getWebsiteUrl())
                .add("location", myProfile.getUserLocation())
                .add("keywords", array.toString())
                .build();

        MyProfileUpdateDataCallback callback = new MyProfileUpdateDataCallback(activity);
        super.send(url, method, formBody, callback);
    }
}
