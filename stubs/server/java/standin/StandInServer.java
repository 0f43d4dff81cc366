/*
 * Stand-in for the app's server, for tests and local runs.
 *
 * It serves, on 127.0.0.1 only, the two hosts the app talks to:
 *  - the app's API under /api/2/ (answers wrapped {"success":true,"data":...}; failures
 *    {"success":false,"data":{"errorCode":N,"message":"..."}}, HTTP 200 either way), and
 *  - the web-driver command host, POST /getCommand (not wrapped),
 * plus the /static/ pages and pictures that the seed data points at.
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
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.ParseException;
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

    // Error codes the app reacts to (110, 111, 113, 114, 123-126, 128, 129, 135, 407) and a few of the server's own.
    static final int BAD_REQUEST = 101, SESSION = 110, CREDENTIALS = 111, EMAIL = 113, EMAIL_TAKEN = 114,
            SORT_CODE = 123, ACCOUNT_NUMBER = 124, HOLDER_NAME = 125, CODE_UNKNOWN = 126, BELOW_MINIMUM = 127,
            NO_PAYMENT_METHOD = 128, DETAILS_USED = 129, UNKNOWN_DEAL = 130, UNKNOWN_RETAILER = 131,
            CODE_USED = 132, PAYMENT_PENDING = 135, RECEIPT = 407;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern EMAIL_RE = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern PLACEHOLDER_RE = Pattern.compile("\\{com\\.dallemex\\.[A-Za-z]+\\}");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject seed, settings;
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
        String email, salt, hash, paymentMethod = "", paypalEmail, sortCode, accountNumber, holderName;
        boolean optedIn;
        JsonObject flags;
        final Set<String> favourites = new LinkedHashSet<>(), redeemed = new LinkedHashSet<>();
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
        String method, path, session;
        final Map<String, String> query = new HashMap<>();
        byte[] body;
        Headers headers;
        User user;

        JsonObject json() {
            try {
                JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (e.isJsonObject()) return e.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // answered below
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
        for (JsonElement d : arr(seed, "deals")) deals.put(str(d.getAsJsonObject(), "dealId"), d.getAsJsonObject().deepCopy());
    }

    // ------------------------------------------------------------------ public API

    /** Binds 127.0.0.1 on this port (0 = any free one) and returns the port. */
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
        return this.port = http.getAddress().getPort();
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

    /** Adds an offer, or replaces the one with the same dealId (DealApiModel fields, times in epoch seconds). */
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
            for (JsonObject o : recs(kind)) out.add(o.deepCopy());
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
                for (JsonObject o : recs(kind)) {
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
            for (String pair : q == null ? new String[0] : q.split("&")) {
                int eq = pair.indexOf('=');
                r.query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            try (InputStream in = ex.getRequestBody()) {
                r.body = in.readAllBytes();
            }
            if (r.path.startsWith("/api/2/")) api(ex, r);
            else if (r.path.equals("/getCommand")) commandHost(ex, r);
            else if (r.path.startsWith("/static/")) staticFile(ex, r.path.substring("/static/".length()));
            else send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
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
        JsonObject envelope;
        synchronized (lock) {
            Integer injected = failures.remove(path);
            if (injected != null && injected <= 0) {
                sendJson(ex, 500, new JsonObject());
                return;
            }
            try {
                if (injected != null) throw new ApiError(injected, "The server could not do this just now.");
                Long uid = r.session == null ? null : sessions.get(r.session);
                r.user = uid == null ? null : usersById.get(uid);
                pushHeaders(ex, r);
                JsonElement data = route(path, r);
                envelope = jo("success", true, "data", data == null ? new JsonObject() : data);
            } catch (ApiError e) {
                // Compact, "success" first and "errorCode" first in data: the app's error interceptor matches that text.
                envelope = jo("success", false, "data", jo("errorCode", e.code, "message", e.getMessage()));
            }
        }
        sendJson(ex, 200, envelope);
    }

    /** Push registration travels as headers on any call; "X-Push-Updated: 1" acknowledges it. */
    private void pushHeaders(HttpExchange ex, Req r) {
        String token = r.headers.getFirst("X-Push-Token");
        if (token == null || token.isEmpty()) return;
        record("pushRegistrations", jo("handsetId", r.headers.getFirst("X-Handset-Id"), "token", token,
                "enabled", "1".equals(r.headers.getFirst("X-Push-Enabled")), "userId", r.user == null ? null : r.user.id));
        ex.getResponseHeaders().set("X-Push-Updated", "1");
    }

    private JsonElement route(String path, Req r) {
        switch (r.method + " " + path) {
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
            case "GET content/getStaticContent": return jo("content", obj(seed, "content"), "contentVersion", seed.get("contentVersion"));
            case "GET content/getHelpTopics": return jo("helpTopics", arr(seed, "helpTopics"), "helpVersion", seed.get("helpVersion"));
            case "POST code/execute": return redeem(needUser(r), r.json());
            case "POST push/opened": return note("pushOpened", optionalUser(r), r.json(), "pushCampaignId", "pushHistoryId");
            case "POST receipt/uploadPart": return uploadPart(r, needUser(r));
            case "POST receipt/upload": return uploadReceipt(needUser(r), r.json());
            case "GET fdn/supportedRetailers": optionalUser(r); return supported("fdnRetailers");
            case "GET fdn/retailer": optionalUser(r); return fdnScript(r.query.get("retailerId"));
            case "POST fdn/saveOrder": return saveFdnOrder(needUser(r), r.json());
            case "GET fdn/lastOrder": return lastFdnOrder(needUser(r), r.query.get("retailerId"));
            case "GET reviews/supportedRetailers": optionalUser(r); return supported("reviewRetailers");
            case "GET reviews/getRrpFaq": return jo("content", arr(seed, "rrpFaq"));
            case "POST log/save": return note("logs", optionalUser(r), r.json(), "messageSegment", "retailer", "logMessage");
            default: throw new ApiError(BAD_REQUEST, "No such call: " + r.method + " " + path);
        }
    }

    private static User needUser(Req r) {
        if (r.user == null) throw new ApiError(SESSION, "Your session has expired. Please log in again.");
        return r.user;
    }

    /** Calls that work logged out; a session that is sent must still be valid. */
    private static User optionalUser(Req r) {
        return r.session != null && !r.session.isEmpty() ? needUser(r) : null;
    }

    private void record(String kind, JsonObject o) {
        o.addProperty("at", iso(System.currentTimeMillis()));
        records.computeIfAbsent(kind, k -> new ArrayList<>()).add(o);
    }

    private List<JsonObject> recs(String kind) {
        return records.getOrDefault(kind, List.of());
    }

    /** Records the named fields of a request that only reports something (logs, push opened). */
    private JsonObject note(String kind, User u, JsonObject body, String... fields) {
        JsonObject rec = jo("userId", u == null ? null : u.id);
        for (String f : fields) rec.add(f, body.get(f));
        record(kind, rec);
        return null;
    }

    // ------------------------------------------------------------------ users and sessions

    private JsonObject login(JsonObject body) {
        String email = checkEmail(str(body, "email")), password = str(body, "password");
        User u = usersByEmail.get(email);
        if (u == null || password == null || !checkPassword(u, password)) {
            throw new ApiError(CREDENTIALS, "The e-mail address or password is not right.");
        }
        return newSession(u);
    }

    private JsonObject register(JsonObject body) {
        String email = checkEmail(str(body, "email")), password = str(body, "password");
        if (usersByEmail.containsKey(email)) throw new ApiError(EMAIL_TAKEN, "An account with this e-mail address already exists.");
        User u = new User();
        setPassword(u, password);
        u.id = nextUserId++;
        u.email = email;
        u.optedIn = !bool(body, "communicationsOptOut");
        u.flags = obj(seed, "userDefaults").deepCopy();
        usersByEmail.put(email, u);
        usersById.put(u.id, u);
        return newSession(u);
    }

    private JsonObject newSession(User u) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, u.id);
        return jo("email", u.email, "loginMethod", "email", "userId", u.id, "sessionId", sessionId, "optedIn", u.optedIn ? "1" : "0");
    }

    private JsonObject updateUser(Req r, User u, JsonObject body) {
        checkCurrentPassword(u, body, "currentPassword");
        String email = str(body, "email");
        if (email != null && !email.trim().isEmpty() && !normEmail(email).equals(u.email)) {
            email = checkEmail(email);
            if (usersByEmail.containsKey(email)) throw new ApiError(EMAIL_TAKEN, "An account with this e-mail address already exists.");
            usersByEmail.remove(u.email);
            usersByEmail.put(u.email = email, u);
        }
        if (str(body, "password") != null) {
            setPassword(u, str(body, "password"));
            // A new password ends the user's other sessions.
            sessions.entrySet().removeIf(e -> e.getValue() == u.id && !e.getKey().equals(r.session));
        }
        return null;
    }

    private JsonObject forgotPassword(JsonObject body) {
        String email = checkEmail(str(body, "email"));
        boolean known = usersByEmail.containsKey(email);
        record("passwordResets", jo("email", email, "accountExists", known, "resetToken", known ? UUID.randomUUID().toString() : null));
        return null;
    }

    private JsonObject deleteUser(User u, JsonObject body) {
        checkCurrentPassword(u, body, "currentPassword");
        usersByEmail.remove(u.email);
        usersById.remove(u.id);
        sessions.values().removeIf(id -> id == u.id);
        return null;
    }

    private static void checkCurrentPassword(User u, JsonObject body, String field) {
        String password = str(body, field);
        if (password == null || !checkPassword(u, password)) throw new ApiError(CREDENTIALS, "Your password is not right.");
    }

    /** Stores a salted PBKDF2 hash of a new password; only the hash is kept. */
    private static void setPassword(User u, String password) {
        if (password == null || password.length() < 6) throw new ApiError(CREDENTIALS, "Passwords must have at least 6 characters.");
        byte[] salt = new byte[16];
        RANDOM.nextBytes(salt);
        u.salt = Base64.getEncoder().encodeToString(salt);
        u.hash = hash(password, salt);
    }

    private static boolean checkPassword(User u, String password) {
        byte[] h = hash(password, Base64.getDecoder().decode(u.salt)).getBytes(StandardCharsets.UTF_8);
        return MessageDigest.isEqual(h, u.hash.getBytes(StandardCharsets.UTF_8));
    }

    private static String hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10_000, 256);
            return Base64.getEncoder().encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String normEmail(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String checkEmail(String email) {
        email = normEmail(email);
        if (email == null || !EMAIL_RE.matcher(email).matches()) throw new ApiError(EMAIL, "Please enter a valid e-mail address.");
        return email;
    }

    // ------------------------------------------------------------------ balance, payments, codes

    /** Awarded claims plus redeemed codes (with payments that did not fail taken off when asked), in pence. */
    private long sum(User u, boolean lessPayments) {
        long total = 0;
        for (JsonObject c : recs("claims")) if (mine(c, u) && "awarded".equals(str(c, "status"))) total += lng(c, "commissionPence");
        for (JsonObject c : recs("redemptions")) if (mine(c, u)) total += lng(c, "amountPence");
        for (JsonObject p : recs("payments")) {
            if (lessPayments && mine(p, u) && !"failed".equals(str(p, "status"))) total -= lng(p, "amountPence");
        }
        return total;
    }

    private static boolean mine(JsonObject rec, User u) {
        return u != null && lng(rec, "userId") == u.id;
    }

    private boolean paymentPending(User u) {
        for (JsonObject p : recs("payments")) if (mine(p, u) && "processing".equals(str(p, "status"))) return true;
        return false;
    }

    private JsonObject summary(User u) {
        long balance = sum(u, true), minimum = lng(settings, "minimumPayoutPence");
        boolean pending = paymentPending(u);
        JsonArray balances = new JsonArray();
        balances.add(jo("title", str(settings, "currency"), "amount", money(balance).replace("£", ""), "identifier", "current_balance"));
        balances.add(jo("title", "Total rewards", "amount", money(sum(u, false)), "identifier", "total_rewards"));
        JsonArray badges = new JsonArray();
        badges.add(jo("badgeType", "BadgeTypeInfo", "badgeText", pending ? "Your payment is on its way.\r\nYou can request another once it has arrived."
                : "You can request a payment once your balance reaches " + money(minimum) + "."));
        return jo("accountBalance", balances, "paymentMethod", u.paymentMethod, "paypalEmail", u.paypalEmail,
                "bacsAccountNumber", u.accountNumber == null ? null : "****" + u.accountNumber.substring(4), "email", u.email,
                "infoBadges", badges, "canRequestPayment", !u.paymentMethod.isEmpty() && balance >= minimum && !pending,
                "paymentButtonText", "Request " + money(Math.max(balance, 0)),
                "rrpEnabled", bool(u.flags, "rrpEnabled"), "fdnEnabled", bool(u.flags, "fdnEnabled"),
                "amazonScrape", bool(u.flags, "amazonScrape"), "rrpTermsAndConditionsAccepted", bool(u.flags, "rrpTermsAndConditionsAccepted"));
    }

    /** Claims, redeemed codes and payments, newest first. */
    private JsonObject activity(User u) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject c : recs("claims")) {
            String status = str(c, "status");
            if (mine(c, u)) items.add(transaction(c, str(c, "receiptId"), str(c, "retailerName"), money(lng(c, "commissionPence")), status, status));
        }
        for (JsonObject c : recs("redemptions")) {
            if (mine(c, u)) items.add(transaction(c, str(c, "code"), "Code " + str(c, "code"), money(lng(c, "amountPence")), "awarded", "awarded"));
        }
        for (JsonObject p : recs("payments")) {
            String status = str(p, "status"), to = "paypal".equals(str(p, "method")) ? "PayPal" : "bank transfer";
            if (mine(p, u)) items.add(transaction(p, str(p, "paymentId"), "Payment by " + to, "-" + money(lng(p, "amountPence")),
                    "paid".equals(status) ? "awarded" : "processing", status));
        }
        items.sort((a, b) -> str(b, "at").compareTo(str(a, "at")));
        JsonArray list = new JsonArray();
        for (JsonObject t : items) {
            t.addProperty("createDate", day(str(t, "at")));
            t.remove("at");
            list.add(t);
        }
        return jo("transactions", list);
    }

    private static JsonObject transaction(JsonObject rec, String id, String retailer, String amount, String status, String shown) {
        String colour = "awarded".equals(status) ? "#2E7D32" : "processing".equals(status) ? "#1565C0"
                : "pending".equals(status) ? "#F9A825" : "#C62828";
        return jo("receiptId", id, "retailerName", retailer, "commission", amount, "at", str(rec, "at"),
                "status", "rejected".equals(status) ? "" : status, "displayStatus", capital(shown), "statusColour", colour);
    }

    private JsonObject paymentMethod(User u, JsonObject body) {
        checkCurrentPassword(u, body, "password");
        String type = str(body, "type");
        if ("paypal".equals(type)) {
            String email = normEmail(str(body, "email"));
            if (email == null || !EMAIL_RE.matcher(email).matches()) throw new ApiError(EMAIL, "Please enter a valid PayPal e-mail address.");
            for (User other : usersById.values()) {
                if (other != u && email.equals(other.paypalEmail)) throw new ApiError(DETAILS_USED, "These payment details are used by another account.");
            }
            u.paymentMethod = "paypal";
            u.paypalEmail = email;
        } else if ("bacs".equals(type)) {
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
        } else {
            throw new ApiError(BAD_REQUEST, "Unknown payment type.");
        }
        return null;
    }

    /** The digits of a sort code or account number, spaces and dashes dropped; "" when anything else is in it. */
    private static String digits(String s) {
        String d = s == null ? "" : s.replaceAll("[\\s-]", "");
        return d.matches("\\d+") ? d : "";
    }

    private JsonObject requestPayment(User u) {
        if (u.paymentMethod.isEmpty()) throw new ApiError(NO_PAYMENT_METHOD, "Please add a payment method first.");
        if (paymentPending(u)) throw new ApiError(PAYMENT_PENDING, "A payment is already on its way.");
        long balance = sum(u, true), minimum = lng(settings, "minimumPayoutPence");
        if (balance < minimum) throw new ApiError(BELOW_MINIMUM, "Your balance must reach " + money(minimum) + ".");
        record("payments", jo("paymentId", "P" + nextPaymentId++, "userId", u.id, "amountPence", balance, "method", u.paymentMethod,
                "to", "paypal".equals(u.paymentMethod) ? u.paypalEmail : u.sortCode + " " + u.accountNumber, "status", "processing"));
        return null;
    }

    private JsonObject redeem(User u, JsonObject body) {
        String code = str(body, "code") == null ? "" : str(body, "code").trim().toUpperCase(Locale.ROOT);
        JsonObject found = null;
        for (JsonElement e : arr(seed, "redeemCodes")) if (code.equals(str(e.getAsJsonObject(), "code"))) found = e.getAsJsonObject();
        if (found == null) throw new ApiError(CODE_UNKNOWN, "This code does not exist.");
        if (!u.redeemed.add(code)) throw new ApiError(CODE_USED, "You have already used this code.");
        record("redemptions", jo("userId", u.id, "code", code, "amountPence", lng(found, "amountPence")));
        return jo("message", str(found, "message"));
    }

    // ------------------------------------------------------------------ offers

    private JsonObject deals(Req r, User u) {
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        for (JsonObject d : deals.values()) if (now >= lng(d, "startTime") && now <= lng(d, "endTime")) list.add(dealOut(d, u, now));
        JsonArray retailers = new JsonArray();
        for (JsonElement e : arr(seed, "retailers")) {
            JsonObject ret = e.getAsJsonObject().deepCopy();
            ret.addProperty("rrpScriptUrl", absolute(str(ret, "rrpScriptUrl")));
            retailers.add(ret);
        }
        int awarded = 0;
        boolean fdnOrders = false, scraped = false;
        for (JsonObject c : recs("claims")) if (mine(c, u) && "awarded".equals(str(c, "status"))) awarded++;
        for (JsonObject c : recs("fdnOrders")) fdnOrders |= mine(c, u);
        for (JsonObject c : recs("scrapes")) scraped |= mine(c, u);
        String version = r.headers.getFirst("X-App-Version");
        boolean old = version != null && compareVersions(version, str(settings, "minAppVersion")) < 0;
        JsonObject rrp = obj(seed, "rrpConfig").deepCopy();
        rrp.addProperty("rrpTestSpeedSource", absolute(str(rrp, "rrpTestSpeedSource")));
        JsonObject o = jo("retailers", retailers, "deals", list, "user", null,
                "showAppRatePrompt", u != null && awarded >= lng(settings, "appRatePromptAfterAwarded"),
                "promptForFdnOrders", u != null && bool(u.flags, "fdnEnabled") && !fdnOrders,
                "promptForAmazonOrders", u != null && bool(u.flags, "amazonScrape") && !scraped,
                "mobile", old ? jo("updateMobileAppMessage", str(settings, "updateMobileAppMessage")) : null, "rrpConfig", rrp);
        if (u != null) {
            JsonObject user = new JsonObject();
            for (String k : new String[]{"rrpEnabled", "rrpTermsAndConditionsAccepted", "fdnEnabled", "fdnTermsAndConditionsAccepted"}) {
                user.addProperty(k, bool(u.flags, k) ? "1" : "0");
            }
            user.addProperty("uuid", String.valueOf(u.id));
            user.addProperty("amazonDebug", bool(u.flags, "amazonDebug"));
            user.addProperty("rrpDebug", bool(u.flags, "rrpDebug"));
            o.add("user", user);
        }
        return o;
    }

    /** An offer as the app reads it: urls made absolute, saved mark, time and claims left for this user. */
    private JsonObject dealOut(JsonObject d, User u, long now) {
        JsonObject o = d.deepCopy();
        o.remove("claimLimit");
        o.addProperty("isFavourite", u != null && u.favourites.contains(str(d, "dealId")));
        JsonArray images = new JsonArray();
        for (JsonElement e : arr(d, "imageUrls")) images.add(absolute(e.getAsString()));
        o.add("imageUrls", images);
        for (JsonElement e : arr(o, "carouselItems")) {
            e.getAsJsonObject().addProperty("url", absolute(str(e.getAsJsonObject(), "url")));
            e.getAsJsonObject().addProperty("thumbnail", absolute(str(e.getAsJsonObject(), "thumbnail")));
        }
        for (JsonElement e : arr(o, "tellMeMoreUrls")) e.getAsJsonObject().addProperty("url", absolute(str(e.getAsJsonObject(), "url")));
        if (empty(str(o, "timeLeftText"))) {
            long days = (lng(d, "endTime") - now) / 86400;
            o.addProperty("timeLeftText", days < 1 ? "Ends today" : days == 1 ? "1 day left" : days + " days left");
        }
        if (d.has("claimLimit") && empty(str(o, "claimsLeftListText"))) {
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
            JsonObject hints = obj(c, "dealHints");
            if (mine(c, u) && !"rejected".equals(str(c, "status")) && hints.has(dealId)) n += hints.get(dealId).getAsLong();
        }
        return n;
    }

    private JsonObject favourite(User u, String dealId, boolean add) {
        if (dealId == null || !deals.containsKey(dealId)) throw new ApiError(UNKNOWN_DEAL, "This offer is no longer available.");
        if (add) u.favourites.add(dealId);
        else u.favourites.remove(dealId);
        return null;
    }

    private JsonObject saveUrlView(Req r, User u) {
        String dealId = r.query.get("dealId"), linkId = r.query.get("tellMeMoreId");
        JsonObject deal = dealId == null ? null : deals.get(dealId);
        if (deal == null) throw new ApiError(UNKNOWN_DEAL, "This offer is no longer available.");
        boolean known = false;
        for (JsonElement e : arr(deal, "tellMeMoreUrls")) known |= String.valueOf(str(e.getAsJsonObject(), "id")).equals(linkId);
        if (!known) throw new ApiError(BAD_REQUEST, "Unknown link for this offer.");
        record("urlViews", jo("userId", u == null ? null : u.id, "dealId", dealId, "tellMeMoreId", linkId,
                "startTime", r.query.get("startTime"), "endTime", r.query.get("endTime")));
        return null;
    }

    // ------------------------------------------------------------------ receipts and claims

    private JsonObject uploadPart(Req r, User u) {
        int partNumber = intQuery(r, "partNumber"), groupId = intQuery(r, "uploadGroupId");
        if (r.body.length == 0) throw new ApiError(RECEIPT, "The photo arrived empty. Please try again.");
        if (r.body.length > lng(settings, "maxPartBytes")) throw new ApiError(RECEIPT, "The photo is too large.");
        UploadGroup g = uploadGroups.get(groupId);
        if (groupId == 0) {
            g = new UploadGroup();
            g.id = nextGroupId++;
            g.userId = u.id;
            uploadGroups.put(g.id, g);
        } else if (g == null || g.userId != u.id || g.submitted) {
            throw new ApiError(RECEIPT, "This upload has expired. Please start again.");
        }
        g.parts.put(partNumber, r.body);
        record("uploads", jo("userId", u.id, "uploadGroupId", g.id, "partNumber", partNumber, "bytes", r.body.length,
                "contentType", r.headers.getFirst("Content-Type"), "sha256", sha256(r.body)));
        return jo("mobileUploadGroupId", g.id);
    }

    /** Checks a claim against its offers (retailer, dates, counts, claims left, barcodes) and stores it as pending. */
    private JsonObject uploadReceipt(User u, JsonObject body) {
        UploadGroup g = uploadGroups.get((int) lng(body, "uploadGroupId"));
        if (g == null || g.userId != u.id || g.parts.isEmpty()) throw new ApiError(RECEIPT, "Please add a photo of your receipt.");
        if (g.submitted) throw new ApiError(RECEIPT, "This receipt has already been submitted.");
        JsonObject hint = obj(body, "receiptHint"), hints = obj(body, "dealHints");
        String retailerId = str(hint, "retailerId"), receiptDate = str(hint, "receiptDate");
        long receiptDay = parseDay(receiptDate);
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
            if (d == null) throw new ApiError(RECEIPT, "One of the offers is no longer available.");
            int count = e.getValue().getAsInt();
            String title = str(d, "titleText");
            if (bool(d, "nonClaimable")) throw new ApiError(RECEIPT, title + " cannot be claimed with a receipt.");
            if (count < 1 || count > lng(d, "maxClaimsPerReceipt")) {
                throw new ApiError(RECEIPT, title + " can be claimed at most " + lng(d, "maxClaimsPerReceipt") + " times per receipt.");
            }
            if (retailerId != null && !hasId(arr(d, "retailerIds"), retailerId)) throw new ApiError(RECEIPT, title + " is not available at this retailer.");
            if (receiptDay >= 0 && (receiptDay < lng(d, "startTime") / 86400 || receiptDay > lng(d, "endTime") / 86400)) {
                throw new ApiError(RECEIPT, "The receipt date is outside the dates of " + title + ".");
            }
            if (d.has("claimLimit") && claimedCount(u, e.getKey()) + count > lng(d, "claimLimit")) {
                throw new ApiError(RECEIPT, "You have no claims left for " + title + ".");
            }
            boolean matched = false;
            for (String code : scanned.getOrDefault(e.getKey(), Set.of())) {
                if (hasId(arr(d, "barcodes"), code)) matched = true;
                else unknownBarcodes.add(code);
            }
            if (bool(d, "barcodeEssential") && !matched) throw new ApiError(RECEIPT, "Please scan the barcode of the product for " + title + ".");
            commission += pence(str(d, "awdAmnt")) * count;
        }
        g.submitted = true;
        String name = retailerName(retailerId);
        record("claims", jo("receiptId", "R" + nextReceiptId++, "userId", u.id, "uploadGroupId", g.id, "parts", g.parts.size(),
                "retailerId", retailerId, "retailerName", name == null ? "Receipt" : name, "receiptDate", receiptDate,
                "dealHints", hints, "barcodes", arr(body, "barcodes"), "unknownBarcodes", unknownBarcodes,
                "commissionPence", commission, "status", "pending"));
        return jo("message", "Thanks! Your receipt is in. We will check it within 48 hours.");
    }

    private String retailerName(String retailerId) {
        JsonObject r = findRetailer("retailers", retailerId);
        return r == null ? null : str(r, "retailerName");
    }

    private static int intQuery(Req r, String name) {
        try {
            return Integer.parseInt(r.query.get(name));
        } catch (RuntimeException e) {
            throw new ApiError(BAD_REQUEST, "Missing or bad " + name + ".");
        }
    }

    // ------------------------------------------------------------------ reviews and FDN retailers

    private JsonObject supported(String list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(seed, list)) {
            JsonObject s = e.getAsJsonObject();
            out.add(jo("retailerId", s.get("retailerId"), "retailerName", s.get("retailerName"), "textColour", s.get("textColour"),
                    "ordinal", s.get("ordinal"), "termsAndConditions", absolute(str(s, "termsAndConditions"))));
        }
        return jo("retailers", out);
    }

    private JsonObject findRetailer(String list, String retailerId) {
        for (JsonElement e : arr(seed, list)) if (String.valueOf(retailerId).equals(str(e.getAsJsonObject(), "retailerId"))) return e.getAsJsonObject();
        return null;
    }

    private JsonObject fdnRetailer(String retailerId) {
        JsonObject r = findRetailer("fdnRetailers", retailerId);
        if (r == null) throw new ApiError(UNKNOWN_RETAILER, "This retailer is not supported.");
        return r;
    }

    private JsonObject fdnScript(String retailerId) {
        JsonObject r = fdnRetailer(retailerId);
        return jo("payload", steps(arr(r, "steps")), "iterations", r.get("iterations"));
    }

    private JsonObject saveFdnOrder(User u, JsonObject body) {
        String retailerId = str(body, "retailerId"), orderId = str(body, "uniqueOrderId");
        fdnRetailer(retailerId);
        if (empty(orderId)) throw new ApiError(BAD_REQUEST, "The order has no id.");
        records.computeIfAbsent("fdnOrders", k -> new ArrayList<>()).removeIf(o -> mine(o, u) && orderId.equals(str(o, "uniqueOrderId")) && retailerId.equals(str(o, "retailerId")));
        record("fdnOrders", jo("userId", u.id, "retailerId", retailerId, "uniqueOrderId", orderId, "scrapedData", str(body, "scrapedData")));
        return null;
    }

    /** The id of the newest order saved for this retailer, "" when there is none yet. */
    private JsonObject lastFdnOrder(User u, String retailerId) {
        fdnRetailer(retailerId);
        String last = "";
        for (JsonObject o : recs("fdnOrders")) if (mine(o, u) && retailerId.equals(str(o, "retailerId"))) last = str(o, "uniqueOrderId");
        return jo("uuid", last);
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
        int status = 200;
        JsonObject answer;
        synchronized (lock) {
            if (failures.remove("getCommand") != null) {
                sendJson(ex, 500, new JsonObject());
                return;
            }
            try {
                JsonObject body = r.json();
                String commandId = str(body, "CommandId");
                JsonObject response = obj(body, "Response");
                Conversation c = "0".equals(commandId) ? startConversation(r, response) : conversations.remove(commandId);
                if (c == null) throw new ApiError(404, "No command " + commandId + " is waiting for an answer.");
                record("commands", jo("sessionId", c.sessionId, "commandId", commandId, "answering", c.lastType, "response", response));
                answer = advance(c, commandId, response);
            } catch (ApiError e) {
                status = e.code == 404 ? 404 : 400;
                answer = jo("message", e.getMessage());
            }
        }
        sendJson(ex, status, answer);
    }

    /** "init": picks the plan from the controller type and the dependency data the app sends. */
    private Conversation startConversation(Req r, JsonObject init) {
        Conversation c = new Conversation();
        c.sessionId = empty(str(init, "sessionId")) ? "wd-" + UUID.randomUUID() : str(init, "sessionId");
        c.userId = r.session == null ? null : sessions.get(r.session);
        c.dependencyData = obj(init, "webdriverDependencyData");
        c.controllerType = str(c.dependencyData, "controllerType");
        c.retailerId = str(c.dependencyData, "retailer_id");
        long commandTimeout = lng(settings, "commandTimeout"), totalTimeout = lng(settings, "totalTimeout");
        JsonObject retailer = null;
        if ("rrp".equals(c.controllerType)) {
            retailer = findRetailer("reviewRetailers", c.retailerId);
            c.problem = retailer == null ? "This retailer does not take reviews through the app." : reviewProblem(c);
        } else if ("scrape".equals(c.controllerType)) {
            retailer = findRetailer("scrapeRetailers", c.retailerId);
            if (retailer == null) c.problem = "Orders cannot be read from this retailer.";
        } else {
            c.problem = "Unknown kind of task: " + c.controllerType;
        }
        if (c.problem != null) {
            JsonArray buttons = new JsonArray();
            buttons.add(jo("title", "OK", "index", 0));
            c.plan.add(step("alertCommand", "alert", jo("title", "rrp".equals(c.controllerType) ? "Review not sent" : "Cannot continue",
                    "message", c.problem, "type", "info", "buttonsActions", buttons)));
        } else {
            String domain = str(retailer, "cookiesDomain");
            c.plan.add(step("initSessionCommand", "CookiesDomain", domain, "commandTimeout", commandTimeout, "totalTimeout", totalTimeout));
            if ("scrape".equals(c.controllerType)) {
                c.plan.add(step("curlCommand", "X", "GET", "H", jo("Accept", "text/html"), "CookiesDomain", domain,
                        "url", absolute(str(retailer, "ordersUrl")), "responseType", "all", "commandTimeout", commandTimeout));
            }
            JsonArray payload = steps(arr(retailer, "steps"));
            Set<String> placeholders = new LinkedHashSet<>();
            Matcher m = PLACEHOLDER_RE.matcher(payload.toString());
            while (m.find()) placeholders.add(m.group());
            c.plan.add(step("evaluateJSCommand", "payload", payload, "placeholders", placeholders,
                    "show_webview", bool(c.dependencyData, "rrpDebug"), "commandTimeout", commandTimeout, "totalTimeout", totalTimeout));
        }
        c.plan.add(step("finishCommand"));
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
        long tMin = lng(limits, "rrpTitleMinLength"), tMax = lng(limits, "rrpTitleMaxLength");
        long cMin = lng(limits, "rrpCommentMinLength"), cMax = lng(limits, "rrpCommentMaxLength");
        if (titleLength < tMin || titleLength > tMax) return "The title must have " + tMin + " to " + tMax + " characters.";
        if (textLength < cMin || textLength > cMax) return "The review must have " + cMin + " to " + cMax + " characters.";
        double rating;
        try {
            rating = Double.parseDouble(str(dep, "{com.dallemex.rating}"));
        } catch (RuntimeException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) return "Please give a rating from 1 to 5 stars.";
        for (JsonObject rev : recs("reviews")) {
            if (str(deal, "dealId").equals(str(rev, "dealId")) && c.retailerId.equals(str(rev, "retailerId"))
                    && String.valueOf(c.userId).equals(String.valueOf(str(rev, "userId")))) {
                return "You have already reviewed this offer at this retailer.";
            }
        }
        return null;
    }

    /** A planned command: its type and the fields of its data (payload is always there, as the app needs it). */
    private static JsonObject step(String type, Object... fields) {
        JsonObject data = jo(fields);
        if (!data.has("payload")) data.add("payload", new JsonArray());
        return jo("dataType", type, "data", data);
    }

    /** Reads what the app reports for the last command and answers with the next one. */
    private JsonObject advance(Conversation c, String commandId, JsonObject report) {
        if (!"0".equals(commandId)) {
            boolean error = report.has("error") && !report.get("error").isJsonNull();
            if (error || "curlCommand".equals(c.lastType) && lng(report, "responseCode") >= 400) {
                c.failed = true;
            } else if ("evaluateJSCommand".equals(c.lastType) || "curlCommand".equals(c.lastType)) {
                c.results.add(jo("command", c.lastType, "jsScriptCode", report.get("jsScriptCode"), "body", report.get("body")));
            }
        }
        JsonObject next = c.failed ? c.plan.get(c.plan.size() - 1) : c.plan.get(c.position++);
        String type = str(next, "dataType"), id = String.valueOf(nextCommandId++);
        JsonObject data = obj(next, "data").deepCopy();
        if ("finishCommand".equals(type)) {
            boolean ok = !c.failed && c.problem == null;
            data.addProperty("errorTimeout", ok ? 0 : lng(settings, "errorTimeout"));
            if ("rrp".equals(c.controllerType)) data.addProperty("reviewSuccessful", ok);
            if (ok && "rrp".equals(c.controllerType)) {
                JsonObject dep = c.dependencyData;
                record("reviews", jo("sessionId", c.sessionId, "userId", c.userId, "retailerId", c.retailerId, "dealId", str(dep, "deal_id"),
                        "title", str(dep, "{com.dallemex.title}"), "text", str(dep, "{com.dallemex.review}"),
                        "rating", str(dep, "{com.dallemex.rating}"), "recommended", str(dep, "{com.dallemex.recommended}")));
            } else if (ok) {
                record("scrapes", jo("sessionId", c.sessionId, "userId", c.userId, "retailerId", c.retailerId, "results", c.results));
            }
        } else {
            conversations.put(id, c);
        }
        c.lastType = type;
        return jo("sessionId", c.sessionId, "commandId", id, "dataType", type, "data", data);
    }

    // ------------------------------------------------------------------ static files

    private void staticFile(HttpExchange ex, String rest) throws IOException {
        String[] parts = rest.split("/");
        byte[] bytes = null;
        String type = "text/html; charset=utf-8";
        synchronized (lock) {
            if (rest.equals("speedtest")) {
                RANDOM.nextBytes(bytes = new byte[(int) lng(settings, "speedTestBytes")]);
                type = "application/octet-stream";
            } else if (rest.startsWith("img/") && rest.endsWith(".png")) {
                bytes = images.computeIfAbsent(rest, StandInServer::png);
                type = "image/png";
            } else if (parts.length == 2 && parts[0].equals("page") && obj(seed, "pages").has(parts[1])) {
                JsonObject page = obj(obj(seed, "pages"), parts[1]);
                bytes = html(str(page, "title"), "<p>" + esc(str(page, "body")) + "</p>");
            } else if (parts.length == 3 && parts[0].equals("retailer") && retailerName(parts[1]) != null) {
                bytes = retailerPage(parts[1], retailerName(parts[1]), parts[2]);
            }
        }
        if (bytes == null) send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
    }

    /** The retailer-site pages the seed's scripts work on: sign-in and review forms, and a list of orders. */
    private byte[] retailerPage(String id, String name, String page) {
        switch (page) {
            case "login":
                return html(name + " sign in", "<form action='orders'><input id='user'><input id='pass' type='password'><button>Sign in</button></form>");
            case "review":
                return html(name + " review", "<form action='orders'><input id='nickname'><input id='title'><textarea id='text'></textarea>"
                        + "<input id='rating'><input id='recommend' type='checkbox'><button>Send</button></form>");
            case "orders":
                StringBuilder sb = new StringBuilder("<ul>");
                int n = 0;
                for (JsonElement e : arr(seed, "products")) {
                    JsonObject p = e.getAsJsonObject();
                    sb.append("<li class='order' data-id='").append(id).append('-').append(++n).append("'>")
                            .append(esc(str(p, "name"))).append(" £").append(esc(str(p, "price"))).append("</li>");
                }
                return html(name + " orders", sb.append("</ul>").toString());
            default:
                return null;
        }
    }

    private static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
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

    /** A JSON object from key, value pairs (values: strings, numbers, booleans, collections, JSON, or null). */
    private static JsonObject jo(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? ((JsonElement) v).deepCopy() : GSON.toJsonTree(v));
        }
        return o;
    }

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

    private static boolean bool(JsonObject o, String key) {
        return "true".equals(str(o, key)) || "1".equals(str(o, key));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** "£1.50" or "50p" in pence. */
    static long pence(String amount) {
        try {
            if (amount != null && amount.contains("£")) return Math.round(Double.parseDouble(amount.substring(amount.indexOf('£') + 1)) * 100);
            if (amount != null && amount.endsWith("p")) return Long.parseLong(amount.substring(0, amount.length() - 1).trim());
        } catch (NumberFormatException ignored) {
            // not a sum of money
        }
        return 0;
    }

    static String money(long pence) {
        return (pence < 0 ? "-£" : "£") + Math.abs(pence) / 100 + "." + String.format("%02d", Math.abs(pence) % 100);
    }

    private static String capital(String s) {
        return empty(s) ? "" : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String sha256(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(bytes)) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (GeneralSecurityException e) {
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
        } catch (ParseException | RuntimeException e) {
            return iso;
        }
    }

    /** "yyyy-MM-dd" as days since 1970, or -1 when absent or unreadable. */
    private static long parseDay(String date) {
        try {
            return format("yyyy-MM-dd").parse(date).getTime() / 86_400_000L;
        } catch (ParseException | RuntimeException e) {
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
