package com.evdato;

import com.evdato.utils.Preferences;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * What the tests themselves ask of the stand-in server: a signed-up user to start from, the server's state
 * through its own endpoints, and the user's part in Twitter's sign-in page.
 */
public final class StandInCalls {
    private static final AtomicInteger USERS = new AtomicInteger();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().followRedirects(false).build();

    private StandInCalls() {
    }

    /** Signs a new user up as the sign-up screen does and stores its token where the app keeps it. */
    public static String signedUpUser(String name) throws Exception {
        String unique = name + "_" + System.nanoTime() + "_" + USERS.incrementAndGet();
        JSONObject reply = post("/User_api/sign_up_latest", "unique_username", unique, "email", unique + "@users.example",
                "password", "secret12", "user_type", "manual", "refreshed_token", "", "location", "");
        String userToken = reply.getString("user_token");
        new Preferences(RuntimeEnvironment.getApplication()).getEditor().putString("userToken", userToken).commit();
        return userToken;
    }

    /** A form POST to the stand-in server; the JSON reply. */
    public static JSONObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(StandIn.server().url() + path).post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /**
     * The user's answer ("allow" to authorize, "deny" to cancel) on the stand-in's Twitter sign-in page for
     * the authorization URL the app loaded: the URL of the page the browser is sent to next.
     */
    public static String answerOnTwitter(String authorizationUrl, String answer) throws Exception {
        String token = android.net.Uri.parse(authorizationUrl).getQueryParameter("oauth_token");
        Request request = new Request.Builder()
                .url(StandIn.server().url() + "/oauth/" + answer + "?oauth_token=" + token + "&screen_name=evdato_tester").build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return StandIn.server().url() + response.header("Location");
        }
    }
}
