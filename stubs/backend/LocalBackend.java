// Stands in for the app's backend services (the identity service and the services REST API that
// the Retrofit interfaces in core/interactor/api call), which cannot be reached from here. A small
// HTTP server on 127.0.0.1, seeded from a JSON data file, that keeps what the app sends and
// answers by the rules the app's requests imply. Tests start it with LocalBackend.start(path) and
// point AppConfig's URLs at url(); the start command runs main().
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * The data file is one JSON object (comments allowed). Every top-level array is a collection of
 * records keyed by its name ("users", "accounts", "assets", "devices", "instrumentations",
 * "geofences", ...); "settings" holds options (tokenTtlSeconds, eventsRecordedAt). Records that
 * carry an "accountId" are seen only by users of that account. Users sign in with "username" and
 * "password" and belong to the account named by their "accountId".
 */
public final class LocalBackend {
    public static final String USER_TOKEN_HEADER = "X-Nspire-UserToken";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Query parameters that page or order a list instead of filtering it. */
    private static final Set<String> PAGING = Set.of("limit", "offset", "sort");

    /** Who may call a route (KEY: any caller sending an Authorization key, as the recall vendor's API;
     *  CREDENTIALS: any well-formed Basic username and password, of a user who need not exist yet). */
    private enum Auth { NONE, BASIC, TOKEN, KEY, CREDENTIALS }

    private interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] pattern;
        final Auth auth;
        final Handler handler;

        Route(String method, String pattern, Auth auth, Handler handler) {
            this.method = method;
            this.pattern = pattern.split("/");
            this.auth = auth;
            this.handler = handler;
        }

        /** Path parameters by name, or null when the path does not fit the pattern. */
        Map<String, String> match(String[] segments) {
            if (segments.length != pattern.length) {
                return null;
            }
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pattern.length; i++) {
                String part = pattern[i];
                if (part.startsWith("{") && part.endsWith("}")) {
                    params.put(part.substring(1, part.length() - 1), segments[i]);
                } else if (!part.equals(segments[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** A signed-in user, known by the token issued to them. */
    private static final class Session {
        final JsonObject user;
        final long expiresAt;

        Session(JsonObject user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }

        String accountId() {
            return str(user, "accountId");
        }
    }

    /** One request as the handlers see it. */
    private static final class Call {
        final String method;
        final Map<String, String> params;
        final Map<String, List<String>> query;
        final JsonObject body;
        final Session session;
        final JsonObject basicUser;

        Call(String method, Map<String, String> params, Map<String, List<String>> query, JsonObject body,
                Session session, JsonObject basicUser) {
            this.method = method;
            this.params = params;
            this.query = query;
            this.body = body;
            this.session = session;
            this.basicUser = basicUser;
        }

        String param(String name) {
            return params.get(name);
        }
    }

    private static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    /** A request as the app sent it, for tests to check. */
    public static final class RecordedRequest {
        public final String method;
        public final String path;
        public final Map<String, List<String>> query;
        public final Map<String, List<String>> headers;
        public final String body;

        RecordedRequest(String method, String path, Map<String, List<String>> query,
                Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : " " + query);
        }
    }

    private final Map<String, List<JsonObject>> collections = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();
    private final List<Route> routes = new ArrayList<>();
    private final long tokenTtlSeconds;
    /** How far the sample events are moved forward: from settings.eventsRecordedAt to the start. */
    private final long eventShiftMillis;
    private HttpServer server;
    private ExecutorService executor;

    private LocalBackend(JsonObject data) {
        JsonObject settings = data.has("settings") && data.get("settings").isJsonObject()
                ? data.getAsJsonObject("settings") : new JsonObject();
        tokenTtlSeconds = settings.has("tokenTtlSeconds") ? settings.get("tokenTtlSeconds").getAsLong() : 3600L;
        eventShiftMillis = settings.has("eventsRecordedAt") ? Instant.now().toEpochMilli()
                - Instant.parse(settings.get("eventsRecordedAt").getAsString()).toEpochMilli() : 0L;
        for (Map.Entry<String, JsonElement> e : data.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> items = new ArrayList<>();
                for (JsonElement item : e.getValue().getAsJsonArray()) {
                    items.add(item.getAsJsonObject());
                }
                collections.put(e.getKey(), items);
            }
        }
        addRoutes();
    }

    /** The routes: one line each, by method, path below the base URL, and who may call it. */
    private void addRoutes() {
        route("GET", "identity/token", Auth.BASIC, c -> ok(issueToken(c.basicUser)));
        route("GET", "identity", Auth.TOKEN, c -> ok(identity(c.session)));
        // Sign-up: pending invitations found by their PIN (userSecret) and the email or phone they
        // were sent to (challenge); one accepted with the new user's Basic credentials. Then the
        // user agreements (marked accepted per account), their acceptance, and preferences created.
        route("GET", "invitations", Auth.NONE, this::invitationsByPin);
        route("PUT", "invitations/{invitationId}", Auth.CREDENTIALS, this::acceptInvitation);
        route("GET", "ssas", Auth.TOKEN, this::agreements);
        route("POST", "ssaAcceptances", Auth.TOKEN, this::acceptAgreement);
        route("POST", "preferences", Auth.TOKEN, this::createPreference);
        // Home: the caller's preferences of a namespace, one set (created when missing), the
        // caller's own contact details, and the subscriptions of one of the caller's vehicles.
        route("GET", "preferences/{namespace}", Auth.TOKEN, c -> page(c, preferencesOf(c)));
        route("PUT", "preferences/{namespace}/{key}", Auth.TOKEN, this::putPreference);
        route("GET", "preferences/{namespace}/{key}", Auth.TOKEN, c -> one(preferencesOf(c).stream()
                .filter(p -> c.param("key").equals(str(p, "key"))).findFirst().orElse(null)));
        route("PUT", "users/{userId}", Auth.TOKEN, this::updateUser);
        route("GET", "api/v1/subscriptions", Auth.TOKEN, this::subscriptions);
        // A purchase receipt from the app, kept as sent; FAILED unless it is a sale the service knows.
        route("POST", "api/v1/purchases", Auth.TOKEN, this::purchase);
        // Alerts: a vehicle's events (newest first, in a date window) and commands to its device.
        route("GET", "assets/{assetId}/events", Auth.TOKEN, this::events);
        route("POST", "commandRequests", Auth.TOKEN, this::commandRequest);
        // Trips: the maps web services (their own base URL, a key in the query): a route through a
        // trip's points, and the business found at a place's coordinates.
        route("GET", "maps/api/directions/json", Auth.NONE, this::directions);
        route("GET", "maps/api/geocode/json", Auth.NONE, this::geocode);
        // A dealer's correspondence to the account, marked viewed or scheduled (by phone or online).
        route("PATCH", "correspondences/{correspondenceId}", Auth.TOKEN,
                c -> update(c, "correspondences", c.param("correspondenceId")));
        // The dealer tab: the account's correspondences (filtered by active/viewed, paged), one deleted.
        route("GET", "correspondences", Auth.TOKEN, c -> page(c, visible("correspondences", c.session)));
        route("DELETE", "correspondences/{correspondenceId}", Auth.TOKEN,
                c -> remove(c, "correspondences", c.param("correspondenceId")));
        route("GET", "assets", Auth.TOKEN, c -> page(c, visible("assets", c.session)));
        route("PUT", "assets/{assetId}", Auth.TOKEN, c -> update(c, "assets", c.param("assetId")));
        route("GET", "devices", Auth.TOKEN, c -> page(c, visible("devices", c.session)));
        route("GET", "devices/{deviceId}", Auth.TOKEN, c -> one(find("devices", c.session, c.param("deviceId"))));
        route("GET", "instrumentations/{assetId}", Auth.TOKEN, c -> one(asset(c) == null ? null
                : first("instrumentations", c.session, r -> c.param("assetId").equals(str(r, "assetId")))));
        route("GET", "assets/{assetId}/geofences", Auth.TOKEN, c -> asset(c) == null ? notFound()
                : page(c, children("geofences", c.session, "assetId", c.param("assetId"))));
        route("POST", "assets/{assetId}/geofences", Auth.TOKEN, this::createGeofence);
        route("PUT", "assets/{assetId}/geofences/{geofenceId}", Auth.TOKEN, c -> asset(c) == null ? notFound()
                : update(c, "geofences", c.param("geofenceId")));
        route("DELETE", "assets/{assetId}/geofences/{geofenceId}", Auth.TOKEN, c -> asset(c) == null ? notFound()
                : remove(c, "geofences", c.param("geofenceId")));
        // Vehicle recovery: a live-location link to one of the caller's vehicles, and the precision
        // API's lookup of the police answering point (PSAP) that serves an address.
        route("POST", "livelocation", Auth.TOKEN, this::liveLocation);
        // Dashboard: the partner links offered to the caller's account (active ones when asked,
        // without their images unless image=true), paged by limit.
        route("GET", "partnerLinks", Auth.TOKEN, this::partnerLinks);
        route("GET", "EOLS_PSAPLookupUS/results.json", Auth.KEY, this::psapLookup);
        // Service: maintenance schedule and repair orders of one of the caller's vehicles, the
        // dealer partnered with the account, and the recall vendor's lookup (its own base URL).
        route("GET", "maintenanceSchedule", Auth.TOKEN, c -> vinAsset(c) == null ? notFound()
                : page(c, visible("maintenanceSchedules", c.session)));
        route("GET", "repairOrders", Auth.TOKEN, this::repairOrders);
        route("GET", "automotive/dealerProfile", Auth.TOKEN, c -> visible("dealers", c.session).isEmpty()
                ? error(404, "PARTNERSHIP_NOT_FOUND", "No dealer partnership") : ok(visible("dealers", c.session).get(0)));
        route("GET", "lookup/{vin}", Auth.KEY, c -> ok(recallLookup(c.param("vin"))));
        // Forgot password/PIN: a password-reset invitation, or the sign-up PIN sent again. A reset
        // invitation is found by the email or phone (userSecret) and its code (challenge), and
        // accepting it sets the user's password.
        route("POST", "invitations", Auth.NONE, this::requestInvitation);
    }

    private void route(String method, String pattern, Auth auth, Handler handler) {
        routes.add(new Route(method, pattern, auth, handler));
    }

    // ---- starting and stopping -------------------------------------------------------------

    /** Starts a server on a free port of 127.0.0.1, seeded from the data file. */
    public static LocalBackend start(Path dataFile) throws IOException {
        return start(dataFile, 0);
    }

    /** Starts a server on the given port of 127.0.0.1 (0 picks a free one). */
    public static LocalBackend start(Path dataFile, int port) throws IOException {
        LocalBackend backend = new LocalBackend(readData(dataFile));
        backend.listen(port);
        return backend;
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "local-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    /**
     * Base URL, e.g. http://127.0.0.1:41234/. Where the app appends "/" to a configured URL
     * (every service but purchase and recall), configure it without the last "/": a request
     * path starting with "//" and one segment cannot be served.
     */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The base URL without the last "/", for the settings the app appends "/" to. */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Runs the server until the process ends. Arguments: the data file, and optionally a port
     * (0 or none = a free port). Prints the base URL on its own line.
     */
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            System.err.println("usage: LocalBackend <data.json> [port]");
            System.exit(2);
        }
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        LocalBackend backend = start(Paths.get(args[0]), port);
        Runtime.getRuntime().addShutdownHook(new Thread(backend::stop));
        System.out.println(backend.url());
        System.out.flush();
    }

    // ---- for tests ----------------------------------------------------------------------------

    /** Signs a user in without a password and returns the token, as identity/token would. */
    public synchronized String tokenFor(String username) {
        JsonObject user = userNamed(username);
        if (user == null) {
            throw new IllegalArgumentException("no user " + username);
        }
        return issueToken(user).get("token").getAsString();
    }

    /** A copy of a collection as it stands now, with what the app has sent. */
    public synchronized List<JsonObject> items(String collection) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject item : collections.getOrDefault(collection, Collections.emptyList())) {
            copy.add(item.deepCopy());
        }
        return copy;
    }

    /** Puts an item into a collection as if the data file had it, in place of the one with its id. */
    public synchronized void put(String collection, JsonObject item) {
        List<JsonObject> items = collections.computeIfAbsent(collection, k -> new ArrayList<>());
        items.removeIf(old -> item.has("id") && String.valueOf(str(item, "id")).equals(str(old, "id")));
        items.add(item.deepCopy());
    }

    /** Every request received so far, oldest first. */
    public synchronized List<RecordedRequest> requests() {
        return new ArrayList<>(requests);
    }

    // ---- HTTP -----------------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String rawBody = readBody(ex.getRequestBody());
            // Read from the request target as sent: URI would take the first segment of a path
            // that starts with "//" for a host name.
            String target = ex.getRequestURI().toString().replaceFirst("^[a-zA-Z]+://[^/]*", "");
            int q = target.indexOf('?');
            String path = normalize(q < 0 ? target : target.substring(0, q));
            Map<String, List<String>> query = parseQuery(q < 0 ? null : target.substring(q + 1));
            Reply reply;
            synchronized (this) {
                requests.add(new RecordedRequest(ex.getRequestMethod(), path, query,
                        new LinkedHashMap<>(ex.getRequestHeaders()), rawBody));
                reply = dispatch(ex, path, query, rawBody);
            }
            byte[] bytes = reply.body == null ? new byte[0] : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } finally {
            ex.close();
        }
    }

    private Reply dispatch(HttpExchange ex, String path, Map<String, List<String>> query, String rawBody) {
        String[] segments = path.isEmpty() ? new String[0] : path.split("/");
        for (int i = 0; i < segments.length; i++) {
            segments[i] = URLDecoder.decode(segments[i], StandardCharsets.UTF_8);
        }
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(segments);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (!route.method.equals(ex.getRequestMethod())) {
                continue;
            }
            Session session = null;
            JsonObject basicUser = null;
            if (route.auth == Auth.BASIC) {
                basicUser = basicUser(ex.getRequestHeaders().getFirst("Authorization"));
                if (basicUser == null) {
                    return error(401, "Invalid username or password");
                }
            } else if (route.auth == Auth.CREDENTIALS) {
                basicUser = credentials(ex.getRequestHeaders().getFirst("Authorization"));
                if (basicUser == null) {
                    return error(401, "Missing or malformed Basic credentials");
                }
            } else if (route.auth == Auth.TOKEN) {
                session = session(ex.getRequestHeaders().getFirst(USER_TOKEN_HEADER));
                if (session == null) {
                    return error(401, "Missing, unknown or expired user token");
                }
            } else if (route.auth == Auth.KEY) {
                String key = ex.getRequestHeaders().getFirst("Authorization");
                if (key == null || key.isBlank()) {
                    return error(401, "Missing API key");
                }
            }
            JsonObject body = null;
            if (!rawBody.isBlank()) {
                try {
                    JsonElement parsed = JsonParser.parseString(rawBody);
                    if (!parsed.isJsonObject()) {
                        return error(400, "Request body must be a JSON object");
                    }
                    body = parsed.getAsJsonObject();
                } catch (JsonParseException e) {
                    return error(400, "Request body is not JSON");
                }
            }
            try {
                return route.handler.handle(new Call(route.method, params, query, body, session, basicUser));
            } catch (NumberFormatException e) {
                return error(400, "Bad number: " + e.getMessage());
            }
        }
        return pathKnown ? error(405, "Method not allowed") : error(404, "No such resource: /" + path);
    }

    // ---- answers ------------------------------------------------------------------------------

    private static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    private static Reply error(int status, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", String.valueOf(status));
        body.addProperty("message", message);
        return new Reply(status, body);
    }

    private static Reply error(int status, String code, String message) {
        Reply reply = error(status, message);
        ((JsonObject) reply.body).addProperty("code", code);
        return reply;
    }

    private static Reply notFound() {
        return error(404, "Not found");
    }

    private static Reply one(JsonObject item) {
        return item == null ? notFound() : ok(item);
    }

    /**
     * A page of items: every query parameter other than limit and offset filters by the field of
     * that name (a repeated parameter matches any of its values); then offset and limit cut the
     * page. count is the page's size, total the number of matching items.
     */
    private static Reply page(Call c, List<JsonObject> items) {
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject item : items) {
            if (matchesFilters(item, c.query)) {
                matching.add(item);
            }
        }
        int offset = intParam(c.query, "offset", 0);
        int limit = intParam(c.query, "limit", Integer.MAX_VALUE);
        if (offset < 0 || limit < 0) {
            return error(400, "offset and limit must not be negative");
        }
        JsonArray content = new JsonArray();
        for (int i = offset; i < matching.size() && content.size() < limit; i++) {
            content.add(matching.get(i));
        }
        JsonObject body = new JsonObject();
        body.add("content", content);
        body.addProperty("count", content.size());
        body.addProperty("total", matching.size());
        return ok(body);
    }

    /** Stores the body as a new item with a new id, under the given parent, in the caller's account. */
    private Reply create(Call c, String collection, String parentField, String parentId) {
        if (c.body == null) {
            return error(400, "Missing request body");
        }
        JsonObject item = c.body.deepCopy();
        String now = now();
        item.addProperty("id", UUID.randomUUID().toString());
        if (parentField != null) {
            item.addProperty(parentField, parentId);
        }
        item.addProperty("accountId", c.session.accountId());
        item.addProperty("dateCreated", now);
        item.addProperty("lastUpdated", now);
        collections.computeIfAbsent(collection, k -> new ArrayList<>()).add(item);
        return new Reply(201, item);
    }

    /** Merges the body's fields into the item; id and account stay as they were. */
    private Reply update(Call c, String collection, String id) {
        JsonObject item = find(collection, c.session, id);
        if (item == null) {
            return notFound();
        }
        if (c.body == null) {
            return error(400, "Missing request body");
        }
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("accountId")) {
                item.add(e.getKey(), e.getValue());
            }
        }
        item.addProperty("lastUpdated", now());
        return ok(item);
    }

    /**
     * The vin query's repair orders, ordered by sort ("field:asc" or "field:desc"). A VIN with
     * none on record is BAD_DATA, as the dealer systems answer.
     */
    private Reply repairOrders(Call c) {
        String vin = queryValue(c, "vin");
        if (vinAsset(c) == null) {
            return notFound();
        }
        List<JsonObject> orders = children("repairOrders", c.session, "vin", vin);
        String sort = queryValue(c, "sort");
        if (sort != null && !sort.isEmpty()) {
            String[] parts = sort.split(":");
            Comparator<JsonObject> order = Comparator.comparing(o -> String.valueOf(str(o, parts[0])));
            orders.sort(parts.length > 1 && parts[1].equalsIgnoreCase("desc") ? order.reversed() : order);
        }
        return orders.isEmpty() ? error(400, "BAD_DATA", "No repair orders for VIN " + vin) : page(c, orders);
    }

    /**
     * A link that shows one of the caller's vehicles live, open for expiryHrs hours or expiryDays
     * days (exactly one of them positive); kept in liveLocations with the time it expires.
     */
    private Reply liveLocation(Call c) {
        String assetId = c.body == null ? null : str(c.body, "assetId");
        if (assetId == null) {
            return error(400, "assetId is required");
        }
        if (find("assets", c.session, assetId) == null) {
            return notFound();
        }
        int hours = c.body.has("expiryHrs") ? c.body.get("expiryHrs").getAsInt() : 0;
        int days = c.body.has("expiryDays") ? c.body.get("expiryDays").getAsInt() : 0;
        if (hours < 0 || days < 0 || (hours > 0) == (days > 0)) {
            return error(400, "One of expiryHrs and expiryDays must be positive");
        }
        String code = UUID.randomUUID().toString().substring(0, 8);
        JsonObject link = new JsonObject();
        link.addProperty("id", code);
        link.addProperty("assetId", assetId);
        link.addProperty("accountId", c.session.accountId());
        link.addProperty("expiresAt", Instant.now().plus(hours > 0 ? hours : days * 24L, ChronoUnit.HOURS)
                .truncatedTo(ChronoUnit.MILLIS).toString());
        collections.computeIfAbsent("liveLocations", k -> new ArrayList<>()).add(link);
        JsonObject body = new JsonObject();
        body.addProperty("kdwUrl", url() + "livelocation/" + code);
        body.addProperty("tinyUrl", url() + "l/" + code);
        body.addProperty("tinyUrlPath", "l/" + code);
        return new Reply(201, body);
    }

    private Reply partnerLinks(Call c) {
        String active = queryValue(c, "active");
        List<JsonObject> links = new ArrayList<>();
        for (JsonObject item : visible("partnerLinks", c.session)) {
            if (active == null || active.equalsIgnoreCase(str(item, "active"))) {
                JsonObject link = item.deepCopy();
                if (!"true".equalsIgnoreCase(queryValue(c, "image"))) {
                    link.remove("imageUrl");
                }
                links.add(link);
            }
        }
        Map<String, List<String>> paging = new LinkedHashMap<>(c.query);
        paging.keySet().retainAll(PAGING);
        return page(new Call(c.method, c.params, paging, c.body, c.session, c.basicUser), links);
    }

    /**
     * The PSAP serving the address's postal code (psaps, each with the postal codes it serves). An
     * address it cannot place still gets one record, empty but for Status "F", as the vendor answers.
     */
    private Reply psapLookup(Call c) {
        String street = queryValue(c, "Data.AddressLine1");
        String city = queryValue(c, "Data.City");
        String zip = queryValue(c, "Data.PostalCode");
        if (street == null || city == null || zip == null) {
            return error(400, "Data.AddressLine1, Data.City and Data.PostalCode are required");
        }
        JsonObject record = new JsonObject();
        record.addProperty("Status", "F");
        for (JsonObject psap : collections.getOrDefault("psaps", Collections.emptyList())) {
            if (psap.getAsJsonArray("servedPostalCodes").contains(new JsonPrimitive(zip.trim()))) {
                record = psap.deepCopy();
                record.remove("servedPostalCodes");
                record.addProperty("Status", "S");
                break;
            }
        }
        JsonArray output = new JsonArray();
        output.add(record);
        JsonObject body = new JsonObject();
        body.add("Output", output);
        return ok(body);
    }

    /**
     * The recall vendor's answer for a VIN: its vehicle record with the recall count, else the
     * terminal status Invalid (not a VIN) or Unknown (no vehicle on record).
     */
    private JsonObject recallLookup(String vin) {
        for (JsonObject vehicle : collections.getOrDefault("recallVehicles", Collections.emptyList())) {
            if (vin.equalsIgnoreCase(str(vehicle, "vin"))) {
                JsonObject body = vehicle.deepCopy();
                body.addProperty("recall_count", body.has("recalls") ? body.getAsJsonArray("recalls").size() : 0);
                return body;
            }
        }
        boolean wellFormed = vin.toUpperCase().matches("[A-HJ-NPR-Z0-9]{17}");
        JsonObject body = new JsonObject();
        body.addProperty("vin", vin);
        body.addProperty("status", wellFormed ? "Unknown" : "Invalid");
        body.addProperty("error_description", wellFormed ? "No vehicle on record" : "Not a VIN");
        body.addProperty("recall_count", 0);
        body.add("recalls", new JsonArray());
        return body;
    }

    private Reply remove(Call c, String collection, String id) {
        JsonObject item = find(collection, c.session, id);
        if (item == null) {
            return notFound();
        }
        collections.get(collection).remove(item);
        JsonObject body = new JsonObject();
        body.addProperty("success", "true");
        body.addProperty("msg", "Deleted " + id);
        return ok(body);
    }

    /**
     * POST invitations. FORGOT_PASSWORD opens a password-reset invitation, with a new code (the
     * challenge that GET invitations then takes with the email or phone as userSecret), for the
     * user whose email or phone it names, 404 when there is none;
     * FORGOT_PIN sends the PIN of the pending sign-up invitation of that email or phone again,
     * 409 when there is none. A phone matches only in the form it was stored in.
     */
    private Reply requestInvitation(Call c) {
        if (c.body == null) {
            return error(400, "Missing request body");
        }
        String scenario = str(c.body, "scenario");
        String email = str(c.body, "email");
        String phone = str(c.body, "phone");
        if (email == null && phone == null) {
            return error(400, "email or phone is required");
        }
        if ("FORGOT_PIN".equals(scenario)) {
            for (JsonObject invitation : collections.getOrDefault("invitations", Collections.emptyList())) {
                String expiresAt = str(invitation, "expiresAt");
                if ("PENDING".equals(str(invitation, "status")) && !"FORGOT_PASSWORD".equals(str(invitation, "scenario"))
                        && (expiresAt == null || Instant.parse(expiresAt).isAfter(Instant.now()))
                        && reachedBy(invitation, email, phone)) {
                    JsonObject body = new JsonObject();
                    body.addProperty("scenario", scenario);
                    return ok(body);
                }
            }
            return error(409, "No pending invitation for this email or phone");
        }
        if (!"FORGOT_PASSWORD".equals(scenario)) {
            return error(400, "Unknown scenario " + scenario);
        }
        for (JsonObject user : collections.getOrDefault("users", Collections.emptyList())) {
            if (reachedBy(user, email, phone)) {
                JsonObject invitation = new JsonObject();
                invitation.addProperty("id", UUID.randomUUID().toString());
                invitation.addProperty("scenario", scenario);
                invitation.addProperty("status", "PENDING");
                invitation.addProperty("challenge", String.format("%06d", new java.security.SecureRandom().nextInt(1_000_000)));
                for (String field : new String[] {"username", "email", "phone", "firstName", "lastName"}) {
                    invitation.addProperty(field, str(user, field));
                }
                invitation.addProperty("inviteeId", str(user, "id"));
                invitation.addProperty("dateCreated", now());
                collections.computeIfAbsent("invitations", k -> new ArrayList<>()).add(invitation);
                JsonObject body = new JsonObject();
                for (String field : new String[] {"username", "phone", "inviteeId", "id"}) {
                    body.addProperty(field, str(invitation, field));
                }
                return new Reply(201, body);
            }
        }
        return error(404, "No user with this email or phone");
    }

    /**
     * Accepting a password-reset invitation: the Basic credentials must name its user, whose
     * password becomes the one they carry.
     */
    private Reply resetPassword(Call c, JsonObject invitation) {
        String username = str(c.basicUser, "username");
        JsonObject user = userNamed(username);
        if (user == null || !username.equalsIgnoreCase(str(invitation, "username"))) {
            return error(403, "The credentials do not belong to this invitation");
        }
        user.addProperty("password", str(c.basicUser, "password"));
        user.addProperty("lastUpdated", now());
        invitation.addProperty("status", "ACCEPTED");
        JsonObject body = invitation.deepCopy();
        body.remove("challenge");
        return ok(body);
    }

    /** Whether the record's email (any case) or phone (as stored) is the one given. */
    private static boolean reachedBy(JsonObject record, String email, String phone) {
        return (email != null && email.equalsIgnoreCase(str(record, "email")))
                || (phone != null && phone.equals(str(record, "phone")));
    }

    // ---- data ---------------------------------------------------------------------------------

    /** Items of the collection that the session's account may see. */
    private List<JsonObject> visible(String collection, Session session) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : collections.getOrDefault(collection, Collections.emptyList())) {
            String owner = str(item, "accountId");
            if (owner == null || owner.equals(session.accountId())) {
                result.add(item);
            }
        }
        return result;
    }

    private List<JsonObject> children(String collection, Session session, String parentField, String parentId) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : visible(collection, session)) {
            if (parentId.equals(str(item, parentField))) {
                result.add(item);
            }
        }
        return result;
    }

    private JsonObject first(String collection, Session session, Predicate<JsonObject> test) {
        for (JsonObject item : visible(collection, session)) {
            if (test.test(item)) {
                return item;
            }
        }
        return null;
    }

    private JsonObject find(String collection, Session session, String id) {
        return first(collection, session, item -> id.equals(str(item, "id")));
    }

    /** The caller's asset whose VIN the vin query names, or null. */
    private JsonObject vinAsset(Call c) {
        String vin = queryValue(c, "vin");
        return vin == null ? null : first("assets", c.session, a -> vin.equalsIgnoreCase(str(a, "vin")));
    }

    private static String queryValue(Call c, String name) {
        List<String> values = c.query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The asset named by the path's assetId, if the caller's account has it. */
    private JsonObject asset(Call c) {
        return find("assets", c.session, c.param("assetId"));
    }

    private JsonObject userNamed(String username) {
        for (JsonObject user : collections.getOrDefault("users", Collections.emptyList())) {
            if (username.equalsIgnoreCase(str(user, "username"))) {
                return user;
            }
        }
        return null;
    }

    /** One more than the highest user id: the app reads user ids as numbers. */
    private String nextUserId() {
        long max = 1000;
        for (JsonObject user : collections.getOrDefault("users", Collections.emptyList())) {
            max = Math.max(max, Long.parseLong(str(user, "id")));
        }
        return String.valueOf(max + 1);
    }

    /** The user's details and account, without the password. */
    private JsonObject identity(Session session) {
        JsonObject user = session.user.deepCopy();
        user.remove("password");
        JsonObject body = new JsonObject();
        body.add("account", findById("accounts", session.accountId()));
        body.add("user", user);
        return body;
    }

    private JsonObject findById(String collection, String id) {
        for (JsonObject item : collections.getOrDefault(collection, Collections.emptyList())) {
            if (id != null && id.equals(str(item, "id"))) {
                return item;
            }
        }
        return null;
    }

    // ---- sign-up and agreements ---------------------------------------------------------------

    /** Pending invitations with this PIN sent to this email or phone, without the PIN. */
    private Reply invitationsByPin(Call c) {
        String secret = queryValue(c, "userSecret");
        String challenge = queryValue(c, "challenge");
        if (secret == null || challenge == null) {
            return error(400, "userSecret and challenge are required");
        }
        JsonArray found = new JsonArray();
        for (JsonObject invitation : collections.getOrDefault("invitations", Collections.emptyList())) {
            if ("PENDING".equals(str(invitation, "status")) && (secret.equals(str(invitation, "userSecret"))
                    && (challenge.trim().equalsIgnoreCase(str(invitation, "email"))
                    || challenge.trim().equals(str(invitation, "phone")))
                    || challenge.equals(str(invitation, "challenge")) && reachedBy(invitation, secret, secret))) {
                JsonObject copy = invitation.deepCopy();
                copy.remove("userSecret");
                copy.remove("challenge");
                found.add(copy);
            }
        }
        return ok(found);
    }

    /**
     * Accepts a pending invitation: the Basic credentials become a new user of the invitation's
     * account. An expired or used invitation and a username already taken are conflicts.
     */
    private Reply acceptInvitation(Call c) {
        JsonObject invitation = findById("invitations", c.param("invitationId"));
        if (invitation == null) {
            return notFound();
        }
        String expiresAt = str(invitation, "expiresAt");
        if (expiresAt != null && Instant.parse(expiresAt).isBefore(Instant.now())) {
            return error(409, "Invitation is expired");
        }
        if (!"PENDING".equals(str(invitation, "status"))) {
            return error(409, "Invitation is no longer pending");
        }
        if ("FORGOT_PASSWORD".equals(str(invitation, "scenario"))) {
            return resetPassword(c, invitation);
        }
        String username = str(c.basicUser, "username");
        if (username.isBlank() || userNamed(username) != null) {
            return error(409, "Username already exists in system");
        }
        JsonObject user = new JsonObject();
        user.addProperty("id", nextUserId());
        user.addProperty("username", username);
        user.addProperty("password", str(c.basicUser, "password"));
        user.addProperty("accountId", str(invitation, "accountId"));
        for (String field : new String[] {"firstName", "lastName", "email", "phone"}) {
            if (invitation.has(field)) {
                user.add(field, invitation.get(field));
            }
        }
        user.addProperty("dateCreated", now());
        user.addProperty("lastUpdated", now());
        collections.computeIfAbsent("users", k -> new ArrayList<>()).add(user);
        invitation.addProperty("status", "ACCEPTED");
        invitation.addProperty("username", username);
        JsonObject body = invitation.deepCopy();
        body.remove("userSecret");
        return ok(body);
    }

    /** The user agreements, each marked accepted when the caller's account has accepted it. */
    private Reply agreements(Call c) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ssa : visible("ssas", c.session)) {
            JsonObject item = ssa.deepCopy();
            item.addProperty("accepted", acceptance(c.session, str(ssa, "id")) != null);
            item.addProperty("canAccept", true);
            items.add(item);
        }
        return page(c, items);
    }

    /** Records the acceptance, by the caller for their account, of the agreement named by ssaId (once). */
    private Reply acceptAgreement(Call c) {
        String ssaId = c.body == null ? null : str(c.body, "ssaId");
        JsonObject ssa = ssaId == null ? null : find("ssas", c.session, ssaId);
        if (ssa == null) {
            return error(404, "No such agreement");
        }
        JsonObject existing = acceptance(c.session, ssaId);
        if (existing != null) {
            return ok(existing);
        }
        JsonObject account = findById("accounts", c.session.accountId());
        JsonObject item = new JsonObject();
        item.addProperty("id", UUID.randomUUID().toString());
        item.addProperty("ssaId", ssaId);
        item.addProperty("accountId", c.session.accountId());
        item.addProperty("userId", str(c.session.user, "id"));
        item.add("ssa", ssa.deepCopy());
        item.addProperty("ipSignedFrom", "127.0.0.1");
        item.addProperty("userFirstName", str(c.session.user, "firstName"));
        item.addProperty("userLastName", str(c.session.user, "lastName"));
        item.addProperty("accountName", str(account, "name"));
        item.addProperty("dateCreated", now());
        collections.computeIfAbsent("ssaAcceptances", k -> new ArrayList<>()).add(item);
        return new Reply(201, item);
    }

    private JsonObject acceptance(Session session, String ssaId) {
        for (JsonObject item : collections.getOrDefault("ssaAcceptances", Collections.emptyList())) {
            if (ssaId != null && ssaId.equals(str(item, "ssaId")) && session.accountId().equals(str(item, "accountId"))) {
                return item;
            }
        }
        return null;
    }

    /** A preference of the caller's; one per namespace and key for each user. */
    /** The caller's own preferences in the path's namespace. */
    private List<JsonObject> preferencesOf(Call c) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject item : collections.getOrDefault("preferences", Collections.emptyList())) {
            if (str(c.session.user, "id").equals(str(item, "userId")) && c.param("namespace").equals(str(item, "namespace"))) {
                result.add(item);
            }
        }
        // Listed by key: an alert's email entry ("X.email") before its push one ("X.pushNotification").
        result.sort(Comparator.comparing((JsonObject item) -> String.valueOf(str(item, "key"))));
        return result;
    }

    /**
     * A vehicle's events from startDate through the day that starts at endDate (ISO instants, also
     * in the app's form with "+0000"), newest first, filtered by the other query parameters (type) and paged. The sample
     * events are replayed as if settings.eventsRecordedAt were the moment the server started.
     */
    private Reply events(Call c) {
        if (asset(c) == null) {
            return notFound();
        }
        List<JsonObject> events = new ArrayList<>();
        try {
            String start = queryValue(c, "startDate");
            String end = queryValue(c, "endDate");
            for (JsonObject item : children("events", c.session, "assetId", c.param("assetId"))) {
                Instant date = eventInstant(str(item, "date")).plusMillis(eventShiftMillis);
                if ((start == null || !date.isBefore(eventInstant(start))) && (end == null || date.isBefore(eventInstant(end).plus(1, ChronoUnit.DAYS)))) {
                    JsonObject event = item.deepCopy();
                    event.addProperty("date", EVENT_DATE.format(date));
                    events.add(event);
                }
            }
        } catch (DateTimeParseException e) {
            return error(400, "Bad date: " + e.getParsedString());
        }
        events.sort(Comparator.comparing((JsonObject e) -> str(e, "date")).reversed());
        Map<String, List<String>> filters = new LinkedHashMap<>(c.query);
        filters.remove("startDate");
        filters.remove("endDate");
        return page(new Call(c.method, c.params, filters, c.body, c.session, c.basicUser), events);
    }

    private static final DateTimeFormatter EVENT_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'+0000'").withZone(ZoneOffset.UTC);

    private static Instant eventInstant(String date) {
        return Instant.parse(date.replace("+0000", "Z"));
    }

    /**
     * A route from origin through the "via:" waypoints (separated by "|") to destination, drawn
     * straight between them: one leg per stretch with its length, and the overview as an encoded
     * polyline. As the maps service: a call without key is denied, and bad coordinates are an
     * invalid request, each said in the status of a 200 answer.
     */
    private Reply directions(Call c) {
        JsonObject answer = new JsonObject();
        if (queryValue(c, "key") == null || queryValue(c, "key").isBlank()) {
            answer.addProperty("status", "REQUEST_DENIED");
            answer.addProperty("error_message", "You must use an API key to authenticate each request.");
            return ok(answer);
        }
        List<double[]> points = new ArrayList<>();
        try {
            // Only "lat,lng" pairs are read here, so an address or place ID answers
            // INVALID_REQUEST, unlike the Directions API, which also takes those for origin,
            // waypoints and destination.
            points.add(latLng(queryValue(c, "origin")));
            String waypoints = queryValue(c, "waypoints");
            if (waypoints != null && !waypoints.isBlank()) {
                for (String waypoint : waypoints.split("\\|")) {
                    points.add(latLng(waypoint.replaceFirst("^via:", "")));
                }
            }
            points.add(latLng(queryValue(c, "destination")));
        } catch (RuntimeException e) {
            answer.addProperty("status", "INVALID_REQUEST");
            return ok(answer);
        }
        JsonArray legs = new JsonArray();
        // Each via: waypoint opens a new leg here, unlike the Directions API, where via: points
        // only shape the route and legs split at stopovers; a leg here also lacks the duration,
        // addresses and steps that the service's legs carry.
        for (int i = 1; i < points.size(); i++) {
            long meters = Math.round(distanceMeters(points.get(i - 1), points.get(i)));
            JsonObject distance = new JsonObject();
            distance.addProperty("text", String.format(java.util.Locale.US, "%.1f mi", meters / 1609.344));
            distance.addProperty("value", meters);
            JsonObject leg = new JsonObject();
            leg.add("distance", distance);
            leg.add("start_location", location(points.get(i - 1)));
            leg.add("end_location", location(points.get(i)));
            legs.add(leg);
        }
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", encodePolyline(points));
        // The route lacks the bounds, and the answer the geocoded_waypoints, that the Directions
        // API's answer carries.
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        route.add("overview_polyline", polyline);
        route.addProperty("summary", "");
        JsonArray routes = new JsonArray();
        routes.add(route);
        answer.add("routes", routes);
        answer.addProperty("status", "OK");
        return ok(answer);
    }

    /**
     * The businesses (collection "businesses") within 50 m of latlng whose types hold result_type,
     * nearest first, each with its formatted address ("Name, line1, city, state zip, USA").
     */
    private Reply geocode(Call c) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        answer.add("results", results);
        if (queryValue(c, "key") == null || queryValue(c, "key").isBlank()) {
            answer.addProperty("status", "REQUEST_DENIED");
            answer.addProperty("error_message", "You must use an API key to authenticate each request.");
            return ok(answer);
        }
        double[] at;
        try {
            at = latLng(queryValue(c, "latlng"));
        } catch (RuntimeException e) {
            answer.addProperty("status", "INVALID_REQUEST");
            return ok(answer);
        }
        // result_type is matched as one type here; the Geocoding API also takes several types
        // separated by "|".
        String type = queryValue(c, "result_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject business : collections.getOrDefault("businesses", Collections.emptyList())) {
            double[] position = {business.get("lat").getAsDouble(), business.get("lng").getAsDouble()};
            boolean typed = type == null || business.getAsJsonArray("types").contains(new JsonPrimitive(type.toLowerCase()));
            if (typed && distanceMeters(at, position) <= 50) {
                found.add(business);
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject b) -> distanceMeters(at,
                new double[] {b.get("lat").getAsDouble(), b.get("lng").getAsDouble()})));
        for (JsonObject business : found) {
            JsonObject address = business.getAsJsonObject("address");
            // A result here has only formatted_address, place_id and types, while the Geocoding
            // API's results also carry geometry and address_components.
            JsonObject result = new JsonObject();
            result.addProperty("formatted_address", str(business, "name") + ", " + str(address, "line1") + ", "
                    + str(address, "city") + ", " + str(address, "stateOrProvince") + " " + str(address, "postalCode") + ", USA");
            result.addProperty("place_id", str(business, "placeId"));
            result.add("types", business.get("types"));
            results.add(result);
        }
        answer.addProperty("status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
        return ok(answer);
    }

    /** "lat,lng" as two numbers; a missing or malformed pair throws. */
    private static double[] latLng(String text) {
        String[] parts = text.trim().split(",");
        if (parts.length != 2) {
            throw new IllegalArgumentException("Not a lat,lng pair: " + text);
        }
        return new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
    }

    private static JsonObject location(double[] point) {
        JsonObject location = new JsonObject();
        location.addProperty("lat", point[0]);
        location.addProperty("lng", point[1]);
        return location;
    }

    /** Great-circle distance in metres. */
    private static double distanceMeters(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.sqrt(h));
    }

    /** The encoded polyline format of the maps services (five decimals, zig-zag, 5-bit chunks). */
    private static String encodePolyline(List<double[]> points) {
        StringBuilder out = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] point : points) {
            long lat = Math.round(point[0] * 1e5);
            long lng = Math.round(point[1] * 1e5);
            for (long delta : new long[] {lat - lastLat, lng - lastLng}) {
                long value = delta < 0 ? ~(delta << 1) : delta << 1;
                while (value >= 0x20) {
                    out.append((char) ((0x20 | (value & 0x1f)) + 63));
                    value >>= 5;
                }
                out.append((char) (value + 63));
            }
            lastLat = lat;
            lastLng = lng;
        }
        return out.toString();
    }

    /** A geofence of one of the caller's vehicles, refused when the vehicle's device lists features without it. */
    private Reply createGeofence(Call c) {
        JsonObject asset = asset(c);
        if (asset == null) {
            return notFound();
        }
        JsonObject ref = asset.has("instrumentationRef") ? asset.getAsJsonObject("instrumentationRef") : null;
        JsonObject device = ref == null ? null : find("devices", c.session, str(ref, "deviceId"));
        if (device != null && device.has("features")
                && !device.getAsJsonArray("features").contains(new JsonPrimitive("geofence"))) {
            return error(400, "DEVICE_CAPABILITY_NOT_SUPPORTED", "The vehicle's device cannot keep geofences");
        }
        return create(c, "geofences", "assetId", c.param("assetId"));
    }

    /** A command (e.g. setSpeedThreshold) for one of the caller's vehicles, kept as pending. */
    private Reply commandRequest(Call c) {
        if (c.body == null || str(c.body, "command") == null) {
            return error(400, "Missing command");
        }
        if (str(c.body, "assetId") == null || find("assets", c.session, str(c.body, "assetId")) == null) {
            return error(404, "No such asset: " + str(c.body, "assetId"));
        }
        Reply reply = create(c, "commandRequests", null, null);
        ((JsonObject) reply.body).addProperty("status", "PENDING");
        ((JsonObject) reply.body).addProperty("requestedBy", str(c.session.user, "id"));
        return reply;
    }

    /** Sets the value of the caller's preference named by the path, creating it when missing. */
    private Reply putPreference(Call c) {
        if (c.body == null || str(c.body, "value") == null) {
            return error(400, "Missing preference value");
        }
        for (JsonObject item : preferencesOf(c)) {
            if (c.param("key").equals(str(item, "key"))) {
                item.add("value", c.body.get("value"));
                return ok(item);
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("key", c.param("key"));
        item.add("value", c.body.get("value"));
        item.addProperty("namespace", c.param("namespace"));
        item.addProperty("userId", str(c.session.user, "id"));
        item.addProperty("accountId", c.session.accountId());
        collections.computeIfAbsent("preferences", k -> new ArrayList<>()).add(item);
        return ok(item);
    }

    /** A user changes only their own details; id, account, username and password stay. */
    private Reply updateUser(Call c) {
        if (!c.param("userId").equals(str(c.session.user, "id"))) {
            return error(403, "Users may only change their own details");
        }
        if (c.body == null) {
            return error(400, "Missing request body");
        }
        for (Map.Entry<String, JsonElement> e : c.body.entrySet()) {
            if (!Set.of("id", "accountId", "username", "password").contains(e.getKey())) {
                c.session.user.add(e.getKey(), e.getValue());
            }
        }
        c.session.user.addProperty("lastUpdated", now());
        JsonObject user = c.session.user.deepCopy();
        user.remove("password");
        return ok(user);
    }

    /** The subscriptions of the vehicle named by assetId, which must be one of the caller's. */
    private Reply subscriptions(Call c) {
        List<String> assetId = c.query.get("assetId");
        if (assetId == null || find("assets", c.session, assetId.get(0)) == null) {
            return error(404, "ASSET_NOT_FOUND", "No such vehicle");
        }
        JsonArray body = new JsonArray();
        for (JsonObject item : children("subscriptions", c.session, "assetId", assetId.get(0))) {
            body.add(item);
        }
        return ok(body);
    }

    /**
     * Keeps a receipt as the app sent it. The service cannot ask the store about a receipt: it
     * answers FAILED unless the receipt's purchase token is a sale of the caller's account that its
     * data lists (receipts), and a receipt without a purchase token is invalid. A sale does not
     * change the vehicle's subscriptions.
     */
    private Reply purchase(Call c) {
        if (c.body == null) {
            return error(400, "Missing request body");
        }
        String token;
        try {
            token = str(JsonParser.parseString(str(c.body, "receiptData")).getAsJsonObject(), "purchaseToken");
        } catch (RuntimeException e) {
            token = null;
        }
        if (token == null || token.isEmpty()) {
            return error(500, "INVALID_RECEIPT_DATA", "The receipt cannot be read");
        }
        String purchaseToken = token;
        boolean known = visible("receipts", c.session).stream().anyMatch(r -> purchaseToken.equals(str(r, "purchaseToken")));
        Reply reply = create(c, "purchases", null, null);
        JsonObject item = (JsonObject) reply.body;
        item.addProperty("status", known ? "VERIFIED" : "FAILED");
        item.addProperty("isVerified", known);
        item.addProperty("isSubscribed", false);
        item.addProperty("originalTransactionId", known ? purchaseToken : "");
        item.add("purchaseItems", new JsonArray());
        return reply;
    }

    private Reply createPreference(Call c) {
        if (c.body == null || str(c.body, "key") == null) {
            return error(400, "Missing preference key");
        }
        String userId = str(c.session.user, "id");
        for (JsonObject item : collections.getOrDefault("preferences", Collections.emptyList())) {
            if (userId.equals(str(item, "userId")) && str(c.body, "key").equals(str(item, "key"))
                    && String.valueOf(str(c.body, "namespace")).equals(String.valueOf(str(item, "namespace")))) {
                return error(409, "Preference already exists");
            }
        }
        JsonObject item = c.body.deepCopy();
        item.addProperty("userId", userId);
        item.addProperty("accountId", c.session.accountId());
        collections.computeIfAbsent("preferences", k -> new ArrayList<>()).add(item);
        return new Reply(201, item);
    }

    // ---- tokens -------------------------------------------------------------------------------

    /** The user whose Basic credentials these are, or null. */
    private JsonObject basicUser(String authorization) {
        JsonObject credentials = credentials(authorization);
        if (credentials == null) {
            return null;
        }
        JsonObject user = userNamed(str(credentials, "username"));
        if (user == null || !str(credentials, "password").equals(str(user, "password"))) {
            return null;
        }
        return user;
    }

    /** The username and password of a Basic Authorization header, or null. */
    private static JsonObject credentials(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return null;
        }
        String decoded;
        try {
            decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = decoded.indexOf(':');
        if (colon < 0) {
            return null;
        }
        JsonObject credentials = new JsonObject();
        credentials.addProperty("username", decoded.substring(0, colon));
        credentials.addProperty("password", decoded.substring(colon + 1));
        return credentials;
    }

    private Session session(String token) {
        if (token == null) {
            return null;
        }
        Session session = sessions.get(token);
        if (session == null || session.expiresAt <= Instant.now().getEpochSecond()) {
            return null;
        }
        return session;
    }

    /**
     * An unsigned JWT ("alg": "none") with sub, ns:u, iat and exp claims, its parts in base64url.
     */
    private JsonObject issueToken(JsonObject user) {
        long now = Instant.now().getEpochSecond();
        long exp = now + tokenTtlSeconds;
        String header = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}");
        JsonObject claims = new JsonObject();
        claims.addProperty("sub", str(user, "id"));
        claims.addProperty("ns:u", str(user, "id"));
        claims.addProperty("acct", str(user, "accountId"));
        claims.addProperty("iat", now);
        claims.addProperty("exp", exp);
        claims.addProperty("jti", UUID.randomUUID().toString().substring(0, 8));
        String token = header + "." + encode(GSON.toJson(claims)) + ".";
        sessions.put(token, new Session(user, exp));
        JsonObject body = new JsonObject();
        body.addProperty("token", token);
        body.addProperty("scope", "user");
        return body;
    }

    private static String encode(String json) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static JsonObject readData(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            JsonReader json = new JsonReader(reader);
            json.setLenient(true);
            return JsonParser.parseReader(json).getAsJsonObject();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        try (InputStream body = in) {
            return new String(body.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The path without leading, trailing or repeated slashes. */
    private static String normalize(String rawPath) {
        String path = rawPath == null ? "" : rawPath.replaceAll("/+", "/");
        if (path.startsWith("/")) {
            path = path.substring(1);
        }
        if (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }

    private static Map<String, List<String>> parseQuery(String rawQuery) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static boolean matchesFilters(JsonObject item, Map<String, List<String>> query) {
        for (Map.Entry<String, List<String>> filter : query.entrySet()) {
            if (PAGING.contains(filter.getKey())) {
                continue;
            }
            String value = str(item, filter.getKey());
            boolean any = false;
            for (String wanted : filter.getValue()) {
                if (value != null && value.equalsIgnoreCase(wanted)) {
                    any = true;
                    break;
                }
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static int intParam(Map<String, List<String>> query, String name, int fallback) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? fallback : Integer.parseInt(values.get(0));
    }

    private static String str(JsonObject item, String field) {
        JsonElement value = item == null ? null : item.get(field);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static String now() {
        return Instant.now().truncatedTo(ChronoUnit.MILLIS).toString();
    }
}
