/*
 * Stand-in server (test code, not the app): the data file (timetable.json beside it) and every answer
 * computed from it: the journey planner's objects and root fields (trip search with at most one change,
 * departures, nearest stops, service journeys, capacities), the place search and the situations feed.
 */
package standin;

import java.time.Duration;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.IntStream;

final class Timetable {

    // ---- the data file's shape ----
    static final class Data {
        String timeZone, county;
        Map<String, Integer> appVersion;
        Map<String, String> authorities;
        List<Stop> stops;
        List<Line> lines;
        List<Situation> situations;
        List<Place> places;
        List<Bikes> bikeStations;
        List<Map<String, Object>> salePoints;
    }

    static final class Stop {
        String id, name, zone;
        double lat, lon;
        List<Quay> quays;
    }

    static final class Quay {
        String id, code;
        double lat, lon;
        transient Stop stop;
    }

    static final class Line {
        String id, code, mode, authority, colour, textColour, first;
        int every;
        List<String> quays, fronts, capacity;
        List<Map<String, Object>> notices;
        List<Integer> minutes;
    }

    static final class Situation {
        String id, severity, from, to;
        List<String> lines, stops;
        Map<String, String> summary, description, advice, link, infoBoxes;
    }

    static final class Place {
        String id, name, street, houseNumber, locality, category;
        double lat, lon;
    }

    static final class Bikes {
        String id, name;
        double lat, lon;
        int bikes, spaces;
    }

    /** A line in one direction. */
    record Route(Line line, int direction, String front, List<Quay> quays, int[] minutes) {}

    /** One service journey on one date: a route leaving its first stop at start (minutes after midnight). */
    record Run(Route route, LocalDate date, int start, ZoneId zone) {
        ZonedDateTime time(int call) {
            return date.atStartOfDay(zone).plusMinutes(start + route.minutes[call]);
        }

        Quay quay(int call) {
            return route.quays.get(call);
        }

        String id() {
            Line l = route.line;
            return l.id.substring(0, l.id.indexOf(':')) + ":ServiceJourney:" + l.code + "-" + route.direction + "-"
                    + String.format("%02d%02d", start / 60, start % 60);
        }
    }

    /** One leg of a trip: a ride on run from call from to call to, or (run null) a walk or bike ride. */
    record Leg(String mode, ZonedDateTime start, ZonedDateTime end, double distance, List<double[]> points, Run run, int from, int to) {}

    final Data data;
    final ZoneId zone;
    final Map<String, Stop> stops = new LinkedHashMap<>();
    final Map<String, Quay> quays = new LinkedHashMap<>();
    final List<Route> routes = new ArrayList<>();

    Timetable(Data data) {
        this.data = data;
        zone = ZoneId.of(data.timeZone);
        for (Stop s : data.stops) {
            stops.put(s.id, s);
            for (Quay q : s.quays) {
                q.stop = s;
                quays.put(q.id, q);
            }
        }
        for (Line l : data.lines) {
            List<Quay> there = l.quays.stream().map(quays::get).toList(), back = new ArrayList<>(there);
            Collections.reverse(back);
            int n = l.minutes.size(), last = l.minutes.get(n - 1);
            routes.add(new Route(l, 0, l.fronts.get(0), there, l.minutes.stream().mapToInt(Integer::intValue).toArray()));
            routes.add(new Route(l, 1, l.fronts.get(1), back, IntStream.range(0, n).map(i -> last - l.minutes.get(n - 1 - i)).toArray()));
        }
    }

    ZonedDateTime now() {
        return ZonedDateTime.now(zone);
    }

    ZonedDateTime time(Object iso) {
        return OffsetDateTime.parse((String) iso).atZoneSameInstant(zone);
    }

    static String iso(ZonedDateTime t) {
        return t.toOffsetDateTime().format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** A map of the non-null pairs among key, value, key, value ... */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) if (pairs[i + 1] != null) m.put((String) pairs[i], pairs[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked")
    static <T> T arg(Map<String, Object> args, String name, T otherwise) {
        Object v = args.get(name);
        if (v instanceof Number n && otherwise instanceof Integer) return (T) Integer.valueOf(n.intValue());
        return v == null ? otherwise : (T) v;
    }

    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The runs of every route on the day before, on and after the given day. */
    List<Run> runs(LocalDate day) {
        List<Run> runs = new ArrayList<>();
        // Every date gets the same timetable: from the line's first departure, one run each
        // interval until midnight, where a real timetable can differ from day to day.
        for (LocalDate d = day.minusDays(1); !d.isAfter(day.plusDays(1)); d = d.plusDays(1))
            for (Route r : routes)
                for (int start = minutes(r.line.first); start < 1440; start += r.line.every) runs.add(new Run(r, d, start, zone));
        return runs;
    }

    static int minutes(String hhmm) {
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3));
    }

    Run run(String id) {
        return runs(now().toLocalDate()).stream().filter(r -> r.id().equals(id)).findFirst().orElse(null);
    }

    /** A line passes the whiteListed and banned lines and authorities, and the modes when given. */
    static boolean allowed(Line l, Map<String, Object> args, Set<String> modes) {
        Map<String, List<String>> white = arg(args, "whiteListed", Map.of()), banned = arg(args, "banned", Map.of());
        boolean listing = white.get("lines") != null || white.get("authorities") != null;
        return (modes == null || modes.contains(l.mode)) && (!listing || has(white, "lines", l.id) || has(white, "authorities", l.authority))
                && !has(banned, "lines", l.id) && !has(banned, "authorities", l.authority);
    }

    static boolean has(Map<String, List<String>> filter, String key, String id) {
        return filter.get(key) != null && filter.get(key).contains(id);
    }

    List<Situation> situations(ZonedDateTime at, Line line, List<Stop> stopsAt) {
        return data.situations.stream().filter(s -> !at.isBefore(time(s.from)) && (s.to == null || !at.isAfter(time(s.to)))
                && (line != null && s.lines.contains(line.id) || stopsAt.stream().anyMatch(st -> s.stops.contains(st.id)))).toList();
    }

    // ---- the journey planner's objects ----

    /** The root of the journey planner's and the capacity service's queries. */
    Object root(String field, Map<String, Object> a) {
        switch (field) {
            case "trip":
                return Map.of("tripPatterns", trip(a).stream().map(this::pattern).toList());
            case "stopPlace":
                return stops.containsKey(a.get("id")) ? stopPlace(stops.get(a.get("id"))) : null;
            case "stopPlaces":
                return ((List<?>) a.get("ids")).stream().map(stops::get).filter(Objects::nonNull).map(this::stopPlace).toList();
            case "nearest": {
                double lat = arg(a, "latitude", 0.0), lon = arg(a, "longitude", 0.0);
                return Map.of("edges", stops.values().stream().filter(s -> metres(lat, lon, s.lat, s.lon) <= 2000)
                        .sorted(Comparator.comparingDouble(s -> metres(lat, lon, s.lat, s.lon))).limit(arg(a, "maximumResults", 20))
                        .map(s -> Map.of("node", Map.of("place", stopPlace(s), "distance", metres(lat, lon, s.lat, s.lon)))).toList());
            }
            case "serviceJourney": {
                Run r = run((String) a.get("id"));
                return r == null ? null : serviceJourney(r);
            }
            case "stopPlacesByBbox":
                return stops.values().stream().filter(s -> inBox(a, s.lat, s.lon)).map(this::stopPlace).toList();
            case "bikeRentalStationsByBbox":
                // Occupancy is never real-time and drop-off is always allowed here, fixed for
                // every station rather than taken from the data file.
                return data.bikeStations.stream().filter(b -> inBox(a, b.lat, b.lon)).map(b -> obj("id", b.id, "name", b.name,
                        "bikesAvailable", b.bikes, "spacesAvailable", b.spaces, "realtimeOccupancyAvailable", false, "allowDropoff", true,
                        "networks", List.of(b.id.substring(0, b.id.indexOf(':'))), "longitude", b.lon, "latitude", b.lat)).toList();
            case "vehicles":
                return ((List<?>) a.get("serviceJourneyIds")).stream().map(id -> run((String) id)).filter(r -> r != null && r.route.line.capacity != null)
                        .map(r -> obj("serviceJourneyId", r.id(), "capacity", r.route.line.capacity.get(0), "capacityQuality", r.route.line.capacity.get(1))).toList();
            default:
                return null;
        }
    }

    static boolean inBox(Map<String, Object> a, double lat, double lon) {
        return lat >= arg(a, "minimumLatitude", 0.0) && lat <= arg(a, "maximumLatitude", 0.0)
                && lon >= arg(a, "minimumLongitude", 0.0) && lon <= arg(a, "maximumLongitude", 0.0);
    }

    List<String> modes(Stop s) {
        return routes.stream().filter(r -> r.quays.stream().anyMatch(q -> q.stop == s)).map(r -> r.line.mode).distinct().toList();
    }

    GraphQL.Node stopPlace(Stop s) {
        return (f, a) -> switch (f) {
            case "__typename" -> "StopPlace";
            case "id" -> s.id;
            case "name" -> s.name;
            case "latitude" -> s.lat;
            case "longitude" -> s.lon;
            case "transportMode" -> modes(s);
            case "tariffZones" -> List.of(obj("__typename", "TariffZone", "id", "OST:TariffZone:" + s.zone, "name", s.zone));
            case "quays" -> s.quays.stream().map(this::quay).toList();
            // An unknown field gives null here and in the other objects below, where a GraphQL
            // server rejects the query in validation.
            default -> null;
        };
    }

    GraphQL.Node quay(Quay q) {
        return (f, a) -> switch (f) {
            case "__typename" -> "Quay";
            case "id" -> q.id;
            case "name" -> q.stop.name;
            case "latitude" -> q.lat;
            case "longitude" -> q.lon;
            case "publicCode" -> q.code;
            // A fixed value for every quay, not read from the data file.
            case "wheelchairAccessible" -> "possible";
            // the stop place as seen from the quay (a monomodal child's place): the quay's own modes
            case "stopPlace" -> (GraphQL.Node) (g, b) -> g.equals("transportMode")
                    ? routes.stream().filter(r -> r.quays.contains(q)).map(r -> r.line.mode).distinct().toList() : stopPlace(q.stop).get(g, b);
            case "estimatedCalls" -> departures(q, a);
            case "situations" -> situations(now(), null, List.of(q.stop)).stream().map(this::situation).toList();
            case "lines" -> routes.stream().filter(r -> r.quays.contains(q)).map(r -> r.line).distinct().map(this::line).toList();
            default -> null;
        };
    }

    /** The calls at the quay where one can board, from now on within timeRange, as many as asked. */
    List<Object> departures(Quay q, Map<String, Object> a) {
        // Departures are always counted from the server's current time; no start-time argument is
        // read.
        ZonedDateTime now = now(), until = now.plusSeconds(arg(a, "timeRange", 86400));
        int perLine = arg(a, "numberOfDeparturesPerLineAndDestinationDisplay", Integer.MAX_VALUE);
        List<Object[]> calls = new ArrayList<>();
        for (Run r : runs(now.toLocalDate()))
            for (int i = 0; i + 1 < r.route.quays.size(); i++)
                if (r.quay(i) == q && !r.time(i).isBefore(now) && !r.time(i).isAfter(until) && allowed(r.route.line, a, null))
                    calls.add(new Object[] {r, i});
        calls.sort(Comparator.comparing(c -> ((Run) c[0]).time((int) c[1])));
        Map<String, Integer> counts = new HashMap<>();
        return calls.stream().filter(c -> counts.merge(((Run) c[0]).route.line.id + ((Run) c[0]).route.front, 1, Integer::sum) <= perLine)
                .limit(arg(a, "numberOfDepartures", 5)).map(c -> (Object) call((Run) c[0], (int) c[1])).toList();
    }

    GraphQL.Node call(Run r, int i) {
        String time = iso(r.time(i));
        return (f, a) -> switch (f) {
            case "__typename" -> "EstimatedCall";
            case "quay" -> quay(r.quay(i));
            // Expected times always equal aimed times, and realtime and cancellation are always
            // false, as no real-time data exists here.
            case "aimedArrivalTime", "expectedArrivalTime", "aimedDepartureTime", "expectedDepartureTime" -> time;
            case "realtime", "cancellation" -> false;
            case "forBoarding" -> i + 1 < r.route.quays.size();
            case "forAlighting" -> i > 0;
            case "date" -> r.date.toString();
            case "destinationDisplay" -> Map.of("frontText", r.route.front);
            case "situations" -> situations(r.time(i), r.route.line, List.of(r.quay(i).stop)).stream().map(this::situation).toList();
            case "notices" -> List.of();
            case "serviceJourney" -> serviceJourney(r);
            default -> null;
        };
    }

    GraphQL.Node serviceJourney(Run r) {
        return (f, a) -> switch (f) {
            case "__typename" -> "ServiceJourney";
            case "id" -> r.id();
            case "privateCode" -> r.id().substring(r.id().lastIndexOf('-') + 1);
            case "line" -> line(r.route.line);
            case "situations" -> situations(r.time(0), r.route.line, List.of()).stream().map(this::situation).toList();
            // A fixed value for every service journey, like the quay's.
            case "wheelchairAccessible" -> "possible";
            case "notices" -> List.of();
            case "estimatedCalls" -> {
                Run on = a.get("date") == null ? r : new Run(r.route, LocalDate.parse(((String) a.get("date")).substring(0, 10)), r.start, zone);
                yield IntStream.range(0, r.route.quays.size()).mapToObj(i -> call(on, i)).toList();
            }
            default -> null;
        };
    }

    Map<String, Object> line(Line l) {
        return obj("__typename", "Line", "id", l.id, "publicCode", l.code, "transportMode", l.mode,
                "presentation", obj("colour", l.colour, "textColour", l.textColour), "notices", l.notices == null ? List.of() : l.notices,
                "authority", obj("id", l.authority, "name", data.authorities.get(l.authority)),
                "situations", situations(now(), l, List.of()).stream().map(this::situation).toList());
    }

    List<Map<String, Object>> texts(Map<String, String> texts, String typename, String value, String language) {
        if (texts == null) return List.of();
        return texts.entrySet().stream().map(e -> obj("__typename", typename, value, e.getValue(), language, e.getKey())).toList();
    }

    Map<String, Object> situation(Situation s) {
        List<Stop> affected = s.stops.stream().map(stops::get).toList();
        return obj("__typename", "PtSituationElement", "id", s.id, "situationNumber", s.id,
                "summary", texts(s.summary, "MultilingualString", "value", "language"),
                "description", texts(s.description, "MultilingualString", "value", "language"),
                "advice", texts(s.advice, "MultilingualString", "value", "language"),
                "lines", data.lines.stream().filter(l -> s.lines.contains(l.id)).map(l -> obj("id", l.id, "publicCode", l.code, "transportMode", l.mode)).toList(),
                "quays", affected.stream().flatMap(st -> st.quays.stream()).map(this::quay).toList(),
                "stopPlaces", affected.stream().map(this::stopPlace).toList(),
                "validityPeriod", obj("startTime", s.from, "endTime", s.to),
                "infoLinks", s.link == null ? List.of() : List.of(s.link));
    }

    // ---- trips ----

    /** Trips after (or with arriveBy, before) dateTime with at most one change, or one direct walk or bike ride when no transport mode is allowed. */
    @SuppressWarnings("unchecked")
    List<List<Leg>> trip(Map<String, Object> a) {
        ZonedDateTime at = time(a.get("dateTime"));
        boolean arriveBy = Boolean.TRUE.equals(a.get("arriveBy"));
        Map<String, Object> modes = arg(a, "modes", Map.of()), from = (Map<String, Object>) a.get("from"), to = (Map<String, Object>) a.get("to");
        List<Map<String, Object>> transport = (List<Map<String, Object>>) modes.get("transportModes");
        double walkSpeed = arg(a, "walkSpeed", 1.3);
        long slack = arg(a, "minimumTransferTime", 0);
        double[] origin = point(from), target = point(to); // null for a stop place or quay without coordinates
        if (transport != null && transport.isEmpty()) {
            String mode = arg(modes, "directMode", "foot");
            // A bike ride goes at a fixed 5 m/s; only walking takes its speed from the arguments.
            return List.of(List.of(street(mode, origin, target, at, mode.equals("bicycle") ? 5.0 : walkSpeed, arriveBy)));
        }
        // a mode narrowed to submodes matches no line here (the data's lines have none)
        Set<String> allowedModes = transport == null ? null : Set.copyOf(transport.stream().filter(m -> m.get("transportSubModes") == null)
                .map(m -> (String) m.get("transportMode")).filter(Objects::nonNull).toList());
        Map<Quay, Double> origins = access(from), targets = access(to);
        List<List<Leg>> found = new ArrayList<>();
        for (Run r : runs(at.toLocalDate())) {
            if (!allowed(r.route.line, a, allowedModes)) continue;
            for (int i = 0; i + 1 < r.route.quays.size(); i++) {
                Double walk = origins.get(r.quay(i));
                if (walk == null) continue;
                List<Leg> head = new ArrayList<>();
                if (walk > 0) head.add(street("foot", origin, at(r.quay(i)), r.time(i), walkSpeed, true));
                for (int k = i + 1; k < r.route.quays.size(); k++) {
                    List<Leg> ridden = new ArrayList<>(head);
                    ridden.add(ride(r, i, k));
                    if (targets.containsKey(r.quay(k))) found.add(arrive(ridden, targets.get(r.quay(k)), target, walkSpeed));
                    // At most one change: a second line is tried only from a stop that the first
                    // ride reaches, where a real journey planner allows more changes.
                    for (Route p : routes) {
                        if (p.line == r.route.line || !allowed(p.line, a, allowedModes)) continue;
                        for (int m = 0; m + 1 < p.quays.size(); m++) {
                            if (p.quays.get(m).stop != r.quay(k).stop) continue;
                            Leg change = street("foot", at(r.quay(k)), at(p.quays.get(m)), r.time(k), walkSpeed, false);
                            Run next = next(p, m, change.end.plusSeconds(slack));
                            if (next == null) continue;
                            for (int j = m + 1; j < p.quays.size(); j++) {
                                if (!targets.containsKey(p.quays.get(j))) continue;
                                List<Leg> legs = new ArrayList<>(ridden);
                                if (change.distance > 0) legs.add(change);
                                legs.add(ride(next, m, j));
                                found.add(arrive(legs, targets.get(p.quays.get(j)), target, walkSpeed));
                            }
                        }
                    }
                }
            }
        }
        // Keep the trips that no other trip beats on departure, arrival and changes together: the earliest
        // arrivals after the time, or with arriveBy the latest departures before it.
        found.removeIf(t -> arriveBy ? end(t).isAfter(at) : t.get(0).start.isBefore(at));
        found.sort(arriveBy ? Comparator.comparing((List<Leg> t) -> t.get(0).start).reversed().thenComparing(Timetable::end)
                : Comparator.comparing(Timetable::end).thenComparing((List<Leg> t) -> t.get(0).start, Comparator.reverseOrder()));
        List<List<Leg>> best = new ArrayList<>();
        for (List<Leg> t : found) {
            if (best.size() == arg(a, "numTripPatterns", 8)) break;
            if (best.stream().noneMatch(b -> rides(b) <= rides(t) && (arriveBy ? !end(b).isAfter(end(t)) : !b.get(0).start.isBefore(t.get(0).start))))
                best.add(t);
        }
        best.sort(Comparator.comparing((List<Leg> t) -> t.get(0).start));
        return best;
    }

    static ZonedDateTime end(List<Leg> trip) {
        return trip.get(trip.size() - 1).end;
    }

    static long rides(List<Leg> trip) {
        return trip.stream().filter(l -> l.run != null).count();
    }

    @SuppressWarnings("unchecked")
    static double[] point(Map<String, Object> location) {
        Map<String, Object> c = (Map<String, Object>) location.get("coordinates");
        return c == null ? null : new double[] {arg(c, "latitude", 0.0), arg(c, "longitude", 0.0)};
    }

    static double[] at(Quay q) {
        return new double[] {q.lat, q.lon};
    }

    /** The quays to start or end at, with the walk to them: a stop place's or quay's own, else those within 2 km. */
    @SuppressWarnings("unchecked")
    Map<Quay, Double> access(Map<String, Object> location) {
        Map<String, Object> p = (Map<String, Object>) location.get("coordinates");
        Object id = location.get("place");
        Map<Quay, Double> out = new LinkedHashMap<>();
        if (stops.containsKey(id)) stops.get(id).quays.forEach(q -> out.put(q, 0.0));
        else if (quays.containsKey(id)) out.put(quays.get(id), 0.0);
        else if (p != null) quays.values().forEach(q -> {
            double d = metres(arg(p, "latitude", 0.0), arg(p, "longitude", 0.0), q.lat, q.lon);
            if (d <= 2000) out.put(q, d);
        });
        return out;
    }

    List<Leg> arrive(List<Leg> legs, double walk, double[] target, double walkSpeed) {
        Leg last = legs.get(legs.size() - 1);
        Quay q = last.run.quay(last.to);
        if (walk > 0) legs.add(street("foot", at(q), target, last.end, walkSpeed, false));
        return legs;
    }

    /** A walk or bike ride in a straight line that starts at the time, or ends at it. */
    static Leg street(String mode, double[] from, double[] to, ZonedDateTime time, double speed, boolean endsThen) {
        // Walks and bike rides are straight lines between their two points, where a real journey
        // planner follows the street network.
        double d = metres(from[0], from[1], to[0], to[1]);
        long seconds = Math.round(d / speed);
        ZonedDateTime start = endsThen ? time.minusSeconds(seconds) : time;
        return new Leg(mode, start, start.plusSeconds(seconds), d, List.of(from, to), null, 0, 0);
    }

    /** The route's first run that is at call m at or after the time. */
    Run next(Route p, int m, ZonedDateTime ready) {
        int first = minutes(p.line.first), every = p.line.every;
        for (LocalDate d = ready.toLocalDate().minusDays(1); !d.isAfter(ready.toLocalDate().plusDays(1)); d = d.plusDays(1)) {
            long need = (long) Math.ceil(Duration.between(d.atStartOfDay(zone), ready).toSeconds() / 60.0) - p.minutes[m];
            long start = need <= first ? first : first + (need - first + every - 1) / every * every;
            if (start < 1440) return new Run(p, d, (int) start, zone);
        }
        return null;
    }

    static Leg ride(Run r, int from, int to) {
        List<double[]> points = new ArrayList<>();
        double d = 0;
        for (int i = from; i <= to; i++) {
            points.add(at(r.quay(i)));
            if (i > from) d += metres(r.quay(i - 1).lat, r.quay(i - 1).lon, r.quay(i).lat, r.quay(i).lon);
        }
        return new Leg(r.route.line.mode, r.time(from), r.time(to), d, points, r, from, to);
    }

    Map<String, Object> pattern(List<Leg> legs) {
        return obj("expectedStartTime", iso(legs.get(0).start), "expectedEndTime", iso(end(legs)),
                "duration", (int) Duration.between(legs.get(0).start, end(legs)).toSeconds(), "legs", legs.stream().map(this::leg).toList());
    }

    Map<String, Object> leg(Leg l) {
        Run r = l.run;
        List<Stop> passed = r == null ? List.of() : IntStream.rangeClosed(l.from, l.to).mapToObj(i -> r.quay(i).stop).toList();
        // A leg is never real-time; its expected times are its aimed ones.
        return obj("aimedStartTime", iso(l.start), "expectedStartTime", iso(l.start), "aimedEndTime", iso(l.end), "expectedEndTime", iso(l.end),
                "mode", l.mode, "realtime", false, "distance", l.distance, "pointsOnLink", Map.of("points", polyline(l.points)),
                "serviceJourney", r == null ? null : serviceJourney(r),
                "fromEstimatedCall", r == null ? null : call(r, l.from), "toEstimatedCall", r == null ? null : call(r, l.to),
                "intermediateEstimatedCalls", r == null ? List.of() : IntStream.range(l.from + 1, l.to).mapToObj(i -> call(r, i)).toList(),
                "situations", r == null ? List.of() : situations(l.start, r.route.line, passed).stream().map(this::situation).toList());
    }

    /** The encoded polyline format (five decimals). */
    static String polyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lat = 0, lon = 0;
        for (double[] p : points) {
            long nextLat = Math.round(p[0] * 1e5), nextLon = Math.round(p[1] * 1e5);
            for (long v : new long[] {nextLat - lat, nextLon - lon}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                for (; v >= 0x20; v >>= 5) out.append((char) ((0x20 | (v & 0x1f)) + 63));
                out.append((char) (v + 63));
            }
            lat = nextLat;
            lon = nextLon;
        }
        return out.toString();
    }

    // ---- the place search and the situations feed ----

    /** Stop places and places whose name holds the text, nearest to the focus point first. */
    List<Object> places(String text, double lat, double lon) {
        String t = text == null ? "" : text.trim().toLowerCase();
        List<Object[]> found = new ArrayList<>();
        for (Stop s : stops.values())
            if (s.name.toLowerCase().contains(t))
                found.add(new Object[] {metres(lat, lon, s.lat, s.lon), s.lat, s.lon, obj("id", s.id, "layer", "venue", "name", s.name,
                        "locality", s.zone, "county", data.county, "label", s.name + ", " + s.zone,
                        "category", modes(s).stream().map(m -> Map.of("bus", "onstreetBus", "rail", "railStation", "water", "ferryStop", "tram", "onstreetTram").getOrDefault(m, "metroStation")).toList())});
        for (Place p : data.places)
            if (p.name.toLowerCase().contains(t))
                found.add(new Object[] {metres(lat, lon, p.lat, p.lon), p.lat, p.lon, obj("id", p.id, "layer", "address", "name", p.name,
                        "houseNumber", p.houseNumber, "street", p.street, "locality", p.locality, "county", data.county,
                        "label", p.name + ", " + p.locality, "category", List.of(p.category))});
        found.sort(Comparator.comparingDouble(f -> (double) f[0]));
        return found.stream().map(f -> {
            @SuppressWarnings("unchecked") Map<String, Object> properties = (Map<String, Object>) f[3];
            properties.put("distance", (double) f[0] / 1000);
            return (Object) Map.of("geometry", Map.of("coordinates", List.of(f[2], f[1])), "properties", properties);
        }).toList();
    }

    /** The SIRI-SX delivery of the situations still valid at or after the given time. */
    Map<String, Object> situationsFeed(ZonedDateTime from) {
        List<Object> list = new ArrayList<>();
        for (Situation s : data.situations) {
            if (s.to != null && time(s.to).isBefore(from) || StandInServer.withdrawnSituations.contains(s.id)) continue;
            Map<String, Object> extensions = obj("LastUpdated", s.from);
            if (s.infoBoxes != null) extensions.putAll(s.infoBoxes);
            list.add(obj("SituationNumber", s.id, "Severity", s.severity, "Summary", texts(s.summary, null, "Value", "lang"),
                    "Description", texts(s.description, null, "Value", "lang"), "Advice", texts(s.advice, null, "Value", "lang"),
                    "ValidityPeriod", List.of(obj("StartTime", s.from, "EndTime", s.to, "EndTimeSpecified", s.to != null)),
                    "Extensions", extensions,
                    "InfoLinks", s.link == null ? List.of() : List.of(obj("Uri", s.link.get("uri"), "Label", List.of(obj("lang", "no", "Value", s.link.get("label"))))),
                    "Affects", obj("StopPlaces", s.stops.stream().map(id -> obj("StopPlaceRef", id, "PlaceName", List.of(obj("lang", "no", "Value", stops.get(id).name)))).toList(),
                            "Networks", data.lines.stream().filter(l -> s.lines.contains(l.id)).map(l -> obj("AffectedLine",
                                    List.of(obj("LineRef", l.id, "PublishedLineName", obj("lang", "no", "Value", l.code))), "VehicleMode", l.mode)).toList())));
        }
        return Map.of("ServiceDelivery", Map.of("SituationExchangeDelivery", Map.of("Situations", list)));
    }
}
