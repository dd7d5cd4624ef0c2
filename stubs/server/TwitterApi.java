// Stands in for Twitter's OAuth 1.0a pages (/oauth/request_token, authorize, authenticate, access_token) and
// /1.1/statuses/update.json and /1.1/account/verify_credentials.json as twitter4j 4.0.7 calls them: issues
// tokens, records the statuses and tells an access token's account.
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Request tokens issued at /oauth/request_token get a screen name and PIN at /oauth/allow, and are
 * exchanged once at /oauth/access_token for an access token whose account id is reused per screen
 * name. Update and verify_credentials look that access token up and append to or count the shared
 * statuses list, all under the object's lock.
 */
public class TwitterApi implements Service {

    static class Token {
        String token, secret, callback, verifier, screenName;
        long userId;
    }

    /** A recorded status. */
    public static class Status {
        public final long id;
        public final String accessToken, screenName, text;
        public final List<String> media;
        final Date createdAt = new Date();

        Status(long id, String accessToken, String screenName, String text, List<String> media) {
            this.id = id;
            this.accessToken = accessToken;
            this.screenName = screenName;
            this.text = text;
            this.media = media;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Token> requestTokens = new HashMap<>();
    private final Map<String, Token> accessTokens = new HashMap<>();
    private final Map<String, Long> userIds = new HashMap<>();
    private final List<Status> statuses = new ArrayList<>();
    private long nextStatusId = 1050118621198921728L;

    @Override
    public synchronized Reply handle(Call c) {
        switch (c.path) {
            case "/oauth/request_token": return requestToken(c);
            case "/oauth/authorize":
            case "/oauth/authenticate": return authorize(c);
            case "/oauth/allow": return allow(c);
            case "/oauth/deny": return deny(c);
            case "/oauth/access_token": return accessToken(c);
            case "/1.1/statuses/update.json": return update(c);
            case "/1.1/account/verify_credentials.json": return verifyCredentials(c);
            default: return null;
        }
    }

    /** The statuses recorded so far, oldest first. */
    public synchronized List<Status> statuses() {
        return new ArrayList<>(statuses);
    }

    /** Records a status posted for an access token (the backend posts this way). */
    public synchronized Status record(String accessToken, String screenName, String text, List<String> media) {
        Status status = new Status(nextStatusId++, accessToken, screenName, text, media);
        statuses.add(status);
        return status;
    }

    /** The oauth_* fields of the Authorization header together with the request's own fields. */
    private static Map<String, String> oauth(Call c) {
        Map<String, String> fields = new LinkedHashMap<>(c.params);
        String header = c.header("Authorization");
        if (header != null && header.startsWith("OAuth ")) {
            for (String item : header.substring(6).split(",")) {
                int eq = item.indexOf('=');
                if (eq > 0) {
                    fields.put(item.substring(0, eq).trim(), Call.decode(item.substring(eq + 1).trim().replace("\"", "")));
                }
            }
        }
        return fields;
    }

    private static Reply error(int status, int code, String message) {
        return Reply.json(status, Reply.obj("errors", new Object[]{Reply.obj("code", code, "message", message)}));
    }

    private String random(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) {
            s.append(String.format("%02x", x));
        }
        return s.toString();
    }

    private Reply requestToken(Call c) {
        Map<String, String> oauth = oauth(c);
        // Only the presence of a consumer key is checked here, not the OAuth signature, which
        // Twitter verifies.
        if (!c.method.equals("POST") || oauth.getOrDefault("oauth_consumer_key", "").isEmpty()) {
            return error(401, 32, "Could not authenticate you.");
        }
        Token t = new Token();
        t.token = random(16);
        t.secret = random(16);
        t.callback = oauth.getOrDefault("oauth_callback", "oob");
        requestTokens.put(t.token, t);
        return Reply.text(200, "text/html; charset=utf-8",
                "oauth_token=" + t.token + "&oauth_token_secret=" + t.secret + "&oauth_callback_confirmed=true");
    }

    /** The sign-in page; after "Authorize" it shows the PIN with oauth_verifier in its own URL. */
    private Reply authorize(Call c) {
        Token t = requestTokens.get(c.param("oauth_token"));
        if (t == null) {
            return Reply.html(200, "Twitter", "<p>This page is no longer valid. It looks like someone already used the token"
                    + " information you provided.</p>");
        }
        if (c.has("denied")) {
            return Reply.html(200, "Twitter", "<p>You did not authorize the app.</p>");
        }
        if (c.has("oauth_verifier")) {
            return Reply.html(200, "Twitter", "<p>You have authorized the app as @" + Reply.escapeHtml(t.screenName)
                    + ". PIN: <code>" + t.verifier + "</code></p>");
        }
        String token = Reply.escapeHtml(t.token);
        return Reply.html(200, "Authorize app to use your account?", "<form action=\"/oauth/allow\" method=\"get\">"
                + "<input type=\"hidden\" name=\"oauth_token\" value=\"" + token + "\">"
                + "<label>Username <input name=\"screen_name\" value=\"evdato_user\"></label> "
                + "<button>Authorize app</button></form>"
                + "<form action=\"/oauth/deny\" method=\"get\"><input type=\"hidden\" name=\"oauth_token\" value=\"" + token
                + "\"><button>Cancel</button></form>");
    }

    private Reply allow(Call c) {
        Token t = requestTokens.get(c.param("oauth_token"));
        if (t == null) {
            return authorize(c);
        }
        t.screenName = c.param("screen_name").trim().isEmpty() ? "evdato_user" : c.param("screen_name").trim();
        t.verifier = String.valueOf(1000000 + random.nextInt(9000000));
        String query = "oauth_token=" + t.token + "&oauth_verifier=" + t.verifier;
        if (t.callback.equals("oob") || t.callback.isEmpty()) {
            return Reply.redirect("/oauth/authorize?" + query);
        }
        return Reply.redirect(t.callback + (t.callback.contains("?") ? "&" : "?") + query);
    }

    private Reply deny(Call c) {
        Token t = requestTokens.remove(c.param("oauth_token"));
        String token = t == null ? c.param("oauth_token") : t.token;
        if (t == null || t.callback.equals("oob") || t.callback.isEmpty()) {
            return Reply.redirect("/oauth/authorize?denied=" + token);
        }
        return Reply.redirect(t.callback + (t.callback.contains("?") ? "&" : "?") + "denied=" + token);
    }

    private Reply accessToken(Call c) {
        Map<String, String> oauth = oauth(c);
        Token request = requestTokens.get(oauth.getOrDefault("oauth_token", ""));
        if (!c.method.equals("POST") || request == null || request.verifier == null
                || !request.verifier.equals(oauth.get("oauth_verifier"))) {
            return error(401, 89, "Invalid or expired token.");
        }
        requestTokens.remove(request.token);
        Long userId = userIds.get(request.screenName);
        if (userId == null) {
            userId = 100000000L + userIds.size() + 1;
            userIds.put(request.screenName, userId);
        }
        Token t = new Token();
        t.userId = userId;
        t.screenName = request.screenName;
        t.token = userId + "-" + random(16);
        t.secret = random(20);
        accessTokens.put(t.token, t);
        return Reply.text(200, "text/html; charset=utf-8", "oauth_token=" + t.token + "&oauth_token_secret=" + t.secret
                + "&user_id=" + t.userId + "&screen_name=" + t.screenName);
    }

    private Reply update(Call c) {
        Token t = accessTokens.get(oauth(c).getOrDefault("oauth_token", ""));
        if (!c.method.equals("POST") || t == null) {
            return error(401, 89, "Invalid or expired token.");
        }
        String text = c.param("status");
        if (text.trim().isEmpty()) {
            return error(403, 170, "Missing required parameter: status.");
        }
        // Code points are counted plainly, whereas Twitter weighs characters, counting most CJK
        // ones as two and each link as 23.
        if (text.codePointCount(0, text.length()) > 280) {
            return error(403, 186, "Tweet needs to be a bit shorter.");
        }
        for (int i = statuses.size() - 1; i >= 0; i--) {
            Status s = statuses.get(i);
            if (s.accessToken.equals(t.token)) {
                if (s.text.equals(text)) {
                    return error(403, 187, "Status is a duplicate.");
                }
                break;
            }
        }
        // Any media ids in the request are ignored and no media is attached, unlike Twitter.
        Status s = record(t.token, t.screenName, text, new ArrayList<String>());
        return Reply.json(statusJson(c, s, t));
    }

    /** The account of the access token the request is signed with. */
    private Reply verifyCredentials(Call c) {
        Token t = accessTokens.get(oauth(c).getOrDefault("oauth_token", ""));
        if (!c.method.equals("GET") || t == null) {
            return error(401, 89, "Invalid or expired token.");
        }
        int count = 0;
        for (Status s : statuses) {
            if (s.accessToken.equals(t.token)) {
                count++;
            }
        }
        // The account's created_at is the time of this request, not when the account was made as
        // on Twitter.
        return Reply.json(userJson(c, t, created(new Date()), count));
    }

    private static String created(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /** An account without an avatar of its own, so it has the default profile image, served from files/. */
    private static Map<String, Object> userJson(Call c, Token t, String created, int statusesCount) {
        return Reply.obj("id", t.userId, "id_str", String.valueOf(t.userId), "name", t.screenName,
                "screen_name", t.screenName, "created_at", created, "protected", false, "followers_count", 0,
                "friends_count", 0, "statuses_count", statusesCount, "lang", "en", "default_profile_image", true,
                "profile_image_url", Catalogue.fileUrl(c, "default_profile.png"),
                "profile_image_url_https", Catalogue.fileUrl(c, "default_profile.png"));
    }

    private static Map<String, Object> statusJson(Call c, Status s, Token t) {
        String created = created(s.createdAt);
        // statuses_count is fixed at 1 in the embedded user, where Twitter gives the account's
        // actual count.
        Map<String, Object> user = userJson(c, t, created, 1);
        // Entities stay empty even when the text holds hashtags, mentions or links, which Twitter
        // would list.
        Map<String, Object> entities = Reply.obj("hashtags", new Object[0], "symbols", new Object[0],
                "user_mentions", new Object[0], "urls", new Object[0]);
        return Reply.obj("created_at", created, "id", s.id, "id_str", String.valueOf(s.id), "text", s.text,
                "truncated", false, "entities", entities, "source", "stand-in", "user", user, "retweet_count", 0,
                "favorite_count", 0, "favorited", false, "retweeted", false, "lang", "en");
    }
}
