// Stands in for the app's own backend: /User_api/, /Scheduler_api/, /Purchased_templates_api/ and
// /Twitter_posting_api/ on app.example, app-backend.example and api-server.example, with its state in memory.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class Backend implements Service {

    static class User {
        final String token;
        String name = "", email = "", passwordHash, salt, loginType, tokenId = "", profileImage = "", location = "";
        String fcmToken = "", userType = "", websiteUrl = "", category = "", companyName = "", companySize = "";
        final List<String> keywords = new ArrayList<>();
        final List<Account> facebook = new ArrayList<>();
        final List<Account> twitter = new ArrayList<>();
        final Map<String, Design> designs = new LinkedHashMap<>();
        final Map<String, String> purchases = new LinkedHashMap<>();
        final List<Notification> notifications = new ArrayList<>();
        final List<Schedule> schedules = new ArrayList<>();

        User(String token) {
            this.token = token;
        }
    }

    /** A linked Facebook or Twitter account. */
    static class Account {
        String tokenId = "", accessToken = "", secret = "", name = "", email = "", image = "", type = "";
    }

    static class Design {
        String id, postData, imageUrl;
    }

    static class Notification {
        String id, message, type, seen, timestamp;
    }

    static class Schedule {
        String uuid, message, templateId, dateTime, status = "scheduled", postedMessage;
        boolean withTemplateImage;
        List<String> accessTokens = new ArrayList<>();
        List<String> imageUrls = new ArrayList<>();
        User owner;
    }

    /** A post sent through the backend (Twitter now or from a schedule). */
    static class PostRecord {
        final String userToken, network, message;
        final List<String> targets;

        PostRecord(String userToken, String network, String message, List<String> targets) {
            this.userToken = userToken;
            this.network = network;
            this.message = message;
            this.targets = targets;
        }
    }

    private final Catalogue catalogue;
    private final TwitterApi twitter;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, String> orders = new HashMap<>();
    public final List<Map<String, String>> objectives = new ArrayList<>();
    final List<PostRecord> posts = new ArrayList<>();
    private final byte[] merchantKey = new byte[32];
    private int nextId = 1000;

    Backend(Catalogue catalogue, TwitterApi twitter) {
        this.catalogue = catalogue;
        this.twitter = twitter;
        random.nextBytes(merchantKey);
    }

    @Override
    public synchronized Reply handle(Call c) throws IOException {
        String p = c.path;
        if (p.startsWith("/uploads/")) {
            byte[] file = uploads.get(p.substring(9));
            return file == null ? Reply.json(404, err("file not found")) : new Reply(200, Catalogue.contentType(p, file), file);
        }
        if (!p.startsWith("/User_api/") && !p.startsWith("/Scheduler_api/")
                && !p.startsWith("/Purchased_templates_api/") && !p.startsWith("/Twitter_posting_api/")) {
            return null;
        }
        String name = p.substring(p.lastIndexOf('/') + 1);
        switch (name) {
            case "sign_up_latest": return Reply.json(signUp(c));
            case "login": return Reply.json(login(c));
            case "social_login": return Reply.json(socialLogin(c));
            case "change_password": return Reply.json(changePassword(c));
            case "save_username": return Reply.json(saveUsername(c));
            case "current_objective": return Reply.json(currentObjective(c));
            case "get_all_category_latest": return Reply.json(ok("Industry_category", categories()));
            case "get_all_posts_category": return Reply.json(ok("Category", categories()));
            case "get_sub_category_by_id": return Reply.json(subCategories(c));
            case "get_template_price": return Reply.json(ok("amount", catalogue.data.get("template_price").getAsString()));
            case "get_paytm_checksumhash": return Reply.json(checksum(c));
            default:
                break;
        }
        User u = users.get(userToken(c));
        if (u == null) {
            return Reply.json(err("invalid user_token"));
        }
        switch (name) {
            case "save_user_info": return Reply.json(saveUserInfo(c, u));
            case "save_email": return Reply.json(saveEmail(c, u));
            case "update_refreshed_token": u.fcmToken = c.param("refreshed_token"); return Reply.json(ok("message", "token updated"));
            case "get_my_profile_latest": return Reply.json(ok("my_profile_data", profile(u)));
            case "update_my_profile": return Reply.json(updateProfile(c, u));
            case "get_all_keyword": return Reply.json(ok("keyword", keywords(u, "")));
            case "get_keyword_by_name": return Reply.json(ok("keyword", keywords(u, c.param("keyword"))));
            case "save_keywords": return Reply.json(saveKeywords(c, u));
            case "all_linked_account": return Reply.json(ok("linked_accounts", allAccounts(u)));
            case "connect_with_facebook_multiple_accounts": return Reply.json(linkFacebook(c, u));
            case "get_facebook_connected_linked_accounts": return Reply.json(ok("linked_accounts", facebookList(u)));
            case "delete_facebook_linked_accounts": return Reply.json(unlink(u.facebook, c.param("access_token")));
            case "save_twitter_data": return Reply.json(linkTwitter(c, u));
            case "get_twitter_linked_accounts": return Reply.json(ok("linked_twitter_accounts", twitterList(u)));
            case "delete_twitter_linked_accounts": return Reply.json(unlink(u.twitter, c.param("access_token")));
            case "get_my_brand": return Reply.json(brand(c));
            case "get_all_posts": return Reply.json(ok("post", catalogueListing(c, u, null)));
            case "get_all_posts_by_category": return Reply.json(postsByCategory(c, u));
            case "get_my_all_template": return Reply.json(ok("post", designListing(u)));
            case "get_all_purchased_template": return Reply.json(ok("post", purchasedListing(c, u)));
            case "get_posts_by_id": return Reply.json(templateById(c, u));
            case "save_my_template": return Reply.json(saveDesign(c, u));
            case "get_my_template_by_id": return Reply.json(designById(c, u));
            case "get_my_template_image_by_id": return Reply.json(designImage(c, u));
            case "get_all_font": return Reply.json(ok("font", fonts(c)));
            case "get_text_by_id": return Reply.json(font(c));
            case "get_all_backgruond_image": return Reply.json(ok("data", backgrounds(c)));
            case "get_backgruond_image_by_id": return Reply.json(background(c));
            case "save_push_notifcation": return Reply.json(saveNotification(c, u));
            case "get_push_notifcation": return Reply.json(ok("message", notifications(c, u)));
            case "update_push_notifcation_by_id": return Reply.json(seeNotification(c, u));
            case "save_user_paid_template": return Reply.json(savePurchase(c, u));
            case "post_on_twitter_profile": return Reply.json(postOnTwitter(c, u));
            case "scheduler_user_post": return Reply.json(schedule(c, u));
            case "get_all_scheduler_user_post":
                return Reply.json(c.has("uuid") ? postScheduleNow(c.param("uuid"), u) : ok("scheduler_user_post", schedules(u)));
            default:
                return Reply.json(404, err("no such endpoint: " + c.path));
        }
    }

    /** The push token the server holds for a user (where its pushes would go); null for an unknown user_token. */
    public synchronized String pushToken(String userToken) {
        User u = users.get(userToken);
        return u == null ? null : u.fcmToken;
    }

    static Map<String, Object> ok(Object... keysAndValues) {
        Map<String, Object> map = Reply.obj("is_error", "false");
        map.putAll(Reply.obj(keysAndValues));
        return map;
    }

    /** social_login reads the text from "massage", the rest from "message". */
    static Map<String, Object> err(String message) {
        return Reply.obj("is_error", "true", "message", message, "massage", message);
    }

    /** The token from the form, or from the JSON part of a multipart upload. */
    private static String userToken(Call c) {
        if (c.has("user_token")) {
            return c.param("user_token");
        }
        for (String part : new String[]{"twitter_data", "scheduler_data"}) {
            JsonObject json = jsonObject(c.param(part));
            if (json != null && json.has("user_token")) {
                return json.get("user_token").getAsString();
            }
        }
        return "";
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) {
            s.append(String.format("%02x", b));
        }
        return s.toString();
    }

    private String nextId() {
        return String.valueOf(++nextId);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(digest);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private User manualUserByEmail(String email) {
        for (User u : users.values()) {
            if ("manual".equals(u.loginType) && u.email.equalsIgnoreCase(email.trim())) {
                return u;
            }
        }
        return null;
    }

    private static boolean isEmail(String s) {
        return s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    // ---- users

    private Map<String, Object> signUp(Call c) {
        User u;
        if (c.has("unique_username")) {
            String name = c.param("unique_username").trim(), email = c.param("email").trim(), password = c.param("password");
            if (name.isEmpty()) {
                return err("user name is required");
            }
            if (!isEmail(email)) {
                return err("a valid email is required");
            }
            if (password.isEmpty()) {
                return err("password is required");
            }
            for (User other : users.values()) {
                if (other.name.equalsIgnoreCase(name) && "manual".equals(other.loginType)) {
                    return err("User name already exist");
                }
            }
            if (manualUserByEmail(email) != null) {
                return err("email already exist");
            }
            u = new User(newToken());
            u.loginType = "manual";
            u.name = name;
            u.email = email;
            u.salt = newToken();
            u.passwordHash = hash(u.salt, password);
        } else {
            String type = c.param("user_type"), tokenId = c.param("token_id");
            if (type.isEmpty() || tokenId.isEmpty()) {
                return err("user_type and token_id are required");
            }
            u = socialUser(type, tokenId);
            if (u == null) {
                u = new User(newToken());
                u.loginType = type;
                u.tokenId = tokenId;
                u.name = c.param("name");
                u.email = c.param("email");
                u.profileImage = c.param("profile_image");
            }
        }
        u.location = c.param("location");
        u.fcmToken = c.param("refreshed_token");
        users.put(u.token, u);
        return ok("message", "data has been save", "user_token", u.token);
    }

    private User socialUser(String type, String tokenId) {
        for (User u : users.values()) {
            if (type.equalsIgnoreCase(u.loginType) && tokenId.equals(u.tokenId)) {
                return u;
            }
        }
        return null;
    }

    private Map<String, Object> login(Call c) {
        User u = manualUserByEmail(c.param("email_id"));
        if (u == null) {
            return err("email id is not registered");
        }
        if (!u.passwordHash.equals(hash(u.salt, c.param("password")))) {
            return err("wrong password");
        }
        u.fcmToken = c.param("refreshed_token");
        return ok("message", "login successful", "user_token", u.token);
    }

    private Map<String, Object> socialLogin(Call c) {
        User u = socialUser(c.param("type"), c.param("token_id"));
        if (u == null || c.param("token_id").isEmpty()) {
            return err("user not found");
        }
        u.fcmToken = c.param("refreshed_token");
        return ok("message", "login successful", "user_token", u.token);
    }

    /** Answers that a reset link was sent, for a registered e-mail; the stand-in sends no mail. */
    private Map<String, Object> changePassword(Call c) {
        User u = manualUserByEmail(c.param("email_id"));
        if (u == null) {
            return err("email id is not registered");
        }
        return ok("message", "Password reset link has been sent to " + u.email);
    }

    private Map<String, Object> saveUsername(Call c) {
        String name = c.param("username").trim();
        if (name.isEmpty()) {
            return err("user name is required");
        }
        for (User u : users.values()) {
            if (u.name.equalsIgnoreCase(name)) {
                return err("User name already exist");
            }
        }
        return ok("message", "user name is available", "data", Reply.obj("username", name, "is_available", "true"));
    }

    private Map<String, Object> saveEmail(Call c, User u) {
        String email = c.param("email_id").trim();
        if (!isEmail(email)) {
            return err("a valid email is required");
        }
        User other = manualUserByEmail(email);
        if (other != null && other != u) {
            return err("email already exist");
        }
        u.email = email;
        return ok("message", "email saved", "data", Reply.obj("email_id", email));
    }

    private Map<String, Object> currentObjective(Call c) {
        Map<String, String> objective = new LinkedHashMap<>();
        for (String key : new String[]{"increasing_awarness", "buliding_reputation", "increasing_sales", "increasing_loyality",
                "manual_config", "reputation_content", "entertaining_content", "news_content", "selling_content"}) {
            objective.put(key, c.param(key));
        }
        objectives.add(objective);
        return ok("message", "objectives saved", "data", objective);
    }

    private Map<String, Object> saveUserInfo(Call c, User u) {
        if (c.param("user_type").isEmpty()) {
            return err("user_type is required");
        }
        u.userType = c.param("user_type");
        u.websiteUrl = c.param("website_url");
        u.category = c.param("category");
        u.companyName = c.param("business_company_name");
        u.companySize = c.param("business_company_size");
        return ok("message", "user info saved");
    }

    private Map<String, Object> profile(User u) {
        return Reply.obj("name", u.name, "email", u.email, "profile_image", u.profileImage, "location", u.location,
                "user_type", u.userType.isEmpty() ? u.loginType : u.userType, "website_url", u.websiteUrl,
                "category", u.category, "business_company_name", u.companyName, "business_company_size", u.companySize,
                "keywords", u.keywords);
    }

    private Map<String, Object> updateProfile(Call c, User u) {
        List<String> keywords = stringList(c.param("keywords"));
        if (keywords == null) {
            return err("keywords must be a JSON array");
        }
        u.name = c.param("name");
        u.email = c.param("email");
        u.profileImage = c.param("profile_image");
        u.websiteUrl = c.param("website_url");
        u.location = c.param("location");
        u.keywords.clear();
        u.keywords.addAll(keywords);
        return ok("message", "profile updated");
    }

    // ---- categories and keywords

    private List<Object> categories() {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.list("categories")) {
            JsonObject category = e.getAsJsonObject();
            list.add(Reply.obj("category", category.get("category").getAsString(),
                    "categoryCaption", category.get("categoryCaption").getAsString()));
        }
        return list;
    }

    /** The sub-categories of the category whose key is cat_id; none for another id. */
    private Map<String, Object> subCategories(Call c) {
        List<Object> list = new ArrayList<>();
        JsonObject category = catalogue.find("categories", "category", c.param("cat_id"));
        if (category != null) {
            for (JsonElement sub : category.getAsJsonArray("sub_categories")) {
                list.add(Reply.obj("sub_category_name", sub.getAsString()));
            }
        }
        return ok("Industry_sub_category", list);
    }

    private List<Object> keywords(User u, String filter) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.list("keywords")) {
            String keyword = e.getAsJsonObject().get("keyword").getAsString();
            if (keyword.toLowerCase().contains(filter.trim().toLowerCase())) {
                list.add(Reply.obj("id", e.getAsJsonObject().get("id").getAsString(), "keyword", keyword,
                        "is_selected", String.valueOf(u.keywords.contains(keyword))));
            }
        }
        return list;
    }

    private Map<String, Object> saveKeywords(Call c, User u) {
        List<String> keywords = stringList(c.param("keywords"));
        if (keywords == null) {
            return err("keywords must be a JSON array");
        }
        u.keywords.clear();
        u.keywords.addAll(keywords);
        return ok("message", "keywords saved");
    }

    private static List<String> stringList(String json) {
        try {
            JsonElement parsed = JsonParser.parseString(json);
            if (!parsed.isJsonArray()) {
                return null;
            }
            List<String> list = new ArrayList<>();
            for (JsonElement e : parsed.getAsJsonArray()) {
                list.add(e.getAsString());
            }
            return list;
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException e) {
            return null;
        }
    }

    private static JsonObject jsonObject(String json) {
        try {
            JsonElement parsed = JsonParser.parseString(json);
            return parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    // ---- linked accounts

    private static Map<String, Object> facebookItem(Account a) {
        return Reply.obj("name", a.name, "email_id", a.email, "profile_image", a.image, "token_id", a.tokenId,
                "user_type", a.type.isEmpty() ? "FACEBOOK" : a.type, "access_token", a.accessToken, "account_type", "FACEBOOK");
    }

    /** Several spellings of each field, for the readers whose field names differ; never the secret. */
    private static Map<String, Object> twitterItem(Account a) {
        return Reply.obj("name", a.name, "user_name", a.name, "userName", a.name, "profile_url", a.image,
                "profile_image", a.image, "profileUrl", a.image, "access_token", a.accessToken, "accessToken", a.accessToken,
                "user_type", "TWITTER", "account_type", "TWITTER");
    }

    private static List<Object> facebookList(User u) {
        List<Object> list = new ArrayList<>();
        for (Account a : u.facebook) {
            list.add(facebookItem(a));
        }
        return list;
    }

    private static List<Object> twitterList(User u) {
        List<Object> list = new ArrayList<>();
        for (Account a : u.twitter) {
            list.add(twitterItem(a));
        }
        return list;
    }

    private static List<Object> allAccounts(User u) {
        List<Object> list = facebookList(u);
        list.addAll(twitterList(u));
        return list;
    }

    private Map<String, Object> linkFacebook(Call c, User u) {
        String tokenId = c.param("token_id"), accessToken = c.param("access_token");
        if (tokenId.isEmpty() && accessToken.isEmpty()) {
            return err("token_id or access_token is required");
        }
        Account account = null;
        for (Account a : u.facebook) {
            if ((!tokenId.isEmpty() && a.tokenId.equals(tokenId)) || (tokenId.isEmpty() && a.accessToken.equals(accessToken))) {
                account = a;
            }
        }
        if (account == null) {
            account = new Account();
            u.facebook.add(account);
        }
        account.tokenId = tokenId;
        account.accessToken = accessToken;
        if (c.has("name")) {
            account.name = c.param("name");
            account.email = c.param("email_id");
            account.image = c.param("profile_image");
            account.type = c.param("user_type");
        }
        return ok("message", "facebook account linked", "linked_accounts", facebookList(u));
    }

    private Map<String, Object> linkTwitter(Call c, User u) {
        String accessToken = c.param("access_token");
        if (accessToken.isEmpty() || c.param("access_token_secret").isEmpty()) {
            return err("access_token and access_token_secret are required");
        }
        Account account = twitterAccount(u, accessToken);
        if (account == null) {
            account = new Account();
            u.twitter.add(account);
        }
        account.accessToken = accessToken;
        account.secret = c.param("access_token_secret");
        account.name = c.param("name");
        account.image = c.param("profile_url");
        List<Object> list = twitterList(u);
        return ok("message", "twitter account linked", "linked_accounts", list, "linked_twitter_accounts", list);
    }

    private static Account twitterAccount(User u, String accessToken) {
        for (Account a : u.twitter) {
            if (a.accessToken.equals(accessToken)) {
                return a;
            }
        }
        return null;
    }

    private static Map<String, Object> unlink(List<Account> accounts, String accessToken) {
        for (Iterator<Account> it = accounts.iterator(); it.hasNext(); ) {
            if (it.next().accessToken.equals(accessToken)) {
                it.remove();
                return ok("message", "account removed");
            }
        }
        return err("account not found");
    }

    private Map<String, Object> brand(Call c) {
        JsonObject brand = catalogue.data.getAsJsonObject("brand");
        List<Object> logos = new ArrayList<>();
        for (JsonElement logo : brand.getAsJsonArray("logo")) {
            logos.add(Reply.obj("brand_logo_url", Catalogue.fileUrl(c, logo.getAsString())));
        }
        return ok("brand_data", Reply.obj("my_brand", Reply.obj("logo", logos, "color", brand.getAsJsonArray("color"),
                "font", new ArrayList<>())));
    }

    // ---- templates and designs

    private List<Object> catalogueListing(Call c, User u, List<String> categories) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.list("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (categories == null || categories.contains(t.get("category").getAsString())) {
                list.add(templateItem(c, u, t));
            }
        }
        return list;
    }

    private static Map<String, Object> templateItem(Call c, User u, JsonObject t) {
        String id = t.get("post_id").getAsString();
        return Reply.obj("post_id", id, "thumbnail_post_url", Catalogue.fileUrl(c, t.get("thumbnail").getAsString()),
                "is_template_free", t.get("is_template_free").getAsString(),
                "is_template_purchased", u.purchases.containsKey(id) ? "1" : "0",
                "category", t.get("category").getAsString());
    }

    private Map<String, Object> postsByCategory(Call c, User u) {
        List<String> categories = stringList(c.param("category"));
        if (categories == null) {
            return err("category must be a JSON array");
        }
        return ok("post", catalogueListing(c, u, categories));
    }

    private static List<Object> designListing(User u) {
        List<Object> list = new ArrayList<>();
        for (Design d : u.designs.values()) {
            list.add(Reply.obj("post_id", d.id, "thumbnail_post_url", d.imageUrl, "is_template_free", "1",
                    "is_template_purchased", "1"));
        }
        return list;
    }

    private List<Object> purchasedListing(Call c, User u) {
        List<Object> list = new ArrayList<>();
        for (String id : u.purchases.keySet()) {
            JsonObject t = catalogue.find("templates", "post_id", id);
            if (t != null) {
                list.add(templateItem(c, u, t));
            }
        }
        return list;
    }

    /** A paid template is handed out only to a user who bought it. */
    private Map<String, Object> templateById(Call c, User u) {
        JsonObject t = catalogue.find("templates", "post_id", c.param("post_id"));
        if (t == null) {
            return err("template not found");
        }
        if (t.get("is_template_free").getAsString().equals("0") && !u.purchases.containsKey(c.param("post_id"))) {
            return err("template not purchased");
        }
        List<Object> posts = new ArrayList<>();
        posts.add(Catalogue.withBase(c, t.get("template")));
        return ok("Posts", posts);
    }

    private Map<String, Object> saveDesign(Call c, User u) {
        JsonObject postData = jsonObject(c.param("post_data"));
        if (postData == null) {
            return err("post_data must be a JSON object");
        }
        String image = c.param("post_image").trim();
        String imageUrl;
        if (image.startsWith("http://") || image.startsWith("https://")) {
            imageUrl = image;
        } else {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
            } catch (IllegalArgumentException e) {
                bytes = new byte[0];
            }
            if (Catalogue.contentType("", bytes).startsWith("application/")) {
                return err("post_image must be an image URL or base64 image");
            }
            imageUrl = upload(c, bytes);
        }
        Design d = new Design();
        d.id = nextId();
        d.postData = c.param("post_data");
        d.imageUrl = imageUrl;
        u.designs.put(d.id, d);
        return ok("message", "template saved", "template_id", d.id, "count", String.valueOf(u.designs.size()));
    }

    private Map<String, Object> designById(Call c, User u) {
        Design d = u.designs.get(c.param("post_id"));
        if (d == null) {
            return err("template not found");
        }
        JsonObject postData = jsonObject(d.postData);
        JsonArray posts;
        if (postData.has("Posts") && postData.get("Posts").isJsonArray()) {
            posts = postData.getAsJsonArray("Posts");
        } else {
            posts = new JsonArray();
            posts.add(postData);
        }
        return ok("Posts", posts);
    }

    private static Map<String, Object> designImage(Call c, User u) {
        Design d = u.designs.get(c.param("post_id"));
        return d == null ? err("template not found") : ok("data", Reply.obj("post_image_url", d.imageUrl));
    }

    private String upload(Call c, byte[] bytes) {
        String type = Catalogue.contentType("", bytes);
        String name = newToken() + "." + type.substring(type.indexOf('/') + 1);
        uploads.put(name, bytes);
        return c.base + "/uploads/" + name;
    }

    // ---- fonts and backgrounds

    private List<Object> fonts(Call c) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.list("fonts")) {
            JsonObject f = e.getAsJsonObject();
            list.add(Reply.obj("font_id", f.get("font_id").getAsString(),
                    "font_image_url", Catalogue.fileUrl(c, f.get("image").getAsString())));
        }
        return list;
    }

    private Map<String, Object> font(Call c) {
        JsonObject f = catalogue.find("fonts", "font_id", c.param("font_id"));
        if (f == null) {
            return err("font not found");
        }
        List<Object> styles = new ArrayList<>();
        for (JsonElement e : f.getAsJsonArray("styles")) {
            JsonObject s = e.getAsJsonObject();
            styles.add(Reply.obj("originalName", s.get("originalName").getAsString(),
                    "path", Catalogue.fileUrl(c, s.get("file").getAsString())));
        }
        List<Object> list = new ArrayList<>();
        list.add(Reply.obj("font_id", f.get("font_id").getAsString(), "fontStyles", styles));
        return ok("font", list);
    }

    private List<Object> backgrounds(Call c) {
        String key = c.param("search_key").trim().toLowerCase();
        List<Object> list = new ArrayList<>();
        for (JsonElement e : catalogue.list("backgrounds")) {
            JsonObject b = e.getAsJsonObject();
            boolean match = key.isEmpty() || b.get("name").getAsString().toLowerCase().contains(key);
            for (JsonElement tag : b.getAsJsonArray("tags")) {
                match |= tag.getAsString().contains(key);
            }
            if (match) {
                list.add(Reply.obj("id", b.get("id").getAsString(),
                        "background_image_thumbnail", Catalogue.fileUrl(c, b.get("image").getAsString())));
            }
        }
        return list;
    }

    private Map<String, Object> background(Call c) {
        JsonObject b = catalogue.find("backgrounds", "id", c.param("id"));
        if (b == null) {
            return err("background not found");
        }
        List<Object> list = new ArrayList<>();
        list.add(Reply.obj("id", b.get("id").getAsString(),
                "background_image_url", Catalogue.fileUrl(c, b.get("image").getAsString())));
        return ok("data", list);
    }

    // ---- notifications

    private Map<String, Object> saveNotification(Call c, User u) {
        try {
            Long.parseLong(c.param("timestamp"));
        } catch (NumberFormatException e) {
            return err("timestamp must be epoch milliseconds");
        }
        Notification n = new Notification();
        n.id = nextId();
        n.message = c.param("message");
        n.type = c.param("notification_type");
        n.seen = "1".equals(c.param("is_seen")) ? "1" : "0";
        n.timestamp = c.param("timestamp");
        u.notifications.add(n);
        return ok("message", "notification saved", "id", n.id);
    }

    private List<Object> notifications(Call c, User u) {
        String icon = Catalogue.fileUrl(c, catalogue.data.get("notification_icon").getAsString());
        List<Object> list = new ArrayList<>();
        for (int i = u.notifications.size() - 1; i >= 0; i--) {
            Notification n = u.notifications.get(i);
            list.add(Reply.obj("id", n.id, "message", n.message, "notification_type", n.type, "is_seen", n.seen,
                    "notification_icon_url", icon, "timestamp", n.timestamp));
        }
        return list;
    }

    private static Map<String, Object> seeNotification(Call c, User u) {
        for (Notification n : u.notifications) {
            if (n.id.equals(c.param("id"))) {
                n.seen = "1".equals(c.param("is_seen")) ? "1" : "0";
                return ok("message", "notification updated");
            }
        }
        return err("notification not found");
    }

    // ---- price and purchases

    /** Signs the order's fields with this server's merchant key and remembers the order's amount. */
    private Map<String, Object> checksum(Call c) {
        if (c.param("ORDER_ID").isEmpty() || c.param("txn_amount").isEmpty()) {
            return err("ORDER_ID and txn_amount are required");
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(merchantKey, "HmacSHA256"));
            String signed = c.param("ORDER_ID") + "|" + c.param("CUST_ID") + "|" + c.param("txn_amount");
            orders.put(c.param("ORDER_ID"), c.param("txn_amount"));
            return ok("checkSumHash", Base64.getEncoder().encodeToString(mac.doFinal(signed.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Records a purchase only for a catalogue template and a Paytm result that says TXN_SUCCESS. */
    private Map<String, Object> savePurchase(Call c, User u) {
        if (catalogue.find("templates", "post_id", c.param("post_id")) == null) {
            return err("template not found");
        }
        JsonObject result = jsonObject(c.param("success_paytm_result"));
        if (result == null || !result.has("STATUS") || !"TXN_SUCCESS".equals(result.get("STATUS").getAsString())) {
            return err("payment not successful");
        }
        u.purchases.put(c.param("post_id"), c.param("success_paytm_result"));
        return ok("message", "template purchased");
    }

    // ---- posting and scheduling

    private Map<String, Object> postOnTwitter(Call c, User u) {
        JsonObject data = jsonObject(c.param("twitter_data"));
        if (data == null) {
            return err("twitter_data is required");
        }
        List<String> tokens = stringList(data.has("access_token") ? data.get("access_token").toString() : "[]");
        List<String> images = new ArrayList<>();
        for (Call.Part part : c.parts("images[]")) {
            images.add(upload(c, part.data));
        }
        String message = data.has("message") && !data.get("message").isJsonNull() ? data.get("message").getAsString() : "";
        String failure = tweet(u, tokens, message, images);
        return failure != null ? err(failure) : ok("message", "posted on " + tokens.size() + " twitter account(s)");
    }

    /** Posts to each linked account through the Twitter stand-in; returns the error, or null. */
    private String tweet(User u, List<String> tokens, String message, List<String> images) {
        if (tokens == null || tokens.isEmpty()) {
            return "no twitter account selected";
        }
        for (String token : tokens) {
            if (twitterAccount(u, token) == null) {
                return "twitter account not linked";
            }
        }
        if (message.isEmpty() && images.isEmpty()) {
            return "nothing to post";
        }
        for (String token : tokens) {
            twitter.record(token, twitterAccount(u, token).name, message, images);
        }
        posts.add(new PostRecord(u.token, "twitter", message, tokens));
        return null;
    }

    private Map<String, Object> schedule(Call c, User u) {
        JsonObject data = jsonObject(c.param("scheduler_data"));
        if (data == null) {
            return err("scheduler_data is required");
        }
        Schedule s = new Schedule();
        s.owner = u;
        s.uuid = java.util.UUID.randomUUID().toString();
        s.message = data.has("message") && !data.get("message").isJsonNull() ? data.get("message").getAsString() : "";
        s.dateTime = data.has("date_time") ? data.get("date_time").getAsString() : "";
        try {
            Long.parseLong(s.dateTime);
        } catch (NumberFormatException e) {
            return err("date_time must be epoch milliseconds");
        }
        s.templateId = data.has("template_id") && !data.get("template_id").isJsonNull() ? data.get("template_id").getAsString() : "";
        s.withTemplateImage = data.has("is_contains_template_image") && data.get("is_contains_template_image").getAsBoolean();
        List<String> tokens = data.has("twitter_linked_account_access_token_list")
                ? stringList(data.get("twitter_linked_account_access_token_list").toString()) : null;
        if (tokens == null || tokens.isEmpty()) {
            return err("no twitter account selected");
        }
        for (String token : tokens) {
            if (twitterAccount(u, token) == null) {
                return err("twitter account not linked");
            }
        }
        s.accessTokens = tokens;
        for (Call.Part part : c.parts("images[]")) {
            s.imageUrls.add(upload(c, part.data));
        }
        u.schedules.add(s);
        return ok("message", "post scheduled", "uuid", s.uuid);
    }

    private static List<Object> schedules(User u) {
        List<Object> list = new ArrayList<>();
        for (Schedule s : u.schedules) {
            if (s.status.equals("scheduled")) {
                list.add(Reply.obj("uuid", s.uuid, "message", s.message, "date_time", s.dateTime, "template_id", s.templateId,
                        "is_contains_template_image", s.withTemplateImage, "post_image_url_list", s.imageUrls,
                        "twitter_linked_account_access_token_list", s.accessTokens, "user_token", u.token,
                        "status", s.status));
            }
        }
        return list;
    }

    private Map<String, Object> postScheduleNow(String uuid, User u) {
        for (Schedule s : u.schedules) {
            if (s.uuid.equals(uuid) && s.status.equals("scheduled")) {
                String failure = post(s);
                return failure != null ? err(failure) : ok("posting_message", s.postedMessage);
            }
        }
        return err("scheduled post not found");
    }

    private String post(Schedule s) {
        String failure = tweet(s.owner, s.accessTokens, s.message, s.imageUrls);
        s.status = failure == null ? "posted" : "failed";
        s.postedMessage = failure == null ? "Posted on " + s.accessTokens.size() + " twitter account(s)" : failure;
        return failure;
    }

    /** Posts the schedules whose time has come. */
    synchronized void postDueSchedules() {
        long now = System.currentTimeMillis();
        for (User u : users.values()) {
            for (Schedule s : u.schedules) {
                if (s.status.equals("scheduled") && Long.parseLong(s.dateTime) <= now) {
                    post(s);
                }
            }
        }
    }
}
