package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in back end (part of StubBackend): a plain stand-in for the journey planner MCP.TSUP.API. From the asked
 * start, arrival and time it builds, for each line of the data set, the best trip "walk, one line, walk"
 * (straight-line walks at the profile's speed). Query type "ArrivalAtTheEarliest" leaves from the time (the line's
 * next passage) and keeps the three that arrive first, within half an hour of the first; "DepartureAtTheLatest"
 * arrives by the time (the line's last passage that makes it) and keeps the three that leave last, within half an
 * hour of the first. A walk alone is added when the places are close; all are listed by arrival time. Each query
 * is kept for its status and results calls.
 */
final class JourneyPlanner {
    private static final Pattern QUERY = Pattern.compile(".*/MCP\\.TSUP\\.API/travelQueries/(\\d+)/(ComputationStatus|travelResults/full)");
    private static final double WALK_METRES_PER_MINUTE = 80;
    private static final double MAX_WALK_METRES = 1200;
    /** Trips arriving this much later than the first are left out. */
    private static final long MAX_LATER_MINUTES = 30;
    private static final double WALK_ONLY_METRES = 1500;

    private final DataSet data;
    private final TopologyRoutes topology;

    JourneyPlanner(DataSet data) {
        this.data = data;
        this.topology = new TopologyRoutes(data);
    }

    boolean serve(Call c) {
        Matcher m;
        if (c.path.endsWith("/MCP.TSUP.API/travelQueries/full") && c.method.equals("POST")) {
            JsonObject result = plan(c.body().getAsJsonObject());
            c.json(200, DataSet.envelope(result));
        } else if ((m = QUERY.matcher(c.path)).matches() && c.method.equals("GET")) {
            JsonObject result;
            synchronized (data) {
                result = data.travelQueries.get(Integer.parseInt(m.group(1)));
            }
            if (result == null) {
                c.json(404, DataSet.error("404"));
            } else if (m.group(2).equals("ComputationStatus")) {
                JsonObject status = new JsonObject();
                status.add("id", result.get("queryId"));
                status.add("status", result.get("computationStatus"));
                status.addProperty("progressMessage", result.getAsJsonArray("list").size() + " itinéraire(s)");
                c.json(200, DataSet.envelope(status));
            } else {
                c.json(200, DataSet.envelope(result));
            }
        } else {
            return false;
        }
        return true;
    }

    private JsonObject plan(JsonObject query) {
        JsonObject origin = place(query.getAsJsonObject("origin"), DataSet.str(query, "originName"));
        JsonObject destination = place(query.getAsJsonObject("destination"), DataSet.str(query, "destinationName"));
        LocalDateTime start = DataSet.parse(DataSet.str(query, "departureDate"));
        double speed = WALK_METRES_PER_MINUTE * walkPercent(query) / 100;
        boolean arriveBy = "DepartureAtTheLatest".equals(DataSet.str(query, "queryType"));
        Comparator<List<JsonObject>> order = arriveBy
                ? Comparator.comparing(JourneyPlanner::begin, Comparator.reverseOrder()) : Comparator.comparing(JourneyPlanner::end);

        List<List<JsonObject>> trips = new ArrayList<>();
        for (JsonElement e : data.list("lines")) {
            List<JsonObject> best = null;
            for (int d = 0; d < 2; d++) {
                List<JsonObject> stops = topology.lineStops(e.getAsJsonObject(), d);
                for (int i = 0; i < stops.size(); i++) {
                    for (int j = i + 1; j < stops.size(); j++) {
                        List<JsonObject> trip = ride(e.getAsJsonObject(), d, stops.get(i), stops.get(j), origin, destination, start, speed, arriveBy);
                        if (trip != null && (best == null || order.compare(trip, best) < 0)) best = trip;
                    }
                }
            }
            if (best != null) trips.add(best);
        }
        trips.sort(order);
        trips.removeIf(t -> arriveBy ? begin(t).isBefore(begin(trips.get(0)).minusMinutes(MAX_LATER_MINUTES))
                : end(t).isAfter(end(trips.get(0)).plusMinutes(MAX_LATER_MINUTES)));
        while (trips.size() > 3) trips.remove(trips.size() - 1);
        if (distance(origin, destination) <= WALK_ONLY_METRES) {
            List<JsonObject> walk = new ArrayList<>();
            walk.add(walk(origin, destination, arriveBy ? start.minusMinutes(walkMinutes(origin, destination, speed)) : start, speed));
            trips.add(walk);
        }
        trips.sort(Comparator.comparing(JourneyPlanner::end));

        int queryId = data.next();
        JsonArray list = new JsonArray();
        for (List<JsonObject> trip : trips) list.add(itinerary(data.next(), trip, query));
        JsonObject result = new JsonObject();
        result.addProperty("queryId", queryId);
        result.addProperty("computationStatus", "Achieved");
        result.add("list", list);
        synchronized (data) {
            data.travelQueries.put(queryId, result);
        }
        return result;
    }

    private int walkPercent(JsonObject query) {
        JsonObject profile = query.has("travelerProfileId") ? data.find("profiles", "profileId", query.get("travelerProfileId").getAsString()) : null;
        if (profile == null) return 100;
        return profile.getAsJsonArray("mobilityPreferences").get(0).getAsJsonObject().get("normalSpeedPercent").getAsInt();
    }

    private static JsonObject place(JsonObject coordinates, String name) {
        JsonObject p = new JsonObject();
        p.addProperty("name", name == null ? "" : name);
        p.addProperty("lat", coordinates.has("latitude") ? coordinates.get("latitude").getAsDouble() : coordinates.get("lat").getAsDouble());
        p.addProperty("lon", coordinates.has("longitude") ? coordinates.get("longitude").getAsDouble() : coordinates.get("lon").getAsDouble());
        return p;
    }

    private static double distance(JsonObject a, JsonObject b) {
        return DataSet.distance(a, b.get("lat").getAsDouble(), b.get("lon").getAsDouble());
    }

    private static LocalDateTime begin(List<JsonObject> trip) {
        return DataSet.parse(trip.get(0).get("departureDate").getAsString());
    }

    private static LocalDateTime end(List<JsonObject> trip) {
        return DataSet.parse(trip.get(trip.size() - 1).get("arrivalDate").getAsString());
    }

    /**
     * Walk to the boarding stop, ride, walk on; null when a walk is too long. From [start]: the line's next passage
     * after the walk there. By [start] (arriveBy): the line's last passage that arrives in time, the walk there
     * ending at it.
     */
    private List<JsonObject> ride(JsonObject line, int direction, JsonObject board, JsonObject alight, JsonObject origin,
                                  JsonObject destination, LocalDateTime start, double speed, boolean arriveBy) {
        if (distance(origin, board) > MAX_WALK_METRES || distance(alight, destination) > MAX_WALK_METRES) return null;
        long minutes = rideMinutes(line, board, alight);
        LocalDateTime ready = arriveBy ? start.minusMinutes(minutes + walkMinutes(alight, destination, speed))
                : start.plusMinutes(walkMinutes(origin, board, speed));
        LocalDateTime departure = null;
        for (int day = -1; day <= 1; day++) {
            for (LocalDateTime t : EventRoutes.passages(line, board, direction, ready.toLocalDate().plusDays(day).atStartOfDay())) {
                if (arriveBy ? !t.isAfter(ready) && (departure == null || t.isAfter(departure))
                        : !t.isBefore(ready) && (departure == null || t.isBefore(departure))) departure = t;
            }
        }
        if (departure == null) return null;
        JsonObject walkIn = walk(origin, board, arriveBy ? departure.minusMinutes(walkMinutes(origin, board, speed)) : start, speed);
        List<JsonObject> stops = topology.lineStops(line, direction);
        JsonObject section = section("PublicTransport", line.get("modality").getAsString(), board, alight,
                departure, departure.plusMinutes(minutes), distance(board, alight) * 1.1);
        section.addProperty("isPayableTransport", true);
        section.add("lineId", line.get("funcId"));
        section.add("directionName", stops.get(stops.size() - 1).get("name"));
        section.add("routeHeadSign", stops.get(stops.size() - 1).get("name"));
        section.add("lineShortName", line.get("shortName"));
        section.add("routeShortName", line.get("shortName"));
        JsonArray polyline = new JsonArray();
        boolean on = false;
        for (JsonObject s : stops) {
            if (s == board) on = true;
            if (on) polyline.add(s);
            if (s == alight) break;
        }
        section.add("points", polyline);
        List<JsonObject> trip = new ArrayList<>();
        trip.add(walkIn);
        trip.add(section);
        trip.add(walk(alight, destination, departure.plusMinutes(minutes), speed));
        return trip;
    }

    private static long rideMinutes(JsonObject line, JsonObject board, JsonObject alight) {
        JsonArray stops = line.getAsJsonArray("stops"), minutes = line.getAsJsonArray("minutes");
        int a = 0, b = 0;
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).getAsLong() == board.get("funcId").getAsLong()) a = minutes.get(i).getAsInt();
            if (stops.get(i).getAsLong() == alight.get("funcId").getAsLong()) b = minutes.get(i).getAsInt();
        }
        return Math.abs(b - a);
    }

    private static long walkMinutes(JsonObject from, JsonObject to, double speed) {
        return (long) Math.ceil(distance(from, to) * 1.2 / speed);
    }

    private static JsonObject walk(JsonObject from, JsonObject to, LocalDateTime start, double speed) {
        double metres = distance(from, to) * 1.2;
        JsonObject section = section("Personal", "Walk", from, to, start, start.plusMinutes(walkMinutes(from, to, speed)), metres);
        section.addProperty("isPayableTransport", false);
        JsonArray points = new JsonArray();
        points.add(from);
        points.add(to);
        section.add("points", points);
        return section;
    }

    private static JsonObject section(String use, String modality, JsonObject from, JsonObject to, LocalDateTime departure,
                                      LocalDateTime arrival, double metres) {
        JsonObject s = new JsonObject();
        JsonObject mode = new JsonObject();
        mode.addProperty("modality", modality);
        mode.addProperty("use", use);
        s.add("modalityDescription", mode);
        s.add("origin", end(from));
        s.add("destination", end(to));
        s.addProperty("distance", Math.round(metres));
        s.addProperty("departureDate", DataSet.format(departure));
        s.addProperty("arrivalDate", DataSet.format(arrival));
        s.addProperty("duration", duration(departure, arrival));
        s.addProperty("networkId", 1);
        s.add("lineId", null);
        s.add("directionName", null);
        s.add("trainNumber", null);
        s.add("accessibilityDegree", new JsonArray());
        s.add("routeHeadSign", null);
        s.add("lineShortName", null);
        s.add("routeShortName", null);
        s.add("schoolStatus", null);
        s.addProperty("touristicValue", 0);
        s.add("carPoolingDetails", null);
        return s;
    }

    private static JsonObject end(JsonObject place) {
        JsonObject o = new JsonObject();
        o.add("description", place.get("name"));
        o.add("name", place.get("name"));
        o.add("position", DataSet.coordinates(place));
        return o;
    }

    private static String duration(LocalDateTime from, LocalDateTime to) {
        long s = Duration.between(from, to).getSeconds();
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    private JsonObject itinerary(int id, List<JsonObject> trip, JsonObject query) {
        JsonObject first = trip.get(0), last = trip.get(trip.size() - 1);
        JsonArray modalities = new JsonArray(), shapes = new JsonArray(), sections = new JsonArray(), costs = new JsonArray(), disrupted = new JsonArray();
        double price = 0, co2 = 0;
        for (int i = 0; i < trip.size(); i++) {
            JsonObject s = trip.get(i);
            s.addProperty("travelSectionIdx", i);
            modalities.add(s.get("modalityDescription"));
            JsonObject shape = new JsonObject();
            shape.addProperty("travelSectionIdx", i);
            shape.addProperty("polyline", polyline(s.remove("points").getAsJsonArray()));
            shape.add("distance", s.get("distance"));
            shapes.add(shape);
            sections.add(s);
            // One detailed cost per section, in section order (the app reads them by the section's index).
            JsonObject cost = new JsonObject();
            cost.addProperty("travelSectionIdx", i);
            cost.addProperty("cost", 0);
            costs.add(cost);
            if (s.get("isPayableTransport").getAsBoolean()) {
                JsonObject line = data.find("lines", "funcId", s.get("lineId").getAsString());
                cost.add("cost", line.get("price"));
                cost.add("tariffMessageLink", null);
                cost.addProperty("tariffMessageLabel", "Ticket unitaire");
                price += line.get("price").getAsDouble();
                co2 += s.get("distance").getAsDouble() / 1000 * 40;
                JsonArray list = disruptionsOf(line, s);
                if (list.size() > 0) {
                    JsonObject item = new JsonObject();
                    item.addProperty("travelSectionIdx", i);
                    item.add("disruptions", list);
                    disrupted.add(item);
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", id);
        result.add("departureDate", first.get("departureDate"));
        result.add("arrivalDate", last.get("arrivalDate"));
        result.addProperty("travelDuration", duration(DataSet.parse(first.get("departureDate").getAsString()), end(trip)));
        result.add("originDescription", query.get("originName"));
        result.add("originName", query.get("originName"));
        result.add("origin", first.getAsJsonObject("origin").get("position"));
        result.add("destinationDescription", query.get("destinationName"));
        result.add("destinationName", query.get("destinationName"));
        result.add("destination", last.getAsJsonObject("destination").get("position"));
        result.add("modalities", modalities);
        result.add("shapes", shapes);
        result.add("travelSections", sections);
        result.addProperty("touristicValue", 0.0);
        JsonObject itinerary = new JsonObject();
        itinerary.add("result", result);
        itinerary.add("environment", unit("unitType", "gCO2", "totalEnvironmentalCost", Math.round(co2)));
        JsonObject cost = unit("currency", "EUR", "totalPrice", Math.round(price * 100) / 100.0);
        cost.add("detailedCosts", costs);
        itinerary.add("cost", cost);
        JsonObject disruptions = new JsonObject();
        disruptions.add("sections", disrupted);
        itinerary.add("disruptions", disruptions);
        itinerary.add("energy", unit("unitType", "kWh", "totalEnergyValue", Math.round(co2 / 100.0 * 10) / 10.0));
        itinerary.add("roadSheets", new JsonArray());
        return itinerary;
    }

    private static JsonObject unit(String unitKey, String unit, String valueKey, double value) {
        JsonObject o = new JsonObject();
        o.addProperty(unitKey, unit);
        o.addProperty(valueKey, value);
        return o;
    }

    /** The disruptions of a line in force during a ridden section. */
    private JsonArray disruptionsOf(JsonObject line, JsonObject section) {
        JsonArray list = new JsonArray();
        LocalDateTime from = DataSet.parse(section.get("departureDate").getAsString()), to = DataSet.parse(section.get("arrivalDate").getAsString());
        for (JsonElement e : data.list("disruptions")) {
            JsonObject d = DataSet.resolve(e.getAsJsonObject());
            if (!d.has("lineId") || d.get("lineId").getAsInt() != line.get("funcId").getAsInt()) continue;
            if (DataSet.parse(d.get("endDate").getAsString()).isBefore(from) || DataSet.parse(d.get("startDate").getAsString()).isAfter(to)) continue;
            JsonObject item = new JsonObject();
            item.addProperty("criticality", "High");
            item.add("message_raw", d.get("summary"));
            item.add("startDate", d.get("startDate"));
            item.add("endDate", d.get("endDate"));
            list.add(item);
        }
        return list;
    }

    /** Encoded polyline (precision 1e5) through the given places. */
    static String polyline(JsonArray places) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0, lastLon = 0;
        for (JsonElement e : places) {
            long lat = Math.round(e.getAsJsonObject().get("lat").getAsDouble() * 1e5), lon = Math.round(e.getAsJsonObject().get("lon").getAsDouble() * 1e5);
            encode(lat - lastLat, out);
            encode(lon - lastLon, out);
            lastLat = lat;
            lastLon = lon;
        }
        return out.toString();
    }

    private static void encode(long value, StringBuilder out) {
        long v = value < 0 ? ~(value << 1) : value << 1;
        while (v >= 0x20) {
            out.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        out.append((char) (v + 63));
    }
}
