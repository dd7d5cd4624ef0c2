package com.evdato.activity.postSection;

import com.evdato.StandIn;
import com.evdato.utils.Preferences;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Signs a new user up on the stand-in server and stores the token where the app reads it. */
public final class SignedUpUser {

    private SignedUpUser() {
    }

    public static String signUp() throws Exception {
        String name = "user" + System.nanoTime();
        Request request = new Request.Builder().url(StandIn.server().url() + "/User_api/sign_up_latest")
                .post(new FormBody.Builder().add("unique_username", name).add("email", name + "@mail.example")
                        .add("password", "secret").add("user_type", "manual").add("refreshed_token", "")
                        .add("location", "").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String token = new JSONObject(response.body().string()).getString("user_token");
            new Preferences(RuntimeEnvironment.getApplication()).getEditor().putString("userToken", token).commit();
            return token;
        }
    }
}
