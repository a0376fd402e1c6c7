package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in back end (part of StubBackend): timetables (MCP.TOP.API/timeTable, the departures of a line at a stop
 * from the asked time, paged), the real-time service MCP.EVT.API (next departures with the line's delay, live
 * availability of a mobility point) and the disruptions (all, by line, by network, within the asked dates).
 */
final class EventRoutes {
    private static final Pattern AVAILABILITY = Pattern.compile(".*/MCP\\.EVT\\.API/realtime/version/(\\d+)/mobilityPoints/(\\d+)");
    private static final Pattern DISRUPTIONS = Pattern.compile(".*/MCP\\.EVT\\.API/disruptions/(lines|networks)/(\\d+)");

    private final DataSet data;
    private final TopologyRoutes topology;

    EventRoutes(DataSet data) {
        this.data = data;
        this.topology = new TopologyRoutes(data);
    }

    boolean serve(Call c) {
        if (!c.method.equals("GET")) return false;
        String p = c.path;
        Matcher m;
        if (p.endsWith("/MCP.TOP.API/timeTable")) {
            timetable(c, false);
        } else if (p.endsWith("/MCP.EVT.API/realTime/timeTable")) {
            timetable(c, true);
        } else if ((m = AVAILABILITY.matcher(p)).matches()) {
            JsonObject point = data.find("mobilityPoints", "funcId", m.group(2));
            JsonArray list = new JsonArray();
            if (point != null && Integer.parseInt(m.group(1)) == data.version()) {
                JsonObject live = new JsonObject();
                for (String key : new String[]{"inService", "availableSlots", "availablePRMSlots", "availableVehicles"}) live.add(key, point.get(key));
                list.add(DataSet.wrap(live));
            }
            c.json(point == null ? 404 : 200, DataSet.envelope(list));
        } else if (p.endsWith("/MCP.EVT.API/disruptions/topology")) {
            List<JsonElement> found = new ArrayList<>();
            if ("Validated".equalsIgnoreCase(c.q("criteria.status"))) {
                for (JsonObject d : disruptions(c)) found.add(topologyItem(d));
            }
            c.json(200, DataSet.envelope(DataSet.page(found, c.qInt("criteria.skip", 0), c.qInt("criteria.limit", 20))));
        } else if ((m = DISRUPTIONS.matcher(p)).matches()) {
            c.json(200, DataSet.envelope(byObject(c, m.group(1).equals("lines"), Integer.parseInt(m.group(2)))));
        } else {
            return false;
        }
        return true;
    }

    /** Departures of a line at a stop, both directions, from the asked time to the end of that day (or the next day's). */
    private void timetable(Call c, boolean realTime) {
        JsonObject line = data.find("lines", "funcId", c.q("criteria.lineId"));
        JsonObject stop = data.stop(Long.parseLong(c.q("criteria.stopId")));
        LocalDateTime from = c.q("criteria.searchDate") == null ? DataSet.now() : DataSet.parse(c.q("criteria.searchDate"));
        if (line == null || stop == null || !line.getAsJsonArray("stops").contains(stop.get("funcId"))) {
            c.json(404, DataSet.error("404"));
            return;
        }
        int delay = realTime ? line.get("delay").getAsInt() : 0;
        LocalDateTime until = realTime && c.qInt("criteria.duration", 0) > 0 ? from.plusHours(c.qInt("criteria.duration", 0))
                : from.toLocalDate().plusDays(1).atStartOfDay();
        List<JsonObject> found = departures(line, stop, from, until, delay, realTime);
        if (found.isEmpty() && !realTime) found = departures(line, stop, until, until.plusDays(1), 0, false);
        if ("Desc".equalsIgnoreCase(c.q("criteria.sortDir"))) Collections.reverse(found);
        int limit = c.qInt("criteria.limit", 20);
        JsonObject page = DataSet.page(found, c.qInt("criteria.skip", 0), limit > 0 ? limit : 20);
        page.addProperty("sortDir", c.q("criteria.sortDir"));
        c.json(200, DataSet.envelope(page));
    }

    private List<JsonObject> departures(JsonObject line, JsonObject stop, LocalDateTime from, LocalDateTime until, int delay, boolean realTime) {
        List<JsonObject> found = new ArrayList<>();
        for (LocalDateTime day = from.toLocalDate().minusDays(1).atStartOfDay(); !day.isAfter(until); day = day.plusDays(1)) {
            for (int d = 0; d < 2; d++) {
                for (LocalDateTime time : passages(line, stop, d, day)) {
                    LocalDateTime real = time.plusMinutes(delay);
                    if (real.isBefore(from) || !real.isBefore(until)) continue;
                    List<JsonObject> stops = topology.lineStops(line, d);
                    JsonObject item = new JsonObject();
                    item.add("lineId", line.get("funcId"));
                    item.add("directionName", stops.get(stops.size() - 1).get("name"));
                    item.addProperty(realTime ? "realStopTime" : "stopTime", DataSet.format(real));
                    item.add("lineExternalId", line.get("externalId"));
                    item.add("routeHeadSign", stops.get(stops.size() - 1).get("name"));
                    found.add(item);
                }
            }
        }
        String key = realTime ? "realStopTime" : "stopTime";
        found.sort(Comparator.comparing(o -> o.get(key).getAsString()));
        return found;
    }

    /** The scheduled times a line passes a stop in one direction on the trips starting on a day (none at the terminus). */
    static List<LocalDateTime> passages(JsonObject line, JsonObject stop, int direction, LocalDateTime day) {
        JsonArray stops = line.getAsJsonArray("stops"), minutes = line.getAsJsonArray("minutes");
        int index = -1;
        for (int i = 0; i < stops.size(); i++) if (stops.get(i).getAsLong() == stop.get("funcId").getAsLong()) index = i;
        int last = stops.size() - 1;
        List<LocalDateTime> times = new ArrayList<>();
        if (index < 0 || index == (direction == 0 ? last : 0)) return times;
        int total = minutes.get(last).getAsInt();
        int offset = direction == 0 ? minutes.get(index).getAsInt() : total - minutes.get(index).getAsInt();
        LocalTime first = LocalTime.parse(line.get("first").getAsString()), lastStart = LocalTime.parse(line.get("last").getAsString());
        for (LocalDateTime start = day.with(first); !start.isAfter(day.with(lastStart)); start = start.plusMinutes(line.get("headway").getAsInt())) {
            times.add(start.plusMinutes(offset));
        }
        return times;
    }

    /** The disruptions that overlap the asked dates (all of them when none is asked), dates made absolute. */
    private List<JsonObject> disruptions(Call c) {
        LocalDateTime start = DataSet.parse(c.q("criteria.startDate")), end = DataSet.parse(c.q("criteria.endDate"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.list("disruptions")) {
            JsonObject d = DataSet.resolve(e.getAsJsonObject());
            if (start != null && DataSet.parse(d.get("endDate").getAsString()).isBefore(start)) continue;
            if (end != null && DataSet.parse(d.get("startDate").getAsString()).isAfter(end)) continue;
            found.add(d);
        }
        return found;
    }

    private static JsonObject disruption(JsonObject d) {
        JsonObject o = new JsonObject();
        o.add("id", d.get("id"));
        o.add("startDate", d.get("startDate"));
        o.add("endDate", d.get("endDate"));
        o.addProperty("summary", "<p>" + d.get("summary").getAsString() + "</p>");
        o.add("summary_raw", d.get("summary"));
        o.addProperty("description", "<p>" + d.get("description").getAsString() + "</p>");
        o.add("description_raw", d.get("description"));
        o.add("impacts", d.get("impacts"));
        o.add("typeName", d.get("typeName"));
        return o;
    }

    private JsonObject topologyItem(JsonObject d) {
        JsonObject item = new JsonObject();
        item.add("networkName", data.network().get("name"));
        item.add("lineName", d.get("lineName"));
        item.add("mobilityPointName", d.get("mobilityPointName"));
        item.add("interestPointName", d.get("interestPointName"));
        item.add("disruption", disruption(d));
        return item;
    }

    /** Disruptions of one line (and of the stops it serves) or of one network. */
    private JsonObject byObject(Call c, boolean isLine, int id) {
        JsonArray own = new JsonArray(), points = new JsonArray();
        JsonObject line = isLine ? data.find("lines", "funcId", id) : null;
        for (JsonObject d : disruptions(c)) {
            JsonObject detail = new JsonObject();
            detail.add("networkName", data.network().get("name"));
            JsonObject item = new JsonObject();
            item.add("disruption", disruption(d));
            if (d.has(isLine ? "lineId" : "networkId") && d.get(isLine ? "lineId" : "networkId").getAsInt() == id) {
                detail.add("name", isLine ? d.get("lineName") : data.network().get("name"));
                item.add(isLine ? "line" : "network", detail);
                own.add(item);
            } else if (line != null && d.has("stopId") && line.getAsJsonArray("stops").contains(d.get("stopId"))) {
                detail.add("name", d.get("mobilityPointName"));
                item.add("mobilityPoint", detail);
                points.add(item);
            }
        }
        JsonObject o = new JsonObject();
        o.add(isLine ? "lineDisruptions" : "networkDisruptions", own);
        o.add("mobilityPointDisruptions", points);
        return o;
    }
}
