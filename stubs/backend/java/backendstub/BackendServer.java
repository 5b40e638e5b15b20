// Stands in for the app's backend (loyalty, shop, coupon, partner-card, self-checkout and remote-config
// servers): one HTTP server on 127.0.0.1 that keeps its own state, seeded from the JSON files in data/.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public final class BackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    /** Access tokens live this long; renew-token takes an expired one for a day more. */
    static final long TOKEN_SECONDS = 3600, RENEW_GRACE_SECONDS = 86400;

    /** A request refused with a status (and an optional JSON body). */
    static final class HttpError extends RuntimeException {
        final int status;
        final JsonElement body;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("message", message);
            this.body = o;
        }
    }

    /** What a handler answers: status, JSON body (null for none), extra headers. */
    record Reply(int status, JsonElement body, String contentType, byte[] raw, Map<String, String> headers) {
        static Reply json(JsonElement body) { return new Reply(200, body, null, null, Map.of()); }
        static Reply status(int status) { return new Reply(status, null, null, null, Map.of()); }
    }

    /** One request: its path groups, query, headers and body. */
    static final class Ctx {
        final HttpExchange exchange;
        final Matcher path;
        final Map<String, String> query;
        final JsonElement body;

        Ctx(HttpExchange exchange, Matcher path, Map<String, String> query, JsonElement body) {
            this.exchange = exchange;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        String group(int i) { return URLDecoder.decode(path.group(i), StandardCharsets.UTF_8); }
        String header(String name) { return exchange.getRequestHeaders().getFirst(name); }

        JsonObject obj() {
            if (body == null || !body.isJsonObject()) throw new HttpError(400, "JSON object body expected");
            return body.getAsJsonObject();
        }

        String q(String name) { return query.get(name); }

        int qInt(String name, int fallback) {
            String v = query.get(name);
            try { return v == null ? fallback : Integer.parseInt(v); } catch (NumberFormatException e) { throw new HttpError(400, "bad " + name); }
        }
    }

    interface Handler { Reply handle(Ctx ctx) throws Exception; }

    record Route(String method, Pattern pattern, Handler handler) {}

    final List<Route> routes = new ArrayList<>();
    final Path dataDir;
    final String base;
    /** token -> [customerId, expiry epoch second] */
    final Map<String, Object[]> tokens = new ConcurrentHashMap<>();

    final Loyalty loyalty;
    final Catalog catalog;
    final ShoppingLists shoppingLists;
    final Sco sco;

    BackendServer(Path dataDir, String base) throws Exception {
        this.dataDir = dataDir;
        this.base = base;
        catalog = new Catalog(this);
        loyalty = new Loyalty(this);
        shoppingLists = new ShoppingLists(this);
        sco = new Sco(this);
        routeCommon();
        catalog.routes();
        loyalty.routes();
        shoppingLists.routes();
        sco.routes();
    }

    void route(String method, String regex, Handler handler) {
        routes.add(new Route(method, Pattern.compile(regex), handler));
    }

    JsonObject load(String file) throws IOException {
        return JsonParser.parseString(Files.readString(dataDir.resolve(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ---- tokens ----

    /** A JWT-shaped token: header, claims (CID, iat, exp in seconds) and a random signature part. */
    String issueToken(String customerId) {
        byte[] b = new byte[24];
        RANDOM.nextBytes(b);
        long now = Instant.now().getEpochSecond();
        Base64.Encoder enc = Base64.getEncoder();
        String claims = "{\"CID\":\"" + customerId + "\",\"iat\":" + now + ",\"exp\":" + (now + TOKEN_SECONDS) + ",\"type\":1}";
        String token = enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + "." + HexFormat.of().formatHex(b);
        tokens.put(token, new Object[]{customerId, now + TOKEN_SECONDS});
        return token;
    }

    /** The token of an Authorization value: "Bearer x", "NL-Token x", "DC-Token x" or just "x". */
    static String tokenOf(String authorization) {
        if (authorization == null || authorization.isBlank()) return null;
        String v = authorization.trim();
        int space = v.indexOf(' ');
        return space < 0 ? v : v.substring(space + 1).trim();
    }

    /** The customer id of a valid token, else 401. */
    String customerOf(String authorization) {
        String token = tokenOf(authorization);
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null) throw new HttpError(401, "not authenticated");
        if ((long) t[1] < Instant.now().getEpochSecond()) throw new HttpError(401, "token expired");
        return (String) t[0];
    }

    String customerOf(Ctx ctx) { return customerOf(ctx.header("Authorization")); }

    /** Renews a known token (expired within the grace time too); the old one stops working. */
    String renew(String authorization) {
        String token = tokenOf(authorization);
        Object[] t = token == null ? null : tokens.get(token);
        if (t == null || (long) t[1] + RENEW_GRACE_SECONDS < Instant.now().getEpochSecond()) throw new HttpError(401, "token unknown");
        tokens.remove(token);
        return issueToken((String) t[0]);
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newSalt() {
        byte[] b = new byte[8];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int num(JsonObject o, String key, int fallback) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    // ---- remote config, web pages, images ----

    private void routeCommon() throws IOException {
        JsonObject urls = load("urls.json");
        JsonObject content = load("content.json");
        route("GET", "/config(?:\\.json)?|/config-cdn/shop/static/[^/]+/config\\.json", ctx -> {
            JsonObject config = new JsonObject();
            for (String group : List.of("urlConfig", "deutschlandCardConfig")) {
                JsonObject g = new JsonObject();
                urls.getAsJsonObject(group).entrySet().forEach(e -> g.addProperty(e.getKey(), base + e.getValue().getAsString()));
                config.add(group, g);
            }
            config.add("defaultConfig", content.getAsJsonObject("defaultConfig"));
            return Reply.json(config);
        });
        // web pages the app opens in a browser (forgotten password, survey, info pages)
        route("GET", "/web(/.*)?", ctx -> {
            String html = "<!doctype html><html><head><meta charset=\"utf-8\"><title>Backend stand-in</title></head><body><h1>"
                    + ctx.exchange.getRequestURI().getPath().replace("<", "&lt;") + "</h1><p>Page of the backend stand-in.</p></body></html>";
            return new Reply(200, null, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of());
        });
        // the image resizer hands back the source image
        route("GET", "/its/?", ctx -> {
            String src = ctx.q("src");
            if (src == null) throw new HttpError(400, "src missing");
            return new Reply(302, null, null, null, Map.of("Location", src));
        });
        // product, shop and teaser images: a plain tile coloured after the name
        route("GET", "/img/([\\w.-]+)\\.png", ctx -> {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color c = Color.getHSBColor((ctx.group(1).hashCode() & 0xffff) / 65535f, 0.45f, 0.9f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) image.setRGB(x, y, c.getRGB());
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            return new Reply(200, null, "image/png", png.toByteArray(), Map.of());
        });
    }

    // ---- dispatch ----

    void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (HttpError e) {
            reply = new Reply(e.status, e.body, null, null, Map.of());
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, new HttpError(500, String.valueOf(e)).body, null, null, Map.of());
        }
        byte[] bytes = reply.raw();
        String type = reply.contentType();
        if (bytes == null && reply.body() != null) {
            bytes = GSON.toJson(reply.body()).replace("{base}", base).getBytes(StandardCharsets.UTF_8);
            type = "application/json; charset=utf-8";
        }
        reply.headers().forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        if (type != null) exchange.getResponseHeaders().add("Content-Type", type);
        int status = reply.status() == 200 && bytes == null ? 204 : reply.status();
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.sendResponseHeaders(status, bytes == null ? -1 : bytes.length);
        if (bytes != null) try (OutputStream out = exchange.getResponseBody()) { out.write(bytes); }
        exchange.close();
    }

    private Reply dispatch(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getRawPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Map<String, String> query = new LinkedHashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            query.put(URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), StandardCharsets.UTF_8));
        }
        JsonElement body = null;
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            if (!text.isBlank()) {
                try { body = JsonParser.parseString(text); } catch (Exception e) { throw new HttpError(400, "body is no JSON"); }
            }
        }
        boolean pathKnown = false;
        for (Route r : routes) {
            Matcher m = r.pattern().matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (r.method().equals(exchange.getRequestMethod())) return r.handler().handle(new Ctx(exchange, m, query, body));
        }
        throw new HttpError(pathKnown ? 405 : 404, "no such resource: " + exchange.getRequestMethod() + " " + path);
    }

    static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        items.forEach(a::add);
        return a;
    }

    static JsonElement orNull(JsonElement e) { return e == null ? JsonNull.INSTANCE : e; }

    static Map<String, String> mapOf(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Serves the stand-in on 127.0.0.1 at port (0: a free one), seeded from the data directory. */
    public static HttpServer start(int port, Path data) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        BackendServer server = new BackendServer(data, "http://127.0.0.1:" + http.getAddress().getPort());
        http.createContext("/", server::handle);
        http.start();
        return http;
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(System.getProperty("port", args.length > 0 ? args[0] : "8787"));
        Path data = Path.of(System.getProperty("data", "data"));
        String base = "http://127.0.0.1:" + start(port, data).getAddress().getPort();
        System.out.println("Backend stand-in on " + base + " — remote config: " + base + "/config.json");
    }
}
