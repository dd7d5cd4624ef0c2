/*
 * Runs when Firebase issues a new registration token. It saves the token in preferences under
 * "refreshedToken". When a "userToken" is already saved, it also sends both tokens to the server
 * through RefreshedTokenPushRequest.
 */
package com.evdato.messaging;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.evdato.network.okHttp.requests.notificationRequest.RefreshedTokenPushRequest;
import com.evdato.utils.Preferences;

public class RefreshToken extends FirebaseInstanceIdService {

    private static final String TAG = "RefreshToken";
    private String userToken;
    private Preferences preferences;

    @Override
    public void onTokenRefresh() {

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "onTokenRefresh");

        preferences = new Preferences(this);
        userToken = preferences.getPreferences().getString("userToken", null);
        // The new token is saved whether or not a user token exists. Only the server request below
        // depends on userToken.
        preferences.getEditor().putString("refreshedToken", refreshedToken).apply();

        if (userToken != null) {
            RefreshedTokenPushRequest refreshedTokenPushRequest = new RefreshedTokenPushRequest(getApplicationContext());
            refreshedTokenPushRequest.send(userToken, refreshedToken);
        }
    }
}
