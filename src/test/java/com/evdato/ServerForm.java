package com.evdato;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Form posts straight to the stand-in server, for a test's setup (users that signed up earlier) and its checks. */
public final class ServerForm {

    private ServerForm() {
    }

    public static JsonObject post(String path, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(StandIn.server().url() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
        }
        return JsonParser.parseString(new String(body.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Signs a manual user up (e-mail name@example.com) and returns the user_token. */
    public static String signUp(String name, String password) throws Exception {
        return post("/User_api/sign_up_latest", "unique_username", name, "email", name + "@example.com",
                "password", password, "user_type", "manual", "refreshed_token", "fcm", "location", "null")
                .get("user_token").getAsString();
    }

    /** A user name no other test has used against the shared server. */
    public static String uniqueName(String prefix) {
        return prefix + Long.toString(System.nanoTime(), 36);
    }
}
