package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in back end (part of StubBackend): the data set it ships (backend-data.json: one network, its lines,
 * stops, points of interest, mobility points, disruptions, users, cards, notifications, contact lists) and the
 * state later calls see (tokens, PKCE codes, account changes, acknowledgements, contact requests, push
 * preferences, travel queries, NFC operations).
 */
final class DataSet {
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");

    final JsonObject root;
    final Map<String, String> tokens = new LinkedHashMap<>();      // token -> "anonymous" or the user's login
    final Map<String, String> authCodes = new LinkedHashMap<>();   // PKCE code -> S256 challenge
    final List<JsonObject> contactRequests = new ArrayList<>();
    final Map<String, JsonElement> pushPreferences = new LinkedHashMap<>();
    final Map<String, String> acknowledged = new LinkedHashMap<>(); // guid|recipient -> date
    final Map<Integer, JsonObject> travelQueries = new LinkedHashMap<>();
    final Map<String, JsonObject> operations = new LinkedHashMap<>();
    private int counter = 1000;

    DataSet() {
        try (InputStream in = DataSet.class.getResourceAsStream("/backend-data.json")) {
            root = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("backend-data.json not on the class path", e);
        }
    }

    synchronized int next() {
        return ++counter;
    }

    JsonArray list(String name) {
        return root.getAsJsonArray(name);
    }

    int version() {
        return root.get("version").getAsInt();
    }

    JsonObject network() {
        return list("networks").get(0).getAsJsonObject();
    }

    /** The item of a data list whose key has the given value (compared as text), or null. */
    JsonObject find(String listName, String key, Object value) {
        for (JsonElement e : list(listName)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equalsIgnoreCase(String.valueOf(value))) return o;
        }
        return null;
    }

    JsonObject stop(long funcId) {
        JsonObject stop = find("stops", "funcId", funcId);
        return stop != null ? stop : find("mobilityPoints", "funcId", funcId);
    }

    /** A user's login for a token issued by the server ("anonymous" for an anonymous one), or null. */
    synchronized String tokenOwner(String token) {
        return token == null ? null : tokens.get(token);
    }

    synchronized String issueToken(String prefix, String owner) {
        String token = prefix + "-" + next() + "-" + Long.toHexString(Double.doubleToLongBits(Math.random()));
        tokens.put(token, owner);
        return token;
    }

    static LocalDateTime now() {
        return LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS);
    }

    static String format(LocalDateTime t) {
        return t.format(DATE_TIME);
    }

    /** Reads yyyy-MM-dd'T'HH:mm[:ss] (more text after it is ignored) or yyyy-MM-dd. */
    static LocalDateTime parse(String text) {
        if (text == null || text.isEmpty()) return null;
        if (text.length() >= 16) return LocalDateTime.parse(text.substring(0, Math.min(19, text.length())).replace(' ', 'T'));
        return LocalDateTime.parse(text.substring(0, 10) + "T00:00:00", DATE_TIME);
    }

    /**
     * A copy of a data item whose relative dates are made absolute: "@day+N" is midnight N days from today,
     * "@min-N" is N minutes before now.
     */
    static JsonElement resolve(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) copy.add(entry.getKey(), resolve(entry.getValue()));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) copy.add(resolve(item));
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("@day")) return new JsonPrimitive(format(now().toLocalDate().atStartOfDay().plusDays(Long.parseLong(s.substring(4).replace("+", "")))));
            if (s.startsWith("@min")) return new JsonPrimitive(format(now().plusMinutes(Long.parseLong(s.substring(4).replace("+", "")))));
        }
        return e;
    }

    static JsonObject resolve(JsonObject o) {
        return resolve((JsonElement) o).getAsJsonObject();
    }

    /** Lower case, accents taken off: the form text search compares. */
    static String norm(String s) {
        if (s == null) return "";
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    /** Distance in metres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double distance(JsonObject a, double lat, double lon) {
        return distance(a.get("lat").getAsDouble(), a.get("lon").getAsDouble(), lat, lon);
    }

    static JsonObject coordinates(double lat, double lon) {
        JsonObject c = new JsonObject();
        c.addProperty("latitude", lat);
        c.addProperty("longitude", lon);
        return c;
    }

    static JsonObject coordinates(JsonObject place) {
        return coordinates(place.get("lat").getAsDouble(), place.get("lon").getAsDouble());
    }

    /** {"data": payload}, the envelope of every MCP, NOTIF and AUTH reply. */
    static JsonObject envelope(JsonElement payload) {
        JsonObject o = new JsonObject();
        o.add("data", payload);
        o.add("errors", new JsonArray());
        return o;
    }

    /** {"data": item}, the wrapper of each list item. */
    static JsonObject wrap(JsonElement item) {
        JsonObject o = new JsonObject();
        o.add("data", item);
        return o;
    }

    /** One page of a list: {"count": total, "skip", "limit", "list": [{"data": item}...]}. */
    static JsonObject page(List<? extends JsonElement> all, int skip, int limit) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(skip, 0); i < all.size() && i < skip + limit; i++) items.add(wrap(all.get(i)));
        JsonObject page = new JsonObject();
        page.addProperty("count", all.size());
        page.addProperty("skip", skip);
        page.addProperty("limit", limit);
        page.add("list", items);
        return page;
    }

    static JsonObject error(String code) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        JsonArray errors = new JsonArray();
        errors.add(e);
        JsonObject o = new JsonObject();
        o.add("data", null);
        o.add("errors", errors);
        return o;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
