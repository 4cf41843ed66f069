/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1
 * (JDK com.sun.net.httpserver + Gson). It keeps users, tokens, codes and what the app writes in
 * memory, seeded from the JSON files in stubs/server/data, and answers every API call with the
 * envelope HttpUtil reads: {"ecode":0,"emessage":"","stamp":…,"data":…}; an error is an
 * envelope with ecode != 0 (2021020102 for a bad token, 17031702 for none).
 * The endpoints are registered per area by the *Api classes beside this one.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    public static final int PORT = 18080;
    public static final int TOKEN_INVALID = 2021020102;
    public static final int TOKEN_LESS = 17031702;
    public static final int BAD_REQUEST = 1001;

    public interface Handler {
        Object handle(Call call);
    }

    /** A page or file answered as it is, not in the envelope. */
    public static class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public final Gson gson = new Gson();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> dataFiles = new ConcurrentHashMap<>();
    /** users by mobile */
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** token to mobile */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** SMS codes by mobile + ":" + type, as the SMS service would send them */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** requests being answered now (the app's calls and its image loads) */
    public final AtomicInteger inFlight = new AtomicInteger();
    private final File dataDir;
    private HttpServer http;

    public StubServer() {
        this(new File("stubs/server/data"));
    }

    public StubServer(File dataDir) {
        this.dataDir = dataDir;
        for (JsonElement u : data("users").getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject().deepCopy();
            users.put(user.get("mobile").getAsString(), user);
        }
        HomeApi.register(this);
        NewsApi.register(this);
        MatchApi.register(this);
        PlanApi.register(this);
        AccountApi.register(this);
        TaskApi.register(this);
        VipApi.register(this);
        SystemApi.register(this);
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** The seed file stubs/server/data/NAME.json, read once; callers copy what they change. */
    public JsonObject data(String name) {
        return dataFiles.computeIfAbsent(name, n -> {
            try {
                String text = new String(Files.readAllBytes(new File(dataDir, n + ".json").toPath()), StandardCharsets.UTF_8);
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in data file missing: " + n, e);
            }
        });
    }

    /** Logs a user in: a new token for that mobile. */
    public String newToken(String mobile) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, mobile);
        return token;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return this;
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            answer(ex);
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        Call call = new Call(this, ex);
        Handler handler = routes.get(call.method + " " + call.path);
        if (handler == null && "POST".equals(call.method)) {
            handler = routes.get("GET " + call.path);
        }
        Object result;
        int status = 200;
        if (handler == null) {
            status = 404;
            result = envelope(404, "no such path: " + call.path, null);
        } else {
            try {
                Object data = handler.handle(call);
                result = data instanceof Raw ? data : envelope(0, "", data);
            } catch (ApiError e) {
                result = envelope(e.code, e.getMessage(), null);
            }
        }
        byte[] body;
        String type;
        if (result instanceof Raw) {
            body = ((Raw) result).body;
            type = ((Raw) result).contentType;
        } else {
            body = gson.toJson(result).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private JsonObject envelope(int code, String message, Object data) {
        JsonObject env = new JsonObject();
        env.addProperty("ecode", code);
        env.addProperty("emessage", message);
        env.addProperty("stamp", System.currentTimeMillis());
        env.add("data", gson.toJsonTree(data));
        return env;
    }

    /** One request: its method, path (with "//" folded), query, JSON body and the caller. */
    public static class Call {
        public final StubServer server;
        public final String method;
        public final String path;
        public final Map<String, String> query = new HashMap<>();
        public final JsonObject body;
        public final String token;
        public final byte[] rawBody;

        Call(StubServer server, HttpExchange ex) throws IOException {
            this.server = server;
            this.method = ex.getRequestMethod();
            this.path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    if (i > 0) {
                        query.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
                    }
                }
            }
            rawBody = ex.getRequestBody().readAllBytes();
            JsonObject parsed = null;
            String text = new String(rawBody, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                parsed = JsonParser.parseString(text).getAsJsonObject();
            }
            body = parsed == null ? new JsonObject() : parsed;
            String t = ex.getRequestHeaders().getFirst("token");
            token = t == null ? "" : t;
        }

        private static String decode(String s) throws UnsupportedEncodingException {
            return URLDecoder.decode(s, "UTF-8");
        }

        /** The logged-in caller, or null for a guest; a token the server doesn't know is an error. */
        public JsonObject user() {
            if (token.isEmpty()) {
                return null;
            }
            String mobile = server.tokens.get(token);
            if (mobile == null) {
                throw new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            return server.users.get(mobile);
        }

        /** The logged-in caller; a guest gets the "no token" error. */
        public JsonObject requireUser() {
            JsonObject user = user();
            if (user == null) {
                throw new ApiError(TOKEN_LESS, "请先登录");
            }
            return user;
        }

        public String q(String name) {
            String v = query.get(name);
            return v == null ? "" : v;
        }

        public int qInt(String name, int def) {
            try {
                return Integer.parseInt(q(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        public String b(String name) {
            JsonElement v = body.get(name);
            return v == null || v.isJsonNull() ? "" : v.getAsString();
        }
    }

    /**
     * One page of items ordered as in ITEMS, after the item whose idField equals lastId (from the
     * start when lastId is 0 or unknown), at most pageSize long.
     */
    public static JsonArray page(JsonArray items, String idField, long lastId, int pageSize) {
        JsonArray out = new JsonArray();
        int start = 0;
        if (lastId > 0) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getAsJsonObject().get(idField).getAsLong() == lastId) {
                    start = i + 1;
                    break;
                }
            }
        }
        for (int i = start; i < items.size() && out.size() < Math.max(pageSize, 1); i++) {
            out.add(items.get(i));
        }
        return out;
    }

    /** Starts the stand-in server on 127.0.0.1:18080 until the process is stopped. */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("stand-in server on " + server.baseUrl());
    }
}
