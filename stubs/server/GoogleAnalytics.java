// Stands in for the Google Analytics Management and Core Reporting API v3: /analytics/v3/management/accountSummaries
// and /analytics/v3/data/ga, answering from the "analytics" section of catalogue.json.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GoogleAnalytics implements Service {

    private final Catalogue catalogue;

    GoogleAnalytics(Catalogue catalogue) {
        this.catalogue = catalogue;
    }

    @Override
    public Reply handle(Call c) {
        if (!c.path.equals("/analytics/v3/management/accountSummaries") && !c.path.equals("/analytics/v3/data/ga")) {
            return null;
        }
        String authorization = c.header("Authorization");
        if (authorization == null || authorization.trim().isEmpty()) {
            return error(401, "Login Required.");
        }
        return c.path.endsWith("accountSummaries") ? accountSummaries(c) : data(c);
    }

    private static Reply error(int code, String message) {
        return Reply.json(code, Reply.obj("error", Reply.obj("code", code, "message", message,
                "errors", new Object[]{Reply.obj("domain", "global", "message", message)})));
    }

    private JsonObject analytics() {
        return catalogue.data.getAsJsonObject("analytics");
    }

    private Reply accountSummaries(Call c) {
        int max = number(c.param("max-results"), 1000);
        int start = Math.max(1, number(c.param("start-index"), 1));
        List<Object> items = new ArrayList<>();
        for (JsonElement a : analytics().getAsJsonArray("accounts")) {
            JsonObject account = a.getAsJsonObject();
            List<Object> properties = new ArrayList<>();
            for (JsonElement p : account.getAsJsonArray("properties")) {
                JsonObject property = p.getAsJsonObject();
                List<Object> profiles = new ArrayList<>();
                for (JsonElement v : property.getAsJsonArray("views")) {
                    JsonObject view = v.getAsJsonObject();
                    profiles.add(Reply.obj("kind", "analytics#profileSummary", "id", view.get("id").getAsString(),
                            "name", view.get("name").getAsString(), "type", view.get("type").getAsString()));
                }
                properties.add(Reply.obj("kind", "analytics#webPropertySummary", "id", property.get("id").getAsString(),
                        "name", property.get("name").getAsString(), "websiteUrl", property.get("websiteUrl").getAsString(),
                        "profiles", profiles));
            }
            items.add(Reply.obj("id", account.get("id").getAsString(), "kind", "analytics#accountSummary",
                    "name", account.get("name").getAsString(), "webProperties", properties));
        }
        List<Object> page = items.subList(Math.min(items.size(), start - 1), Math.min(items.size(), start - 1 + max));
        Map<String, Object> reply = Reply.obj("kind", "analytics#accountSummaries",
                "username", analytics().get("username").getAsString(), "totalResults", items.size(),
                "startIndex", start, "itemsPerPage", max, "items", page);
        return Reply.json(fields(reply, c.param("fields")));
    }

    /** Keeps only the top-level keys that a "fields" parameter names. */
    private static Map<String, Object> fields(Map<String, Object> reply, String fields) {
        if (fields.isEmpty()) {
            return reply;
        }
        List<String> wanted = new ArrayList<>();
        for (String f : fields.replaceAll("\\([^)]*\\)", "").split(",")) {
            wanted.add(f.trim().split("/")[0]);
        }
        Map<String, Object> kept = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : reply.entrySet()) {
            if (wanted.contains(e.getKey())) {
                kept.put(e.getKey(), e.getValue());
            }
        }
        return kept;
    }

    private Reply data(Call c) {
        String ids = c.param("ids");
        JsonObject view = null;
        for (JsonElement a : analytics().getAsJsonArray("accounts")) {
            for (JsonElement p : a.getAsJsonObject().getAsJsonArray("properties")) {
                for (JsonElement v : p.getAsJsonObject().getAsJsonArray("views")) {
                    if (("ga:" + v.getAsJsonObject().get("id").getAsString()).equals(ids)) {
                        view = v.getAsJsonObject();
                    }
                }
            }
        }
        if (view == null) {
            return error(403, "User does not have sufficient permissions for this profile.");
        }
        Date from = date(c.param("start-date")), to = date(c.param("end-date"));
        if (from == null || to == null) {
            return error(400, "Invalid value for start-date or end-date.");
        }
        List<String> metrics = Arrays.asList(c.param("metrics").split(","));
        boolean byDate = c.param("dimensions").equals("ga:date");
        List<Object> headers = new ArrayList<>();
        if (byDate) {
            headers.add(Reply.obj("name", "ga:date", "columnType", "DIMENSION", "dataType", "STRING"));
        }
        for (String metric : metrics) {
            headers.add(Reply.obj("name", metric, "columnType", "METRIC", "dataType", "INTEGER"));
        }
        long[] totals = new long[metrics.size()];
        List<Object> rows = new ArrayList<>();
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonElement d : view.getAsJsonArray("days")) {
            JsonObject day = d.getAsJsonObject();
            Date date = date(day.get("date").getAsString());
            if (date.before(from) || date.after(to)) {
                continue;
            }
            List<String> row = new ArrayList<>();
            if (byDate) {
                row.add(iso.format(date).replace("-", ""));
            }
            for (int i = 0; i < metrics.size(); i++) {
                if (!day.has(metrics.get(i))) {
                    return error(400, "Unknown metric(s): " + metrics.get(i));
                }
                long value = day.get(metrics.get(i)).getAsLong();
                totals[i] += value;
                row.add(String.valueOf(value));
            }
            if (byDate) {
                rows.add(row);
            }
        }
        Map<String, Object> totalsMap = new LinkedHashMap<>();
        List<String> totalRow = new ArrayList<>();
        for (int i = 0; i < metrics.size(); i++) {
            totalsMap.put(metrics.get(i), String.valueOf(totals[i]));
            totalRow.add(String.valueOf(totals[i]));
        }
        if (!byDate) {
            rows.add(totalRow);
        }
        Map<String, Object> query = Reply.obj("start-date", c.param("start-date"), "end-date", c.param("end-date"),
                "ids", ids, "metrics", metrics, "start-index", 1, "max-results", 1000);
        return Reply.json(Reply.obj("kind", "analytics#gaData", "id", c.base + "/analytics/v3/data/ga?ids=" + ids,
                "query", query, "itemsPerPage", 1000, "totalResults", rows.size(),
                "profileInfo", Reply.obj("profileId", view.get("id").getAsString(), "profileName", view.get("name").getAsString()),
                "containsSampledData", false, "columnHeaders", headers, "totalsForAllResults", totalsMap, "rows", rows));
    }

    /** YYYY-MM-DD, today, yesterday or NdaysAgo; null when none of these. */
    private static Date date(String s) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (s.equals("today")) {
            return calendar.getTime();
        }
        if (s.equals("yesterday") || s.matches("\\d+daysAgo")) {
            calendar.add(Calendar.DATE, s.equals("yesterday") ? -1 : -Integer.parseInt(s.replace("daysAgo", "")));
            return calendar.getTime();
        }
        try {
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
            iso.setLenient(false);
            return s.matches("\\d{4}-\\d{2}-\\d{2}") ? iso.parse(s) : null;
        } catch (ParseException e) {
            return null;
        }
    }

    private static int number(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
