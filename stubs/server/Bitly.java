// Stands in for Bitly's v3 API: /v3/shorten (json, txt or xml as format asks) and /v3/expand; the short
// link's path on this server redirects to the long URL.
package server;

import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class Bitly implements Service {

    private static final String SHORT_BASE = "http://bit.ly/";
    private static final String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> longByHash = new HashMap<>();
    private final Map<String, String> hashByLong = new HashMap<>();

    @Override
    public synchronized Reply handle(Call c) {
        if (c.path.equals("/v3/shorten")) {
            return shorten(c);
        }
        if (c.path.equals("/v3/expand")) {
            String shortUrl = c.param("shortUrl");
            String hash = shortUrl.substring(shortUrl.lastIndexOf('/') + 1);
            String longUrl = longByHash.get(hash);
            // Bitly's v3 expand wraps results in an expand array carrying user_hash and
            // global_hash, and reports an unknown link as an error inside that entry under status
            // 200; this stub returns flat short_url, long_url and hash fields, or a whole-request
            // 404.
            return longUrl == null ? answer(c, 404, "NOT_FOUND", null)
                    : answer(c, 200, "OK", Reply.obj("short_url", shortUrl, "long_url", longUrl, "hash", hash));
        }
        if (c.path.matches("/[0-9A-Za-z]{7}") && longByHash.containsKey(c.path.substring(1))) {
            return Reply.redirect(longByHash.get(c.path.substring(1)));
        }
        return null;
    }

    private Reply shorten(Call c) {
        // Real Bitly rejects an invalid token or login; this stub accepts any non-empty
        // access_token or login.
        if (c.param("access_token").isEmpty() && c.param("login").isEmpty()) {
            return answer(c, 500, "MISSING_ARG_ACCESS_TOKEN", null);
        }
        String longUrl = c.param("longUrl").trim();
        if (longUrl.isEmpty()) {
            return answer(c, 500, "MISSING_ARG_URI", null);
        }
        URI uri;
        try {
            uri = new URI(longUrl);
        } catch (URISyntaxException e) {
            return answer(c, 500, "INVALID_URI", null);
        }
        if (uri.getScheme() == null || uri.getHost() == null || !uri.getHost().contains(".")) {
            return answer(c, 500, "INVALID_URI", null);
        }
        String host = uri.getHost().toLowerCase();
        if (host.equals("bit.ly") || host.equals("j.mp") || host.equals("bitly.com")) {
            return answer(c, 500, "ALREADY_A_BITLY_LINK", null);
        }
        String hash = hashByLong.get(longUrl);
        boolean isNew = hash == null;
        if (isNew) {
            do {
                StringBuilder s = new StringBuilder();
                for (int i = 0; i < 7; i++) {
                    s.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
                }
                hash = s.toString();
            } while (longByHash.containsKey(hash));
            longByHash.put(hash, longUrl);
            hashByLong.put(longUrl, hash);
        }
        return answer(c, 200, "OK", Reply.obj("long_url", longUrl, "url", SHORT_BASE + hash, "hash", hash,
                "global_hash", hash, "new_hash", isNew ? 1 : 0));
    }

    /** Bitly's envelope in the requested format; txt gives the short URL, or the status text on error. */
    private static Reply answer(Call c, int code, String statusText, Map<String, Object> data) {
        String format = c.param("format").isEmpty() ? "json" : c.param("format").toLowerCase();
        if (format.equals("txt")) {
            String text = data == null ? statusText : String.valueOf(data.containsKey("url") ? data.get("url") : data.get("long_url"));
            return Reply.text(code, "text/plain; charset=utf-8", text);
        }
        if (format.equals("xml")) {
            StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response><status_code>")
                    .append(code).append("</status_code><status_txt>").append(statusText).append("</status_txt><data>");
            if (data != null) {
                for (Map.Entry<String, Object> e : data.entrySet()) {
                    xml.append('<').append(e.getKey()).append('>').append(Reply.escapeHtml(String.valueOf(e.getValue())))
                            .append("</").append(e.getKey()).append('>');
                }
            }
            return Reply.text(200, "application/xml; charset=utf-8", xml.append("</data></response>").toString());
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status_code", code);
        body.put("status_txt", statusText);
        body.put("data", data == null ? new Object[0] : data);
        return Reply.json(200, body);
    }
}
