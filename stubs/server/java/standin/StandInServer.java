/*
 * Stand-in server (test code, not the app): one small HTTP server on this machine in place of all the app's
 * servers (journey planner, capacity, place search, sale points, situations feed, notification subscriptions,
 * app-version check). Every answer is computed from the request and the data file timetable.json.
 * Tests call start(); the start command runs main (port 8080 unless one is given).
 */
package standin;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import di.AppComponent;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StandInServer {

    /** Every answer's X-PreferredVersion; the data file's, until a test sets another. */
    public static volatile int preferredVersion;

    /** Requests from an app build (User-Agent "build:N") below this are answered 426; the data file's, until a test sets another. */
    public static volatile int minimumVersion;

    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class).serializeNulls();
    private static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
    private static final Pattern BUILD = Pattern.compile("build:(\\d+)");
    /** The messaging tokens subscribed to disruption notifications, for a test to read. */
    public static final Set<String> subscribers = ConcurrentHashMap.newKeySet();

    /** Situation numbers the situations feed leaves out, as when a situation is withdrawn; a test sets them. */
    public static final Set<String> withdrawnSituations = ConcurrentHashMap.newKeySet();
    private static Timetable timetable;
    private static String baseUrl;

    private StandInServer() {}

    /** Starts the server once on a free port of this machine, points the app's base-URL setting at it, returns its base URL. */
    public static synchronized String start() throws IOException {
        if (baseUrl == null) baseUrl = start(0);
        System.setProperty(AppComponent.SERVER_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server: " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
    }

    private static String start(int port) throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("timetable.json")) {
            timetable = new Timetable(new Moshi.Builder().build().adapter(Timetable.Data.class).fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        preferredVersion = timetable.data.appVersion.get("preferred");
        minimumVersion = timetable.data.appVersion.get("minimum");
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool()); // requests answered side by side, as a real server does
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    @SuppressWarnings("unchecked")
    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object body;
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
            String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> request = text.isBlank() ? Map.of() : (Map<String, Object>) JSON.fromJson(text);
            Matcher build = BUILD.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("User-Agent")));
            if (build.find() && Integer.parseInt(build.group(1)) < minimumVersion) {
                status = 426;
                body = Map.of();
            } else body = switch (path) {
                case "journey-planner/graphql", "capacity/graphql" -> Map.of("data", new GraphQL((String) request.get("query"),
                        (Map<String, Object>) request.get("variables")).execute(timetable::root));
                case "geocoder/autocomplete" -> Map.of("features", timetable.places(query.get("text"),
                        Double.parseDouble(query.getOrDefault("focus.point.lat", "0")), Double.parseDouble(query.getOrDefault("focus.point.lon", "0"))));
                case "geocoder/sale-points" -> timetable.data.salePoints;
                case "siri-sx/situations" -> timetable.situationsFeed(query.containsKey("fromDate") ? timetable.time(query.get("fromDate")) : timetable.now());
                case "notifications/subscriptions" -> {
                    if (request.get("oldToken") != null) subscribers.remove(request.get("oldToken"));
                    subscribers.add((String) request.get("token"));
                    yield true;
                }
                case "notifications/subscriptions/cancel" -> subscribers.remove(request.get("token"));
                case "notifications/status", "app-version/check" -> Map.of();
                default -> {
                    status = 404;
                    yield Map.of();
                }
            };
        } catch (RuntimeException e) {
            status = 500;
            body = Map.of("errors", List.of(Map.of("message", String.valueOf(e))));
        }
        byte[] bytes = JSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.getResponseHeaders().set("Date", HTTP_DATE.format(ZonedDateTime.now(ZoneOffset.UTC)));
        exchange.getResponseHeaders().set("X-PreferredVersion", String.valueOf(preferredVersion));
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}
