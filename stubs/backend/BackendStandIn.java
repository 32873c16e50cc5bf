// Stand-in for the app's REST backend: an in-memory HTTP server for local runs and tests.
// It runs beside the app (never inside it), binds 127.0.0.1 only, and keeps all state in memory.
//
// Run:        java -cp gson-2.10.1.jar stubs/backend/BackendStandIn.java [port]   (0 = any free port, default 8089)
// Or:         javac -cp gson.jar -d /tmp/be stubs/backend/*.java && java -cp /tmp/be:gson.jar backend.BackendStandIn 0
// In a test:  int port = backend.BackendStandIn.start(0); ... backend.BackendStandIn.stop();
// Point the app's base URL at http://127.0.0.1:PORT/ ; every route lives below api/AutoSchedule/.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in backend. Conventions, taken from how the app reads answers:
 * <ul>
 * <li>Routes answering a ResponseBean-derived model ({@code message}/{@code description}) report a
 * refused request as HTTP 200 with {@code {"message":"invalid","description":"..."}}; success is
 * {@code "message":"valid"}.</li>
 * <li>Routes answering a bare model or list report a refusal with a 4xx status and the same
 * ResponseBean-shaped body.</li>
 * <li>A missing Authorization header gives 401, an unknown token (also "Bearer null") 403, and a
 * token used on another account's data 403. "Bearer " is optional (uploadFiles sends the bare
 * token).</li>
 * </ul>
 * One lock guards the whole state; each request runs under it.
 */
public final class BackendStandIn {

    public static final int DEFAULT_PORT = 8089;
    private static final String PREFIX = "/api/AutoSchedule/";
    private static final int MAX_BODY_BYTES = 32 * 1024 * 1024;
    private static final int MAX_POSTS_PER_ACCOUNT = 10_000;
    private static final int MAX_HISTORY_PER_POST = 500;
    private static final int MAX_TOKENS_PER_ACCOUNT = 20;
    private static final int MAX_LOGS = 1_000;
    private static final String NO_POSTS = "User doesn't have any posts"; // the app compares this text
    private static final Set<String> STATUSES = Set.of("pending", "pending_payment", "done", "failed", "deleted");
    private static final List<String> LABEL_TYPES = List.of("RED", "YELLOW", "GREEN", "BLUE", "GREY");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private static BackendStandIn running;

    // ---------------------------------------------------------------- lifecycle

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(BackendStandIn::stop));
    }

    /** Starts a fresh, empty backend on 127.0.0.1 and returns the bound port (0 picks a free one). */
    public static synchronized int start(int port) throws IOException {
        if (running != null) {
            throw new IllegalStateException("already running on port " + running.port());
        }
        BackendStandIn backend = new BackendStandIn();
        backend.listen(port);
        running = backend;
        System.out.println("listening on http://127.0.0.1:" + backend.port() + "/");
        System.out.flush();
        return backend.port();
    }

    /** Stops the backend started by {@link #start}; its state is dropped. Does nothing if none runs. */
    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The base URL the app takes, e.g. http://127.0.0.1:8089/ (null when not running). */
    public static synchronized String baseUrl() {
        return running == null ? null : "http://127.0.0.1:" + running.port() + "/";
    }

    /**
     * The pending verification code of an added e-mail address, or null. No mail goes out, so
     * tests (and people, via the stderr log line) read the code here.
     */
    public static synchronized String verificationCode(String address) {
        if (running == null) return null;
        synchronized (running) {
            for (MailAccount m : running.mails.values()) {
                if (m.address.equalsIgnoreCase(address) && m.code != null) return m.code;
            }
            return null;
        }
    }

    // --- push ---
    /**
     * The push token kept for the account with this e-mail address: its Pushy token when pushy
     * is set, else its Firebase messaging token; null when none was sent.
     */
    public static synchronized String pushToken(String email, boolean pushy) {
        if (running == null) return null;
        synchronized (running) {
            for (Account a : running.accounts.values()) {
                if (email.equalsIgnoreCase(a.email)) return pushy ? a.pushyToken : a.pushToken;
            }
            return null;
        }
    }

    private HttpServer server;
    private ExecutorService executor;

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    private int port() {
        return server.getAddress().getPort();
    }

    // ---------------------------------------------------------------- state

    /** A registered user or a guest; both share one id space. */
    static final class Account {
        final int id;
        final boolean guest;
        final String referralCode = randomCode(8);
        final ArrayDeque<String> tokens = new ArrayDeque<>();
        final Map<Channel, Boolean> services = new HashMap<>();
        String name = "";
        String email;
        String passwordSalt;
        String passwordHash;
        String googleId;
        String facebookId;
        String facebookToken;
        String deviceId;
        String pushToken;
        String pushyToken;
        String referrerCode;
        String phone;
        String recoveryPhone;
        boolean verified;
        boolean hasProfilePic;
        boolean loggedInBefore;

        Account(int id, boolean guest) {
            this.id = id;
            this.guest = guest;
        }
    }

    /** An e-mail address on an account (the app's Email bean). */
    static final class MailAccount {
        final int id;
        final int owner;
        final String address;
        boolean isDefault;
        boolean isMain;
        boolean verified;
        String code;

        MailAccount(int id, int owner, String address) {
            this.id = id;
            this.owner = owner;
            this.address = address;
        }
    }

    /** A scheduled post: its JSON as the app reads it, plus its send history. */
    static final class PostRec {
        final int id;
        final int owner;
        final List<JsonObject> history = new ArrayList<>();
        JsonObject data;

        PostRec(int id, int owner, JsonObject data) {
            this.id = id;
            this.owner = owner;
            this.data = data;
        }
    }

    /** A stored JSON document (group, template, drip campaign, responder rule) owned by one account. */
    static final class Doc {
        final int id;
        final int owner;
        JsonObject data;

        Doc(int id, int owner, JsonObject data) {
            this.id = id;
            this.owner = owner;
            this.data = data;
        }
    }

    /** Channels by the app's post type ids, with the route names the app uses for each. */
    enum Channel {
        FACEBOOK("Facebook", "facebook", "isFaceBook", "scheduleFb", "EditScheduledFacebook", 1),
        EMAIL("Email", "email", "isEmail", "scheduleEmail", "editScheduledEmail", 2),
        SMS("SMS", "sms", "isSms", "scheduleSms", "EditScheduleSms", 3),
        WHATSAPP("WhatsApp", "whatsapp", "isWhatsapp", "scheduleWhatsapp", "editScheduledWhatsapp", 4, 6),
        PHONE_CALL("Phone call", "phoneCall", "isPhoneCall", "schedulePhoneCall", "editScheduledPhoneCall", 5),
        TELEGRAM("Telegram", "telegram", "isTelegram", "scheduleTelegram", "editScheduleTelegram", 8),
        MESSENGER("Messenger", "messenger", "isMessenger", "scheduleMessenger", "editScheduleMessenger", 9);

        final String label;
        final String servicePath;
        final String serviceKey;
        final String schedulePath;
        final String editPath;
        final int[] postTypes;

        Channel(String label, String servicePath, String serviceKey, String schedulePath, String editPath, int... postTypes) {
            this.label = label;
            this.servicePath = servicePath;
            this.serviceKey = serviceKey;
            this.schedulePath = schedulePath;
            this.editPath = editPath;
            this.postTypes = postTypes;
        }

        boolean accepts(int type) {
            for (int t : postTypes) if (t == type) return true;
            return false;
        }
    }

    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokenOwners = new HashMap<>();
    /** The session that deleted its account: it may still sign out, as the app does next. */
    private final Map<String, Account> deletedSessions = new HashMap<>();
    private final Map<Integer, MailAccount> mails = new LinkedHashMap<>();
    private final Map<Integer, PostRec> posts = new LinkedHashMap<>();
    private final Map<Integer, Doc> groups = new LinkedHashMap<>();
    private final Map<Integer, Doc> templates = new LinkedHashMap<>();
    private final Map<Integer, Doc> drips = new LinkedHashMap<>();
    private final Map<Integer, Doc> rules = new LinkedHashMap<>();
    private final ArrayDeque<JsonObject> logs = new ArrayDeque<>();
    private int nextAccountId = 1;
    private int nextMailId = 1;
    private int nextPostId = 1;
    private int nextHistoryId = 1;
    private int nextGroupId = 1;
    private int nextMemberId = 1;
    private int nextDocId = 1;
    private int nextElementId = 1;

    // ---------------------------------------------------------------- routing

    enum Auth { NONE, REQUIRED, OPTIONAL }

    interface Handler {
        Object handle(Call call);
    }

    record Route(String method, String[] segments, Auth auth, Handler handler) {
        /** The decoded values of the {placeholders}, or null when the path does not fit. */
        List<String> match(String[] path) {
            if (path.length != segments.length) return null;
            List<String> params = new ArrayList<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) params.add(path[i]);
                else if (!segments[i].equals(path[i])) return null;
            }
            return params;
        }
    }

    /** Thrown to answer with a status and a ResponseBean-shaped body; status 200 is a plain refusal. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String description) {
            super(description);
            this.status = status;
        }
    }

    static ApiError refuse(String description) {
        return new ApiError(200, description);
    }

    /** One request as a handler sees it. */
    static final class Call {
        final List<String> params;
        final Map<String, String> query;
        final Headers headers;
        final byte[] body;
        Account account;

        Call(List<String> params, Map<String, String> query, Headers headers, byte[] body) {
            this.params = params;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        String param(int i) {
            return params.get(i);
        }

        int intParam(int i) {
            return parseId(params.get(i));
        }

        JsonElement json() {
            if (body.length == 0) throw new ApiError(400, "A JSON body is required");
            try {
                return JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } catch (JsonParseException e) {
                throw new ApiError(400, "Malformed JSON body");
            }
        }

        JsonObject object() {
            JsonElement e = json();
            if (!e.isJsonObject()) throw new ApiError(400, "A JSON object body is required");
            return e.getAsJsonObject();
        }

        JsonArray array() {
            JsonElement e = json();
            if (!e.isJsonArray()) throw new ApiError(400, "A JSON array body is required");
            return e.getAsJsonArray();
        }

        Integer intQuery(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty() || v.equals("null")) return null;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Query parameter " + name + " must be a number");
            }
        }

        Long longQuery(String name) {
            String v = query.get(name);
            if (v == null || v.isEmpty()) return null;
            try {
                return Long.parseLong(v);
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Query parameter " + name + " must be a number");
            }
        }
    }

    private final List<Route> routes = new ArrayList<>();

    private void route(String method, String path, Auth auth, Handler handler) {
        routes.add(new Route(method, path.split("/"), auth, handler));
    }

    private BackendStandIn() {
        // users and sessions
        route("POST", "v2/signUp", Auth.NONE, this::signUp);
        route("POST", "v2/login", Auth.NONE, this::login);
        route("POST", "v2/googleLogin", Auth.NONE, this::googleLogin);
        route("POST", "v2/facebookLogin", Auth.NONE, this::facebookLogin);
        route("POST", "v2/skipLogin", Auth.NONE, this::skipLogin);
        route("GET", "v2/forgetPassword/{email}", Auth.NONE, this::forgetPassword);
        route("GET", "v2/checkEmail/{email}", Auth.NONE, this::checkEmail);
        route("GET", "v1/signOut/{userId}", Auth.REQUIRED, this::signOut);
        route("GET", "v4/guests/{guestId}/signOut", Auth.REQUIRED, this::signOut);
        route("DELETE", "v3/user/{userId}/delete", Auth.REQUIRED, this::deleteUser);
        route("POST", "v1/editUserName", Auth.REQUIRED, this::editUserName);
        route("POST", "v1/updateFbToken", Auth.REQUIRED, this::updateFacebookToken);
        route("POST", "v1/addProfilePicture", Auth.REQUIRED, this::addProfilePicture);
        route("POST", "v1/user/{userId}/pushytoken/{token}", Auth.REQUIRED, this::registerPushToken);
        route("POST", "v1/guest/{guestId}/pushytoken/{token}", Auth.REQUIRED, this::registerPushToken);
        route("PATCH", "v3/user/{userId}/push-token", Auth.REQUIRED, this::updatePushToken);
        route("PATCH", "v4/guests/{guestId}/push-token", Auth.REQUIRED, this::updatePushToken);
        route("GET", "v1/getProfile/{userId}", Auth.OPTIONAL, c -> profile(owner(c, c.intParam(0))));
        route("POST", "postlogs", Auth.NONE, this::postLogs);

        // e-mail accounts and per-channel service flags
        route("POST", "v1/addEmail", Auth.REQUIRED, this::addEmail);
        route("POST", "v1/verifyEmail", Auth.REQUIRED, this::verifyEmail);
        route("POST", "v1/deleteEmails", Auth.REQUIRED, this::deleteEmails);
        route("POST", "v1/makeEmailDefault", Auth.REQUIRED, this::makeEmailDefault);
        route("POST", "v1/addServices", Auth.REQUIRED, this::setServices);
        route("POST", "v1/addGuestServices", Auth.REQUIRED, this::setServices);
        for (Channel ch : Channel.values()) {
            route("GET", "v1/" + ch.servicePath + "Service/{userId}", Auth.REQUIRED, c -> toggleService(c, ch));
            route("GET", "v4/guests/{guestId}/" + ch.servicePath + "Service", Auth.REQUIRED, c -> toggleService(c, ch));
        }

        // posts
        for (Channel ch : Channel.values()) {
            route("POST", "v1/" + ch.schedulePath, Auth.REQUIRED, c -> schedulePost(c, ch));
            route("POST", "v1/" + ch.editPath, Auth.REQUIRED, c -> editPost(c, ch));
        }
        route("POST", "v1/scheduleWhatsapp/batch", Auth.REQUIRED, this::scheduleWhatsappBatch);
        route("POST", "v1/cancelPosts", Auth.REQUIRED, this::cancelPosts);
        route("POST", "v1/cancelGuestPosts", Auth.REQUIRED, this::cancelPosts);
        route("POST", "v1/removePost", Auth.REQUIRED, this::removePosts);
        route("POST", "v1/updatePosts", Auth.REQUIRED, this::updatePosts);
        route("GET", "v1/postIsPaused/{postId}", Auth.REQUIRED, this::togglePause);
        route("GET", "v1/sendScheduledPost/{postId}", Auth.REQUIRED, this::sendNow);
        route("GET", "v1/cancelScheduledPostEvent/{postId}", Auth.REQUIRED, this::cancelOccurrence);
        route("GET", "v3/{userId}/posts", Auth.REQUIRED, this::listPosts);
        route("GET", "v4/guests/{guestId}/posts", Auth.REQUIRED, this::listPosts);
        route("GET", "v3/{userId}/posts/byId/{postId}", Auth.REQUIRED, this::getPost);
        route("POST", "v3/{userId}/posts/{postId}/statusHistory", Auth.REQUIRED, this::addStatusHistory);
        route("GET", "v3/{userId}/posts/{postId}/history", Auth.REQUIRED, this::getHistory);
        route("GET", "v3/{userId}/posts/paged", Auth.OPTIONAL, this::pagedPosts);
        route("GET", "v4/guests/{guestId}/posts/paged", Auth.OPTIONAL, this::pagedPosts);
        route("GET", "v3/{userId}/posts/calendar", Auth.OPTIONAL, this::calendarPosts);
        route("POST", "v1/uploadFiles", Auth.REQUIRED, this::uploadFiles);

        // groups
        route("POST", "v1/group", Auth.REQUIRED, this::saveGroup);
        route("POST", "v4/guests/{guestId}/groups", Auth.REQUIRED, this::saveGroup);
        route("POST", "v1/editGroupType", Auth.REQUIRED, this::editGroupType);
        route("POST", "v1/group/{groupId}/duplicate", Auth.REQUIRED, this::duplicateGroup);
        route("GET", "v1/deleteGroup/{groupId}", Auth.REQUIRED, this::deleteGroup);
        route("PUT", "v1/{groupId}/star", Auth.REQUIRED, this::starGroup);

        // post templates, drip campaigns, responder rules, labels
        route("POST", "v1/postTemplate", Auth.OPTIONAL, c -> createDoc(c, templates));
        route("GET", "v1/postTemplate/byUser/{userId}", Auth.OPTIONAL, c -> listDocs(c, templates, true));
        route("PUT", "v1/postTemplate/{id}", Auth.OPTIONAL, c -> updateDoc(c, templates, "Template"));
        route("DELETE", "v1/postTemplate/{id}", Auth.OPTIONAL, c -> deleteDoc(c, templates, "Template"));
        route("POST", "v1/dripTemplate", Auth.OPTIONAL, c -> createDoc(c, drips));
        route("GET", "v1/dripTemplate/byUser/{userId}", Auth.OPTIONAL, c -> listDocs(c, drips, true));
        route("POST", "v1/dripTemplate/{id}", Auth.OPTIONAL, c -> updateDoc(c, drips, "Drip campaign"));
        route("DELETE", "v1/dripTemplate/{id}", Auth.OPTIONAL, c -> deleteDoc(c, drips, "Drip campaign"));
        route("POST", "v1/dripTemplate/{id}/duplicate", Auth.OPTIONAL, this::duplicateDrip);
        route("POST", "v1/dripTemplate/{id}/addElement", Auth.OPTIONAL, this::addDripElement);
        route("POST", "v1/dripTemplate/{id}/editElement", Auth.OPTIONAL, this::editDripElement);
        route("DELETE", "v1/dripTemplate/{elementId}/deleteElement", Auth.OPTIONAL, this::deleteDripElement);
        route("POST", "v1/dripTemplate/{id}/schedule", Auth.OPTIONAL, this::scheduleDrip);
        route("POST", "v1/autoReplyRule", Auth.OPTIONAL, c -> createDoc(c, rules));
        route("GET", "v1/autoReplyRule/byUser/{userId}", Auth.OPTIONAL, c -> listDocs(c, rules, false));
        route("GET", "v1/autoReplyRule/byGuest/{guestId}", Auth.OPTIONAL, c -> listDocs(c, rules, false));
        route("PUT", "v1/autoReplyRule/{id}", Auth.OPTIONAL, c -> updateDoc(c, rules, "Rule"));
        route("PUT", "v1/autoReplyRule/{id}/enable", Auth.OPTIONAL, c -> enableRule(c, true));
        route("PUT", "v1/autoReplyRule/{id}/disable", Auth.OPTIONAL, c -> enableRule(c, false));
        route("DELETE", "v1/autoReplyRule/{id}", Auth.OPTIONAL, c -> deleteDoc(c, rules, "Rule"));
        route("GET", "v1/postLabel/types", Auth.NONE, c -> GSON.toJsonTree(LABEL_TYPES));

        // --- groups, templates, labels, drips, rules, inbox, calendar, analytics ---
        route("GET", "v1/notification/byUser/{userId}", Auth.OPTIONAL, this::listNotifications);
        route("PUT", "v1/notification/seen/{id}", Auth.OPTIONAL, this::markNotificationSeen);
        route("GET", "v3/{userId}/posts/analytics", Auth.OPTIONAL, this::postAnalytics);

        // --- subscriptions and credits ---
        // The free plan unless a test's own call registered the purchase token or promo code.
        route("GET", "subscription/feature/all", Auth.NONE, c -> packageRules());
        route("GET", "subscription/togglzFeature/all", Auth.NONE, c -> new JsonArray());
        route("GET", "subscription/sku", Auth.NONE, c -> new JsonArray());
        route("GET", "v1/products/types", Auth.NONE, c -> GSON.toJsonTree(PRODUCTS.values()));
        route("GET", "v1/products/{userId}/purchases", Auth.OPTIONAL, c -> purchases.get(productOwner(c).id));
        route("GET", "v1/products/{userId}/credits", Auth.OPTIONAL, c -> aiCredits(c.param(0).contains("@") ? productOwner(c) : owner(c, c.intParam(0))));
        route("POST", "v1/products/{userId}/validate", Auth.OPTIONAL, this::validateProducts);
        route("POST", "v1/promotion/apply", Auth.OPTIONAL, this::applyPromotion);
        route("GET", "v1/cancellation_insights/reasons", Auth.NONE, c -> cancelReasons());
        route("POST", "v1/cancellation_insights/events", Auth.NONE, this::cancellationEvent);
        route("POST", "v3/user/updateReferrer", Auth.OPTIONAL, this::updateReferrer);
        // --- ai ---
        route("GET", "v1/ai/tones", Auth.NONE, c -> aiTones());
        route("GET", "v1/ai/textToSpeech/voices", Auth.NONE, c -> aiVoices());
        route("GET", "v1/ai/translate/from", Auth.NONE, c -> aiLanguages());
        route("GET", "v1/ai/translate/to", Auth.NONE, c -> aiLanguages());
        route("GET", "v1/ai/improveImage/generateBackground/scenes", Auth.NONE, c -> GSON.toJsonTree(AI_SCENES));
        route("GET", "v1/ai/files/{name}", Auth.NONE, c -> aiFile(c.param(0)));
        route("POST", "v1/ai/improve", Auth.OPTIONAL, this::aiImprove);
        route("POST", "v1/ai/generate", Auth.OPTIONAL, this::aiGenerate);
        route("POST", "v1/ai/translate", Auth.OPTIONAL, this::aiTranslate);
        route("POST", "v1/ai/textToSpeech/generate", Auth.OPTIONAL, this::aiTextToSpeech);
        route("POST", "v1/ai/speechToSpeech2/generate", Auth.OPTIONAL, this::aiSpeechToSpeech);
        route("POST", "v1/ai/textToImage/generate", Auth.OPTIONAL, this::aiTextToImage);
        route("POST", "v1/ai/textToVideo/generate", Auth.OPTIONAL, this::aiTextToVideo);
        route("POST", "v1/ai/improveImage/upscale", Auth.OPTIONAL, c -> aiImageEdit(c, "ai_upscale_image_topup", 2));
        route("POST", "v1/ai/improveImage/removeBackground", Auth.OPTIONAL, c -> aiImageEdit(c, "ai_remove_background_image_topup", 1));
        route("POST", "v1/ai/improveImage/generateBackground", Auth.OPTIONAL, c -> aiImageEdit(c, "ai_generate_background_image_topup", 1));
        // these begin with a {userId} segment, so they come after every literal route
        route("GET", "v1/{userId}/subscription", Auth.REQUIRED, c -> plan(owner(c, c.intParam(0))));
        route("POST", "v1/{userId}/subscriptions/validate", Auth.REQUIRED, this::validatePurchases);
        route("POST", "v1/{userId}/subscription/cancel", Auth.OPTIONAL, this::cancelPlan);
        route("POST", "v3/{userId}/subscription/validate", Auth.REQUIRED, this::validateSubscription);
    }

    private void exchange(HttpExchange ex) {
        int status;
        JsonElement answer;
        try {
            Object result = dispatch(ex);
            if (result instanceof FileAnswer file) {
                sendFile(ex, file);
                return;
            }
            status = 200;
            answer = result instanceof JsonElement e ? e : GSON.toJsonTree(result);
        } catch (ApiError e) {
            status = e.status;
            answer = invalid(e.getMessage());
        } catch (RuntimeException | IOException e) {
            status = 500;
            answer = invalid("Internal error: " + e);
        }
        try {
            byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    private Object dispatch(HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        if (!rawPath.startsWith(PREFIX)) throw new ApiError(404, "No such endpoint: " + rawPath);
        String relative = rawPath.substring(PREFIX.length());
        while (relative.endsWith("/")) relative = relative.substring(0, relative.length() - 1);
        String[] path = relative.split("/", -1);
        for (int i = 0; i < path.length; i++) path[i] = decodeSegment(path[i]);

        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readNBytes(MAX_BODY_BYTES + 1);
        }
        if (body.length > MAX_BODY_BYTES) throw new ApiError(413, "Request body too large");

        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        boolean pathKnown = false;
        for (Route r : routes) {
            List<String> params = r.match(path);
            if (params == null) continue;
            pathKnown = true;
            if (!r.method().equals(method)) continue;
            Call call = new Call(params, parseQuery(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders(), body);
            synchronized (this) {
                call.account = authenticate(r.auth(), ex.getRequestHeaders());
                return r.handler().handle(call);
            }
        }
        if (pathKnown) throw new ApiError(405, "Method " + method + " is not allowed here");
        throw new ApiError(404, "No such endpoint: " + method + " " + rawPath);
    }

    private Account authenticate(Auth auth, Headers headers) {
        if (auth == Auth.NONE) return null;
        String header = headers.getFirst("Authorization");
        if (header == null || header.isBlank()) {
            if (auth == Auth.OPTIONAL) return null;
            throw new ApiError(401, "Authorization header is missing");
        }
        String token = token(header);
        Integer id = tokenOwners.get(token);
        Account account = id == null ? deletedSessions.get(token) : accounts.get(id);
        if (account == null) throw new ApiError(403, "Authorization not found");
        return account;
    }

    /** The session token of an Authorization header, with or without "Bearer ". */
    private static String token(String header) {
        String token = header.trim();
        return token.regionMatches(true, 0, "Bearer ", 0, 7) ? token.substring(7).trim() : token;
    }

    // ---------------------------------------------------------------- users and sessions

    private Object signUp(Call c) {
        JsonObject b = c.object();
        String email = normalizeEmail(str(b, "email"));
        String password = str(b, "password");
        if (email == null) throw refuse("Please enter a valid email address");
        if (password == null || password.isEmpty()) throw refuse("Please enter a password");
        String repeated = str(b, "repeatedPassword");
        if (repeated != null && !repeated.equals(password)) throw refuse("The passwords do not match");
        if (accountByEmail(email) != null) throw refuse("The email " + email + " is already registered");

        Account a = newAccount(false);
        a.email = email;
        a.name = trim(str(b, "name"));
        a.pushToken = str(b, "token");
        a.deviceId = str(b, "deviceId");
        setPassword(a, password);
        addMainEmail(a, email);

        JsonObject r = valid("Account created for " + email);
        r.addProperty("token", issueToken(a));
        r.addProperty("isNewUser", true);
        r.add("data", signUpData(a));
        return r;
    }

    private Object login(Call c) {
        JsonObject b = c.object();
        String email = normalizeEmail(str(b, "email"));
        Account a = email == null ? null : accountByEmail(email);
        if (a == null) throw refuse("No account is registered with this email");
        if (a.passwordHash == null) throw refuse("This account signs in with Google or Facebook");
        String password = str(b, "password");
        if (password == null || !a.passwordHash.equals(hash(a.passwordSalt, password))) {
            throw refuse("Wrong password");
        }
        if (str(b, "token") != null) a.pushToken = str(b, "token");
        return sessionAnswer(a, "Signed in as " + email);
    }

    private Object googleLogin(Call c) {
        JsonObject b = c.object();
        String idToken = str(b, "idToken");
        if (idToken == null || idToken.isEmpty()) throw refuse("Google sign-in needs an idToken");
        // The token's signature cannot be checked offline; its claims (when it is a JWT) are read as given.
        JsonObject claims = jwtClaims(idToken);
        String googleId = claims != null && str(claims, "sub") != null ? str(claims, "sub") : idToken;
        String email = claims == null ? null : normalizeEmail(str(claims, "email"));
        String name = claims == null ? null : str(claims, "name");

        Account a = accounts.values().stream().filter(x -> googleId.equals(x.googleId)).findFirst().orElse(null);
        boolean created = false;
        if (a == null && email != null) a = accountByEmail(email);
        if (a == null) {
            a = newAccount(false);
            a.email = email;
            a.name = trim(name);
            a.verified = true;
            if (email != null) addMainEmail(a, email);
            created = true;
        }
        a.googleId = googleId;
        if (str(b, "token") != null) a.pushToken = str(b, "token");
        return sessionAnswer(a, created ? "Account created with Google" : "Signed in with Google");
    }

    private Object facebookLogin(Call c) {
        JsonObject b = c.object();
        String facebookId = str(b, "userId");
        if (facebookId == null || facebookId.isEmpty()) throw refuse("Facebook sign-in needs a userId");
        Account a = accounts.values().stream().filter(x -> facebookId.equals(x.facebookId)).findFirst().orElse(null);
        boolean created = a == null;
        if (created) {
            a = newAccount(false);
            a.facebookId = facebookId;
            a.verified = true;
        }
        a.facebookToken = str(b, "accessToken");
        if (str(b, "token") != null) a.pushToken = str(b, "token");
        return sessionAnswer(a, created ? "Account created with Facebook" : "Signed in with Facebook");
    }

    /** The SignUpResponse of a sign-in: a fresh token, isNewUser on the account's first sign-in, and the profile. */
    private JsonObject sessionAnswer(Account a, String description) {
        JsonObject r = valid(description);
        r.addProperty("token", issueToken(a));
        r.addProperty("isNewUser", !a.loggedInBefore);
        r.add("profile", profile(a));
        a.loggedInBefore = true;
        return r;
    }

    private Object skipLogin(Call c) {
        JsonObject b = c.object();
        String deviceId = str(b, "deviceId");
        Account a = deviceId == null ? null : accounts.values().stream()
                .filter(x -> x.guest && deviceId.equals(x.deviceId)).findFirst().orElse(null);
        boolean created = a == null;
        if (created) {
            a = newAccount(true);
            a.deviceId = deviceId;
            a.verified = true;
        }
        if (str(b, "token") != null) a.pushToken = str(b, "token");
        JsonObject r = valid(created ? "Guest account created" : "Guest session resumed");
        r.addProperty("token", issueToken(a));
        r.add("profile", profile(a));
        return r;
    }

    private Object forgetPassword(Call c) {
        String email = normalizeEmail(c.param(0));
        Account a = email == null ? null : accountByEmail(email);
        if (a == null) throw refuse("No account is registered with this email");
        if (a.passwordHash == null) throw refuse("This account signs in with Google or Facebook");
        return valid("Password reset instructions were sent to " + email);
    }

    private Object checkEmail(Call c) {
        String email = normalizeEmail(c.param(0));
        if (email == null) throw refuse("Please enter a valid email address");
        if (accountByEmail(email) != null) throw refuse("The email " + email + " is already registered");
        return valid("The email " + email + " is available");
    }

    private Object signOut(Call c) {
        Account a = self(c, c.intParam(0));
        String token = token(c.headers.getFirst("Authorization"));
        a.tokens.remove(token);
        tokenOwners.remove(token);
        deletedSessions.remove(token);
        return valid("Signed out");
    }

    private Object deleteUser(Call c) {
        Account a = self(c, c.intParam(0));
        for (String t : a.tokens) tokenOwners.remove(t);
        deletedSessions.put(token(c.headers.getFirst("Authorization")), a);
        accounts.remove(a.id);
        mails.values().removeIf(m -> m.owner == a.id);
        posts.values().removeIf(p -> p.owner == a.id);
        for (Map<Integer, Doc> docs : List.of(groups, templates, drips, rules)) {
            docs.values().removeIf(d -> d.owner == a.id);
        }
        return valid("Account deleted");
    }

    private Object editUserName(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        String name = trim(str(b, "userName"));
        if (name.isEmpty()) throw refuse("The name cannot be empty");
        a.name = name;
        return valid("Name changed to " + name);
    }

    private Object updateFacebookToken(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        String token = str(b, "token");
        if (token == null || token.isEmpty()) throw refuse("A Facebook token is required");
        a.facebookToken = token;
        if (str(b, "fbId") != null) a.facebookId = str(b, "fbId");
        return valid("Facebook token updated");
    }

    private Object addProfilePicture(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        String file = str(b, "file");
        if (file == null || file.isEmpty()) throw refuse("The picture is missing");
        try {
            Base64.getMimeDecoder().decode(file);
        } catch (IllegalArgumentException e) {
            throw refuse("The picture is not valid base64");
        }
        a.hasProfilePic = true;
        return valid("Profile picture saved");
    }

    private Object registerPushToken(Call c) {
        Account a = self(c, c.intParam(0));
        a.pushyToken = c.param(1);
        return valid("Push token registered");
    }

    private Object updatePushToken(Call c) {
        Account a = self(c, c.intParam(0));
        String token = str(c.object(), "token");
        if (token == null || token.isEmpty()) throw refuse("A push token is required");
        a.pushToken = token;
        return valid("Push token updated");
    }

    private Object postLogs(Call c) {
        JsonElement e = c.json();
        JsonObject entry = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        entry.addProperty("receivedAt", System.currentTimeMillis());
        logs.addLast(entry);
        while (logs.size() > MAX_LOGS) logs.removeFirst();
        return valid("Log received");
    }

    // ---------------------------------------------------------------- e-mail accounts and services

    private Object addEmail(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        String address = normalizeEmail(str(b, "email"));
        if (address == null) throw refuse("Please enter a valid email address");
        MailAccount m = mailsOf(a).stream().filter(x -> x.address.equals(address)).findFirst().orElse(null);
        if (m != null && m.verified) return mailAnswer(m, "The email " + address + " is already verified");
        if (m == null) {
            m = new MailAccount(nextMailId++, a.id, address);
            m.isDefault = mailsOf(a).stream().noneMatch(x -> x.isDefault);
        }
        mailCode(m);
        mails.put(m.id, m);
        return mailAnswer(m, "A verification code was sent to " + address);
    }

    private Object verifyEmail(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        MailAccount m = ownedMail(a, intOrNull(b, "emailId"));
        if (m.verified) return mailAnswer(m, "The email " + m.address + " is already verified");
        String code = str(b, "code");
        if (code == null || !code.trim().equals(m.code)) throw refuse("Wrong verification code");
        m.verified = true;
        m.code = null;
        if (m.isMain) a.verified = true;
        return mailAnswer(m, "The email " + m.address + " is verified");
    }

    private Object deleteEmails(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        List<MailAccount> doomed = new ArrayList<>();
        for (Integer id : intList(b, "emailIds")) {
            MailAccount m = ownedMail(a, id);
            if (m.isMain) throw refuse("The sign-in address " + m.address + " cannot be deleted");
            doomed.add(m);
        }
        if (doomed.isEmpty()) throw refuse("No email was given");
        boolean lostDefault = false;
        for (MailAccount m : doomed) {
            mails.remove(m.id);
            lostDefault |= m.isDefault;
        }
        if (lostDefault) {
            List<MailAccount> left = mailsOf(a);
            left.stream().filter(m -> m.isMain).findFirst()
                    .or(() -> left.stream().filter(m -> m.verified).findFirst())
                    .ifPresent(m -> m.isDefault = true);
        }
        return valid(doomed.size() + " email(s) deleted");
    }

    private Object makeEmailDefault(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        MailAccount m = ownedMail(a, intOrNull(b, "emailId"));
        if (!m.verified) throw refuse("The email " + m.address + " is not verified yet");
        for (MailAccount x : mailsOf(a)) x.isDefault = x == m;
        return valid("The email " + m.address + " is now the default");
    }

    private JsonObject mailAnswer(MailAccount m, String description) {
        JsonObject r = valid(description);
        r.addProperty("emailId", m.id);
        r.addProperty("isDefault", m.isDefault);
        return r;
    }

    private Object setServices(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        for (Channel ch : Channel.values()) {
            if (b.has(ch.serviceKey)) a.services.put(ch, bool(b, ch.serviceKey, false));
        }
        return valid("Services updated");
    }

    /** The app's service switch: each call flips the channel, and the description says the new state. */
    private Object toggleService(Call c, Channel ch) {
        Account a = self(c, c.intParam(0));
        boolean on = !a.services.getOrDefault(ch, false);
        a.services.put(ch, on);
        return valid(ch.label + " service " + (on ? "enabled" : "disabled"));
    }

    // ---------------------------------------------------------------- posts

    private Object schedulePost(Call c, Channel ch) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        JsonObject data = postContent(b, ch);
        PostRec p = createPost(a, data);
        JsonObject r = valid(bool(data, "draft", false) ? "Draft saved" : ch.label + " post scheduled");
        r.addProperty("id", p.id);
        r.add("post", postJson(p));
        return r;
    }

    private Object editPost(Call c, Channel ch) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        PostRec p = ownedPost(a, intOrNull(b, "postId"));
        String status = str(p.data, "status");
        if (!"pending".equals(status)) throw refuse("Only pending posts can be edited; this one is " + status);
        JsonObject data = postContent(b, ch);
        data.addProperty("status", status);
        data.add("isPaused", p.data.get("isPaused"));
        p.data = data;
        JsonObject r = valid(ch.label + " post updated");
        r.addProperty("id", p.id);
        r.add("post", postJson(p));
        return r;
    }

    private Object scheduleWhatsappBatch(Call c) {
        Account a = c.account;
        List<JsonObject> contents = new ArrayList<>();
        for (JsonElement e : c.array()) {
            if (!e.isJsonObject()) throw new ApiError(400, "Every batch entry must be a post object");
            checkBodyIds(a, e.getAsJsonObject());
            contents.add(postContent(e.getAsJsonObject(), Channel.WHATSAPP));
        }
        if (contents.isEmpty()) throw refuse("The batch is empty");
        JsonArray out = new JsonArray();
        for (JsonObject data : contents) out.add(postJson(createPost(a, data)));
        JsonObject r = valid(out.size() + " WhatsApp post(s) scheduled");
        r.add("posts", out);
        return r;
    }

    /** The stored form of a post request: ids and credentials dropped, the repeat block flattened, file bytes left out. */
    private static JsonObject postContent(JsonObject body, Channel ch) {
        Integer type = intOrNull(body, "postType");
        if (type == null) type = ch.postTypes[0];
        if (!ch.accepts(type)) throw refuse("A post of type " + type + " cannot be scheduled as " + ch.label);
        boolean draft = bool(body, "draft", false);
        if (!draft && longOrNull(body, "scheduleTime") == null) throw refuse("The post needs a schedule time");

        JsonObject d = body.deepCopy();
        for (String key : List.of("postId", "idUser", "idGuest", "userId", "accessToken")) d.remove(key);
        d.addProperty("postType", type);
        d.addProperty("repeatType", "NOT_REPEAT");
        JsonElement repeat = d.remove("repeat");
        if (repeat != null && repeat.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : repeat.getAsJsonObject().entrySet()) d.add(e.getKey(), e.getValue());
        }
        JsonArray attachments = d.has("attachments") && d.get("attachments").isJsonArray()
                ? d.getAsJsonArray("attachments") : new JsonArray();
        JsonElement single = d.remove("attach");
        if (attachments.isEmpty() && single != null && single.isJsonObject()) attachments.add(single);
        for (JsonElement e : attachments) {
            if (e.isJsonObject()) e.getAsJsonObject().remove("file");
        }
        if (!attachments.isEmpty()) d.add("attachments", attachments);
        return d;
    }

    private PostRec createPost(Account a, JsonObject data) {
        long owned = posts.values().stream().filter(p -> p.owner == a.id).count();
        if (owned >= MAX_POSTS_PER_ACCOUNT) throw refuse("This account has too many posts");
        data.addProperty("status", "pending"); // free plan: nothing is held back for payment
        data.addProperty("isPaused", false);
        PostRec p = new PostRec(nextPostId++, a.id, data);
        posts.put(p.id, p);
        notifyScheduled(a, data);
        return p;
    }

    private Object cancelPosts(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        List<PostRec> recs = ownedPosts(a, intList(b, "postIds"));
        long now = System.currentTimeMillis();
        int cancelled = 0;
        for (PostRec p : recs) {
            if ("deleted".equals(str(p.data, "status"))) continue;
            p.data.addProperty("status", "deleted");
            addHistory(p, 2, now);
            cancelled++;
        }
        return valid(cancelled + " post(s) cancelled");
    }

    private Object removePosts(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        List<PostRec> recs = ownedPosts(a, intList(b, "postIds"));
        for (PostRec p : recs) posts.remove(p.id);
        return valid(recs.size() + " post(s) removed");
    }

    /** Applies the app's offline changes ({posts:[{postId, postStatus, scheduleTime, repetitions}]}) and returns the changed posts. */
    private Object updatePosts(Call c) {
        JsonObject b = c.object();
        JsonArray out = new JsonArray();
        JsonArray items = b.has("posts") && b.get("posts").isJsonArray() ? b.getAsJsonArray("posts") : new JsonArray();
        for (JsonElement e : items) {
            if (!e.isJsonObject()) continue;
            JsonObject item = e.getAsJsonObject();
            Integer id = intOrNull(item, "postId");
            PostRec p = id == null ? null : posts.get(id);
            if (p == null || p.owner != c.account.id) continue;
            String status = str(item, "postStatus");
            if (status != null && STATUSES.contains(status.toLowerCase(Locale.ROOT))) {
                p.data.addProperty("status", status.toLowerCase(Locale.ROOT));
            }
            if (longOrNull(item, "scheduleTime") != null) p.data.addProperty("scheduleTime", longOrNull(item, "scheduleTime"));
            if (intOrNull(item, "repetitions") != null) p.data.addProperty("repetitions", intOrNull(item, "repetitions"));
            out.add(postJson(p));
        }
        return out;
    }

    /** Flips the paused flag of a pending post (the app calls it when the user pauses or resumes). */
    private Object togglePause(Call c) {
        PostRec p = ownedPost(c.account, c.intParam(0));
        if (!"pending".equals(str(p.data, "status"))) throw refuse("Only pending posts can be paused");
        boolean paused = !bool(p.data, "isPaused", false);
        p.data.addProperty("isPaused", paused);
        return valid(paused ? "Post paused" : "Post resumed");
    }

    /** Sends the current occurrence now: a done history entry, then the next occurrence or status done. */
    private Object sendNow(Call c) {
        PostRec p = ownedPost(c.account, c.intParam(0));
        if (!"pending".equals(str(p.data, "status"))) throw refuse("Only pending posts can be sent");
        if (bool(p.data, "isPaused", false)) throw refuse("The post is paused");
        addHistory(p, 1, System.currentTimeMillis());
        boolean more = advance(p, "done");
        return valid(more ? "Post sent; the next occurrence is scheduled" : "Post sent");
    }

    /** Skips the current occurrence: a deleted history entry, then the next occurrence or status deleted. */
    private Object cancelOccurrence(Call c) {
        PostRec p = ownedPost(c.account, c.intParam(0));
        if (!"pending".equals(str(p.data, "status"))) throw refuse("Only pending posts have a scheduled event");
        Long at = longOrNull(p.data, "scheduleTime");
        addHistory(p, 2, at != null ? at : System.currentTimeMillis());
        boolean more = advance(p, "deleted");
        return valid(more ? "Scheduled event cancelled; the next occurrence is kept" : "Scheduled event cancelled");
    }

    /**
     * Moves a repeating post to its next occurrence, counting down repetitions (the sends left,
     * including the current one) unless it repeats forever. Returns false, after setting
     * finalStatus, when no occurrence is left.
     */
    private static boolean advance(PostRec p, String finalStatus) {
        JsonObject d = p.data;
        boolean repeating = !"NOT_REPEAT".equalsIgnoreCase(String.valueOf(str(d, "repeatType")));
        boolean forever = bool(d, "repeatNeverEnds", false);
        Integer left = intOrNull(d, "repetitions");
        int remaining = left == null ? 0 : left - 1;
        Long current = longOrNull(d, "scheduleTime");
        Long next = repeating && current != null && (forever || remaining > 0) ? nextOccurrence(d, current) : null;
        if (next == null) {
            d.addProperty("status", finalStatus);
            if (!forever && left != null) d.addProperty("repetitions", Math.max(0, remaining));
            return false;
        }
        d.addProperty("scheduleTime", next);
        if (!forever) d.addProperty("repetitions", remaining);
        return true;
    }

    /** The occurrence after {@code from} by repeatType and repeatFrequency (UTC calendar), or null. */
    static Long nextOccurrence(JsonObject d, long from) {
        String type = String.valueOf(str(d, "repeatType")).toUpperCase(Locale.ROOT);
        Integer frequency = intOrNull(d, "repeatFrequency");
        int n = frequency == null || frequency < 1 ? 1 : frequency;
        ZonedDateTime t = Instant.ofEpochMilli(from).atZone(ZoneOffset.UTC);
        List<DayOfWeek> days = new ArrayList<>();
        for (String s : stringList(d, "customDays")) {
            for (DayOfWeek day : DayOfWeek.values()) {
                if (s.length() >= 2 && day.name().startsWith(s.toUpperCase(Locale.ROOT).substring(0, Math.min(3, s.length())))) {
                    days.add(day);
                }
            }
        }
        switch (type) {
            case "HOURLY": return t.plusHours(n).toInstant().toEpochMilli();
            case "DAILY": return t.plusDays(n).toInstant().toEpochMilli();
            case "MONTHLY": return t.plusMonths(n).toInstant().toEpochMilli();
            case "YEARLY": return t.plusYears(n).toInstant().toEpochMilli();
            case "WEEKLY":
            case "CUSTOM_BY_DAY":
                if (days.isEmpty()) return t.plusWeeks(n).toInstant().toEpochMilli();
                for (int i = 1; i <= 7; i++) {
                    if (days.contains(t.plusDays(i).getDayOfWeek())) return t.plusDays(i).toInstant().toEpochMilli();
                }
                return null;
            case "CUSTOM":
                Long best = null;
                if (d.has("customDates") && d.get("customDates").isJsonArray()) {
                    for (JsonElement e : d.getAsJsonArray("customDates")) {
                        long v = e.getAsLong();
                        if (v > from && (best == null || v < best)) best = v;
                    }
                }
                return best;
            default:
                return null;
        }
    }

    private Object listPosts(Call c) {
        Account a = self(c, c.intParam(0));
        Integer page = c.intQuery("page");
        Integer size = c.intQuery("size");
        List<JsonObject> slice = slice(postsOf(a, null), page == null ? 0 : page, size == null ? 50 : size);
        JsonObject r = valid(slice.isEmpty() ? NO_POSTS : slice.size() + " post(s)");
        r.add("posts", GSON.toJsonTree(slice));
        return r;
    }

    private Object getPost(Call c) {
        Account a = self(c, c.intParam(0));
        PostRec p = ownedPost(a, c.intParam(1));
        JsonObject r = valid("Post " + p.id);
        r.addProperty("id", p.id);
        r.add("post", postJson(p));
        return r;
    }

    /** Records one send of a post ({postId, historyStatus, sendingStartDate, ...}) and returns the post. */
    private Object addStatusHistory(Call c) {
        Account a = self(c, c.intParam(0));
        PostRec p = ownedPost(a, c.intParam(1));
        JsonObject b = c.object();
        Integer status = intOrNull(b, "historyStatus");
        Long at = longOrNull(b, "sendingStartDate");
        addHistory(p, status == null ? 1 : status, at == null ? System.currentTimeMillis() : at);
        String postStatus = str(b, "postStatus");
        if (postStatus != null) {
            postStatus = postStatus.toLowerCase(Locale.ROOT);
            if (!STATUSES.contains(postStatus)) throw new ApiError(400, "Unknown post status " + postStatus);
            p.data.addProperty("status", postStatus);
        }
        if (longOrNull(b, "nextPostDate") != null) p.data.addProperty("scheduleTime", longOrNull(b, "nextPostDate"));
        if (intOrNull(b, "repetitions") != null) p.data.addProperty("repetitions", intOrNull(b, "repetitions"));
        return postJson(p);
    }

    private Object getHistory(Call c) {
        Account a = self(c, c.intParam(0));
        PostRec p = ownedPost(a, c.intParam(1));
        JsonObject r = valid(p.history.size() + " history entries");
        r.add("history", historyJson(p));
        return r;
    }

    private Object pagedPosts(Call c) {
        Account a = owner(c, c.intParam(0));
        String status = c.query.get("status");
        Integer page = c.intQuery("page");
        Integer size = c.intQuery("size");
        return paged(postsOf(a, status == null || status.isEmpty() ? null : status.toLowerCase(Locale.ROOT)),
                page == null ? 0 : page, size == null ? 20 : size);
    }

    private Object calendarPosts(Call c) {
        Account a = owner(c, c.intParam(0));
        Long start = c.longQuery("startDate");
        Long end = c.longQuery("endDate");
        JsonArray out = new JsonArray();
        for (JsonObject p : postsOf(a, null)) {
            Long at = longOrNull(p, "scheduleTime");
            if (at != null && (start == null || at >= start) && (end == null || at <= end)) out.add(p);
        }
        JsonObject r = valid(out.isEmpty() ? NO_POSTS : out.size() + " post(s)");
        r.add("posts", out);
        return r;
    }

    /**
     * Multipart upload: parts "userId", "postId", "postType" and "files" (itself a multipart body).
     * File bytes are not kept; an attachment of the post with the same name gets a path.
     */
    private Object uploadFiles(Call c) {
        Map<String, String> fields = new HashMap<>();
        List<String> fileNames = new ArrayList<>();
        for (Part part : Part.split(c.headers.getFirst("Content-Type"), c.body)) {
            String name = part.dispositionParam("name");
            if ("files".equals(name)) {
                for (Part file : Part.split(part.headers.get("content-type"), part.content.getBytes(StandardCharsets.ISO_8859_1))) {
                    String fileName = file.dispositionParam("filename");
                    fileNames.add(fileName != null ? fileName : "file" + (fileNames.size() + 1));
                }
            } else if (name != null) {
                fields.put(name, part.content.trim().replace("\"", ""));
            }
        }
        if (fileNames.isEmpty()) throw refuse("No file was uploaded");
        if (fields.get("userId") != null && parseId(fields.get("userId")) != c.account.id) {
            throw new ApiError(403, "Not allowed for this account");
        }
        String postId = fields.get("postId");
        if (postId != null) {
            PostRec p = ownedPost(c.account, parseId(postId));
            JsonArray attachments = p.data.has("attachments") && p.data.get("attachments").isJsonArray()
                    ? p.data.getAsJsonArray("attachments") : new JsonArray();
            for (JsonElement e : attachments) {
                JsonObject att = e.getAsJsonObject();
                if (fileNames.contains(str(att, "name"))) att.addProperty("path", "files/" + p.id + "/" + str(att, "name"));
            }
        }
        return valid(fileNames.size() + " file(s) uploaded");
    }

    private List<JsonObject> postsOf(Account a, String status) {
        List<JsonObject> out = new ArrayList<>();
        posts.values().stream()
                .filter(p -> p.owner == a.id && (status == null || status.equals(str(p.data, "status"))))
                .sorted(Comparator.comparingInt((PostRec p) -> p.id).reversed())
                .forEach(p -> out.add(postJson(p)));
        return out;
    }

    private PostRec ownedPost(Account a, Integer id) {
        if (id == null) throw refuse("postId is required");
        PostRec p = posts.get(id);
        if (p == null || p.owner != a.id) throw refuse("Post " + id + " not found");
        return p;
    }

    private List<PostRec> ownedPosts(Account a, List<Integer> ids) {
        if (ids.isEmpty()) throw refuse("No post was given");
        List<PostRec> out = new ArrayList<>();
        for (Integer id : ids) out.add(ownedPost(a, id));
        return out;
    }

    private void addHistory(PostRec p, int status, long at) {
        JsonObject h = new JsonObject();
        h.addProperty("id", nextHistoryId++);
        h.addProperty("postId", p.id);
        h.addProperty("status", status);
        h.addProperty("postDate", at);
        p.history.add(h);
        while (p.history.size() > MAX_HISTORY_PER_POST) p.history.remove(0);
    }

    private static JsonArray historyJson(PostRec p) {
        JsonArray out = new JsonArray();
        p.history.stream().sorted(Comparator.comparingLong(h -> h.get("postDate").getAsLong()))
                .forEach(h -> out.add(h.deepCopy()));
        return out;
    }

    /** A post as the app's Post bean reads it. */
    private static JsonObject postJson(PostRec p) {
        JsonObject out = p.data.deepCopy();
        out.addProperty("postId", p.id);
        out.add("history", historyJson(p));
        return out;
    }

    // ---------------------------------------------------------------- groups

    /** Creates a group, or updates it when idGroup names an existing one ({idGroup, groupName, idUser|idGuest, type, memberBeans}). */
    private Object saveGroup(Call c) {
        JsonObject b = c.object();
        Account a = c.params.isEmpty() ? bodyOwner(c, b) : self(c, c.intParam(0));
        checkBodyIds(a, b);
        String name = trim(str(b, "groupName"));
        if (name.isEmpty()) throw refuse("The group needs a name");
        Integer id = intOrNull(b, "idGroup");
        Doc g = id == null ? null : ownedGroup(a, id);
        if (g == null) {
            g = new Doc(nextGroupId++, a.id, new JsonObject());
            g.data.addProperty("star", false);
            groups.put(g.id, g);
        }
        g.data.addProperty("groupName", name);
        if (b.has("type")) g.data.add("type", b.get("type"));
        if (b.has("memberBeans") && b.get("memberBeans").isJsonArray()) g.data.add("memberBeans", members(b.getAsJsonArray("memberBeans")));
        JsonObject r = valid(id == null ? "Group created" : "Group updated");
        r.add("groupBean", groupJson(g));
        return r;
    }

    private Object editGroupType(Call c) {
        JsonObject b = c.object();
        Doc g = ownedGroup(c.account, intOrNull(b, "idGroup"));
        String name = trim(str(b, "groupName"));
        if (!name.isEmpty()) g.data.addProperty("groupName", name);
        if (b.has("groupType")) g.data.add("type", b.get("groupType"));
        JsonObject r = valid("Group updated");
        r.add("groupBean", groupJson(g));
        return r;
    }

    private Object duplicateGroup(Call c) {
        Doc source = groupOr404(c.account, c.intParam(0));
        String name = c.body.length == 0 ? "" : trim(str(c.object(), "groupName"));
        Doc copy = new Doc(nextGroupId++, source.owner, source.data.deepCopy());
        copy.data.addProperty("groupName", name.isEmpty() ? str(source.data, "groupName") + " (copy)" : name);
        copy.data.addProperty("star", false);
        if (copy.data.has("memberBeans")) {
            JsonArray members = copy.data.getAsJsonArray("memberBeans");
            for (JsonElement m : members) m.getAsJsonObject().remove("id");
            copy.data.add("memberBeans", members(members));
        }
        groups.put(copy.id, copy);
        return groupJson(copy);
    }

    private Object deleteGroup(Call c) {
        Doc g = ownedGroup(c.account, c.intParam(0));
        groups.remove(g.id);
        return valid("Group " + str(g.data, "groupName") + " deleted");
    }

    private Object starGroup(Call c) {
        Doc g = groupOr404(c.account, c.intParam(0));
        g.data.addProperty("star", !bool(g.data, "star", false));
        return groupJson(g);
    }

    private JsonArray members(JsonArray in) {
        JsonArray out = new JsonArray();
        for (JsonElement e : in) {
            if (!e.isJsonObject()) continue;
            JsonObject m = e.getAsJsonObject().deepCopy();
            if (intOrNull(m, "id") == null) m.addProperty("id", nextMemberId++);
            out.add(m);
        }
        return out;
    }

    private Doc ownedGroup(Account a, Integer id) {
        if (id == null) throw refuse("idGroup is required");
        Doc g = groups.get(id);
        if (g == null || g.owner != a.id) throw refuse("Group " + id + " not found");
        return g;
    }

    private Doc groupOr404(Account a, int id) {
        Doc g = groups.get(id);
        if (g == null || g.owner != a.id) throw new ApiError(404, "Group " + id + " not found");
        return g;
    }

    /** A group as the app's GroupBean reads it. */
    private static JsonObject groupJson(Doc g) {
        JsonObject out = g.data.deepCopy();
        out.addProperty("idGroup", g.id);
        out.addProperty("userId", g.owner);
        if (!out.has("memberBeans")) out.add("memberBeans", new JsonArray());
        return out;
    }

    // ---------------------------------------------------------------- templates, drip campaigns, responder rules

    private Object createDoc(Call c, Map<Integer, Doc> docs) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        JsonObject data = b.deepCopy();
        data.remove("id");
        if (docs == rules && !data.has("enabled")) data.addProperty("enabled", true);
        if (docs == drips) data.add("elements", elements(data.get("elements")));
        Doc d = new Doc(nextDocId++, a.id, data);
        docs.put(d.id, d);
        return docJson(d);
    }

    /** Pages of an account's documents, filtered by serviceType (when above 0) and, for titled ones, by title. */
    private Object listDocs(Call c, Map<Integer, Doc> docs, boolean titled) {
        Account a = owner(c, c.intParam(0));
        Integer serviceType = c.intQuery("serviceType");
        String title = titled ? c.query.get("title") : null;
        List<JsonObject> out = new ArrayList<>();
        docs.values().stream()
                .filter(d -> d.owner == a.id)
                .filter(d -> serviceType == null || serviceType <= 0 || serviceType.equals(intOrNull(d.data, "serviceType")))
                .filter(d -> title == null || title.isEmpty() || String.valueOf(str(d.data, "title")).toLowerCase(Locale.ROOT)
                        .contains(title.toLowerCase(Locale.ROOT)))
                .sorted(Comparator.comparingInt((Doc d) -> d.id).reversed())
                .forEach(d -> out.add(docJson(d)));
        Integer page = c.intQuery("page");
        Integer size = c.intQuery("size");
        return paged(out, page == null ? 0 : page, size == null ? 20 : size);
    }

    private Object updateDoc(Call c, Map<Integer, Doc> docs, String what) {
        Doc d = ownedDoc(c, docs, c.intParam(0), what);
        JsonObject b = c.object();
        checkBodyIds(accounts.get(d.owner), b);
        for (Map.Entry<String, JsonElement> e : b.entrySet()) {
            if (e.getKey().equals("id")) continue;
            d.data.add(e.getKey(), e.getKey().equals("elements") && docs == drips ? elements(e.getValue()) : e.getValue());
        }
        return docJson(d);
    }

    private Object deleteDoc(Call c, Map<Integer, Doc> docs, String what) {
        Doc d = ownedDoc(c, docs, c.intParam(0), what);
        docs.remove(d.id);
        return action(what + " " + d.id + " deleted");
    }

    private Object enableRule(Call c, boolean enabled) {
        Doc d = ownedDoc(c, rules, c.intParam(0), "Rule");
        d.data.addProperty("enabled", enabled);
        return action("Rule " + d.id + (enabled ? " enabled" : " disabled"));
    }

    private Object duplicateDrip(Call c) {
        Doc source = ownedDoc(c, drips, c.intParam(0), "Drip campaign");
        JsonObject data = source.data.deepCopy();
        String title = c.body.length == 0 ? null : str(c.object(), "title");
        data.addProperty("title", title != null && !title.isEmpty() ? title : str(source.data, "title") + " (copy)");
        for (JsonElement e : data.getAsJsonArray("elements")) e.getAsJsonObject().remove("id");
        data.add("elements", elements(data.get("elements")));
        Doc copy = new Doc(nextDocId++, source.owner, data);
        drips.put(copy.id, copy);
        return docJson(copy);
    }

    private Object addDripElement(Call c) {
        Doc d = ownedDoc(c, drips, c.intParam(0), "Drip campaign");
        JsonObject element = c.object().deepCopy();
        element.addProperty("id", nextElementId++);
        d.data.getAsJsonArray("elements").add(element);
        return docJson(d);
    }

    private Object editDripElement(Call c) {
        Doc d = ownedDoc(c, drips, c.intParam(0), "Drip campaign");
        JsonObject b = c.object();
        Integer id = intOrNull(b, "id");
        JsonObject element = findElement(d, id);
        if (element == null) throw new ApiError(404, "Element " + id + " not found in this campaign");
        for (Map.Entry<String, JsonElement> e : b.entrySet()) element.add(e.getKey(), e.getValue());
        return docJson(d);
    }

    private Object deleteDripElement(Call c) {
        int elementId = c.intParam(0);
        for (Doc d : drips.values()) {
            JsonObject element = findElement(d, elementId);
            if (element == null) continue;
            ownedDoc(c, drips, d.id, "Drip campaign");
            d.data.getAsJsonArray("elements").remove(element);
            return docJson(d);
        }
        throw new ApiError(404, "Element " + elementId + " not found");
    }

    /**
     * Turns each element of a campaign into a pending post. The body gives the shared post fields
     * (recipients, groups, scheduleTime, postType...); an element's own fields win, and an element
     * may shift its time by "delay" milliseconds or set its own "scheduleTime".
     */
    private Object scheduleDrip(Call c) {
        Doc d = ownedDoc(c, drips, c.intParam(0), "Drip campaign");
        Account a = accounts.get(d.owner);
        JsonObject b = c.object();
        checkBodyIds(a, b);
        JsonArray elements = d.data.getAsJsonArray("elements");
        if (elements.isEmpty()) throw new ApiError(400, "The campaign has no elements");
        Long start = longOrNull(b, "scheduleTime");
        if (start == null) start = longOrNull(b, "startDate");
        if (start == null) start = System.currentTimeMillis();
        List<JsonObject> contents = new ArrayList<>();
        for (JsonElement e : elements) {
            JsonObject post = b.deepCopy();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (!f.getKey().equals("id") && !f.getKey().equals("delay")) post.add(f.getKey(), f.getValue());
            }
            if (longOrNull(e.getAsJsonObject(), "scheduleTime") == null) {
                Long delay = longOrNull(e.getAsJsonObject(), "delay");
                post.addProperty("scheduleTime", start + (delay == null ? 0 : delay));
            }
            Integer type = intOrNull(post, "postType");
            if (type == null) type = intOrNull(post, "serviceType");
            if (type == null) type = intOrNull(d.data, "serviceType");
            if (type == null) throw new ApiError(400, "The post type (postType or serviceType) is missing");
            Channel ch = channelOf(type);
            if (ch == null) throw new ApiError(400, "Unknown post type " + type);
            post.addProperty("postType", type);
            JsonObject content = postContent(post, ch);
            content.addProperty("dripCampaignTitle", str(d.data, "title"));
            contents.add(content);
        }
        PostRec first = null;
        for (JsonObject content : contents) {
            PostRec p = createPost(a, content);
            if (first == null) first = p;
        }
        JsonObject r = valid(contents.size() + " drip post(s) scheduled");
        r.addProperty("id", first.id);
        r.add("post", postJson(first));
        return r;
    }

    private JsonArray elements(JsonElement in) {
        JsonArray out = new JsonArray();
        if (in == null || !in.isJsonArray()) return out;
        for (JsonElement e : in.getAsJsonArray()) {
            if (!e.isJsonObject()) continue;
            JsonObject element = e.getAsJsonObject().deepCopy();
            if (intOrNull(element, "id") == null) element.addProperty("id", nextElementId++);
            out.add(element);
        }
        return out;
    }

    private static JsonObject findElement(Doc d, Integer id) {
        if (id == null) return null;
        for (JsonElement e : d.data.getAsJsonArray("elements")) {
            if (id.equals(intOrNull(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private Doc ownedDoc(Call c, Map<Integer, Doc> docs, int id, String what) {
        Doc d = docs.get(id);
        if (d == null || (c.account != null && d.owner != c.account.id)) throw new ApiError(404, what + " " + id + " not found");
        return d;
    }

    private static JsonObject docJson(Doc d) {
        JsonObject out = d.data.deepCopy();
        out.addProperty("id", d.id);
        if (!out.has("userId")) out.addProperty("userId", d.owner);
        return out;
    }

    private static JsonObject action(String description) {
        JsonObject r = valid(description);
        r.addProperty("success", true);
        return r;
    }

    // --- groups, templates, labels, drips, rules, inbox, calendar, analytics ---

    /** The inbox: an account gets one notification for each post scheduled for it. */
    private final Map<Integer, Doc> notifications = new LinkedHashMap<>();

    private void notifyScheduled(Account a, JsonObject post) {
        Channel ch = channelOf(intOrNull(post, "postType"));
        JsonObject n = new JsonObject();
        n.addProperty("title", (ch == null ? "Post" : ch.label) + " scheduled");
        n.addProperty("message", str(post, "caption") == null ? "" : str(post, "caption"));
        n.addProperty("seen", false);
        n.addProperty("createdAt", System.currentTimeMillis());
        Doc d = new Doc(nextDocId++, a.id, n);
        notifications.put(d.id, d);
    }

    private Object listNotifications(Call c) {
        Account a = owner(c, c.intParam(0));
        List<JsonObject> out = new ArrayList<>();
        notifications.values().stream().filter(d -> d.owner == a.id)
                .sorted(Comparator.comparingInt((Doc d) -> d.id).reversed()).forEach(d -> out.add(docJson(d)));
        Integer page = c.intQuery("page");
        Integer size = c.intQuery("size");
        return paged(out, page == null ? 0 : page, size == null ? 20 : size);
    }

    private Object markNotificationSeen(Call c) {
        Doc d = ownedDoc(c, notifications, c.intParam(0), "Notification");
        d.data.addProperty("seen", true);
        return valid("Notification " + d.id + " seen");
    }

    /** How many of the account's posts scheduled in [startDate, endDate] stand in each status. */
    private Object postAnalytics(Call c) {
        Account a = owner(c, c.intParam(0));
        Long start = c.longQuery("startDate");
        Long end = c.longQuery("endDate");
        JsonArray out = new JsonArray();
        for (String status : List.of("pending", "done", "failed", "deleted")) {
            long count = postsOf(a, status).stream().map(p -> longOrNull(p, "scheduleTime"))
                    .filter(at -> at != null && (start == null || at >= start) && (end == null || at <= end)).count();
            JsonObject statistic = new JsonObject();
            statistic.addProperty("name", status);
            statistic.addProperty("count", count);
            out.add(statistic);
        }
        return out;
    }

    // ---------------------------------------------------------------- subscriptions and products

    /** The free plan: no sku bought, nothing paid, no active (so "expired") subscription. */
    private static JsonObject freePlan(Account a) {
        JsonObject s = new JsonObject();
        s.addProperty("sku", "free");
        s.addProperty("paymentState", "unpaid");
        s.addProperty("endDate", 0);
        s.addProperty("priority", 0);
        s.addProperty("trial", false);
        s.addProperty("expired", true);
        return s;
    }

    private Object validateSubscription(Call c) {
        JsonObject r = new JsonObject();
        r.add("subscription", plan(owner(c, c.intParam(0))));
        return r;
    }

    // --- subscriptions and credits ---

    /** Credit products: id, name, type (what the app's limiters count), price, credits (-1 unlimited). */
    private static final Map<String, JsonObject> PRODUCTS = new LinkedHashMap<>();
    static {
        product("credits_pending_post_10", "10 pending posts", "pending_post", "$1.99", 10);
        product("credits_recipient_50", "50 recipients", "recipient", "$1.99", 50);
        product("credits_character_limit_5000", "5000 characters", "character_limit", "$0.99", 5000);
        product("credits_post_repeat_10", "10 repeats", "post_repeat", "$0.99", 10);
    }

    private static void product(String id, String name, String type, String price, int total) {
        JsonObject p = new JsonObject();
        p.addProperty("productId", id);
        p.addProperty("name", name);
        p.addProperty("description", name);
        p.addProperty("type", type);
        p.addProperty("price", price);
        p.addProperty("total", total);
        PRODUCTS.put(id, p);
    }

    /** Store purchase tokens a test registered (token to product or plan sku), and promo codes (code to sku). */
    private final Map<String, String> paidTokens = new HashMap<>();
    private final Map<String, String> promoCodes = new HashMap<>();
    private final Map<Integer, JsonObject> plans = new HashMap<>();
    private final Map<Integer, JsonArray> purchases = new HashMap<>();

    /** A test's own call: the store took payment for this token; the next validation of it succeeds once. */
    public static synchronized void registerPurchase(String token, String productId) {
        synchronized (running) {
            running.paidTokens.put(token, productId);
        }
    }

    /** A test's own call: this promo code gives a promotion (an offer) on the sku. */
    public static synchronized void registerPromoCode(String code, String sku) {
        synchronized (running) {
            running.promoCodes.put(code, sku);
        }
    }

    /** The account's plan: a validated paid plan while it runs, else the free one. */
    private JsonObject plan(Account a) {
        JsonObject p = plans.get(a.id);
        return p != null && !p.get("expired").getAsBoolean() && p.get("endDate").getAsLong() > System.currentTimeMillis() ? p : freePlan(a);
    }

    /** Cancels the account's running plan and answers it, now expired. */
    private Object cancelPlan(Call c) {
        JsonObject p = plan(owner(c, c.intParam(0)));
        if (!p.has("orderId")) throw new ApiError(404, "There is no subscription to cancel");
        p.addProperty("expired", true);
        return p;
    }

    private static final List<String> CANCEL_REASONS = List.of("Too expensive", "I don't use it enough",
            "A feature I need is missing", "Other");
    private final List<JsonObject> cancellationEvents = new ArrayList<>();

    /** The cancellation reasons that reached the backend, as JSON objects (reasonId, comment, orderId). */
    public static synchronized List<String> cancellationEvents() {
        synchronized (running) {
            List<String> events = new ArrayList<>();
            for (JsonObject e : running.cancellationEvents) events.add(e.toString());
            return events;
        }
    }

    private static JsonObject cancelReasons() {
        JsonArray reasons = new JsonArray();
        for (int i = 0; i < CANCEL_REASONS.size(); i++) {
            JsonObject r = new JsonObject();
            r.addProperty("id", i + 1);
            r.addProperty("text", CANCEL_REASONS.get(i));
            reasons.add(r);
        }
        JsonObject r = new JsonObject();
        r.add("reasons", reasons);
        return r;
    }

    private Object cancellationEvent(Call c) {
        JsonObject b = c.object();
        Integer reason = intOrNull(b, "reasonId");
        if (reason == null || reason < 1 || reason > CANCEL_REASONS.size()) throw new ApiError(400, "Unknown cancellation reason");
        cancellationEvents.add(b);
        return new JsonObject();
    }

    private Object validatePurchases(Call c) {
        Account a = owner(c, c.intParam(0));
        for (JsonElement e : c.array()) {
            JsonObject o = e.getAsJsonObject();
            String token = str(o, "token"), sku = str(o, "sku");
            if (token == null || sku == null || !sku.equals(paidTokens.remove(token))) {
                throw new ApiError(400, "The purchase of " + sku + " could not be verified with the store");
            }
            JsonObject p = new JsonObject();
            p.addProperty("sku", sku);
            p.addProperty("orderId", "GPA." + token);
            p.addProperty("purchaseToken", token);
            p.addProperty("paymentState", "paid");
            p.addProperty("endDate", System.currentTimeMillis() + 30L * 24 * 3600 * 1000);
            p.addProperty("priority", 1);
            p.addProperty("trial", false);
            p.addProperty("expired", false);
            plans.put(a.id, p);
        }
        return plan(a);
    }

    /** The products routes name the account by its e-mail address. */
    private Account productOwner(Call c) {
        Account a = accountByEmail(c.param(0));
        if (a == null || (c.account != null && c.account != a)) throw new ApiError(404, "Account " + c.param(0) + " not found");
        purchases.putIfAbsent(a.id, new JsonArray());
        return a;
    }

    private Object validateProducts(Call c) {
        JsonArray list = purchases.get(productOwner(c).id), added = new JsonArray();
        for (JsonElement e : c.array()) {
            JsonObject o = e.getAsJsonObject();
            String id = str(o, "productId");
            if (id == null || !PRODUCTS.containsKey(id) || !id.equals(paidTokens.remove(str(o, "purchaseToken")))) {
                throw new ApiError(400, "The purchase of " + id + " could not be verified with the store");
            }
            JsonObject product = PRODUCTS.get(id), p = new JsonObject();
            p.addProperty("productId", id);
            p.addProperty("name", str(product, "name"));
            p.addProperty("description", str(product, "description"));
            p.addProperty("productType", str(product, "type"));
            p.addProperty("quantity", 1);
            p.addProperty("total", product.get("total").getAsInt());
            p.addProperty("remaining", product.get("total").getAsInt());
            p.addProperty("purchaseTime", System.currentTimeMillis());
            list.add(p);
            added.add(p);
        }
        return added;
    }

    /**
     * A plan's rules name what it restricts and how far: the free plan caps pending posts,
     * recipients of a post and message length, and has no repeats, drips, analytics, calendar or
     * templates.
     */
    private static JsonObject packageRules() {
        JsonObject r = new JsonObject();
        for (String plan : List.of("pro", "proPlus", "business")) r.add(plan, new JsonArray());
        JsonArray free = new JsonArray();
        for (String[] rule : new String[][]{{"max_pending_post", "3"}, {"max_number_recipient", "10"},
                {"message_character_limit", "500"}, {"post_repeat", null}, {"create_drip_campaigns", null},
                {"view_analytics", null}, {"view_calendar", null}, {"create_msg_templates", null}}) {
            JsonObject o = new JsonObject();
            o.addProperty("name", rule[0]);
            if (rule[1] != null) o.addProperty("maxNumber", Integer.parseInt(rule[1]));
            free.add(o);
        }
        r.add("free", free);
        return r;
    }

    private Object applyPromotion(Call c) {
        JsonObject b = c.object();
        bodyOwner(c, b);
        String code = str(b, "code"), sku = code == null ? null : promoCodes.get(code);
        if (sku == null) throw new ApiError(404, "The promotion code " + code + " is not valid");
        JsonObject promotion = new JsonObject();
        promotion.addProperty("code", code);
        promotion.addProperty("sku", sku);
        promotion.add("tags", new JsonArray());
        JsonObject r = new JsonObject();
        r.add("promotion", promotion);
        return r;
    }

    private Object updateReferrer(Call c) {
        JsonObject b = c.object();
        Account a = bodyOwner(c, b);
        String code = str(b, "referrerCode");
        if (code == null) code = str(b, "referrer");
        if (code == null) code = str(b, "code");
        if (code != null && !code.equals(a.referralCode)) a.referrerCode = code;
        JsonObject r = new JsonObject();
        r.add("promotions", new JsonArray());
        return r;
    }

    // --- ai ---
    // No model: each answer is made from the request's own input. Text answers rework the text;
    // audio, image and video answers are small plain files kept here and served under
    // v1/ai/files/{name}. Each account starts with AI_FREE_CREDITS of each AI product, and each
    // answered request takes one of its product's credits. The app sends its AI requests without
    // a token, after reading the user's credits; such a request is charged to the account whose
    // credits were read last.

    static final int AI_FREE_CREDITS = 5;
    static final List<String> AI_PRODUCTS = List.of("ai_text_to_text", "ai_translate", "ai_text_to_speech",
            "ai_speech_to_speech", "ai_text_to_image", "ai_text_to_video", "ai_upscale_image_topup",
            "ai_remove_background_image_topup", "ai_generate_background_image_topup");
    static final List<String> AI_SCENES = List.of("Beach", "City street", "Forest", "Studio");

    /** A file answer, sent as it is rather than as JSON. */
    record FileAnswer(String contentType, byte[] bytes) {
    }

    private final Map<Integer, Map<String, Integer>> aiCredits = new HashMap<>();
    private final Map<String, FileAnswer> aiFiles = new HashMap<>();
    private Account aiUser;

    private Map<String, Integer> creditsOf(Account a) {
        return aiCredits.computeIfAbsent(a.id, id -> {
            Map<String, Integer> m = new LinkedHashMap<>();
            for (String product : AI_PRODUCTS) m.put(product, AI_FREE_CREDITS);
            return m;
        });
    }

    private JsonArray aiCredits(Account a) {
        aiUser = a;
        JsonArray list = new JsonArray();
        creditsOf(a).forEach((type, remaining) -> {
            JsonObject product = new JsonObject();
            product.addProperty("productId", type);
            product.addProperty("name", type);
            product.addProperty("type", type);
            JsonObject counter = new JsonObject();
            counter.addProperty("productId", type);
            counter.add("product", product);
            counter.addProperty("totalRemaining", remaining);
            counter.add("productPurchases", new JsonArray());
            list.add(counter);
        });
        return list;
    }

    /** Takes one credit of the product, refusing the request when none is left. */
    private void spendCredit(Call c, String product) {
        Account a = c.account != null ? c.account : aiUser;
        if (a == null) throw new ApiError(401, "Authorization header is missing");
        Map<String, Integer> credits = creditsOf(a);
        int left = credits.get(product);
        if (left == 0) throw new ApiError(402, "No credits left for " + product);
        credits.put(product, left - 1);
    }

    private static JsonArray aiTones() {
        JsonArray list = new JsonArray();
        for (String tone : List.of("formal", "friendly", "persuasive", "funny")) {
            JsonObject t = new JsonObject();
            t.addProperty("tone", tone);
            t.addProperty("label", Character.toUpperCase(tone.charAt(0)) + tone.substring(1));
            list.add(t);
        }
        return list;
    }

    private JsonArray aiVoices() {
        JsonArray list = new JsonArray();
        for (String name : List.of("Ava", "Noah", "Mia")) {
            JsonObject v = new JsonObject();
            v.addProperty("voiceId", name.toLowerCase(Locale.ROOT));
            v.addProperty("name", name);
            v.addProperty("previewUrl", storeFile("voice-" + name.toLowerCase(Locale.ROOT) + ".wav", "audio/wav", wav(name.length())));
            list.add(v);
        }
        return list;
    }

    private static JsonArray aiLanguages() {
        JsonArray list = new JsonArray();
        String[][] languages = {{"en", "English", "English"}, {"de", "German", "Deutsch"}, {"es", "Spanish", "Español"}, {"fr", "French", "Français"}};
        for (String[] l : languages) {
            JsonObject o = new JsonObject();
            o.addProperty("code", l[0]);
            o.addProperty("name", l[1]);
            o.addProperty("nativeName", l[2]);
            list.add(o);
        }
        return list;
    }

    private Object aiFile(String name) {
        FileAnswer file = aiFiles.get(name);
        if (file == null) throw new ApiError(404, "No such file: " + name);
        return file;
    }

    /** The text, its spaces tidied, starting with a capital and ending with a full stop. */
    private static String tidy(String text) {
        String t = text == null ? "" : text.trim().replaceAll("\\s+", " ");
        if (t.isEmpty()) throw new ApiError(400, "The text is empty");
        t = Character.toUpperCase(t.charAt(0)) + t.substring(1);
        return t.matches(".*[.!?]$") ? t : t + ".";
    }

    private Object aiImprove(Call c) {
        JsonObject b = c.object();
        String text = str(b, "originalMessage");
        String tone = str(b, "tone");
        String improved = tidy(text);
        spendCredit(c, "ai_text_to_text");
        JsonObject r = new JsonObject();
        r.addProperty("prompt", text);
        r.addProperty("improvedMessage", tone == null ? improved : improved + " (" + tone + ")");
        return r;
    }

    private Object aiGenerate(Call c) {
        JsonObject b = c.object();
        String prompt = str(b, "originalMessage");
        String topic = tidy(prompt);
        spendCredit(c, "ai_text_to_text");
        JsonObject r = new JsonObject();
        r.addProperty("prompt", prompt);
        r.addProperty("generatedMessage", "About " + topic.substring(0, topic.length() - 1).toLowerCase(Locale.ROOT)
                + ": " + topic);
        return r;
    }

    private Object aiTranslate(Call c) {
        JsonObject b = c.object();
        String text = str(b, "originalText");
        String to = str(b, "to");
        if (text == null || text.trim().isEmpty()) throw new ApiError(400, "The text is empty");
        if (to == null) throw new ApiError(400, "A target language is required");
        spendCredit(c, "ai_translate");
        JsonObject r = new JsonObject();
        r.addProperty("originalText", text);
        r.addProperty("translatedMessage", "[" + to + "] " + text.trim());
        return r;
    }

    private Object aiTextToSpeech(Call c) {
        JsonObject b = c.object();
        String text = tidy(str(b, "message"));
        String voice = str(b, "voiceId");
        spendCredit(c, "ai_text_to_speech");
        JsonObject r = new JsonObject();
        r.addProperty("previewUrl", storeFile("speech-" + aiFiles.size() + "-" + voice + ".wav", "audio/wav", wav(text.length())));
        return r;
    }

    private Object aiSpeechToSpeech(Call c) {
        String upload = uploadedFileName(c);
        String voice = partJson(c).map(d -> str(d, "voiceId")).orElse(null);
        if (upload == null) throw new ApiError(400, "A recording is required");
        spendCredit(c, "ai_speech_to_speech");
        JsonObject r = new JsonObject();
        r.addProperty("previewUrl", storeFile("sts-" + aiFiles.size() + "-" + voice + ".wav", "audio/wav", wav(c.body.length / 100)));
        return r;
    }

    private Object aiTextToImage(Call c) {
        String prompt = tidy(str(c.object(), "message"));
        spendCredit(c, "ai_text_to_image");
        JsonObject r = new JsonObject();
        r.addProperty("imageUrl", storeFile("image-" + aiFiles.size() + ".png", "image/png", png(prompt.hashCode(), 8)));
        return r;
    }

    private Object aiTextToVideo(Call c) {
        String prompt = tidy(str(c.object(), "message"));
        spendCredit(c, "ai_text_to_video");
        storeFile("video-" + aiFiles.size() + ".mp4", "video/mp4", prompt.getBytes(StandardCharsets.UTF_8));
        JsonObject r = new JsonObject();
        r.addProperty("status", "submitted");
        return r;
    }

    /** An image action: the answer is a plain image in a colour taken from the upload, scaled by the action's factor. */
    private Object aiImageEdit(Call c, String product, int scale) {
        String upload = uploadedFileName(c);
        if (upload == null) throw new ApiError(400, "An image is required");
        String scene = partJson(c).map(d -> str(d, "scene")).orElse("");
        spendCredit(c, product);
        JsonObject r = new JsonObject();
        r.addProperty("url", storeFile("edit-" + aiFiles.size() + ".png", "image/png", png((upload + scene).hashCode(), 8 * scale)));
        return r;
    }

    private String storeFile(String name, String contentType, byte[] bytes) {
        aiFiles.put(name, new FileAnswer(contentType, bytes));
        return "http://127.0.0.1:" + port() + PREFIX + "v1/ai/files/" + name;
    }

    /** The file name of the multipart upload's "file" part, or null. */
    private static String uploadedFileName(Call c) {
        Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(new String(c.body, StandardCharsets.ISO_8859_1));
        return m.find() ? m.group(1) : null;
    }

    /** The JSON of the multipart "data" part, if there is one. */
    private static java.util.Optional<JsonObject> partJson(Call c) {
        Matcher m = Pattern.compile("name=\"data\"\r\n(?:[^\r\n]+\r\n)*\r\n(\\{.*?\\})\r\n", Pattern.DOTALL)
                .matcher(new String(c.body, StandardCharsets.UTF_8));
        return m.find() ? java.util.Optional.of(JsonParser.parseString(m.group(1)).getAsJsonObject()) : java.util.Optional.empty();
    }

    /** A silent mono 8 kHz WAV of about a tenth of a second per unit. */
    private static byte[] wav(int units) {
        int samples = 800 * Math.max(1, Math.min(units, 50));
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        b.putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) b.put((byte) 128);
        return b.array();
    }

    /** A square PNG of one solid colour. */
    private static byte[] png(int rgb, int size) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(size, size, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) image.setRGB(x, y, rgb & 0xFFFFFF);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void sendFile(HttpExchange ex, FileAnswer file) {
        try {
            ex.getResponseHeaders().set("Content-Type", file.contentType());
            ex.sendResponseHeaders(200, file.bytes().length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(file.bytes());
            }
        } catch (IOException ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- accounts: lookups and JSON

    private Account newAccount(boolean guest) {
        Account a = new Account(nextAccountId++, guest);
        accounts.put(a.id, a);
        return a;
    }

    private String issueToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "") + randomCode(8);
        a.tokens.addLast(token);
        tokenOwners.put(token, a.id);
        while (a.tokens.size() > MAX_TOKENS_PER_ACCOUNT) tokenOwners.remove(a.tokens.removeFirst());
        return token;
    }

    private Account accountByEmail(String email) {
        for (Account a : accounts.values()) {
            if (!a.guest && email.equals(a.email)) return a;
        }
        return null;
    }

    private void addMainEmail(Account a, String address) {
        MailAccount m = new MailAccount(nextMailId++, a.id, address);
        m.isMain = true;
        m.isDefault = true;
        m.verified = a.verified; // an e-mail sign-up's address waits for the code mailed to it
        if (!m.verified) mailCode(m);
        mails.put(m.id, m);
    }

    /** A new code for the address; no mail goes out, so it is logged (and read by verificationCode). */
    private static void mailCode(MailAccount m) {
        m.code = String.format("%06d", RANDOM.nextInt(1_000_000));
        System.err.println("verification code for " + m.address + ": " + m.code);
    }

    private List<MailAccount> mailsOf(Account a) {
        List<MailAccount> out = new ArrayList<>();
        for (MailAccount m : mails.values()) if (m.owner == a.id) out.add(m);
        return out;
    }

    private MailAccount ownedMail(Account a, Integer id) {
        if (id == null) throw refuse("emailId is required");
        MailAccount m = mails.get(id);
        if (m == null || m.owner != a.id) throw refuse("Email " + id + " not found");
        return m;
    }

    /** The account a token-guarded path names: it must be the caller's own. */
    private static Account self(Call c, int id) {
        if (c.account.id != id) throw new ApiError(403, "Not allowed for this account");
        return c.account;
    }

    /** Like self, for routes whose token is optional: without one the path id names the account. */
    private Account owner(Call c, int id) {
        if (c.account != null) return self(c, id);
        Account a = accounts.get(id);
        if (a == null) throw new ApiError(404, "Account " + id + " not found");
        return a;
    }

    /** The account a JSON body is about: the caller, whose id any idUser/idGuest/userId/guestId must match. */
    private Account bodyOwner(Call c, JsonObject b) {
        if (c.account != null) {
            checkBodyIds(c.account, b);
            return c.account;
        }
        for (String key : List.of("idUser", "idGuest", "userId", "guestId")) {
            Integer id = intOrNull(b, key);
            if (id != null && accounts.containsKey(id)) return accounts.get(id);
        }
        throw new ApiError(401, "Authorization header is missing");
    }

    private static void checkBodyIds(Account a, JsonObject b) {
        for (String key : List.of("idUser", "idGuest")) {
            Integer id = intOrNull(b, key);
            if (id != null && id != a.id) throw new ApiError(403, "Not allowed for this account");
        }
    }

    /** The app's Profile: account fields, service flags, groups and e-mail addresses. */
    private JsonObject profile(Account a) {
        JsonObject p = accountFields(a);
        p.addProperty("isVerified", a.verified);
        p.addProperty("hasProfilePic", a.hasProfilePic);
        JsonArray groupBeans = new JsonArray();
        groups.values().stream().filter(g -> g.owner == a.id).forEach(g -> groupBeans.add(groupJson(g)));
        p.add("groupBeans", groupBeans);
        JsonArray emails = new JsonArray();
        for (MailAccount m : mailsOf(a)) {
            JsonObject e = new JsonObject();
            e.addProperty("idMail", m.id);
            e.addProperty("email", m.address);
            e.addProperty("isDefault", m.isDefault);
            e.addProperty("isMain", m.isMain);
            e.addProperty("isEmailVerified", m.verified);
            emails.add(e);
        }
        p.add("emails", emails);
        return p;
    }

    /** The app's SignUpDataResponse: like the profile, with the addresses as plain strings. */
    private JsonObject signUpData(Account a) {
        JsonObject d = accountFields(a);
        JsonArray emails = new JsonArray();
        for (MailAccount m : mailsOf(a)) emails.add(m.address);
        d.add("emails", emails);
        return d;
    }

    private static JsonObject accountFields(Account a) {
        JsonObject p = new JsonObject();
        p.addProperty("id", a.id);
        p.addProperty("name", a.name);
        p.addProperty("referralCode", a.referralCode);
        p.addProperty("referrerCode", a.referrerCode);
        p.addProperty("phone", a.phone);
        p.addProperty("recoveryPhone", a.recoveryPhone);
        JsonObject services = new JsonObject();
        for (Channel ch : Channel.values()) {
            if (ch != Channel.MESSENGER) services.addProperty(ch.serviceKey, a.services.getOrDefault(ch, false)); // not in the app's Services
        }
        p.add("services", services);
        return p;
    }

    private static void setPassword(Account a, String password) {
        a.passwordSalt = randomCode(16);
        a.passwordHash = hash(a.passwordSalt, password);
    }

    private static String hash(String salt, String password) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(sha.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The claims of a JWT (its middle part), or null when the string is not one. */
    private static JsonObject jwtClaims(String token) {
        String[] parts = token.split("\\.");
        if (parts.length < 2) return null;
        try {
            JsonElement e = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static Channel channelOf(int type) {
        for (Channel ch : Channel.values()) if (ch.accepts(type)) return ch;
        return null;
    }

    // ---------------------------------------------------------------- small helpers

    static JsonObject valid(String description) {
        JsonObject r = new JsonObject();
        r.addProperty("message", "valid");
        r.addProperty("description", description);
        return r;
    }

    static JsonObject invalid(String description) {
        JsonObject r = new JsonObject();
        r.addProperty("message", "invalid");
        r.addProperty("description", description);
        return r;
    }

    /** A page in the shape chosen for the app's PagedResponse (Spring Data style). */
    static JsonObject paged(List<JsonObject> all, int page, int size) {
        int pageSize = Math.max(1, Math.min(size, 500));
        List<JsonObject> content = slice(all, page, pageSize);
        int totalPages = (all.size() + pageSize - 1) / pageSize;
        JsonObject r = new JsonObject();
        r.add("content", GSON.toJsonTree(content));
        r.addProperty("number", Math.max(page, 0));
        r.addProperty("size", pageSize);
        r.addProperty("numberOfElements", content.size());
        r.addProperty("totalElements", all.size());
        r.addProperty("totalPages", totalPages);
        r.addProperty("first", page <= 0);
        r.addProperty("last", page >= totalPages - 1);
        r.addProperty("empty", content.isEmpty());
        return r;
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        int pageSize = Math.max(1, Math.min(size, 500));
        long from = (long) Math.max(page, 0) * pageSize;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + pageSize)));
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer intOrNull(JsonObject o, String key) {
        Long v = longOrNull(o, key);
        return v == null ? null : Math.toIntExact(v);
    }

    static Long longOrNull(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        JsonPrimitive p = e.getAsJsonPrimitive();
        try {
            return p.isNumber() ? p.getAsLong() : Long.parseLong(p.getAsString().trim());
        } catch (NumberFormatException ex) {
            throw new ApiError(400, key + " must be a number");
        }
    }

    static boolean bool(JsonObject o, String key, boolean fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return fallback;
        return e.getAsJsonPrimitive().isBoolean() ? e.getAsBoolean() : Boolean.parseBoolean(e.getAsString());
    }

    static List<Integer> intList(JsonObject o, String key) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            if (!x.isJsonNull()) out.add(x.getAsInt());
        }
        return out;
    }

    static List<String> stringList(JsonObject o, String key) {
        List<String> out = new ArrayList<>();
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement x : e.getAsJsonArray()) {
            if (!x.isJsonNull()) out.add(x.getAsString());
        }
        return out;
    }

    static String trim(String s) {
        return s == null ? "" : s.trim();
    }

    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    /** The address lower-cased, or null when it does not look like one. */
    static String normalizeEmail(String s) {
        if (s == null) return null;
        String e = s.trim().toLowerCase(Locale.ROOT);
        return EMAIL.matcher(e).matches() ? e : null;
    }

    static int parseId(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Not a valid id: " + s);
        }
    }

    static String randomCode(int length) {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return sb.toString();
    }

    /** Percent-decodes one path segment ('+' stays a plus, as in paths). */
    static String decodeSegment(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.put(key, value); // a later value wins (the page query comes after "?size=50")
        }
        return out;
    }

    /** One part of a multipart body; text is ISO-8859-1 so every byte survives. */
    static final class Part {
        final Map<String, String> headers;
        final String content;

        Part(Map<String, String> headers, String content) {
            this.headers = headers;
            this.content = content;
        }

        String dispositionParam(String name) {
            String disposition = headers.get("content-disposition");
            if (disposition == null) return null;
            Matcher m = Pattern.compile("(?:^|;)\\s*" + name + "=\"([^\"]*)\"").matcher(disposition);
            return m.find() ? m.group(1) : null;
        }

        static List<Part> split(String contentType, byte[] body) {
            List<Part> parts = new ArrayList<>();
            Matcher b = contentType == null ? null : Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (b == null || !b.find()) return parts;
            String delimiter = "--" + b.group(1);
            String text = new String(body, StandardCharsets.ISO_8859_1);
            int pos = text.indexOf(delimiter);
            while (pos >= 0) {
                int start = pos + delimiter.length();
                if (text.startsWith("--", start)) break;
                if (text.startsWith("\r\n", start)) start += 2;
                int end = text.indexOf("\r\n" + delimiter, start);
                if (end < 0) break;
                String chunk = text.substring(start, end);
                int split = chunk.indexOf("\r\n\r\n");
                Map<String, String> headers = new HashMap<>();
                String head = split < 0 ? "" : chunk.substring(0, split);
                for (String line : head.split("\r\n")) {
                    int colon = line.indexOf(':');
                    if (colon > 0) headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
                }
                parts.add(new Part(headers, split < 0 ? chunk : chunk.substring(split + 4)));
                pos = end + 2;
            }
            return parts;
        }
    }
}
