/*
 * Stand-in for the app's server, for tests and local runs.
 *
 * It serves, on 127.0.0.1 only, the two hosts the app talks to:
 *  - the app's API under /api/2/ (answers wrapped {"success":true,"data":...}; failures
 *    {"success":false,"data":{"errorCode":N,"message":"..."}}), and
 *  - the web-driver command host, POST /getCommand (not wrapped),
 * plus a few /static/ pages and images that the seed data points at.
 * Offers, retailers, help and policy texts come from stubs/server/seed.json; everything else
 * (users, sessions, favourites, receipts, claims, balances, payments, logs, command-host
 * conversations) is made and kept in memory by the requests themselves.
 * Start by hand: java -cp <gson.jar> stubs/server/java/standin/StandInServer.java [port]
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    // Error codes the app reacts to, and a few of the server's own.
    static final int BAD_REQUEST = 101, SESSION = 110, CREDENTIALS = 111, EMAIL = 113, EMAIL_TAKEN = 114,
            SORT_CODE = 123, ACCOUNT_NUMBER = 124, HOLDER_NAME = 125, CODE_UNKNOWN = 126, BELOW_MINIMUM = 127,
            NO_PAYMENT_METHOD = 128, DETAILS_USED = 129, UNKNOWN_DEAL = 130, UNKNOWN_RETAILER = 131,
            CODE_USED = 132, PAYMENT_PENDING = 135, RECEIPT = 407, INTERNAL = 500;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern EMAIL_RE = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern PLACEHOLDER_RE = Pattern.compile("\\{com\\.dallemex\\.[A-Za-z]+\\}");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject seed;
    private final JsonObject settings;
    private final Object lock = new Object();
    private final Map<String, JsonObject> deals = new LinkedHashMap<>();
    private final Map<String, User> usersByEmail = new HashMap<>();
    private final Map<Long, User> usersById = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    private final Map<String, Integer> failures = new HashMap<>();
    private final Map<Integer, UploadGroup> uploadGroups = new HashMap<>();
    private final Map<String, Conversation> conversations = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private long nextUserId = 1001;
    private int nextGroupId = 1, nextCommandId = 1, nextReceiptId = 5001, nextPaymentId = 1;
    private HttpServer http;
    private ExecutorService executor;
    private int port;

    /** One user made by user/register. */
    static final class User {
        long id;
        String email, salt, hash, paymentMethod = "", paypalEmail, sortCode, accountNumber, holderName, pushToken;
        boolean optedIn, pushEnabled;
        JsonObject flags;
        final Set<String> favourites = new LinkedHashSet<>();
        final Set<String> redeemed = new LinkedHashSet<>();
    }

    /** Receipt photos sent with receipt/uploadPart, waiting for receipt/upload. */
    static final class UploadGroup {
        int id;
        long userId;
        boolean submitted;
        final Map<Integer, byte[]> parts = new LinkedHashMap<>();
    }

    /** One web-driver conversation, from "init" to "finishCommand". */
    static final class Conversation {
        String sessionId, controllerType, retailerId, problem, lastType = "init";
        Long userId;
        JsonObject dependencyData = new JsonObject();
        final List<JsonObject> plan = new ArrayList<>();
        final JsonArray results = new JsonArray();
        int position;
        boolean failed;
    }

    /** A failure answered with the error envelope. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A request as the handlers see it. */
    static final class Req {
        String method, path;
        Map<String, String> query = new HashMap<>();
        byte[] body;
        Headers headers;
        String session;
        User user;

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // falls through to the error below
            }
            throw new ApiError(BAD_REQUEST, "The request body is not a JSON object.");
        }
    }

    public StandInServer() {
        this(Paths.get("stubs", "server", "seed.json"));
    }

    public StandInServer(Path seedFile) {
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read seed file " + seedFile.toAbsolutePath(), e);
        }
        settings = obj(seed, "settings");
        for (JsonElement d : arr(seed, "deals")) {
            JsonObject deal = d.getAsJsonObject().deepCopy();
            deals.put(str(deal, "dealId"), deal);
        }
    }

    // ------------------------------------------------------------------ public API

    public int start(int port) {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind 127.0.0.1:" + port, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
        this.port = http.getAddress().getPort();
        return this.port;
    }

    public void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
    }

    public String apiBaseUrl() {
        return "http://127.0.0.1:" + port + "/api/2/";
    }

    public String commandBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Adds an offer, or replaces the one with the same dealId (DealApiModel fields). */
    public void putOffer(JsonObject deal) {
        synchronized (lock) {
            deals.put(str(deal, "dealId"), deal.deepCopy());
        }
    }

    /** Takes an offer off the server; saved marks on it go too. */
    public boolean removeOffer(String dealId) {
        synchronized (lock) {
            for (User u : usersById.values()) u.favourites.remove(dealId);
            return deals.remove(dealId) != null;
        }
    }

    /**
     * The next request of this path ("user/summary", "deal/deals", "getCommand", ...) fails: with the
     * error envelope and this code, or with HTTP 500 when the code is 0 or the path is the command host's.
     */
    public void failNext(String path, int errorCode) {
        synchronized (lock) {
            failures.put(path, errorCode);
        }
    }

    /** Ends every session, as when they expire; the next call with one gets error 110. */
    public void expireSessions() {
        synchronized (lock) {
            sessions.clear();
        }
    }

    /**
     * What the server has recorded, oldest first (copies). Kinds: claims, uploads, payments, redemptions,
     * urlViews, logs, pushOpened, pushRegistrations, passwordResets, fdnOrders, commands, reviews, scrapes.
     */
    public List<JsonObject> records(String kind) {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : records.getOrDefault(kind, List.of())) out.add(o.deepCopy());
            return out;
        }
    }

    /**
     * Moves a claim (receiptId, e.g. "R5001": pending, processing, awarded, rejected) or a payment
     * (paymentId, e.g. "P1": processing, paid, failed) on, as the server's back office would.
     */
    public boolean setStatus(String id, String status) {
        synchronized (lock) {
            for (String kind : new String[]{"claims", "payments"}) {
                for (JsonObject o : records.getOrDefault(kind, List.of())) {
                    if (id.equals(str(o, "receiptId")) || id.equals(str(o, "paymentId"))) {
                        o.addProperty("status", status);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = new StandInServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API base:          " + server.apiBaseUrl());
        System.out.println("Command host base: " + server.commandBaseUrl());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getPath();
            r.headers = ex.getRequestHeaders();
            r.session = r.headers.getFirst("X-User-Session");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    r.query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            if (r.path.startsWith("/api/2/")) {
                api(ex, r);
            } else if (r.path.equals("/getCommand")) {
                commandHost(ex, r);
            } else if (r.path.startsWith("/static/")) {
                staticFile(ex, r);
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static void sendJson(HttpExchange ex, int status, JsonElement body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private void api(HttpExchange ex, Req r) throws IOException {
        String path = r.path.substring("/api/2/".length());
        JsonObject envelope = new JsonObject();
        synchronized (lock) {
            Integer injected = failures.remove(path);
            if (injected != null && injected <= 0) {
                sendJson(ex, 500, new JsonObject());
                return;
            }
            try {
                if (injected != null) throw new ApiError(injected, "The server could not do this just now.");
                if (r.session != null && !r.session.isEmpty()) {
                    Long uid = sessions.get(r.session);
                    r.user = uid == null ? null : usersById.get(uid);
                }
                pushHeaders(ex, r);
                JsonElement data = route(path, r);
                envelope.addProperty("success", true);
                envelope.add("data", data == null ? new JsonObject() : data);
            } catch (ApiError e) {
                envelope.addProperty("success", false);
                JsonObject err = new JsonObject();
                err.addProperty("errorCode", e.code);
                err.addProperty("message", e.getMessage());
                envelope.add("data", err);
            }
        }
        sendJson(ex, 200, envelope);
    }

    /** Push registration travels as headers on any call; "X-Push-Updated: 1" acknowledges it. */
    private void pushHeaders(HttpExchange ex, Req r) {
        String token = r.headers.getFirst("X-Push-Token");
        if (token == null || token.isEmpty()) return;
        boolean enabled = "1".equals(r.headers.getFirst("X-Push-Enabled"));
        JsonObject rec = new JsonObject();
        rec.addProperty("handsetId", r.headers.getFirst("X-Handset-Id"));
        rec.addProperty("token", token);
        rec.addProperty("enabled", enabled);
        if (r.user != null) {
            r.user.pushToken = token;
            r.user.pushEnabled = enabled;
            rec.addProperty("userId", r.user.id);
        }
        record("pushRegistrations", rec);
        ex.getResponseHeaders().set("X-Push-Updated", "1");
    }

    private JsonElement route(String path, Req r) {
        boolean get = "GET".equals(r.method);
        switch ((get ? "GET " : r.method + " ") + path) {
            case "POST user/login": return login(r.json());
            case "POST user/register": return register(r.json());
            case "GET user/logout": needUser(r); sessions.remove(r.session); return null;
            case "GET user/summary": return summary(needUser(r));
            case "GET user/activity": return activity(needUser(r));
            case "POST user/update": return updateUser(r, needUser(r), r.json());
            case "POST user/forgotPassword": return forgotPassword(r.json());
            case "POST user/paymentMethod": return paymentMethod(needUser(r), r.json());
            case "POST user/requestPayment": return requestPayment(needUser(r));
            case "POST user/delete": return deleteUser(needUser(r), r.json());
            case "GET deal/deals": return deals(r, optionalUser(r));
            case "POST deal/saveUrlView": return saveUrlView(r, optionalUser(r));
            case "POST deal/addFavouriteDeal": return favourite(needUser(r), r.query.get("dealId"), true);
            case "POST deal/removeFavouriteDeal": return favourite(needUser(r), r.query.get("dealId"), false);
            case "GET content/getStaticContent": return staticContent();
            case "GET content/getHelpTopics": return helpTopics();
            case "POST code/execute": return redeem(needUser(r), r.json());
            case "POST push/opened": return pushOpened(optionalUser(r), r.json());
            case "POST receipt/uploadPart": return uploadPart(r, needUser(r));
            case "POST receipt/upload": return uploadReceipt(needUser(r), r.json());
            case "GET fdn/supportedRetailers": optionalUser(r); return supported("fdnRetailers");
            case "GET fdn/retailer": optionalUser(r); return fdnScript(r.query.get("retailerId"));
            case "POST fdn/saveOrder": return saveFdnOrder(needUser(r), r.json());
            case "GET fdn/lastOrder": return lastFdnOrder(needUser(r), r.query.get("retailerId"));
            case "GET reviews/supportedRetailers": optionalUser(r); return supported("reviewRetailers");
            case "GET reviews/getRrpFaq": return rrpFaq();
            case "POST log/save": return saveLog(optionalUser(r), r.json());
            default: throw new ApiError(BAD_REQUEST, "No such call: " + r.method + " " + path);
        }
    }

    private User needUser(Req r) {
        if (r.user == null) throw new ApiError(SESSION, "Your session has expired. Please log in again.");
        return r.user;
    }

    /** Calls that work logged out; a session that is sent must still be valid. */
    private User optionalUser(Req r) {
        if (r.session != null && !r.session.isEmpty() && r.user == null) needUser(r);
        return r.user;
    }

    private void record(String kind, JsonObject o) {
        o.addProperty("at", iso(System.currentTimeMillis()));
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
    }

    private List<JsonObject> recs(String kind) {
        return records.getOrDefault(kind, List.of());
    }

    // ------------------------------------------------------------------ users and sessions

    private JsonObject login(JsonObject body) {
        String email = normEmail(str(body, "email"));
        String password = str(body, "password");
        if (!validEmail(email)) throw new ApiError(EMAIL, "Please enter a valid e-mail address.");
        User u = usersByEmail.get(email);
        if (u == null || password == null || !checkPassword(u, password)) {
            throw new ApiError(CREDENTIALS, "The e-mail address or password is not right.");
        }
        return newSession(u);
    }

    private JsonObject register(JsonObject body) {
        String email = normEmail(str(body, "email"));
        String password = str(body, "password");
        if (!validEmail(email)) throw new ApiError(EMAIL, "Please enter a valid e-mail address.");
        if (usersByEmail.containsKey(email)) throw new ApiError(EMAIL_TAKEN, "An account with this e-mail address already exists.");
        checkNewPassword(password);
        User u = new User();
        u.id = nextUserId++;
        u.email = email;
        setPassword(u, password);
        u.optedIn = !bool(body, "communicationsOptOut", false);
        u.flags = obj(seed, "userDefaults").deepCopy();
        usersByEmail.put(email, u);
        usersById.put(u.id, u);
        return newSession(u);
    }

    private JsonObject newSession(User u) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, u.id);
        JsonObject o = new JsonObject();
        o.addProperty("email", u.email);
        o.addProperty("loginMethod", "email");
        o.addProperty("userId", u.id);
        o.addProperty("sessionId", sessionId);
        o.addProperty("optedIn", u.optedIn ? "1" : "0");
        return o;
    }

    private JsonObject updateUser(Req r, User u, JsonObject body) {
        String current = str(body, "currentPassword");
        if (current == null || !checkPassword(u, current)) throw new ApiError(CREDENTIALS, "Your current password is not right.");
        String email = normEmail(str(body, "email"));
        if (email != null && !email.isEmpty() && !email.equals(u.email)) {
            if (!validEmail(email)) throw new ApiError(EMAIL, "Please enter a valid e-mail address.");
            if (usersByEmail.containsKey(email)) throw new ApiError(EMAIL_TAKEN, "An account with this e-mail address already exists.");
            usersByEmail.remove(u.email);
            u.email = email;
            usersByEmail.put(email, u);
        }
        String password = str(body, "password");
        if (password != null) {
            checkNewPassword(password);
            setPassword(u, password);
            // A new password ends the user's other sessions.
            sessions.entrySet().removeIf(e -> e.getValue() == u.id && !e.getKey().equals(r.session));
        }
        return null;
    }

    private JsonObject forgotPassword(JsonObject body) {
        String email = normEmail(str(body, "email"));
        if (!validEmail(email)) throw new ApiError(EMAIL, "Please enter a valid e-mail address.");
        JsonObject rec = new JsonObject();
        rec.addProperty("email", email);
        rec.addProperty("accountExists", usersByEmail.containsKey(email));
        rec.addProperty("resetToken", usersByEmail.containsKey(email) ? UUID.randomUUID().toString() : null);
        record("passwordResets", rec);
        return null;
    }

    private JsonObject deleteUser(User u, JsonObject body) {
        String current = str(body, "currentPassword");
        if (current == null || !checkPassword(u, current)) throw new ApiError(CREDENTIALS, "Your password is not right.");
        usersByEmail.remove(u.email);
        usersById.remove(u.id);
        sessions.values().removeIf(id -> id == u.id);
        return null;
    }

    private static void checkNewPassword(String password) {
        if (password == null || password.length() < 6) {
            throw new ApiError(CREDENTIALS, "Passwords must have at least 6 characters.");
        }
    }

    private static void setPassword(User u, String password) {
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        u.salt = Base64.getEncoder().encodeToString(salt);
        u.hash = hash(password, salt);
    }

    private static boolean checkPassword(User u, String password) {
        String h = hash(password, Base64.getDecoder().decode(u.salt));
        return MessageDigest.isEqual(h.getBytes(StandardCharsets.UTF_8), u.hash.getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            byte[] h = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return Base64.getEncoder().encodeToString(h);
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String normEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private static boolean validEmail(String email) {
        return email != null && EMAIL_RE.matcher(email).matches();
    }

    // ------------------------------------------------------------------ balance, payments, codes

    /** Awarded claims plus redeemed codes, less payments that did not fail, in pence. */
    private long balance(User u) {
        long total = 0;
        for (JsonObject c : recs("claims")) {
            if (lng(c, "userId") == u.id && "awarded".equals(str(c, "status"))) total += lng(c, "commissionPence");
        }
        for (JsonObject c : recs("redemptions")) if (lng(c, "userId") == u.id) total += lng(c, "amountPence");
        for (JsonObject p : recs("payments")) {
            if (lng(p, "userId") == u.id && !"failed".equals(str(p, "status"))) total -= lng(p, "amountPence");
        }
        return total;
    }

    private long totalRewards(User u) {
        long total = 0;
        for (JsonObject c : recs("claims")) {
            if (lng(c, "userId") == u.id && "awarded".equals(str(c, "status"))) total += lng(c, "commissionPence");
        }
        for (JsonObject c : recs("redemptions")) if (lng(c, "userId") == u.id) total += lng(c, "amountPence");
        return total;
    }

    private boolean paymentPending(User u) {
        for (JsonObject p : recs("payments")) {
            if (lng(p, "userId") == u.id && "processing".equals(str(p, "status"))) return true;
        }
        return false;
    }

    private JsonObject summary(User u) {
        long balance = balance(u), minimum = lng(settings, "minimumPayoutPence");
        boolean pending = paymentPending(u);
        JsonObject o = new JsonObject();
        JsonArray balances = new JsonArray();
        balances.add(balanceItem(str(settings, "currency"), money(balance).replace("£", ""), "current_balance"));
        balances.add(balanceItem("Total rewards", money(totalRewards(u)), "total_rewards"));
        o.add("accountBalance", balances);
        o.addProperty("paymentMethod", u.paymentMethod);
        o.addProperty("paypalEmail", u.paypalEmail);
        o.addProperty("bacsAccountNumber", u.accountNumber == null ? null : "****" + u.accountNumber.substring(4));
        o.addProperty("email", u.email);
        JsonArray badges = new JsonArray();
        JsonObject badge = new JsonObject();
        badge.addProperty("badgeType", "BadgeTypeInfo");
        badge.addProperty("badgeText", pending ? "Your payment is on its way.\r\nYou can request another once it has arrived."
                : "You can request a payment once your balance reaches " + money(minimum) + ".");
        badges.add(badge);
        o.add("infoBadges", badges);
        o.addProperty("canRequestPayment", !u.paymentMethod.isEmpty() && balance >= minimum && !pending);
        o.addProperty("paymentButtonText", "Request " + money(Math.max(balance, 0)));
        o.addProperty("rrpEnabled", bool(u.flags, "rrpEnabled", false));
        o.addProperty("fdnEnabled", bool(u.flags, "fdnEnabled", false));
        o.addProperty("amazonScrape", bool(u.flags, "amazonScrape", false));
        o.addProperty("rrpTermsAndConditionsAccepted", bool(u.flags, "rrpTermsAndConditionsAccepted", false));
        return o;
    }

    private static JsonObject balanceItem(String title, String amount, String identifier) {
        JsonObject b = new JsonObject();
        b.addProperty("title", title);
        b.addProperty("amount", amount);
        b.addProperty("identifier", identifier);
        return b;
    }

    private JsonObject activity(User u) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : recs("claims")) {
            if (lng(c, "userId") != u.id) continue;
            String status = str(c, "status");
            String shown = "rejected".equals(status) ? "" : status;
            items.add(transaction(str(c, "receiptId"), str(c, "retailerName"), money(lng(c, "commissionPence")),
                    str(c, "at"), shown, capital(status), colour(status)));
        }
        for (JsonObject c : recs("redemptions")) {
            if (lng(c, "userId") != u.id) continue;
            items.add(transaction(str(c, "code"), "Code " + str(c, "code"), money(lng(c, "amountPence")),
                    str(c, "at"), "awarded", "Awarded", colour("awarded")));
        }
        for (JsonObject p : recs("payments")) {
            if (lng(p, "userId") != u.id) continue;
            String status = str(p, "status");
            items.add(transaction(str(p, "paymentId"), "Payment by " + ("paypal".equals(str(p, "method")) ? "PayPal" : "bank transfer"),
                    "-" + money(lng(p, "amountPence")), str(p, "at"), "paid".equals(status) ? "awarded" : "processing",
                    capital(status), colour("paid".equals(status) ? "awarded" : "processing")));
        }
        items.sort((a, b) -> str(b, "sortKey").compareTo(str(a, "sortKey")));
        JsonArray list = new JsonArray();
        for (JsonObject t : items) {
            t.addProperty("createDate", day(str(t, "sortKey")));
            t.remove("sortKey");
            list.add(t);
        }
        JsonObject o = new JsonObject();
        o.add("transactions", list);
        return o;
    }

    private static JsonObject transaction(String id, String retailer, String amount, String at, String status,
                                          String shown, String colour) {
        JsonObject t = new JsonObject();
        t.addProperty("receiptId", id);
        t.addProperty("retailerName", retailer);
        t.addProperty("commission", amount);
        t.addProperty("sortKey", at);
        t.addProperty("status", status);
        t.addProperty("displayStatus", shown);
        t.addProperty("statusColour", colour);
        return t;
    }

    private static String colour(String status) {
        switch (status) {
            case "awarded": return "#2E7D32";
            case "processing": return "#1565C0";
            case "rejected": case "failed": return "#C62828";
            default: return "#F9A825";
        }
    }

    private JsonObject paymentMethod(User u, JsonObject body) {
        String password = str(body, "password");
        if (password == null || !checkPassword(u, password)) throw new ApiError(CREDENTIALS, "Your password is not right.");
        String type = str(body, "type");
        if ("paypal".equals(type)) {
            String email = normEmail(str(body, "email"));
            if (!validEmail(email)) throw new ApiError(EMAIL, "Please enter a valid PayPal e-mail address.");
            for (User other : usersById.values()) {
                if (other != u && email.equals(other.paypalEmail)) throw new ApiError(DETAILS_USED, "These payment details are used by another account.");
            }
            u.paymentMethod = "paypal";
            u.paypalEmail = email;
            return null;
        }
        if ("bacs".equals(type)) {
            String sort = digits(str(body, "sortCode")), account = digits(str(body, "accountNumber"));
            String holder = str(body, "holderName") == null ? "" : str(body, "holderName").trim();
            if (sort.length() != 6) throw new ApiError(SORT_CODE, "A sort code has 6 digits.");
            if (account.length() != 8) throw new ApiError(ACCOUNT_NUMBER, "An account number has 8 digits.");
            if (holder.length() < 2) throw new ApiError(HOLDER_NAME, "Please enter the account holder's name.");
            for (User other : usersById.values()) {
                if (other != u && sort.equals(other.sortCode) && account.equals(other.accountNumber)) {
                    throw new ApiError(DETAILS_USED, "These payment details are used by another account.");
                }
            }
            u.paymentMethod = "bacs";
            u.sortCode = sort;
            u.accountNumber = account;
            u.holderName = holder;
            return null;
        }
        throw new ApiError(BAD_REQUEST, "Unknown payment type.");
    }

    /** The digits of a sort code or account number, with spaces and dashes dropped; "" when anything else is in it. */
    private static String digits(String s) {
        String d = s == null ? "" : s.replaceAll("[\\s-]", "");
        return d.matches("\\d+") ? d : "";
    }

    private JsonObject requestPayment(User u) {
        if (u.paymentMethod.isEmpty()) throw new ApiError(NO_PAYMENT_METHOD, "Please add a payment method first.");
        if (paymentPending(u)) throw new ApiError(PAYMENT_PENDING, "A payment is already on its way.");
        long balance = balance(u);
        if (balance < lng(settings, "minimumPayoutPence")) {
            throw new ApiError(BELOW_MINIMUM, "Your balance must reach " + money(lng(settings, "minimumPayoutPence")) + ".");
        }
        JsonObject p = new JsonObject();
        p.addProperty("paymentId", "P" + nextPaymentId++);
        p.addProperty("userId", u.id);
        p.addProperty("amountPence", balance);
        p.addProperty("method", u.paymentMethod);
        p.addProperty("to", "paypal".equals(u.paymentMethod) ? u.paypalEmail : u.sortCode + " " + u.accountNumber);
        p.addProperty("status", "processing");
        record("payments", p);
        return null;
    }

    private JsonObject redeem(User u, JsonObject body) {
        String code = str(body, "code") == null ? "" : str(body, "code").trim().toUpperCase(Locale.ROOT);
        JsonObject found = null;
        for (JsonElement e : arr(seed, "redeemCodes")) {
            if (code.equals(str(e.getAsJsonObject(), "code"))) found = e.getAsJsonObject();
        }
        if (found == null) throw new ApiError(CODE_UNKNOWN, "This code does not exist.");
        if (!u.redeemed.add(code)) throw new ApiError(CODE_USED, "You have already used this code.");
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u.id);
        rec.addProperty("code", code);
        rec.addProperty("amountPence", lng(found, "amountPence"));
        record("redemptions", rec);
        JsonObject o = new JsonObject();
        o.addProperty("message", str(found, "message"));
        return o;
    }

    // ------------------------------------------------------------------ offers

    private JsonObject deals(Req r, User u) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        for (JsonObject d : deals.values()) {
            if (now < lng(d, "startTime") || now > lng(d, "endTime")) continue;
            list.add(dealOut(d, u, now));
        }
        JsonArray retailers = new JsonArray();
        for (JsonElement e : arr(seed, "retailers")) {
            JsonObject ret = e.getAsJsonObject().deepCopy();
            ret.addProperty("rrpScriptUrl", absolute(str(ret, "rrpScriptUrl")));
            retailers.add(ret);
        }
        JsonObject o = new JsonObject();
        o.add("retailers", retailers);
        o.add("deals", list);
        if (u != null) {
            JsonObject user = new JsonObject();
            for (String k : new String[]{"rrpEnabled", "rrpTermsAndConditionsAccepted", "fdnEnabled", "fdnTermsAndConditionsAccepted"}) {
                user.addProperty(k, bool(u.flags, k, false) ? "1" : "0");
            }
            user.addProperty("uuid", String.valueOf(u.id));
            user.addProperty("amazonDebug", bool(u.flags, "amazonDebug", false));
            user.addProperty("rrpDebug", bool(u.flags, "rrpDebug", false));
            o.add("user", user);
        }
        int awarded = 0;
        boolean fdnOrders = false, scraped = false;
        if (u != null) {
            for (JsonObject c : recs("claims")) if (lng(c, "userId") == u.id && "awarded".equals(str(c, "status"))) awarded++;
            for (JsonObject c : recs("fdnOrders")) fdnOrders |= lng(c, "userId") == u.id;
            for (JsonObject c : recs("scrapes")) scraped |= lng(c, "userId") == u.id;
        }
        o.addProperty("showAppRatePrompt", u != null && awarded >= lng(settings, "appRatePromptAfterAwarded"));
        o.addProperty("promptForFdnOrders", u != null && bool(u.flags, "fdnEnabled", false) && !fdnOrders);
        o.addProperty("promptForAmazonOrders", u != null && bool(u.flags, "amazonScrape", false) && !scraped);
        JsonObject mobile = new JsonObject();
        String version = r.headers.getFirst("X-App-Version");
        boolean old = version != null && compareVersions(version, str(settings, "minAppVersion")) < 0;
        mobile.addProperty("updateMobileAppMessage", old ? str(settings, "updateMobileAppMessage") : null);
        o.add("mobile", mobile);
        JsonObject rrp = obj(seed, "rrpConfig").deepCopy();
        rrp.addProperty("rrpTestSpeedSource", absolute(str(rrp, "rrpTestSpeedSource")));
        o.add("rrpConfig", rrp);
        return o;
    }

    private JsonObject dealOut(JsonObject d, User u, long now) {
        JsonObject o = d.deepCopy();
        o.remove("claimLimit");
        o.addProperty("isFavourite", u != null && u.favourites.contains(str(d, "dealId")));
        JsonArray images = new JsonArray();
        for (JsonElement e : arr(d, "imageUrls")) images.add(absolute(e.getAsString()));
        o.add("imageUrls", images);
        for (JsonElement e : arr(o, "carouselItems")) {
            JsonObject c = e.getAsJsonObject();
            c.addProperty("url", absolute(str(c, "url")));
            c.addProperty("thumbnail", absolute(str(c, "thumbnail")));
        }
        for (JsonElement e : arr(o, "tellMeMoreUrls")) {
            e.getAsJsonObject().addProperty("url", absolute(str(e.getAsJsonObject(), "url")));
        }
        if (str(o, "timeLeftText") == null || str(o, "timeLeftText").isEmpty()) {
            long days = (lng(d, "endTime") - now) / 86400;
            o.addProperty("timeLeftText", days < 1 ? "Ends today" : days == 1 ? "1 day left" : days + " days left");
        }
        if (d.has("claimLimit") && (str(o, "claimsLeftListText") == null || str(o, "claimsLeftListText").isEmpty())) {
            long left = lng(d, "claimLimit") - (u == null ? 0 : claimedCount(u, str(d, "dealId")));
            o.addProperty("claimsLeftListText", left <= 0 ? "No claims left" : left == 1 ? "1 claim left" : left + " claims left");
            o.addProperty("claimsLeftDetailText", left <= 0 ? "You have used all your claims for this offer."
                    : "You can claim this offer " + (left == 1 ? "once more." : left + " more times."));
        }
        return o;
    }

    private long claimedCount(User u, String dealId) {
        long n = 0;
        for (JsonObject c : recs("claims")) {
            if (lng(c, "userId") != u.id || "rejected".equals(str(c, "status"))) continue;
            JsonObject hints = obj(c, "dealHints");
            if (hints.has(dealId)) n += hints.get(dealId).getAsLong();
        }
        return n;
    }

    private JsonObject favourite(User u, String dealId, boolean add) {
        if (dealId == null || !deals.containsKey(dealId)) throw new ApiError(UNKNOWN_DEAL, "This offer is no longer available.");
        if (add) u.favourites.add(dealId); else u.favourites.remove(dealId);
        return null;
    }

    private JsonObject saveUrlView(Req r, User u) {
        String dealId = r.query.get("dealId"), tellMeMoreId = r.query.get("tellMeMoreId");
        JsonObject deal = dealId == null ? null : deals.get(dealId);
        if (deal == null) throw new ApiError(UNKNOWN_DEAL, "This offer is no longer available.");
        boolean known = false;
        for (JsonElement e : arr(deal, "tellMeMoreUrls")) known |= String.valueOf(str(e.getAsJsonObject(), "id")).equals(tellMeMoreId);
        if (!known) throw new ApiError(BAD_REQUEST, "Unknown link for this offer.");
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u == null ? null : u.id);
        rec.addProperty("dealId", dealId);
        rec.addProperty("tellMeMoreId", tellMeMoreId);
        rec.addProperty("startTime", r.query.get("startTime"));
        rec.addProperty("endTime", r.query.get("endTime"));
        record("urlViews", rec);
        return null;
    }

    // ------------------------------------------------------------------ receipts and claims

    private JsonObject uploadPart(Req r, User u) {
        int partNumber = intQuery(r, "partNumber"), groupId = intQuery(r, "uploadGroupId");
        if (r.body.length == 0) throw new ApiError(RECEIPT, "The photo arrived empty. Please try again.");
        if (r.body.length > lng(settings, "maxPartBytes")) throw new ApiError(RECEIPT, "The photo is too large.");
        UploadGroup g;
        if (groupId == 0) {
            g = new UploadGroup();
            g.id = nextGroupId++;
            g.userId = u.id;
            uploadGroups.put(g.id, g);
        } else {
            g = uploadGroups.get(groupId);
            if (g == null || g.userId != u.id || g.submitted) throw new ApiError(RECEIPT, "This upload has expired. Please start again.");
        }
        g.parts.put(partNumber, r.body);
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u.id);
        rec.addProperty("uploadGroupId", g.id);
        rec.addProperty("partNumber", partNumber);
        rec.addProperty("bytes", r.body.length);
        rec.addProperty("contentType", r.headers.getFirst("Content-Type"));
        rec.addProperty("sha256", sha256(r.body));
        record("uploads", rec);
        JsonObject o = new JsonObject();
        o.addProperty("mobileUploadGroupId", g.id);
        return o;
    }

    private JsonObject uploadReceipt(User u, JsonObject body) {
        int groupId = body.has("uploadGroupId") ? body.get("uploadGroupId").getAsInt() : 0;
        UploadGroup g = uploadGroups.get(groupId);
        if (g == null || g.userId != u.id || g.parts.isEmpty()) throw new ApiError(RECEIPT, "Please add a photo of your receipt.");
        if (g.submitted) throw new ApiError(RECEIPT, "This receipt has already been submitted.");
        JsonObject hint = obj(body, "receiptHint");
        String retailerId = str(hint, "retailerId");
        String receiptDate = str(hint, "receiptDate");
        long receiptDay = parseDay(receiptDate);
        JsonObject hints = obj(body, "dealHints");
        if (hints.size() == 0) throw new ApiError(RECEIPT, "Please choose the offers on your receipt.");
        Map<String, Set<String>> scanned = new HashMap<>();
        for (JsonElement e : arr(body, "barcodes")) {
            JsonObject b = e.getAsJsonObject();
            scanned.computeIfAbsent(str(b, "dealId"), k -> new LinkedHashSet<>()).addAll(obj(b, "codes").keySet());
        }
        long commission = 0;
        JsonArray unknownBarcodes = new JsonArray();
        for (Map.Entry<String, JsonElement> e : hints.entrySet()) {
            JsonObject d = deals.get(e.getKey());
            int count = e.getValue().getAsInt();
            if (d == null) throw new ApiError(RECEIPT, "One of the offers is no longer available.");
            String title = str(d, "titleText");
            if (bool(d, "nonClaimable", false)) throw new ApiError(RECEIPT, title + " cannot be claimed with a receipt.");
            if (count < 1 || count > lng(d, "maxClaimsPerReceipt")) {
                throw new ApiError(RECEIPT, title + " can be claimed at most " + lng(d, "maxClaimsPerReceipt") + " times per receipt.");
            }
            if (retailerId != null && !hasId(arr(d, "retailerIds"), retailerId)) {
                throw new ApiError(RECEIPT, title + " is not available at this retailer.");
            }
            if (receiptDay >= 0 && (receiptDay < lng(d, "startTime") / 86400 || receiptDay > lng(d, "endTime") / 86400)) {
                throw new ApiError(RECEIPT, "The receipt date is outside the dates of " + title + ".");
            }
            if (d.has("claimLimit") && claimedCount(u, e.getKey()) + count > lng(d, "claimLimit")) {
                throw new ApiError(RECEIPT, "You have no claims left for " + title + ".");
            }
            Set<String> codes = scanned.getOrDefault(e.getKey(), Set.of());
            boolean matched = false;
            for (String code : codes) {
                if (hasId(arr(d, "barcodes"), code)) matched = true;
                else unknownBarcodes.add(code);
            }
            if (bool(d, "barcodeEssential", false) && !matched) {
                throw new ApiError(RECEIPT, "Please scan the barcode of the product for " + title + ".");
            }
            commission += pence(str(d, "awdAmnt")) * count;
        }
        g.submitted = true;
        JsonObject claim = new JsonObject();
        claim.addProperty("receiptId", "R" + nextReceiptId++);
        claim.addProperty("userId", u.id);
        claim.addProperty("uploadGroupId", g.id);
        claim.addProperty("parts", g.parts.size());
        claim.addProperty("retailerId", retailerId);
        claim.addProperty("retailerName", retailerName(retailerId) == null ? "Receipt" : retailerName(retailerId));
        claim.addProperty("receiptDate", receiptDate);
        claim.add("dealHints", hints.deepCopy());
        claim.add("barcodes", arr(body, "barcodes").deepCopy());
        claim.add("unknownBarcodes", unknownBarcodes);
        claim.addProperty("commissionPence", commission);
        claim.addProperty("status", "pending");
        record("claims", claim);
        JsonObject o = new JsonObject();
        o.addProperty("message", "Thanks! Your receipt is in. We will check it within 48 hours.");
        return o;
    }

    private String retailerName(String retailerId) {
        for (JsonElement e : arr(seed, "retailers")) {
            if (String.valueOf(retailerId).equals(str(e.getAsJsonObject(), "retailerId"))) return str(e.getAsJsonObject(), "retailerName");
        }
        return null;
    }

    private static int intQuery(Req r, String name) {
        try {
            return Integer.parseInt(r.query.get(name));
        } catch (RuntimeException e) {
            throw new ApiError(BAD_REQUEST, "Missing or bad " + name + ".");
        }
    }

    // ------------------------------------------------------------------ content, reviews, FDN, logs, push

    private JsonObject staticContent() {
        JsonObject o = new JsonObject();
        o.add("content", obj(seed, "content").deepCopy());
        o.add("contentVersion", seed.get("contentVersion"));
        return o;
    }

    private JsonObject helpTopics() {
        JsonObject o = new JsonObject();
        o.add("helpTopics", arr(seed, "helpTopics").deepCopy());
        o.add("helpVersion", seed.get("helpVersion"));
        return o;
    }

    private JsonObject rrpFaq() {
        JsonObject o = new JsonObject();
        o.add("content", arr(seed, "rrpFaq").deepCopy());
        return o;
    }

    private JsonObject supported(String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(seed, list)) {
            JsonObject s = e.getAsJsonObject(), o = new JsonObject();
            for (String k : new String[]{"retailerId", "retailerName", "textColour", "ordinal"}) o.add(k, s.get(k));
            o.addProperty("termsAndConditions", absolute(str(s, "termsAndConditions")));
            out.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("retailers", out);
        return o;
    }

    private JsonObject findRetailer(String list, String retailerId) {
        for (JsonElement e : arr(seed, list)) {
            if (String.valueOf(retailerId).equals(str(e.getAsJsonObject(), "retailerId"))) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject fdnScript(String retailerId) {
        JsonObject r = findRetailer("fdnRetailers", retailerId);
        if (r == null) throw new ApiError(UNKNOWN_RETAILER, "This retailer is not supported.");
        JsonObject o = new JsonObject();
        o.add("payload", steps(arr(r, "steps")));
        o.add("iterations", r.get("iterations"));
        return o;
    }

    private JsonObject saveFdnOrder(User u, JsonObject body) {
        String retailerId = str(body, "retailerId"), orderId = str(body, "uniqueOrderId");
        if (findRetailer("fdnRetailers", retailerId) == null) throw new ApiError(UNKNOWN_RETAILER, "This retailer is not supported.");
        if (orderId == null || orderId.isEmpty()) throw new ApiError(BAD_REQUEST, "The order has no id.");
        records.getOrDefault("fdnOrders", new ArrayList<>()).removeIf(o -> lng(o, "userId") == u.id
                && orderId.equals(str(o, "uniqueOrderId")) && retailerId.equals(str(o, "retailerId")));
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u.id);
        rec.addProperty("retailerId", retailerId);
        rec.addProperty("uniqueOrderId", orderId);
        rec.addProperty("scrapedData", str(body, "scrapedData"));
        record("fdnOrders", rec);
        return null;
    }

    private JsonObject lastFdnOrder(User u, String retailerId) {
        if (findRetailer("fdnRetailers", retailerId) == null) throw new ApiError(UNKNOWN_RETAILER, "This retailer is not supported.");
        String last = "";
        for (JsonObject o : recs("fdnOrders")) {
            if (lng(o, "userId") == u.id && retailerId.equals(str(o, "retailerId"))) last = str(o, "uniqueOrderId");
        }
        JsonObject o = new JsonObject();
        o.addProperty("uuid", last);
        return o;
    }

    private JsonObject saveLog(User u, JsonObject body) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u == null ? null : u.id);
        for (String k : new String[]{"messageSegment", "retailer", "logMessage"}) rec.addProperty(k, str(body, k));
        record("logs", rec);
        return null;
    }

    private JsonObject pushOpened(User u, JsonObject body) {
        JsonObject rec = new JsonObject();
        rec.addProperty("userId", u == null ? null : u.id);
        rec.addProperty("pushCampaignId", str(body, "pushCampaignId"));
        rec.addProperty("pushHistoryId", str(body, "pushHistoryId"));
        record("pushOpened", rec);
        return null;
    }

    /** Script steps with their urls made absolute (relative ones point at this server). */
    private JsonArray steps(JsonArray seedSteps) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seedSteps) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            s.addProperty("url", absolute(str(s, "url")));
            out.add(s);
        }
        return out;
    }

    // ------------------------------------------------------------------ command host

    private void commandHost(HttpExchange ex, Req r) throws IOException {
        if (!"POST".equals(r.method)) {
            send(ex, 405, "text/plain", new byte[0]);
            return;
        }
        JsonObject answer;
        synchronized (lock) {
            if (failures.remove("getCommand") != null) {
                sendJson(ex, 500, new JsonObject());
                return;
            }
            JsonObject body;
            try {
                body = r.json();
            } catch (ApiError e) {
                sendJson(ex, 400, message(e.getMessage()));
                return;
            }
            String commandId = str(body, "CommandId");
            JsonObject response = body.get("Response") != null && body.get("Response").isJsonObject()
                    ? body.getAsJsonObject("Response") : new JsonObject();
            Conversation c = "0".equals(commandId) ? startConversation(r, response) : conversations.remove(commandId);
            if (c == null) {
                sendJson(ex, 404, message("No command " + commandId + " is waiting for an answer."));
                return;
            }
            JsonObject rec = new JsonObject();
            rec.addProperty("sessionId", c.sessionId);
            rec.addProperty("commandId", commandId);
            rec.addProperty("answering", c.lastType);
            rec.add("response", response.deepCopy());
            record("commands", rec);
            answer = advance(c, commandId, response);
        }
        sendJson(ex, 200, answer);
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    /** "init": picks the plan from the controller type and the dependency data the app sends. */
    private Conversation startConversation(Req r, JsonObject init) {
        Conversation c = new Conversation();
        String given = str(init, "sessionId");
        c.sessionId = given == null || given.isEmpty() ? "wd-" + UUID.randomUUID() : given;
        Long uid = r.session == null ? null : sessions.get(r.session);
        c.userId = uid;
        if (init.get("webdriverDependencyData") != null && init.get("webdriverDependencyData").isJsonObject()) {
            c.dependencyData = init.getAsJsonObject("webdriverDependencyData");
        }
        c.controllerType = str(c.dependencyData, "controllerType");
        c.retailerId = str(c.dependencyData, "retailer_id");
        int commandTimeout = (int) lng(settings, "commandTimeout"), totalTimeout = (int) lng(settings, "totalTimeout");
        JsonObject retailer;
        if ("rrp".equals(c.controllerType)) {
            retailer = findRetailer("reviewRetailers", c.retailerId);
            c.problem = retailer == null ? "This retailer does not take reviews through the app." : reviewProblem(c);
        } else if ("scrape".equals(c.controllerType)) {
            retailer = findRetailer("scrapeRetailers", c.retailerId);
            c.problem = retailer == null ? "Orders cannot be read from this retailer." : null;
        } else {
            retailer = null;
            c.problem = "Unknown kind of task: " + c.controllerType;
        }
        if (c.problem != null) {
            JsonObject alert = new JsonObject();
            alert.addProperty("title", "rrp".equals(c.controllerType) ? "Review not sent" : "Cannot continue");
            alert.addProperty("message", c.problem);
            alert.addProperty("type", "info");
            JsonArray buttons = new JsonArray();
            JsonObject ok = new JsonObject();
            ok.addProperty("title", "OK");
            ok.addProperty("index", 0);
            buttons.add(ok);
            alert.add("buttonsActions", buttons);
            JsonObject data = commandData();
            data.add("alert", alert);
            c.plan.add(step("alertCommand", data));
        } else {
            JsonObject session = commandData();
            session.addProperty("CookiesDomain", str(retailer, "cookiesDomain"));
            session.addProperty("commandTimeout", commandTimeout);
            session.addProperty("totalTimeout", totalTimeout);
            c.plan.add(step("initSessionCommand", session));
            if ("scrape".equals(c.controllerType)) {
                JsonObject curl = commandData();
                curl.addProperty("X", "GET");
                JsonObject headers = new JsonObject();
                headers.addProperty("Accept", "text/html");
                curl.add("H", headers);
                curl.addProperty("CookiesDomain", str(retailer, "cookiesDomain"));
                curl.addProperty("url", absolute(str(retailer, "ordersUrl")));
                curl.addProperty("responseType", "all");
                curl.addProperty("commandTimeout", commandTimeout);
                c.plan.add(step("curlCommand", curl));
            }
            JsonObject js = commandData();
            JsonArray payload = steps(arr(retailer, "steps"));
            js.add("payload", payload);
            Set<String> placeholders = new LinkedHashSet<>();
            Matcher m = PLACEHOLDER_RE.matcher(payload.toString());
            while (m.find()) placeholders.add(m.group());
            js.add("placeholders", GSON.toJsonTree(placeholders));
            js.addProperty("show_webview", bool(c.dependencyData, "rrpDebug", false));
            js.addProperty("commandTimeout", commandTimeout);
            js.addProperty("totalTimeout", totalTimeout);
            c.plan.add(step("evaluateJSCommand", js));
        }
        c.plan.add(step("finishCommand", commandData()));
        return c;
    }

    /** Checks a review against the offer, the retailer and the limits the app was given in rrpConfig. */
    private String reviewProblem(Conversation c) {
        JsonObject dep = c.dependencyData, limits = obj(seed, "rrpConfig");
        JsonObject deal = deals.get(String.valueOf(str(dep, "deal_id")));
        if (deal == null) return "This offer is no longer available.";
        if (!hasId(arr(deal, "retailerIds"), c.retailerId)) return "This offer is not sold by this retailer.";
        String title = str(dep, "{com.dallemex.title}"), text = str(dep, "{com.dallemex.review}");
        int titleLength = title == null ? 0 : title.trim().length(), textLength = text == null ? 0 : text.trim().length();
        if (titleLength < lng(limits, "rrpTitleMinLength") || titleLength > lng(limits, "rrpTitleMaxLength")) {
            return "The title must have " + lng(limits, "rrpTitleMinLength") + " to " + lng(limits, "rrpTitleMaxLength") + " characters.";
        }
        if (textLength < lng(limits, "rrpCommentMinLength") || textLength > lng(limits, "rrpCommentMaxLength")) {
            return "The review must have " + lng(limits, "rrpCommentMinLength") + " to " + lng(limits, "rrpCommentMaxLength") + " characters.";
        }
        double rating;
        try {
            rating = Double.parseDouble(str(dep, "{com.dallemex.rating}"));
        } catch (RuntimeException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) return "Please give a rating from 1 to 5 stars.";
        for (JsonObject rev : recs("reviews")) {
            if (str(deal, "dealId").equals(str(rev, "dealId")) && c.retailerId.equals(str(rev, "retailerId"))
                    && String.valueOf(c.userId).equals(str(rev, "userId"))) {
                return "You have already reviewed this offer at this retailer.";
            }
        }
        return null;
    }

    private static JsonObject commandData() {
        JsonObject d = new JsonObject();
        d.add("payload", new JsonArray());
        return d;
    }

    private static JsonObject step(String type, JsonObject data) {
        JsonObject s = new JsonObject();
        s.addProperty("dataType", type);
        s.add("data", data);
        return s;
    }

    /** Reads what the app reports for the last command and answers with the next one. */
    private JsonObject advance(Conversation c, String commandId, JsonObject report) {
        if (!"0".equals(commandId)) {
            JsonElement error = report.get("error");
            Integer code = report.has("responseCode") && !report.get("responseCode").isJsonNull() ? report.get("responseCode").getAsInt() : null;
            if (error != null && !error.isJsonNull()) {
                c.failed = true;
            } else if ("curlCommand".equals(c.lastType) && code != null && code >= 400) {
                c.failed = true;
            } else if ("evaluateJSCommand".equals(c.lastType) || "curlCommand".equals(c.lastType)) {
                JsonObject result = new JsonObject();
                result.addProperty("command", c.lastType);
                result.add("jsScriptCode", report.get("jsScriptCode"));
                result.add("body", report.get("body"));
                c.results.add(result);
            }
        }
        JsonObject next = c.failed ? c.plan.get(c.plan.size() - 1) : c.plan.get(c.position++);
        String type = str(next, "dataType");
        JsonObject data = obj(next, "data").deepCopy();
        String id = String.valueOf(nextCommandId++);
        if ("finishCommand".equals(type)) {
            boolean ok = !c.failed && c.problem == null;
            data.addProperty("errorTimeout", ok ? 0 : (int) lng(settings, "errorTimeout"));
            if ("rrp".equals(c.controllerType)) data.addProperty("reviewSuccessful", ok);
            if (ok) finishRecord(c);
        } else {
            conversations.put(id, c);
        }
        c.lastType = type;
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", c.sessionId);
        answer.addProperty("commandId", id);
        answer.addProperty("dataType", type);
        answer.add("data", data);
        return answer;
    }

    private void finishRecord(Conversation c) {
        JsonObject rec = new JsonObject();
        rec.addProperty("sessionId", c.sessionId);
        rec.addProperty("userId", c.userId);
        rec.addProperty("retailerId", c.retailerId);
        if ("rrp".equals(c.controllerType)) {
            rec.addProperty("dealId", str(c.dependencyData, "deal_id"));
            rec.addProperty("title", str(c.dependencyData, "{com.dallemex.title}"));
            rec.addProperty("text", str(c.dependencyData, "{com.dallemex.review}"));
            rec.addProperty("rating", str(c.dependencyData, "{com.dallemex.rating}"));
            rec.addProperty("recommended", str(c.dependencyData, "{com.dallemex.recommended}"));
            record("reviews", rec);
        } else {
            rec.add("results", c.results.deepCopy());
            record("scrapes", rec);
        }
    }

    // ------------------------------------------------------------------ static files

    private void staticFile(HttpExchange ex, Req r) throws IOException {
        String rest = r.path.substring("/static/".length());
        synchronized (lock) {
            if (rest.equals("speedtest")) {
                byte[] bytes = new byte[(int) lng(settings, "speedTestBytes")];
                RANDOM.nextBytes(bytes);
                send(ex, 200, "application/octet-stream", bytes);
                return;
            }
            if (rest.startsWith("img/") && rest.endsWith(".png")) {
                send(ex, 200, "image/png", images.computeIfAbsent(rest, StandInServer::png));
                return;
            }
            if (rest.startsWith("page/") && obj(seed, "pages").has(rest.substring(5))) {
                JsonObject page = obj(obj(seed, "pages"), rest.substring(5));
                sendHtml(ex, str(page, "title"), "<p>" + esc(str(page, "body")) + "</p>");
                return;
            }
            String[] parts = rest.split("/");
            if (parts.length == 3 && parts[0].equals("retailer") && retailerName(parts[1]) != null) {
                String name = retailerName(parts[1]);
                switch (parts[2]) {
                    case "login":
                        sendHtml(ex, name + " sign in", "<form method='get' action='orders'><input id='user'><input id='pass' type='password'>"
                                + "<button>Sign in</button></form>");
                        return;
                    case "review":
                        sendHtml(ex, name + " review", "<form method='get' action='orders'><input id='nickname'><input id='title'>"
                                + "<textarea id='text'></textarea><input id='rating'><input id='recommend' type='checkbox'>"
                                + "<button>Send</button></form>");
                        return;
                    case "orders":
                        StringBuilder sb = new StringBuilder("<ul>");
                        int n = 0;
                        for (JsonElement e : arr(seed, "products")) {
                            JsonObject p = e.getAsJsonObject();
                            sb.append("<li class='order' data-id='").append(parts[1]).append('-').append(++n).append("'>")
                                    .append(esc(str(p, "name"))).append(" £").append(esc(str(p, "price"))).append("</li>");
                        }
                        sendHtml(ex, name + " orders", sb.append("</ul>").toString());
                        return;
                    default:
                        break;
                }
            }
        }
        send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void sendHtml(HttpExchange ex, String title, String body) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A plain placeholder picture whose colour follows from its name. */
    private static byte[] png(String name) {
        BufferedImage img = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
        g.fillRect(0, 0, 320, 240);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
    }

    // ------------------------------------------------------------------ small helpers

    private String absolute(String url) {
        return url != null && url.startsWith("/") ? "http://127.0.0.1:" + port + url : url;
    }

    private static boolean hasId(JsonArray list, String id) {
        for (JsonElement e : list) if (!e.isJsonNull() && e.getAsString().equals(id)) return true;
        return false;
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static long lng(JsonObject o, String key) {
        try {
            return Long.parseLong(str(o, key));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean bool(JsonObject o, String key, boolean def) {
        String s = str(o, key);
        return s == null ? def : s.equals("true") || s.equals("1");
    }

    /** "£1.50" or "50p" in pence. */
    static long pence(String amount) {
        if (amount == null) return 0;
        try {
            if (amount.contains("£")) return Math.round(Double.parseDouble(amount.substring(amount.indexOf('£') + 1)) * 100);
            if (amount.endsWith("p")) return Long.parseLong(amount.substring(0, amount.length() - 1).trim());
        } catch (NumberFormatException ignored) {
            // not a sum of money
        }
        return 0;
    }

    static String money(long pence) {
        return (pence < 0 ? "-£" : "£") + Math.abs(pence) / 100 + "." + String.format("%02d", Math.abs(pence) % 100);
    }

    private static String capital(String s) {
        return s == null || s.isEmpty() ? "" : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.UK);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f;
    }

    private static String iso(long millis) {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date(millis));
    }

    private static String day(String iso) {
        try {
            return format("dd/MM/yyyy").format(format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").parse(iso));
        } catch (java.text.ParseException | RuntimeException e) {
            return iso;
        }
    }

    /** "yyyy-MM-dd" as days since 1970, or -1 when absent or unreadable. */
    private static long parseDay(String date) {
        try {
            return format("yyyy-MM-dd").parse(date).getTime() / 86_400_000L;
        } catch (java.text.ParseException | RuntimeException e) {
            return -1;
        }
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("[^0-9]+"), y = b.split("[^0-9]+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && !x[i].isEmpty() ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && !y[i].isEmpty() ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
