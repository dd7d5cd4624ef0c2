package server;

import com.evdato.StandIn;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The stand-in backend's rules that sign-in, My Designs and every per-user screen rest on. */
public class StandInServerTest {

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() throws Exception {
        String alice = StandIn.uniqueName("alice");
        String token = StandIn.signUp(alice, alice + "-secret");

        JsonObject refused = StandIn.post("/User_api/login", "email_id", alice + "@example.com", "password", "guess", "refreshed_token", "fcm");
        assertEquals("true", refused.get("is_error").getAsString());
        assertFalse(refused.has("user_token"));

        JsonObject accepted = StandIn.post("/User_api/login", "email_id", alice + "@example.com", "password", alice + "-secret", "refreshed_token", "fcm");
        assertEquals("false", accepted.get("is_error").getAsString());
        assertEquals(token, accepted.get("user_token").getAsString());
    }

    @Test
    public void aSavedDesignIsReadBackByItsId() throws Exception {
        String token = StandIn.signUp(StandIn.uniqueName("bob"), "pw");
        byte[] png = Files.readAllBytes(Paths.get("stubs/server/files/template_circle.png"));
        String postData = "{\"Posts\":[{\"id\":\"7\",\"name\":\"Sale\",\"template\":{\"elements\":[]}}]}";

        JsonObject saved = StandIn.post("/User_api/save_my_template", "post_data", postData, "user_token", token,
                "post_image", Base64.getEncoder().encodeToString(png));
        String id = saved.get("template_id").getAsString();

        JsonObject read = StandIn.post("/User_api/get_my_template_by_id", "user_token", token, "post_id", id);
        assertEquals(JsonParser.parseString(postData).getAsJsonObject().get("Posts"), read.get("Posts"));
        JsonObject listed = StandIn.post("/User_api/get_my_all_template", "user_token", token, "category", "null")
                .getAsJsonArray("post").get(0).getAsJsonObject();
        assertEquals(id, listed.get("post_id").getAsString());
        assertArrayEquals(png, read(new URL(listed.get("thumbnail_post_url").getAsString()).openStream()));
    }

    @Test
    public void aTokensDataIsKeptApartFromAnothers() throws Exception {
        String carol = StandIn.signUp(StandIn.uniqueName("carol"), "pw");
        String dave = StandIn.signUp(StandIn.uniqueName("dave"), "pw");
        String id = StandIn.post("/User_api/save_my_template", "post_data", "{\"Posts\":[]}", "user_token", carol,
                "post_image", "http://images.example/carol.png").get("template_id").getAsString();
        StandIn.post("/User_api/save_keywords", "user_token", carol, "keywords", "[\"fitness\"]");

        assertEquals("true", StandIn.post("/User_api/get_my_template_by_id", "user_token", dave, "post_id", id).get("is_error").getAsString());
        assertEquals(0, StandIn.post("/User_api/get_my_all_template", "user_token", dave, "category", "null").getAsJsonArray("post").size());
        assertEquals(Arrays.asList("[]", "[\"fitness\"]"), Arrays.asList(
                StandIn.post("/User_api/get_my_profile_latest", "user_token", dave).getAsJsonObject("my_profile_data").get("keywords").toString(),
                StandIn.post("/User_api/get_my_profile_latest", "user_token", carol).getAsJsonObject("my_profile_data").get("keywords").toString()));
    }
}
