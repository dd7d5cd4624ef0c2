// Part of the stand-in server: the catalogue (categories, keywords, templates, fonts, backgrounds, brand,
// price, analytics) loaded from catalogue.json, and the files it names, served under /files/.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class Catalogue implements Service {

    /** Optional system property naming the folder that holds catalogue.json and files/. */
    public static final String DATA_PROPERTY = "evdato.server.data";

    private final File dir;
    final JsonObject data;

    Catalogue() throws IOException {
        String configured = System.getProperty(DATA_PROPERTY);
        File candidate = new File(configured != null ? configured : "stubs/server");
        dir = new File(candidate, "catalogue.json").isFile() ? candidate : null;
        byte[] json = read("catalogue.json");
        if (json == null) {
            throw new IOException("catalogue.json not found: give -D" + DATA_PROPERTY + "=<folder> or start in the project folder");
        }
        data = JsonParser.parseString(new String(json, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A data file from the data folder, else from the class path under server/; null when absent. */
    byte[] read(String name) throws IOException {
        if (name.contains("..")) {
            return null;
        }
        if (dir != null) {
            File file = new File(dir, name);
            return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
        }
        InputStream in = Catalogue.class.getResourceAsStream("/server/" + name);
        if (in == null) {
            return null;
        }
        try {
            return Call.readAll(in);
        } finally {
            in.close();
        }
    }

    JsonArray list(String key) {
        return data.getAsJsonArray(key);
    }

    JsonObject find(String listKey, String idKey, String id) {
        for (JsonElement element : list(listKey)) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(idKey).getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    static String fileUrl(Call call, String file) {
        return call.base + "/files/" + file;
    }

    /** A copy of the element with "{base}" in its strings replaced by this server's address. */
    static JsonElement withBase(Call call, JsonElement element) {
        return JsonParser.parseString(Reply.GSON.toJson(element).replace("{base}", call.base));
    }

    @Override
    public Reply handle(Call call) throws IOException {
        if (!call.path.startsWith("/files/")) {
            return null;
        }
        String name = call.path.substring(7);
        byte[] file = name.contains("/") ? null : read("files/" + name);
        if (file == null) {
            return Reply.json(404, Reply.obj("is_error", "true", "message", "file not found"));
        }
        return new Reply(200, contentType(name, file), file);
    }

    static String contentType(String name, byte[] data) {
        if (name.endsWith(".ttf")) {
            return "font/ttf";
        }
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P') {
            return "image/png";
        }
        if (data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return "image/jpeg";
        }
        if (data.length > 3 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F') {
            return "image/gif";
        }
        if (data.length > 11 && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P') {
            return "image/webp";
        }
        return "application/octet-stream";
    }
}
