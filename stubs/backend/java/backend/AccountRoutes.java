package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in back end (part of StubBackend): the identity service MCP.ID.API (web user read and change, travel
 * profiles, modality usages and speeds, push preferences), the notification service NOTIF.API (inbox of a
 * recipient, i.e. a device's push token, with the disruptions its push preferences follow; acknowledgement;
 * sending), the WS_VAD contact calls (data lists, after-sale requests), account
 * deletion, and the back office (fr/service: contact subjects, mail data). Changes are kept for later calls.
 */
final class AccountRoutes {
    private static final Pattern WEB_USER = Pattern.compile(".*/MCP\\.ID\\.API/webuser/(get|ModifyWebUser)/([^/]+)");
    private static final Pattern PROFILE = Pattern.compile(".*/MCP\\.ID\\.API/profiles/(\\d+)");
    private static final Pattern PUSH = Pattern.compile(".*/MCP\\.ID\\.API/PushNotification/([^/]+)");
    private static final Pattern ACK = Pattern.compile(".*/NOTIF\\.API/notifications/([^/]+)/ack");
    /** Web-user body fields kept under "favorite" and "subscription" in the user read back. */
    private static final String[][] NESTED = {
            {"favoriteCardNumber", "favorite", "cardNumber"}, {"favoriteItineraries", "favorite", "itineraries"},
            {"favoriteNetworks", "favorite", "networks"}, {"favoriteTarifFrequence", "favorite", "tarifFrequence"},
            {"favoriteTarifProfiles", "favorite", "tarifProfiles"}, {"favoritePlaces", "subscription", "places"},
            {"favoriteRoutes", "subscription", "routes"}, {"favoriteStopPlaces", "subscription", "stopPlaces"}};

    private final DataSet data;

    AccountRoutes(DataSet data) {
        this.data = data;
    }

    boolean serve(Call c) {
        String p = c.path;
        Matcher m;
        synchronized (data) {
            if ((m = WEB_USER.matcher(p)).matches()) {
                JsonObject user = data.find("users", "login", m.group(2));
                if (user == null) c.json(404, DataSet.error("404"));
                else if (m.group(1).equals("get") && c.method.equals("GET")) c.json(200, DataSet.envelope(webUser(user)));
                else if (c.method.equals("PUT")) modify(c, user);
                else return false;
            } else if (p.endsWith("/MCP.ID.API/profiles") && c.method.equals("GET")) {
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement e : data.list("profiles")) {
                    JsonObject o = e.getAsJsonObject();
                    if (!o.get("status").getAsString().equalsIgnoreCase(String.valueOf(c.q("criteria.status")))) continue;
                    JsonObject item = new JsonObject();
                    for (String key : new String[]{"profileId", "name", "isDefault"}) item.add(key, o.get(key));
                    found.add(item);
                }
                c.json(200, DataSet.envelope(DataSet.page(found, c.qInt("criteria.skip", 0), 20)));
            } else if ((m = PROFILE.matcher(p)).matches() && c.method.equals("GET")) {
                JsonObject profile = data.find("profiles", "profileId", m.group(1));
                if (profile == null) c.json(404, DataSet.error("404"));
                else c.json(200, DataSet.envelope(profile(profile)));
            } else if (p.endsWith("/MCP.ID.API/profiles/private") && c.method.equals("POST")) {
                c.json(200, DataSet.envelope(new JsonPrimitive(addProfile(c.body().getAsJsonObject()))));
            } else if (p.endsWith("/MCP.ID.API/modalityUsages") && c.method.equals("GET")) {
                List<JsonElement> found = new ArrayList<>();
                for (JsonElement e : data.list("modalityUsages")) {
                    if (!"true".equals(c.q("criteria.onlyPrimary")) || e.getAsJsonObject().get("primary").getAsBoolean()) found.add(e);
                }
                c.json(200, DataSet.envelope(DataSet.page(found, 0, found.size())));
            } else if (p.endsWith("/MCP.ID.API/modalityInfos/speed") && c.method.equals("GET")) {
                c.json(200, DataSet.envelope(data.list("modalityInfos")));
            } else if ((m = PUSH.matcher(p)).matches()) {
                if (c.method.equals("PUT")) {
                    data.pushPreferences.put(m.group(1), c.body());
                    c.json(200, new JsonPrimitive(m.group(1)));
                } else if (data.pushPreferences.containsKey(m.group(1))) {
                    c.json(200, DataSet.envelope(data.pushPreferences.get(m.group(1))));
                } else {
                    c.json(404, DataSet.error("404"));
                }
            } else if (p.endsWith("/NOTIF.API/notifications") && c.method.equals("GET")) {
                inbox(c);
            } else if ((m = ACK.matcher(p)).matches() && c.method.equals("PUT")) {
                String guid = m.group(1);
                String recipient = String.valueOf(c.q("recipient"));
                boolean ok = false;
                for (JsonObject n : notifications(recipient)) ok |= n.get("guid").getAsString().equals(guid);
                if (ok) data.acknowledged.put(guid + "|" + recipient, DataSet.format(DataSet.now()));
                c.json(ok ? 200 : 404, DataSet.envelope(new JsonPrimitive(ok)));
            } else if (p.endsWith("/NOTIF.API/notifications") && c.method.equals("POST")) {
                send(c);
            } else if (p.endsWith("/WS_VAD/commons/datalist") && c.method.equals("GET")) {
                JsonElement list = data.root.getAsJsonObject("dataLists").get(String.valueOf(c.qInt("requestDataList.dataListType", -1)));
                c.json(200, list == null ? new JsonArray() : list);
            } else if (p.endsWith("/WS_VAD/aftersale/request")) {
                afterSale(c);
            } else if (p.endsWith("/WS_VAD/user/removewebuser") && c.method.equals("DELETE")) {
                JsonObject user = data.find("users", "login", String.valueOf(c.q("ContextWebApi.Login")));
                boolean ok = user != null && DataSet.str(user, "userCode").equals(c.q("UserCode"));
                if (ok) {
                    data.list("users").remove(user);
                    data.tokens.values().removeIf(owner -> owner.equalsIgnoreCase(DataSet.str(user, "login")));
                }
                c.json(ok ? 200 : 404, new JsonPrimitive(ok));
            } else if (p.endsWith("/service/get-type-demandes") && c.method.equals("GET")) {
                JsonObject o = new JsonObject();
                o.add("Objet du message", data.list("contactSubjects"));
                c.json(200, o);
            } else if (p.endsWith("/service/get-data-mail") && c.method.equals("GET")) {
                if ("YOUR_API_KEY".equals(c.header("key"))) c.json(200, data.root.get("mail"));
                else c.json(403, DataSet.error("403"));
            } else {
                return false;
            }
        }
        return true;
    }

    private static JsonObject webUser(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.remove("status");
        return o;
    }

    /** Keeps every field the body sets (the favourites under "favorite" and "subscription"). */
    private void modify(Call c, JsonObject user) {
        JsonObject body = c.body().getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonNull() || e.getKey().equals("login") || e.getKey().equals("password")) continue;
            String[] nested = null;
            for (String[] n : NESTED) if (n[0].equals(e.getKey())) nested = n;
            if (nested == null) {
                user.add(e.getKey(), e.getValue());
            } else {
                if (!user.has(nested[1]) || !user.get(nested[1]).isJsonObject()) user.add(nested[1], new JsonObject());
                user.getAsJsonObject(nested[1]).add(nested[2], e.getValue());
            }
        }
        JsonObject reply = DataSet.envelope(new JsonPrimitive(user.get("login").getAsString()));
        reply.add("links", new JsonArray());
        reply.add("rels", new JsonArray());
        reply.addProperty("resourceType", "WebUser");
        c.json(200, reply);
    }

    private JsonObject profile(JsonObject profile) {
        JsonObject o = profile.deepCopy();
        for (String key : new String[]{"startingFeeders", "endingFeeders"}) {
            JsonArray feeders = new JsonArray();
            for (JsonElement e : profile.getAsJsonArray(key)) {
                JsonObject f = new JsonObject();
                f.add("maxDuration", e.getAsJsonObject().get("maxDuration"));
                f.add("modalityUsage", data.find("modalityUsages", "modalityUsageId", e.getAsJsonObject().get("modalityUsageId").getAsString()));
                feeders.add(f);
            }
            o.add(key, feeders);
        }
        return o;
    }

    /** A private profile from the app's preferences, kept and readable by its new id. */
    private int addProfile(JsonObject body) {
        int id = data.next();
        JsonObject p = new JsonObject();
        p.addProperty("profileId", id);
        for (String key : new String[]{"name", "orderPreference", "maximumTransferByTrip", "raisonableTransferWaitingTime", "wheelchairAccessible", "schoolRestricted"}) {
            p.add(key, body.get(key));
        }
        p.addProperty("isDefault", false);
        p.addProperty("status", "Private");
        JsonArray preferences = new JsonArray();
        for (JsonElement e : body.getAsJsonArray("mobilityPreferences")) {
            JsonObject in = e.getAsJsonObject(), setting = new JsonObject(), out = new JsonObject();
            setting.addProperty("id", data.next());
            setting.add("modalityUsageId", in.get("modalityUsage"));
            out.addProperty("normalSpeedPercent", (int) Double.parseDouble(in.get("normalSpeedPercent").getAsString()));
            out.add("mobilitySettingEntity", setting);
            preferences.add(out);
        }
        p.add("mobilityPreferences", preferences);
        for (String key : new String[]{"startingFeeders", "endingFeeders"}) {
            JsonArray feeders = new JsonArray();
            if (body.has(key) && body.get(key).isJsonArray()) {
                for (JsonElement e : body.getAsJsonArray(key)) {
                    JsonObject f = new JsonObject();
                    f.add("maxDuration", e.getAsJsonObject().get("maxDuration"));
                    f.add("modalityUsageId", e.getAsJsonObject().get("modalityUsage"));
                    feeders.add(f);
                }
            }
            p.add(key, feeders);
        }
        data.list("profiles").add(p);
        return id;
    }

    /**
     * The notifications of one recipient (a device's push token): those sent to it or to every device ("*"), and
     * one for each disruption begun of a stop, line or network its push preferences follow.
     */
    private List<JsonObject> notifications(String recipient) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.list("notifications")) {
            JsonObject n = DataSet.resolve(e.getAsJsonObject());
            if (n.get("to").getAsString().equals("*") || n.get("to").getAsString().equalsIgnoreCase(recipient)) found.add(n);
        }
        JsonElement preferences = data.pushPreferences.get(recipient);
        if (preferences == null || !preferences.isJsonObject()) return found;
        for (JsonElement e : data.list("disruptions")) {
            JsonObject d = DataSet.resolve(e.getAsJsonObject());
            boolean started = !DataSet.parse(d.get("startDate").getAsString()).isAfter(DataSet.now());
            if (started && follows(preferences.getAsJsonObject(), d)) found.add(disruptionNotice(d));
        }
        return found;
    }

    private static boolean follows(JsonObject preferences, JsonObject disruption) {
        for (String list : new String[]{"stopPlaces", "networks"}) {
            if (!preferences.has(list) || !preferences.get(list).isJsonArray()) continue;
            for (JsonElement e : preferences.getAsJsonArray(list)) {
                JsonObject s = e.getAsJsonObject();
                if (same(s, "lineId", disruption, "lineId") || same(s, "objectId", disruption, list.equals("networks") ? "networkId" : "stopId")) return true;
            }
        }
        return false;
    }

    private static boolean same(JsonObject a, String keyA, JsonObject b, String keyB) {
        return a.has(keyA) && !a.get(keyA).isJsonNull() && b.has(keyB) && a.get(keyA).getAsInt() == b.get(keyB).getAsInt();
    }

    private JsonObject disruptionNotice(JsonObject d) {
        JsonObject title = new JsonObject(), body = new JsonObject(), notification = new JsonObject(), fields = new JsonObject(), payload = new JsonObject();
        title.addProperty("lang", "fr");
        title.add("message", d.get("typeName"));
        body.addProperty("lang", "fr");
        body.add("message", d.get("summary"));
        notification.add("title", array(title));
        notification.add("body", array(body));
        fields.addProperty("Id", d.get("id").getAsString());
        fields.addProperty("TypeName", d.get("typeName").getAsString());
        fields.addProperty("Criticality", "High");
        fields.addProperty("ObjectType", d.has("lineId") ? "Line" : d.has("stopId") ? "MobilityPoint" : "Network");
        fields.add("ObjectName", d.has("lineName") ? d.get("lineName") : d.has("mobilityPointName") ? d.get("mobilityPointName") : data.network().get("name"));
        fields.add("NetworkName", data.network().get("name"));
        fields.add("Summary", d.get("summary"));
        fields.add("StartDate", d.get("startDate"));
        fields.add("EndDate", d.get("endDate"));
        payload.add("notification", notification);
        payload.add("data", fields);
        JsonObject n = new JsonObject();
        n.addProperty("guid", 100000 + d.get("id").getAsInt());
        n.addProperty("appli_Id", "transit-app");
        n.add("sendDate", d.get("startDate"));
        n.addProperty("status", true);
        n.addProperty("acknowledged", false);
        n.add("body", d.get("summary"));
        n.add("payload", payload);
        return n;
    }

    private static JsonArray array(JsonElement item) {
        JsonArray a = new JsonArray();
        a.add(item);
        return a;
    }

    /** The inbox of one recipient, newest first unless sortDir says ASC; the payload goes as JSON text. */
    private void inbox(Call c) {
        String recipient = String.valueOf(c.q("criteria.to"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject n : notifications(recipient)) {
            JsonObject item = new JsonObject();
            n.getAsJsonObject("payload").addProperty("to", recipient);
            String payload = Call.GSON.toJson(n.get("payload"));
            String ackDate = data.acknowledged.get(n.get("guid").getAsString() + "|" + recipient);
            item.addProperty("idNotification", n.get("guid").getAsString());
            item.addProperty("id", n.get("guid").getAsString());
            item.add("appli_Id", n.get("appli_Id"));
            item.addProperty("content", payload);
            item.addProperty("payload", payload);
            item.add("body", n.get("body"));
            item.addProperty("to", recipient);
            item.addProperty("from", "noreply@mobility.example");
            item.add("sendDate", n.get("sendDate"));
            item.add("date", n.get("sendDate"));
            item.add("status", n.get("status"));
            item.addProperty("acknowledged", ackDate != null || n.get("acknowledged").getAsBoolean());
            item.addProperty("ackDate", ackDate);
            item.addProperty("guid", n.get("guid").getAsDouble());
            found.add(item);
        }
        found.sort(Comparator.comparing(o -> o.get("sendDate").getAsString()));
        if (!"ASC".equalsIgnoreCase(c.q("criteria.sortDir"))) java.util.Collections.reverse(found);
        c.json(200, DataSet.envelope(DataSet.page(found, 0, found.size())));
    }

    /** Sends a message: one notification per recipient, seen in their inbox. */
    private void send(Call c) {
        JsonObject body = c.body().getAsJsonObject();
        JsonObject message = body.has("message") && body.get("message").isJsonObject() ? body.getAsJsonObject("message") : new JsonObject();
        String id = String.valueOf(data.next());
        for (JsonElement to : body.getAsJsonArray("to")) {
            String recipient = DataSet.str(to.getAsJsonObject(), "value");
            JsonObject payload = new JsonObject(), notification = new JsonObject();
            notification.add("title", message.get("object"));
            notification.add("body", message.get("body"));
            payload.add("notification", notification);
            JsonObject n = new JsonObject();
            n.addProperty("guid", data.next());
            n.addProperty("to", recipient);
            n.add("appli_Id", body.get("appli_Id"));
            n.addProperty("sendDate", DataSet.format(DataSet.now()));
            n.addProperty("status", true);
            n.addProperty("acknowledged", false);
            n.add("body", message.get("body"));
            n.add("payload", payload);
            data.list("notifications").add(n);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        reply.add("appli_Id", body.get("appli_Id"));
        reply.add("user", body.get("user"));
        c.json(200, DataSet.envelope(reply));
    }

    /** POST keeps a contact request and answers its number (a JSON string); GET lists those of a user code. */
    private void afterSale(Call c) {
        if (c.method.equals("POST")) {
            JsonObject request = c.body().getAsJsonObject();
            String number = "REQ-" + data.next();
            request.addProperty("RequestNumber", number);
            data.contactRequests.add(request);
            c.json(200, new JsonPrimitive(number));
        } else {
            JsonArray list = new JsonArray();
            for (JsonObject r : data.contactRequests) {
                if (c.q("UserCode") == null || c.q("UserCode").equals(DataSet.str(r, "UserCode"))) list.add(r);
            }
            c.json(200, list);
        }
    }
}
