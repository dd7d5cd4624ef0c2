package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The stand-in backend's rules that sign-in, My Designs and every per-user screen rest on. */
public class StandInServerTest {

    private StandInServer server;

    @Before
    public void start() throws IOException {
        System.setProperty("evdato.server.quiet", "true");
        server = StandInServer.start(0);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private JsonObject post(String path, String... fields) throws IOException {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + path).openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(read(connection.getInputStream()), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private String signUp(String name) throws IOException {
        return post("/User_api/sign_up_latest", "unique_username", name, "email", name + "@example.com",
                "password", name + "-secret", "user_type", "manual", "refreshed_token", "fcm", "location", "null")
                .get("user_token").getAsString();
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() throws IOException {
        String token = signUp("alice");

        JsonObject refused = post("/User_api/login", "email_id", "alice@example.com", "password", "guess", "refreshed_token", "fcm");
        assertEquals("true", refused.get("is_error").getAsString());
        assertFalse(refused.has("user_token"));

        JsonObject accepted = post("/User_api/login", "email_id", "alice@example.com", "password", "alice-secret", "refreshed_token", "fcm");
        assertEquals("false", accepted.get("is_error").getAsString());
        assertEquals(token, accepted.get("user_token").getAsString());
    }

    @Test
    public void aSavedDesignIsReadBackByItsId() throws IOException {
        String token = signUp("bob");
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/files/template_circle.png"));
        String postData = "{\"Posts\":[{\"id\":\"7\",\"name\":\"Sale\",\"template\":{\"elements\":[]}}]}";

        JsonObject saved = post("/User_api/save_my_template", "post_data", postData, "user_token", token,
                "post_image", Base64.getEncoder().encodeToString(png));
        String id = saved.get("template_id").getAsString();

        JsonObject read = post("/User_api/get_my_template_by_id", "user_token", token, "post_id", id);
        assertEquals(JsonParser.parseString(postData).getAsJsonObject().get("Posts"), read.get("Posts"));
        JsonObject listed = post("/User_api/get_my_all_template", "user_token", token, "category", "null")
                .getAsJsonArray("post").get(0).getAsJsonObject();
        assertEquals(id, listed.get("post_id").getAsString());
        assertArrayEquals(png, read(new URL(listed.get("thumbnail_post_url").getAsString()).openStream()));
    }

    @Test
    public void aTokensDataIsKeptApartFromAnothers() throws IOException {
        String carol = signUp("carol");
        String dave = signUp("dave");
        String id = post("/User_api/save_my_template", "post_data", "{\"Posts\":[]}", "user_token", carol,
                "post_image", "http://images.example/carol.png").get("template_id").getAsString();
        post("/User_api/save_keywords", "user_token", carol, "keywords", "[\"fitness\"]");

        assertEquals("true", post("/User_api/get_my_template_by_id", "user_token", dave, "post_id", id).get("is_error").getAsString());
        assertEquals(0, post("/User_api/get_my_all_template", "user_token", dave, "category", "null").getAsJsonArray("post").size());
        assertEquals(Arrays.asList("[]", "[\"fitness\"]"), Arrays.asList(
                post("/User_api/get_my_profile_latest", "user_token", dave).getAsJsonObject("my_profile_data").get("keywords").toString(),
                post("/User_api/get_my_profile_latest", "user_token", carol).getAsJsonObject("my_profile_data").get("keywords").toString()));
    }
}
