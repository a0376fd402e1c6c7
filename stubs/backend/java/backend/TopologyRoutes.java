package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in back end (part of StubBackend): the topology service MCP.TOP.API (networks, lines and their
 * directions, map markers in a box, autocomplete over names, search results, reverse geocoding, stop, mobility
 * point and point-of-interest details, equivalent points) and the released version (MCP.VER.API).
 */
final class TopologyRoutes {
    private static final Pattern DIRECTIONS = Pattern.compile(".*/MCP\\.TOP\\.API/lines/(\\d+)/version/(\\d+)/directions");
    private static final Pattern MOBILITY_POINT = Pattern.compile(".*/MCP\\.TOP\\.API/mobilityPoints/(\\d+)/version/(\\d+)(/lines|/equivalentPoints)?");
    private static final Pattern INTEREST_POINT = Pattern.compile(".*/MCP\\.TOP\\.API/interestPoints/(\\d+)/version/(\\d+)");
    private static final Pattern SEARCH_RESULT = Pattern.compile(".*/MCP\\.TOP\\.API/search/result/([^/]+)");
    /** Points closer than this are the same place (a stop and the bike station beside it). */
    private static final double EQUIVALENT_METRES = 200;

    private final DataSet data;

    TopologyRoutes(DataSet data) {
        this.data = data;
    }

    boolean serve(Call c) {
        if (!c.method.equals("GET")) return false;
        String p = c.path;
        Matcher m;
        if (p.endsWith("/MCP.TOP.API/networks")) {
            List<JsonElement> networks = new ArrayList<>();
            for (JsonElement n : data.list("networks")) networks.add(n);
            c.json(200, DataSet.envelope(DataSet.page(networks, c.qInt("networkCriteria.skip", 0), 20)));
        } else if (p.endsWith("/MCP.TOP.API/lines")) {
            lines(c);
        } else if ((m = DIRECTIONS.matcher(p)).matches()) {
            JsonObject line = data.find("lines", "funcId", m.group(1));
            if (line == null || !versionOk(m.group(2))) c.json(404, DataSet.error("404"));
            else c.json(200, DataSet.envelope(directions(line)));
        } else if (p.endsWith("/MCP.TOP.API/search")) {
            markers(c);
        } else if (p.endsWith("/MCP.TOP.API/search/autocomplete")) {
            autocomplete(c);
        } else if ((m = SEARCH_RESULT.matcher(p)).matches()) {
            JsonObject item = searchItem(m.group(1));
            if (item == null) c.json(404, DataSet.error("404"));
            else c.json(200, DataSet.envelope(item));
        } else if (p.endsWith("/MCP.VER.API/funcversions/released")) {
            JsonObject v = new JsonObject();
            boolean released = c.q("date") != null && !DataSet.parse(c.q("date")).isBefore(DataSet.parse("2020-01-01"));
            v.addProperty("lastClosedVersionId", released ? data.version() : null);
            c.json(200, DataSet.envelope(v));
        } else if (p.endsWith("/MCP.TOP.API/reversegeocode")) {
            JsonObject nearest = nearest(data.list("addresses"), c.qDouble("lat"), c.qDouble("lon"));
            JsonObject a = new JsonObject();
            a.addProperty("searchId", "addr:" + nearest.get("id").getAsString());
            a.addProperty("fullAddress", nearest.get("name").getAsString());
            c.json(200, DataSet.envelope(a));
        } else if ((m = INTEREST_POINT.matcher(p)).matches()) {
            JsonObject poi = data.find("interestPoints", "funcId", m.group(1));
            if (poi == null || !versionOk(m.group(2))) c.json(404, DataSet.error("404"));
            else c.json(200, DataSet.envelope(poiDetails(poi)));
        } else if ((m = MOBILITY_POINT.matcher(p)).matches()) {
            JsonObject stop = data.stop(Long.parseLong(m.group(1)));
            if (stop == null || !versionOk(m.group(2))) c.json(404, DataSet.error("404"));
            else if (m.group(3) == null) c.json(200, DataSet.envelope(stopDetails(stop)));
            else if (m.group(3).equals("/lines")) c.json(200, DataSet.envelope(linesAt(stop)));
            else c.json(200, DataSet.envelope(equivalents(stop)));
        } else {
            return false;
        }
        return true;
    }

    private boolean versionOk(String version) {
        return Integer.parseInt(version) == data.version();
    }

    private void lines(Call c) {
        List<JsonElement> found = new ArrayList<>();
        boolean known = c.qInt("criteria.versionId", data.version()) == data.version()
                && c.qInt("criteria.networkId", 1) == data.network().get("funcId").getAsInt();
        if (known) {
            for (JsonElement e : data.list("lines")) {
                JsonObject l = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                for (String key : new String[]{"funcId", "externalId", "shortName", "longName", "lineType"}) item.add(key, l.get(key));
                item.addProperty("version", data.version());
                item.addProperty("networkId", data.network().get("funcId").getAsInt());
                found.add(item);
            }
        }
        c.json(200, DataSet.envelope(DataSet.page(found, c.qInt("criteria.skip", 0), 20)));
    }

    /** Both directions of a line, each named after its terminus, with its stops in order. */
    JsonArray directions(JsonObject line) {
        JsonArray directions = new JsonArray();
        for (int d = 0; d < 2; d++) {
            List<JsonObject> stops = lineStops(line, d);
            JsonObject direction = new JsonObject();
            direction.addProperty("directionName", stops.get(stops.size() - 1).get("name").getAsString());
            direction.addProperty("version", data.version());
            direction.addProperty("lineId", line.get("funcId").getAsInt());
            JsonArray sequence = new JsonArray();
            for (JsonObject s : stops) {
                JsonObject item = new JsonObject();
                item.addProperty("stopId", s.get("funcId").getAsInt());
                item.addProperty("stopName", s.get("name").getAsString());
                item.add("coordinates", DataSet.coordinates(s));
                sequence.add(item);
            }
            direction.add("stopsSequence", sequence);
            directions.add(direction);
        }
        return directions;
    }

    /** The stops of a line in travel order: direction 0 as listed, direction 1 reversed. */
    List<JsonObject> lineStops(JsonObject line, int direction) {
        List<JsonObject> stops = new ArrayList<>();
        for (JsonElement id : line.getAsJsonArray("stops")) stops.add(data.stop(id.getAsLong()));
        if (direction == 1) java.util.Collections.reverse(stops);
        return stops;
    }

    private void markers(Call c) {
        double lat1 = c.qDouble("criteria.boxPosition.topLeftLatitude"), lon1 = c.qDouble("criteria.boxPosition.topLeftLongitude");
        double lat2 = c.qDouble("criteria.boxPosition.bottomRightLatitude"), lon2 = c.qDouble("criteria.boxPosition.bottomRightLongitude");
        List<String> types = c.qAll("criteria.types");
        List<String> stopTypes = c.qAll("criteria.stopPlaceTypes");
        List<String> codes = c.qAll("criteria.classificationsCodes");
        List<JsonElement> found = new ArrayList<>();
        for (String list : new String[]{"stops", "mobilityPoints", "interestPoints"}) {
            boolean poi = list.equals("interestPoints");
            if (!types.isEmpty() && !types.contains(poi ? "InterestPoint" : "MobilityPoints")) continue;
            for (JsonElement e : data.list(list)) {
                JsonObject o = e.getAsJsonObject();
                double lat = o.get("lat").getAsDouble(), lon = o.get("lon").getAsDouble();
                if (lat < Math.min(lat1, lat2) || lat > Math.max(lat1, lat2) || lon < Math.min(lon1, lon2) || lon > Math.max(lon1, lon2)) continue;
                if (!poi && !stopTypes.isEmpty() && !containsIgnoreCase(stopTypes, o.get("stopPlaceType").getAsString())) continue;
                if (poi && !codes.isEmpty() && !anyIgnoreCase(codes, o.getAsJsonArray("classificationCodes"))) continue;
                JsonObject marker = new JsonObject();
                marker.add("funcId", o.get("funcId"));
                marker.addProperty("version", data.version());
                marker.add("name", o.get("name"));
                marker.add("coordinates", DataSet.coordinates(o));
                marker.addProperty("type", poi ? "InterestPoint" : "MobilityPoint");
                marker.addProperty("stopPlaceType", poi ? "" : o.get("stopPlaceType").getAsString());
                marker.add("classificationCodes", poi ? o.get("classificationCodes") : new JsonArray());
                found.add(marker);
            }
        }
        c.json(200, DataSet.envelope(DataSet.page(found, c.qInt("criteria.skip", 0), c.qInt("criteria.limit", 1000))));
    }

    private static boolean containsIgnoreCase(List<String> values, String value) {
        for (String v : values) if (v.equalsIgnoreCase(value)) return true;
        return false;
    }

    private static boolean anyIgnoreCase(List<String> values, JsonArray codes) {
        for (JsonElement code : codes) if (containsIgnoreCase(values, code.getAsString())) return true;
        return false;
    }

    /** Names containing the asked text (accents and case ignored), those starting with it first. */
    private void autocomplete(Call c) {
        String text = DataSet.norm(c.q("criteria.name"));
        List<String> stopTypes = c.qAll("criteria.stopPlaceTypes");
        boolean geocoder = Boolean.parseBoolean(c.q("criteria.enableGeocoder"));
        List<JsonObject> found = new ArrayList<>();
        for (String list : new String[]{"stops", "mobilityPoints", "interestPoints", "addresses"}) {
            if (list.equals("addresses") && (!geocoder || !stopTypes.isEmpty())) continue;
            if (list.equals("interestPoints") && !stopTypes.isEmpty()) continue;
            for (JsonElement e : data.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (text.isEmpty() || !DataSet.norm(o.get("name").getAsString()).contains(text)) continue;
                if (o.has("stopPlaceType") && !stopTypes.isEmpty() && !containsIgnoreCase(stopTypes, o.get("stopPlaceType").getAsString())) continue;
                JsonObject item = new JsonObject();
                item.addProperty("searchId", searchId(list, o));
                item.addProperty("type", type(list));
                item.add("searchLabel", o.get("name"));
                item.add("latitude", o.get("lat"));
                item.add("longitude", o.get("lon"));
                found.add(item);
            }
        }
        found.sort(Comparator.comparing((JsonObject o) -> !DataSet.norm(o.get("searchLabel").getAsString()).startsWith(text))
                .thenComparing(o -> DataSet.norm(o.get("searchLabel").getAsString())));
        JsonArray items = new JsonArray();
        for (int i = 0; i < found.size() && i < c.qInt("criteria.limit", 10); i++) items.add(DataSet.wrap(found.get(i)));
        c.json(200, DataSet.envelope(items));
    }

    private static String searchId(String list, JsonObject o) {
        String prefix = list.equals("addresses") ? "addr:" : list.equals("interestPoints") ? "ip:" : "mp:";
        return prefix + o.get(list.equals("addresses") ? "id" : "funcId").getAsString();
    }

    private static String type(String list) {
        return list.equals("addresses") ? "GooglePlaces" : list.equals("interestPoints") ? "InterestPoint" : "MobilityPoint";
    }

    /** The place behind a searchId given by autocomplete or reverse geocoding. */
    private JsonObject searchItem(String searchId) {
        int colon = searchId.indexOf(':');
        if (colon < 0) return null;
        String kind = searchId.substring(0, colon), id = searchId.substring(colon + 1);
        String list = kind.equals("addr") ? "addresses" : kind.equals("ip") ? "interestPoints" : kind.equals("mp") ? "stops" : null;
        if (list == null) return null;
        JsonObject o = list.equals("stops") ? data.stop(parseLong(id)) : data.find(list, list.equals("addresses") ? "id" : "funcId", id);
        if (o == null) return null;
        JsonObject item = new JsonObject();
        item.addProperty("searchId", searchId);
        item.addProperty("type", type(list));
        item.add("funcId", list.equals("addresses") ? null : o.get("funcId"));
        item.addProperty("version", data.version());
        item.add("searchLabel", o.get("name"));
        item.add("stopPlaceType", o.get("stopPlaceType"));
        item.add("coordinates", DataSet.coordinates(o));
        return item;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static JsonObject nearest(JsonArray places, double lat, double lon) {
        JsonObject best = null;
        for (JsonElement e : places) {
            JsonObject o = e.getAsJsonObject();
            if (best == null || DataSet.distance(o, lat, lon) < DataSet.distance(best, lat, lon)) best = o;
        }
        return best;
    }

    private JsonObject poiDetails(JsonObject poi) {
        JsonObject d = new JsonObject();
        d.add("funcId", poi.get("funcId"));
        d.addProperty("version", data.version());
        for (String key : new String[]{"name", "wheelChairAccess", "capacity", "complement", "openingHours", "description", "url"}) d.add(key, poi.get(key));
        d.add("networkName", data.network().get("name"));
        d.add("coordinates", DataSet.coordinates(poi));
        return d;
    }

    private JsonObject stopDetails(JsonObject stop) {
        JsonObject d = new JsonObject();
        d.add("funcId", stop.get("funcId"));
        d.addProperty("version", data.version());
        d.add("networkName", data.network().get("name"));
        d.add("name", stop.get("name"));
        d.add("coordinates", DataSet.coordinates(stop));
        d.add("stopPlaceType", stop.get("stopPlaceType"));
        return d;
    }

    /** The lines that serve a stop, with the names of both their directions. */
    JsonArray linesAt(JsonObject stop) {
        JsonArray lines = new JsonArray();
        for (JsonElement e : data.list("lines")) {
            JsonObject line = e.getAsJsonObject();
            if (!line.getAsJsonArray("stops").contains(stop.get("funcId"))) continue;
            JsonObject item = new JsonObject();
            item.add("funcId", line.get("funcId"));
            item.addProperty("version", data.version());
            item.add("networkName", data.network().get("name"));
            item.add("stopId", stop.get("funcId"));
            for (String key : new String[]{"shortName", "longName", "lineType", "externalId"}) item.add(key, line.get(key));
            JsonArray names = new JsonArray();
            for (JsonElement direction : directions(line)) names.add(direction.getAsJsonObject().get("directionName"));
            item.add("directionNames", names);
            lines.add(item);
        }
        return lines;
    }

    /** The points within 200 m of the stop, the stop itself included. */
    private JsonArray equivalents(JsonObject stop) {
        JsonArray ids = new JsonArray();
        for (String list : new String[]{"stops", "mobilityPoints"}) {
            for (JsonElement e : data.list(list)) {
                JsonObject o = e.getAsJsonObject();
                if (DataSet.distance(o, stop.get("lat").getAsDouble(), stop.get("lon").getAsDouble()) <= EQUIVALENT_METRES) ids.add(o.get("funcId"));
            }
        }
        return ids;
    }
}
