// Stand-in for the app's backend server (not available): a small HTTP server on 127.0.0.1 that
// answers the endpoints the app calls, in the PeriBaseBean shape, computed from seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

public final class PeriBackend {

    public static final int OK = 200;
    public static final int TOKEN_INVALID = 5001;
    public static final int BALANCE_NOT_ENOUGH = 5102;
    public static final int LOGIN_AREA_NOT_OPEN = 404;
    public static final int ACCOUNT_OR_PASSWORD_ERROR = 5404;
    public static final int CALL_USER_BUSY_NOW = 5104;
    public static final int DUPLICATE_NICKNAME = 5103;
    public static final int DEFAULT_PORT = 8090;

    private static PeriBackend running;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(90000);
    private JsonObject data;
    private HttpServer server;

    interface Handler {
        Object handle(Call call) throws ApiError;
    }

    static final class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its query values, its JSON body and the signed-in user. */
    final class Call {
        final Map<String, String> query;
        final JsonObject body;
        JsonObject me;

        Call(Map<String, String> query, JsonObject body) {
            this.query = query;
            this.body = body;
        }

        String str(String name) {
            String value = query.get(name);
            if (value == null && body != null && body.has(name) && !body.get(name).isJsonNull()) {
                value = body.get(name).getAsString();
            }
            return value;
        }

        long num(String name, long fallback) {
            String value = str(name);
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        }

        long uid() {
            return me.get("uid").getAsLong();
        }
    }

    /** Starts the server once per JVM on 127.0.0.1; a port already served is taken as running. */
    public static synchronized PeriBackend start(int port) throws IOException {
        if (running == null) {
            PeriBackend backend = new PeriBackend();
            try {
                backend.listen(port);
            } catch (BindException alreadyServed) {
                return null;
            }
            running = backend;
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running = null;
        }
    }

    /** Puts the seed data back, for a test that needs a fresh state. */
    public synchronized void reset() {
        try (InputStream in = PeriBackend.class.getResourceAsStream("seed.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        tokens.clear();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
    }

    private void listen(int port) throws IOException {
        reset();
        register();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/avatar/") || path.startsWith("/frame/") || path.startsWith("/flag/")) {
            send(exchange, 200, "image/png", avatar(path.substring(path.lastIndexOf('/') + 1)));
            return;
        }
        JsonObject reply = new JsonObject();
        Handler handler = routes.get(path);
        if (handler == null) {
            send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        try {
            Call call = new Call(query(exchange.getRequestURI().getRawQuery()), body(exchange));
            if (!path.equals("/pusa/peri/login")) {
                Long uid = tokens.get(exchange.getRequestHeaders().getFirst("X-Access-Token"));
                if (uid == null) {
                    throw new ApiError(TOKEN_INVALID, "token invalid, please relogin");
                }
                call.me = user(uid);
            }
            Object result = handler.handle(call);
            reply.addProperty("code", OK);
            reply.addProperty("msg", "success");
            reply.add("data", gson.toJsonTree(result));
        } catch (ApiError e) {
            reply.addProperty("code", e.code);
            reply.addProperty("msg", e.getMessage());
            reply.add("data", null);
        }
        send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        byte[] bytes = exchange.getRequestBody().readAllBytes();
        if (bytes.length == 0) {
            return new JsonObject();
        }
        JsonElement parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** A placeholder avatar (or frame, or flag): one solid square whose colour follows its name. */
    private static byte[] avatar(String name) throws IOException {
        int seed = name.hashCode();
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((seed & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 48, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ----- data -----

    private JsonArray table(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private JsonObject user(long uid) throws ApiError {
        for (JsonElement e : table("users")) {
            if (e.getAsJsonObject().get("uid").getAsLong() == uid) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "no such user " + uid);
    }

    private boolean hasPair(String table, String left, long leftId, String right, long rightId) {
        for (JsonElement e : table(table)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get(left).getAsLong() == leftId && row.get(right).getAsLong() == rightId) {
                return true;
            }
        }
        return false;
    }

    private void setPair(String table, String left, long leftId, String right, long rightId, boolean on) {
        JsonArray rows = table(table);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (row.get(left).getAsLong() == leftId && row.get(right).getAsLong() == rightId) {
                rows.remove(i);
            }
        }
        if (on) {
            JsonObject row = new JsonObject();
            row.addProperty(left, leftId);
            row.addProperty(right, rightId);
            rows.add(row);
        }
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private String avatarOf(JsonObject user) {
        return baseUrl() + "/avatar/" + user.get("uid").getAsLong() + ".png";
    }

    private String frameOf(String name) {
        return baseUrl() + "/frame/" + name + ".png";
    }

    private String flagOf(String country) {
        return baseUrl() + "/flag/" + country + ".png";
    }

    private String videoOf(JsonObject user) {
        return baseUrl() + "/video/" + user.get("uid").getAsLong() + ".mp4";
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    /** Price per minute of an anchor's call; 0 for a user. */
    private static int price(JsonObject u) {
        return u.has("chargePerMin") ? u.get("chargePerMin").getAsInt() : 0;
    }

    /** The fields every user card reads: id, name, avatar, frame, age and gender. */
    private Map<String, Object> profile(JsonObject u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.get("uid").getAsLong());
        m.put("nickName", text(u, "nickName"));
        m.put("avatar", avatarOf(u));
        m.put("avatarFrameId", text(u, "avatarFrameId"));
        m.put("age", u.get("age").getAsInt());
        m.put("gender", u.get("gender").getAsInt());
        return m;
    }

    /** PeriUserInfo as the app reads it. */
    private Map<String, Object> userInfo(JsonObject u) {
        Map<String, Object> m = profile(u);
        m.put("balance", u.get("balance").getAsLong());
        m.put("totalCost", u.has("totalCost") ? u.get("totalCost").getAsLong() : 0L);
        return m;
    }

    /** PeriUserShow as the lists read it; followed is seen from the signed-in user. */
    private Map<String, Object> userShow(JsonObject u, long me, long pageId) {
        Map<String, Object> m = profile(u);
        m.put("online", u.get("online").getAsInt());
        m.put("chargePerMin", price(u));
        m.put("countryCode", text(u, "country"));
        m.put("countryIcon", flagOf(text(u, "country")));
        m.put("followed", hasPair("follows", "uid", me, "followUid", u.get("uid").getAsLong()) ? 1 : 0);
        m.put("pageId", pageId);
        return m;
    }

    private static String iso(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    // ----- endpoints -----

    private void route(String path, Handler handler) {
        routes.put("/pusa/peri/" + path, handler);
    }

    private void register() {
        route("login", this::login);
        route("common/basic-data", this::basicData);
        route("user-info/basic", c -> userInfo(c.me));
        route("common/search-anchor", c -> userInfo(user(c.num("targetUid", 0))));
        route("common/user-anchor", this::userAnchor);
        route("common/user-follow", this::userFollow);
        route("common/load-user-decoration", this::userDecoration);
        route("common/update-user-decoration", this::updateUserDecoration);
        route("user-show/detail/follow", c -> {
            long target = user(c.num("followUid", 0)).get("uid").getAsLong();
            setPair("follows", "uid", c.uid(), "followUid", target, c.num("type", 0) == 0);
            return true;
        });
        route("app/load-black-list", this::blackList);
        route("app/update-black-list", c -> {
            // type 0 blocks, any other value unblocks
            setPair("blacks", "uid", c.uid(), "blackUid", c.num("targetUid", 0), c.num("type", 0) == 0);
            return true;
        });
        route("call/records", this::callRecords);
        route("user-show/recommend/video", this::recommendVideo);
        route("user-show/mock-call/video", this::mockCallVideo);
        route("call/create", this::createCall);
        route("call/cancel", this::cancelCall);
        route("call/complete", this::completeCall);
        route("user-info/edit", this::editUserInfo);
        route("call/change-dontdisturb", c -> {
            // status 0 turns do-not-disturb on, 1 turns it off again
            c.me.addProperty("dontDisturb", c.num("status", 0));
            c.me.addProperty("dontDisturbMode", c.num("status", 0) == 0 ? "opened" : "closed");
            return true;
        });
        route("pref/save", c -> {
            JsonObject prefs = c.me.has("prefs") ? c.me.getAsJsonObject("prefs") : new JsonObject();
            prefs.addProperty(c.str("name"), c.str("value"));
            c.me.add("prefs", prefs);
            if ("dont_disturb".equals(c.str("name"))) {
                c.me.addProperty("dontDisturbMode", c.str("value"));
            }
            return true;
        });
        route("report/heartbeat", c -> {
            c.me.addProperty("lastHeartbeat", System.currentTimeMillis());
            return true;
        });
        route("submit/google-receipt", c -> {
            credit(c);
            return record("receipts", c);
        });
        route("report/google-order", c -> record("googleOrders", c));
        route("report/trade", c -> record("trades", c));
        route("robot/chat-msg/answered", c -> record("answered", c));
        route("discover/list", this::listFeeds);
        route("discover/user-feeds", this::userFeeds);
        route("discover/like", this::likeFeed);
        route("discover/delete", this::deleteFeed);
    }

    /** Keeps what the app reports, with who reported it, so a test can read it back. */
    private boolean record(String table, Call c) {
        JsonObject row = c.body.deepCopy();
        for (Map.Entry<String, String> e : c.query.entrySet()) {
            row.addProperty(e.getKey(), e.getValue());
        }
        row.addProperty("reporter", c.uid());
        table(table).add(row);
        return true;
    }

    /** Adds the diamonds of the receipt's product (the purchase Google Play signed) to the balance. */
    private void credit(Call c) {
        String receipt = c.str("receipt");
        if (receipt == null) {
            return;
        }
        String productId = text(JsonParser.parseString(receipt).getAsJsonObject(), "productId");
        for (JsonElement e : data.getAsJsonObject("products").getAsJsonArray("diamonds")) {
            if (e.getAsJsonObject().get("productId").getAsString().equals(productId)) {
                c.me.addProperty("balance", c.me.get("balance").getAsLong() + e.getAsJsonObject().get("diamond").getAsLong());
            }
        }
    }

    public synchronized JsonArray recorded(String table) {
        return table(table).deepCopy();
    }

    /** The table itself, for a test that puts rows in or takes them out. */
    public synchronized JsonArray rows(String table) {
        return table(table);
    }

    private Object login(Call c) throws ApiError {
        JsonObject found = null;
        String token = c.str("token");
        // Source 3 is the account login, checked by name and password; the others are sign-in services.
        if (token != null && !token.isEmpty() && !"3".equals(c.str("source"))) {
            // A sign-in service's token: the account is keyed by source and token (or open id).
            String key = c.str("source") + ":" + (c.str("openId") != null ? c.str("openId") : token);
            for (JsonElement e : table("users")) {
                if (key.equals(text(e.getAsJsonObject(), "social"))) {
                    found = e.getAsJsonObject();
                }
            }
            if (found == null) {
                found = new JsonObject();
                found.addProperty("uid", ids.incrementAndGet());
                found.addProperty("nickName", "user" + found.get("uid").getAsLong());
                found.addProperty("social", key);
                found.addProperty("age", 20);
                found.addProperty("gender", 1);
                found.addProperty("role", 1);
                found.addProperty("online", 0);
                found.addProperty("balance", 0);
                found.addProperty("country", "US");
                found.addProperty("region", "us");
                table("users").add(found);
            }
        } else {
            for (JsonElement e : table("users")) {
                JsonObject u = e.getAsJsonObject();
                if (c.str("nickName") != null && c.str("nickName").equals(text(u, "nickName"))
                        && c.str("password") != null && c.str("password").equals(text(u, "password"))) {
                    found = u;
                }
            }
            if (found == null) {
                throw new ApiError(ACCOUNT_OR_PASSWORD_ERROR, "account or password error");
            }
        }
        for (JsonElement closed : data.getAsJsonArray("closedRegions")) {
            if (closed.getAsString().equals(text(found, "region"))) {
                throw new ApiError(LOGIN_AREA_NOT_OPEN, "This service isn't available in your location");
            }
        }
        String issued = UUID.randomUUID().toString();
        tokens.put(issued, found.get("uid").getAsLong());
        Map<String, Object> auth = new LinkedHashMap<>();
        auth.put("token", issued);
        return auth;
    }

    /** Signs a user in without the login screen, as a stored session would be; for tests. */
    public synchronized String issueToken(long uid) {
        String issued = UUID.randomUUID().toString();
        tokens.put(issued, uid);
        return issued;
    }

    private Object basicData(Call c) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("userInfo", userInfo(c.me));
        Map<String, Object> country = new LinkedHashMap<>();
        country.put("country", text(c.me, "country"));
        country.put("region", text(c.me, "region"));
        result.put("countryInfo", country);
        JsonObject basic = data.getAsJsonObject("basicData").deepCopy();
        basic.addProperty("dontDisturbMode", c.me.has("dontDisturbMode") ? text(c.me, "dontDisturbMode") : "closed");
        result.put("basicData", basic);
        result.put("productInfo", data.get("products"));
        result.put("gifts", data.get("gifts"));
        result.put("banners", data.get("banners"));
        return result;
    }

    private boolean blocked(long me, long other) {
        return hasPair("blacks", "uid", me, "blackUid", other);
    }

    private Object userAnchor(Call c) {
        String region = c.str("region");
        int page = (int) Math.max(1, c.num("pageNo", 1));
        int size = (int) c.num("pageSize", 20);
        List<Object> shows = new ArrayList<>();
        int index = 0;
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            // the app sends its country code, or "id", as the region
            if (u.get("role").getAsInt() != 0 || !(String.valueOf(region).equalsIgnoreCase(text(u, "region"))
                    || String.valueOf(region).equalsIgnoreCase(text(u, "country")))
                    || blocked(c.uid(), u.get("uid").getAsLong())) {
                continue;
            }
            if (index >= (page - 1) * size && index < page * size) {
                shows.add(userShow(u, c.uid(), index));
            }
            index++;
        }
        return Map.of("userShows", shows);
    }

    private Object userFollow(Call c) throws ApiError {
        long after = c.num("pageId", 0);
        int size = (int) c.num("pageSize", 20);
        List<Object> shows = new ArrayList<>();
        long position = 0;
        for (JsonElement e : table("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("uid").getAsLong() != c.uid()) {
                continue;
            }
            position++;
            if (position > after && shows.size() < size) {
                shows.add(userShow(user(f.get("followUid").getAsLong()), c.uid(), position));
            }
        }
        return Map.of("userShows", shows);
    }

    /** Changes the fields sent; a nickname another user holds is refused. */
    private Object editUserInfo(Call c) throws ApiError {
        String nickName = c.str("nickName");
        if (nickName != null) {
            for (JsonElement e : table("users")) {
                if (e.getAsJsonObject() != c.me && nickName.equals(text(e.getAsJsonObject(), "nickName"))) {
                    throw new ApiError(DUPLICATE_NICKNAME, "duplicate nickname, please change one");
                }
            }
            c.me.addProperty("nickName", nickName);
        }
        return true;
    }

    /** The frames offered (an avatarFrameId is its image's URL) and the one the user has on. */
    private Object userDecoration(Call c) {
        List<String> frames = new ArrayList<>();
        for (JsonElement e : table("frames")) {
            frames.add(frameOf(e.getAsString()));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("avatarFrameIds", frames);
        m.put("avatarFrameId", text(c.me, "avatarFrameId"));
        return m;
    }

    /** Puts on one of the frames offered. */
    private Object updateUserDecoration(Call c) throws ApiError {
        for (JsonElement e : table("frames")) {
            if (frameOf(e.getAsString()).equals(c.str("avatarFrameId"))) {
                c.me.addProperty("avatarFrameId", c.str("avatarFrameId"));
                return true;
            }
        }
        throw new ApiError(404, "no such frame");
    }

    private Object blackList(Call c) throws ApiError {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : table("blacks")) {
            JsonObject b = e.getAsJsonObject();
            if (b.get("uid").getAsLong() == c.uid()) {
                JsonObject u = user(b.get("blackUid").getAsLong());
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("blackUid", u.get("uid").getAsLong());
                m.put("nickName", text(u, "nickName"));
                m.put("avatar", avatarOf(u));
                list.add(m);
            }
        }
        return Map.of("blacklists", list);
    }

    private Object callRecords(Call c) throws ApiError {
        long after = c.num("pageId", 0);
        int size = (int) c.num("pageSize", 20);
        String callType = c.str("callType");
        List<Object> list = new ArrayList<>();
        JsonArray rows = table("callRecords");
        for (int i = 0; i < rows.size() && list.size() < size; i++) {
            JsonObject r = rows.get(i).getAsJsonObject();
            long pageId = i + 1;
            boolean mine = r.get("callerId").getAsLong() == c.uid() || r.get("calleeId").getAsLong() == c.uid();
            if (!mine || pageId <= after
                    || callType != null && !callType.equals(r.get("callType").getAsString())) {
                continue;
            }
            long otherId = r.get("callerId").getAsLong() == c.uid()
                    ? r.get("calleeId").getAsLong() : r.get("callerId").getAsLong();
            JsonObject other = user(otherId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("callerId", r.get("callerId").getAsLong());
            m.put("calleeId", r.get("calleeId").getAsLong());
            m.put("duration", r.get("duration").getAsLong());
            m.put("startTime", iso(r.get("startTime").getAsLong()));
            m.put("age", other.get("age").getAsInt());
            m.put("avatar", avatarOf(other));
            m.put("avatarFrameId", text(other, "avatarFrameId"));
            m.put("gender", other.get("gender").getAsInt());
            m.put("nickName", text(other, "nickName"));
            m.put("country", text(other, "country"));
            m.put("chargePerMin", price(other));
            m.put("online", other.get("online").getAsInt());
            m.put("pageId", pageId);
            list.add(m);
        }
        return Map.of("callRecords", list);
    }

    /** The next anchor, online ones only when asked, skipping blocked users and the last match. */
    private Object recommendVideo(Call c) {
        boolean needOnline = Boolean.parseBoolean(c.str("needOnline"));
        long last = c.me.has("lastMatch") ? c.me.get("lastMatch").getAsLong() : 0;
        JsonObject chosen = null;
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            long uid = u.get("uid").getAsLong();
            if (u.get("role").getAsInt() == 0 && uid != last && !blocked(c.uid(), uid)
                    && (!needOnline || u.get("online").getAsInt() == 0)) {
                chosen = u;
                break;
            }
        }
        if (chosen == null) {
            return null;
        }
        c.me.addProperty("lastMatch", chosen.get("uid").getAsLong());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", chosen.get("uid").getAsLong());
        m.put("nickName", text(chosen, "nickName"));
        m.put("avatar", avatarOf(chosen));
        m.put("videoUrl", videoOf(chosen));
        m.put("age", chosen.get("age").getAsInt());
        m.put("width", 720);
        m.put("height", 1280);
        return m;
    }

    private Object mockCallVideo(Call c) {
        for (JsonElement e : table("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("role").getAsInt() == 0 && u.get("online").getAsInt() == 0 && !blocked(c.uid(), u.get("uid").getAsLong())) {
                Map<String, Object> m = profile(u);
                m.put("videoUrl", videoOf(u));
                m.put("answerNeeded", 1);
                return m;
            }
        }
        return null;
    }

    /** A refused call is answered with code OK and the refusal in the channel's errorCode. */
    private Object createCall(Call c) throws ApiError {
        JsonObject callee = user(c.num("calleeId", 0));
        if (c.me.get("balance").getAsLong() < price(callee)) {
            return Map.of("errorCode", BALANCE_NOT_ENOUGH);
        }
        if (callee.get("online").getAsInt() == 1) {
            return Map.of("errorCode", CALL_USER_BUSY_NOW);
        }
        JsonObject channel = new JsonObject();
        channel.addProperty("channelId", ids.incrementAndGet());
        channel.addProperty("callerId", c.uid());
        channel.addProperty("calleeId", callee.get("uid").getAsLong());
        channel.addProperty("status", "ringing");
        channel.addProperty("startTime", System.currentTimeMillis());
        table("channels").add(channel);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("channelId", channel.get("channelId").getAsLong());
        m.put("callerToken", UUID.randomUUID().toString());
        m.put("calleeToken", UUID.randomUUID().toString());
        return m;
    }

    private JsonObject channel(Call c) throws ApiError {
        for (JsonElement e : table("channels")) {
            JsonObject channel = e.getAsJsonObject();
            if (channel.get("channelId").getAsLong() == c.num("channelId", -1)) {
                return channel;
            }
        }
        throw new ApiError(404, "no such call");
    }

    private Object cancelCall(Call c) throws ApiError {
        channel(c).addProperty("status", "cancelled");
        return true;
    }

    /** Ends the call and adds its record (a video call, seconds since the channel opened). */
    private Object completeCall(Call c) throws ApiError {
        JsonObject channel = channel(c);
        channel.addProperty("status", "completed");
        long start = channel.get("startTime").getAsLong();
        long duration = (System.currentTimeMillis() - start) / 1000;
        JsonObject record = new JsonObject();
        record.add("callerId", channel.get("callerId"));
        record.add("calleeId", channel.get("calleeId"));
        record.addProperty("callType", 2);
        record.addProperty("duration", duration);
        record.addProperty("startTime", start);
        table("callRecords").add(record);
        return Map.of("duration", duration);
    }

    // ----- feeds (DiscoverService) -----

    private Map<String, Object> feed(JsonObject f, long me) throws ApiError {
        JsonObject u = user(f.get("uid").getAsLong());
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", f.get("id").getAsLong());
        m.put("uid", u.get("uid").getAsLong());
        m.put("type", f.get("type").getAsInt());
        m.put("content", text(f, "content"));
        m.put("nickName", text(u, "nickName"));
        m.put("avatar", avatarOf(u));
        m.put("avatarFrameId", text(u, "avatarFrameId"));
        m.put("likedTimes", f.get("likedTimes").getAsLong());
        m.put("followed", hasPair("follows", "uid", me, "followUid", u.get("uid").getAsLong()) ? 1 : 0);
        return m;
    }

    /** Feeds newest first; cursor is the id of the last feed the page before ended on (0 = start). */
    private Object feeds(Call c, Long onlyUid, String type) throws ApiError {
        long cursor = c.num("cursor", 0);
        int size = (int) c.num("pageSize", 20);
        List<Object> list = new ArrayList<>();
        JsonArray rows = table("feeds");
        for (int i = rows.size() - 1; i >= 0 && list.size() < size; i--) {
            JsonObject f = rows.get(i).getAsJsonObject();
            long uid = f.get("uid").getAsLong();
            if ((cursor > 0 && f.get("id").getAsLong() >= cursor) || (onlyUid != null && uid != onlyUid)
                    || (type != null && !type.equals(f.get("type").getAsString())) || blocked(c.uid(), uid)) {
                continue;
            }
            list.add(feed(f, c.uid()));
        }
        return Map.of("feeds", list);
    }

    private Object listFeeds(Call c) throws ApiError {
        return feeds(c, null, c.str("feedType"));
    }

    private Object userFeeds(Call c) throws ApiError {
        return feeds(c, c.num("uid", c.uid()), null);
    }

    private JsonObject findFeed(long id) throws ApiError {
        for (JsonElement e : table("feeds")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError(404, "no such feed");
    }

    /** A like counts once per user. */
    private Object likeFeed(Call c) throws ApiError {
        JsonObject f = findFeed(c.num("feedId", 0));
        if (!hasPair("likes", "uid", c.uid(), "feedId", f.get("id").getAsLong())) {
            setPair("likes", "uid", c.uid(), "feedId", f.get("id").getAsLong(), true);
            f.addProperty("likedTimes", f.get("likedTimes").getAsLong() + 1);
        }
        return true;
    }

    /** Only the author deletes a feed. */
    private Object deleteFeed(Call c) throws ApiError {
        JsonObject f = findFeed(c.num("feedId", 0));
        if (f.get("uid").getAsLong() != c.uid()) {
            return false;
        }
        table("feeds").remove(f);
        return true;
    }
}
