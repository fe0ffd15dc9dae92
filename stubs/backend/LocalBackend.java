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
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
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
 * "geofences", ...); "settings" holds options (tokenTtlSeconds). Records that carry an
 * "accountId" are seen only by users of that account. Users sign in with "username" and
 * "password" and belong to the account named by their "accountId".
 */
public final class LocalBackend {
    public static final String USER_TOKEN_HEADER = "X-Nspire-UserToken";
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Query parameters that page a list instead of filtering it. */
    private static final Set<String> PAGING = Set.of("limit", "offset");

    /** Who may call a route. */
    private enum Auth { NONE, BASIC, TOKEN }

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
    private HttpServer server;
    private ExecutorService executor;

    private LocalBackend(JsonObject data) {
        JsonObject settings = data.has("settings") && data.get("settings").isJsonObject()
                ? data.getAsJsonObject("settings") : new JsonObject();
        tokenTtlSeconds = settings.has("tokenTtlSeconds") ? settings.get("tokenTtlSeconds").getAsLong() : 3600L;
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
        route("GET", "assets", Auth.TOKEN, c -> page(c, visible("assets", c.session)));
        route("PUT", "assets/{assetId}", Auth.TOKEN, c -> update(c, "assets", c.param("assetId")));
        route("GET", "devices", Auth.TOKEN, c -> page(c, visible("devices", c.session)));
        route("GET", "devices/{deviceId}", Auth.TOKEN, c -> one(find("devices", c.session, c.param("deviceId"))));
        route("GET", "instrumentations/{assetId}", Auth.TOKEN, c -> one(asset(c) == null ? null
                : first("instrumentations", c.session, r -> c.param("assetId").equals(str(r, "assetId")))));
        route("GET", "assets/{assetId}/geofences", Auth.TOKEN, c -> asset(c) == null ? notFound()
                : page(c, children("geofences", c.session, "assetId", c.param("assetId"))));
        route("POST", "assets/{assetId}/geofences", Auth.TOKEN, c -> asset(c) == null ? notFound()
                : create(c, "geofences", "assetId", c.param("assetId")));
        route("PUT", "assets/{assetId}/geofences/{geofenceId}", Auth.TOKEN, c -> asset(c) == null ? notFound()
                : update(c, "geofences", c.param("geofenceId")));
        route("DELETE", "assets/{assetId}/geofences/{geofenceId}", Auth.TOKEN, c -> asset(c) == null ? notFound()
                : remove(c, "geofences", c.param("geofenceId")));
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
            } else if (route.auth == Auth.TOKEN) {
                session = session(ex.getRequestHeaders().getFirst(USER_TOKEN_HEADER));
                if (session == null) {
                    return error(401, "Missing, unknown or expired user token");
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

    // ---- tokens -------------------------------------------------------------------------------

    /** The user whose Basic credentials these are, or null. */
    private JsonObject basicUser(String authorization) {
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
        JsonObject user = userNamed(decoded.substring(0, colon));
        if (user == null || !decoded.substring(colon + 1).equals(str(user, "password"))) {
            return null;
        }
        return user;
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
     * An unsigned JWT ("alg": "none") with sub, ns:u, iat and exp claims. Its parts use only
     * characters that base64 and base64url share, so either decoder reads it.
     */
    private JsonObject issueToken(JsonObject user) {
        long now = Instant.now().getEpochSecond();
        long exp = now + tokenTtlSeconds;
        String header = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}");
        String payload = null;
        for (int nonce = 0; payload == null; nonce++) {
            JsonObject claims = new JsonObject();
            claims.addProperty("sub", str(user, "id"));
            claims.addProperty("ns:u", str(user, "id"));
            claims.addProperty("acct", str(user, "accountId"));
            claims.addProperty("iat", now);
            claims.addProperty("exp", exp);
            claims.addProperty("jti", UUID.randomUUID().toString().substring(0, 8) + nonce);
            String candidate = encode(GSON.toJson(claims));
            if (candidate.indexOf('-') < 0 && candidate.indexOf('_') < 0) {
                payload = candidate;
            }
        }
        String token = header + "." + payload + ".";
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
