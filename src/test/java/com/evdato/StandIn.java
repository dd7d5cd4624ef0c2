package com.evdato;

import android.os.Looper;

import com.evdato.utils.Preferences;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.StandInServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The stand-in server for the app's tests: started once, and the app pointed at it through the setting; and what
 * the tests themselves ask of it: users that signed up earlier, its state through its own endpoints, and the
 * user's part in Twitter's sign-in page.
 */
public final class StandIn {
    private static final AtomicInteger NAMES = new AtomicInteger();
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder().followRedirects(false).build();
    private static StandInServer server;

    private StandIn() {
    }

    public static synchronized StandInServer server() throws IOException {
        if (server == null) {
            System.setProperty("evdato.server.quiet", "true");
            server = StandInServer.start(0);
        }
        System.setProperty("evdato.server", server.url());
        return server;
    }

    /** Runs the main looper until the condition holds: server replies arrive on OkHttp's threads. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A form POST to the stand-in server (fields as name, value, name, value…); the JSON reply. */
    public static JsonObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(server().url() + path).post(form.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** A user name no other test has used against the shared server. */
    public static String uniqueName(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36) + NAMES.incrementAndGet();
    }

    /** Signs a manual user up (e-mail name@example.com) as the sign-up screen does; returns its user_token. */
    public static String signUp(String name, String password) throws Exception {
        return post("/User_api/sign_up_latest", "unique_username", name, "email", name + "@example.com",
                "password", password, "user_type", "manual", "refreshed_token", "", "location", "")
                .get("user_token").getAsString();
    }

    /**
     * Signs a new user up (starting the server) and stores its token where the app keeps it ("userToken"), as if
     * signed in.
     */
    public static String signedUpUser(String prefix) throws Exception {
        String userToken = signUp(uniqueName(prefix), "secret12");
        new Preferences(RuntimeEnvironment.getApplication()).getEditor().putString("userToken", userToken).commit();
        return userToken;
    }

    /** The user's profile as the server holds it (get_my_profile_latest's my_profile_data). */
    public static JsonObject savedProfile(String userToken) throws Exception {
        return post("/User_api/get_my_profile_latest", "user_token", userToken).getAsJsonObject("my_profile_data");
    }

    /**
     * The user's answer ("allow" to authorize, "deny" to cancel) on the stand-in's Twitter sign-in page for
     * the authorization URL the app loaded: the URL of the page the browser is sent to next.
     */
    public static String answerOnTwitter(String authorizationUrl, String answer) throws Exception {
        assertTrue(authorizationUrl, authorizationUrl.startsWith(server().url() + "/"));
        String token = android.net.Uri.parse(authorizationUrl).getQueryParameter("oauth_token");
        Request request = new Request.Builder()
                .url(server().url() + "/oauth/" + answer + "?oauth_token=" + token + "&screen_name=evdato_tester").build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return server().url() + response.header("Location");
        }
    }
}
