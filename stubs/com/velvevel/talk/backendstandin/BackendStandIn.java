package com.velvevel.talk.backendstandin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend REST API (/v3/..., reached through BackendApi and WsManager), which
 * can't be had here. A small HTTP server on 127.0.0.1 (a free port) in the app's own JVM; its data
 * lives in memory, seeded from seed.json beside this file, and what the app sends is kept and read
 * back by later requests. It serves only the endpoints the app's jobs call, in the shapes the app's
 * own request classes parse; the rules the screens rely on are real (password and second factor
 * checked, one token per sign-in, a ticket taken per tournament joined, a daily reward collected
 * once). It also serves the paths of the GIF search and the Engage in-app API that the app points
 * at it. Not a rebuilt backend: no persistence, no payments, no mail or SMS.
 */
public final class BackendStandIn {

    static BackendStandIn running;
    /** Told of each account whose settings a request changed (the chat engine stand-in sends it the server's settings notice). */
    public static java.util.function.Consumer<JsonObject> settingsChanged;

    final JsonObject data;
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final HttpServer server;

    private BackendStandIn(JsonObject data) throws IOException {
        this.data = data;
        // The seeded promotions are dated by their age in days at the stand-in's start.
        long started = System.currentTimeMillis();
        for (JsonElement promotion : data.getAsJsonArray("promotions")) {
            JsonObject seeded = promotion.getAsJsonObject();
            seeded.addProperty("created", started - seeded.remove("ageDays").getAsLong() * 86400000L);
        }
        // The tournaments' times and the leaderboards' reset dates, in hours from it (before it when negative).
        for (JsonElement tournament : data.getAsJsonArray("tournaments")) {
            dated(tournament.getAsJsonObject(), "startInHours", "startTime", started);
            dated(tournament.getAsJsonObject(), "finishInHours", "finishTime", started);
        }
        for (Map.Entry<String, JsonElement> board : data.getAsJsonObject("leaderboards").entrySet()) {
            dated(board.getValue().getAsJsonObject(), "resetInHours", "reset_date", started);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private static void dated(JsonObject seeded, String hours, String time, long started) {
        seeded.addProperty(time, started + seeded.remove(hours).getAsLong() * 3600000L);
    }

    /** Starts the stand-in once per JVM, seeded from seed.json, and returns its base URL. */
    public static synchronized String start() throws IOException {
        if (running == null) {
            try (InputStream in = BackendStandIn.class.getResourceAsStream("seed.json")) {
                running = new BackendStandIn(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        return url();
    }

    /** The base URL of the running stand-in, or null. */
    public static synchronized String url() {
        return running == null ? null : "http://127.0.0.1:" + running.server.getAddress().getPort();
    }

    /** The seeded account with this username, or null (also when the stand-in is not running). */
    public static synchronized JsonObject account(String username) {
        return running == null ? null : running.findAccount(username);
    }

    /** The text of the newest captcha handed out and not yet used (what a person reads off its image), or null. */
    public static synchronized String captchaText() {
        String text = null;
        if (running == null) return null;
        for (Map.Entry<String, JsonElement> captcha : obj(running.data, "captchas").entrySet()) text = captcha.getValue().getAsString();
        return text;
    }

    JsonObject findAccount(String login) {
        if (login == null) return null;
        String digits = login.replaceAll("[^0-9]", "");
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject account = e.getAsJsonObject();
            if (login.equalsIgnoreCase(str(account, "username")) || login.equals(str(account, "id"))
                    || login.equalsIgnoreCase(str(account.getAsJsonObject("profile"), "email"))) return account;
            for (JsonElement phone : account.getAsJsonObject("profile").getAsJsonArray("phones")) {
                if (!digits.isEmpty() && digits.equals(str(phone.getAsJsonObject(), "number"))) return account;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getRawPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        Object[] answer;
        synchronized (BackendStandIn.class) {
            try {
                ex.setAttribute("body", raw);
                answer = route(ex, method, path, query, body);
            } catch (RuntimeException e) {
                answer = reply(400, "[{\"error\":\"" + e.getClass().getSimpleName() + "\"}]");
            }
        }
        byte[] bytes = answer[1] instanceof byte[] ? (byte[]) answer[1] : ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        // An optional third element: response headers.
        if (answer.length > 2) ((Map<String, String>) answer[2]).forEach(ex.getResponseHeaders()::set);
        int code = (Integer) answer[0];
        ex.sendResponseHeaders(code, code == 204 || bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (code != 204) out.write(bytes);
        }
    }

    private Object[] route(HttpExchange ex, String method, String path, Map<String, String> query, String body) {
        // Open to everyone.
        switch (path) {
            case "/v3/authentication/signin4": return signIn(ex, json(body));
            case "/v3/authentication/otp":
            case "/v3/authentication/otp/status": return otp(json(body));
            case "/v3/location/countries": return ok(data.get("countries"));
            // With the server's clock (the analytics upload sets its events' times by it).
            case "/v3/location/info": return new Object[] {200, data.get("locationInfo").toString(), Map.of("X-Timestamp", String.valueOf(System.currentTimeMillis()))};
            case "/v3/user/client/current/version": return ok(data.get("clientVersion"));
            case "/v3/client/configuration": return ok(data.get("clientConfig"));
            default:
        }
        Object[] signUp = AccountRoutes.open(this, ex.getRemoteAddress().getAddress().getHostAddress(), method, path, query, body);
        if (signUp != null) return signUp;
        if (path.startsWith("/v3/account/registration/username-exists/")) {
            // 204: the name exists (taken); 404: it is free (RegistrationActivity's username check).
            return findAccount(decode(path.substring(path.lastIndexOf('/') + 1))) != null ? reply(204, "") : reply(404, "{}");
        }
        if (path.startsWith("/v1/gifs/")) return gifs(query);
        Object[] settingsOpen = SettingsRoutes.open(this, path);
        if (settingsOpen != null) return settingsOpen;
        // Uploaded files and avatar images are fetched without the session.
        Object[] open = MediaRoutes.open(this, ex, method, path);
        if (open != null) return open;
        JsonObject me = tokens.get(token(ex));
        if (me == null) return reply(401, "{}");
        String[] p = path.split("/");
        // The account.
        if (path.equals("/v3/account/my-profile")) return ok(extendedAccount(me));
        if (path.equals("/v3/account/my-profile/privacy")) {
            if (method.equals("PUT")) {
                merge(obj(me, "privacySettings"), json(body));
                return ok("{}");
            }
            return ok(obj(me, "privacySettings"));
        }
        if (path.equals("/v3/account/registration/update-account")) {
            // The profile's fields come flat (AccountUpdateRequestBody); the id and the username stay.
            JsonObject update = json(body);
            update.remove("id");
            update.remove("username");
            merge(me.getAsJsonObject("profile"), update);
            if ("INITIALIZED".equals(str(me, "status"))) me.addProperty("status", "ENABLED");
            SettingsRoutes.logChange(this, me, "PROFILE", "UPDATED", me.get("profile"));
            return ok("{}");
        }
        if (path.equals("/v3/account/settings")) {
            for (Map.Entry<String, JsonElement> flag : json(body).getAsJsonObject("settings").entrySet()) setFlag(me, flag.getKey(), flag.getValue());
            if (settingsChanged != null) settingsChanged.accept(me);
            return ok("{}");
        }
        if (path.equals("/v3/gdpr/confirm")) {
            // The choice travels in headers only (PostConsentRequest sends no body). It is the
            // user-data consent alone: personal ads are the app's own answer (/v3/account/settings).
            JsonPrimitive consent = new JsonPrimitive(String.valueOf(ex.getRequestHeaders().getFirst("X-Auto-Consent-User-Data-GDPR")));
            setFlag(me, "account.consent.tos-gdpr-userdata", consent);
            return ok("{}");
        }
        if (path.equals("/v3/account/roster/get-full-roster")) {
            JsonArray profiles = new JsonArray();
            for (JsonElement contact : me.getAsJsonArray("contacts")) profiles.add(findAccount(contact.getAsString()).get("profile"));
            return ok(profiles);
        }
        // No ad network is configured: each ad placement's waterfall is empty.
        if (path.equals("/v3/ads/waterfall/android")) {
            JsonArray placements = new JsonArray();
            for (com.velvevel.talk.adsconfig.biz.entities.AdPlacement placement : com.velvevel.talk.adsconfig.biz.entities.AdPlacement.values()) {
                placements.add(JsonParser.parseString("{\"adPlacement\":\"" + placement + "\",\"refreshIntervalSeconds\":60,\"adWaterfall\":[]}"));
            }
            return ok(placements);
        }
        if (path.startsWith("/v3/account/my-profile/leaderboards/")) return ok(leaderboards(me, p[5]));
        // Other users.
        if (path.equals("/v3/accounts/free-search")) return ok(search(me, json(body)));
        if (path.equals("/v3/account/profile/fetch")) {
            JsonArray profiles = new JsonArray();
            for (JsonElement id : json(body).getAsJsonArray("accountIds")) {
                JsonObject other = findAccount(id.getAsString());
                if (other != null) profiles.add(other.get("profile"));
            }
            return ok(profiles);
        }
        // Tournaments.
        if (path.equals("/v3/games/tournaments/tickets")) return ok(tickets(me));
        // The ticket a user out of tickets is given where no video can be watched for it (TournamentsViewModel.getTicketInfo):
        // one, and only to a user with none left.
        if (path.equals("/v3/games/tournaments/tickets/add") && method.equals("POST")) {
            if (me.get("tickets").getAsInt() == 0) me.addProperty("tickets", 1);
            return ok(tickets(me));
        }
        if (path.equals("/v3/games/tournaments/list")) return ok(tournaments(me, query.get("type")));
        if (path.equals("/v3/games/tournaments/leaderboard/")) {
            JsonObject t = tournament(query.get("tournamentId"));
            if (t == null) return reply(404, "{}");
            JsonObject details = new JsonObject();
            details.add("compositeTournament", wrapper(me, t));
            details.add("leaderboard", new JsonArray());
            return ok(details);
        }
        if (path.startsWith("/v3/games/tournaments/") && p.length == 6 && p[5].equals("seen")) {
            JsonObject mine = obj(me, "tournaments").getAsJsonObject(p[4]);
            if (mine == null) return reply(404, "{}");
            mine.addProperty("seen", true);
            return ok("{}");
        }
        if (path.startsWith("/v3/games/tournaments/") && p.length == 5 && "ticket".equals(query.get("mode"))) return join(me, p[4]);
        // Earnings.
        if (path.equals("/v3/fivetabs/combined-earnings")) return ok(me.get("earnings"));
        if (path.equals("/v3/earnings/balance")) {
            JsonObject balance = new JsonObject();
            balance.add("balance", me.get("balance"));
            balance.add("delta", me.get("delta"));
            return ok(balance);
        }
        if (path.equals("/v3/earnings/delta")) {
            me.addProperty("delta", "0");
            return ok("{}");
        }
        if (path.equals("/v3/earnings/collectable/status")) return ok(collectable(me));
        if (path.equals("/v3/earnings/collectable/collect")) return collect(me);
        if (path.equals("/v3/do-good/status")) return ok(me.has("doGood") ? me.get("doGood") : new JsonObject());
        if (path.equals("/v3/account/charities")) return ok(data.get("charities"));
        // A charity's logo or cover file by its id (the seed's plain placeholder images, in Base64).
        if (path.startsWith("/v3/account/charities/file/")) {
            String file = path.substring("/v3/account/charities/file/".length());
            JsonObject files = data.getAsJsonObject("charityFiles");
            return files.has(file) ? new Object[] {200, java.util.Base64.getDecoder().decode(str(files, file))} : reply(404, "{}");
        }
        if (path.equals("/v3/account/user/promotions")) {
            // Those created after the asked time (GetPromotionsRequestBody's "created") and by now.
            JsonObject asked = json(body);
            long after = asked.has("created") ? asked.get("created").getAsLong() : 0;
            JsonArray promotions = new JsonArray();
            for (JsonElement promotion : data.getAsJsonArray("promotions")) {
                long created = promotion.getAsJsonObject().get("created").getAsLong();
                if (created > after && created <= System.currentTimeMillis()) promotions.add(promotion);
            }
            return ok(promotions);
        }
        // Shops.
        if (path.startsWith("/v3/shops/countries/")) return ok(shops(p[4], null));
        if (path.equals("/v3/shops/search")) return ok(shops(query.get("country"), query.get("q")));
        if (path.startsWith("/v3/shops/shop/")) {
            for (JsonElement shop : data.getAsJsonArray("shops")) if (p[4].equals(str(shop.getAsJsonObject(), "id"))) return ok(shop);
            return reply(404, "{}");
        }
        // Awards.
        if (path.equals("/v3/award/category")) return ok(awardCategories(me));
        if (path.startsWith("/v3/award/category/")) {
            JsonObject category = awardCategory(me, p[4]);
            if (category == null) return reply(404, "{}");
            if (p.length == 5) return ok(category);
            for (JsonElement award : category.getAsJsonArray("awards")) {
                if (p[5].equals(str(award.getAsJsonObject(), "code"))) award.getAsJsonObject().addProperty("seen", true);
            }
            return ok("{}");
        }
        // Notifications.
        if (path.equals("/v3/accounts/search/notifications")) {
            JsonObject result = new JsonObject();
            result.addProperty("globalCount", me.getAsJsonArray("notifications").size());
            result.add("notifications", me.get("notifications"));
            return ok(result);
        }
        if (path.equals("/v3/accounts/new-notifications-count")) {
            JsonObject count = new JsonObject();
            count.addProperty("value", me.getAsJsonArray("notifications").size());
            return ok(count);
        }
        if (path.startsWith("/v3/accounts/notifications/") && method.equals("DELETE")) {
            JsonArray list = me.getAsJsonArray("notifications");
            for (int i = 0; i < list.size(); i++) {
                if (p[4].equals(str(list.get(i).getAsJsonObject(), "createdTs"))) {
                    list.remove(i);
                    return ok("{}");
                }
            }
            return reply(404, "{}");
        }
        // What the app reports (feedback, bug reports, analytics, the address book, spam reports) is kept.
        if (path.startsWith("/v3/feedback/") || path.startsWith("/v3/analytics") || path.startsWith("/v3/info/") || path.equals("/v3/account/addressbook")
                || path.equals("/v3/spam-report/report")) {
            JsonArray kept = me.has("kept") ? me.getAsJsonArray("kept") : new JsonArray();
            me.add("kept", kept);
            JsonObject item = new JsonObject();
            item.addProperty("path", path);
            item.addProperty("body", body);
            kept.add(item);
            // A new bug report's or call feedback's id is in Location (RedirectLocationListener and
            // LocationConnectivityListener upload the logs there).
            if (path.equals("/v3/feedback/bug-reports3") || path.endsWith("/call-quality-feedback2")) return new Object[] {201, "{}", Map.of("Location", "/v3/feedback/bug-reports/" + kept.size())};
            return ok("{\"id\":\"" + kept.size() + "\"}");
        }
        Object[] contacts = ContactRoutes.route(this, me, method, path, body);
        if (contacts != null) return contacts;
        Object[] earn = EarnRoutes.route(this, me, path, query, body);
        if (earn != null) return earn;
        Object[] settings = SettingsRoutes.signedIn(this, me, path, body);
        if (settings != null) return settings;
        Object[] account = AccountRoutes.signedIn(this, me, method, path, body);
        if (account != null) return account;
        Object[] media = MediaRoutes.signedIn(this, ex, me, method, path, p);
        if (media != null) return media;
        return reply(404, "{}");
    }

    /**
     * Sign-in and token refresh (X-TOKEN-ONLY): 401 for an unknown user or a wrong password; an
     * account with a second factor answers 424 until X-TWOFA-PASSWORD carries its SMS code or an
     * unused backup code.
     */
    private Object[] signIn(HttpExchange ex, JsonObject body) {
        Object[] held = ex.getRequestHeaders().getFirst("X-TOKEN-ONLY") != null ? null : AccountRoutes.held(this, body);
        if (held != null) return held;
        JsonObject account = findAccount(str(body, "username"));
        if (account == null || !str(account, "password").equals(str(body, "password"))) return reply(401, "{}");
        String twoFa = ex.getRequestHeaders().getFirst("X-TWOFA-PASSWORD");
        boolean refresh = ex.getRequestHeaders().getFirst("X-TOKEN-ONLY") != null;
        if (account.has("otp") && !refresh) {
            if (twoFa == null || twoFa.isEmpty()) return reply(424, "{}");
            if (!twoFa.equals(str(account, "otp")) && !AccountRoutes.useBypassCode(account, twoFa)) return reply(401, "{}");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        JsonObject signIn = new JsonObject();
        signIn.addProperty("token", token);
        signIn.addProperty("networkSize", account.getAsJsonArray("contacts").size());
        signIn.add("earningsDelta", account.get("delta"));
        JsonObject balance = new JsonObject();
        balance.add("currentEarningsBalance", account.get("balance"));
        signIn.add("accountBalance", balance);
        signIn.add("account", extendedAccount(account));
        JsonObject result = new JsonObject();
        result.add("account", signIn);
        JsonObject adMe = new JsonObject();
        adMe.addProperty("mobileStatus", "ON");
        adMe.addProperty("lockScreenStatus", "OFF");
        result.add("adMeProfile", adMe);
        // Whether the user's location falls under the GDPR (LoginManager.applySignInResponse reads it).
        String underGdpr = data.getAsJsonObject("locationInfo").get("gdprIncidence").getAsString();
        return new Object[] {200, result.toString(), Map.of("X-Under-GDPR", underGdpr)};
    }

    /** The second factor goes by SMS: the status says so, for a known user only. */
    private Object[] otp(JsonObject body) {
        JsonObject account = findAccount(str(body, "username"));
        if (account == null || !account.has("otp")) return reply(403, "{}");
        return ok("{\"timeToWait\":0,\"method\":\"SMS\"}");
    }

    static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth == null ? null : auth.replaceFirst("^WOOWAUTH:?\\s*", "");
    }

    private static JsonObject extendedAccount(JsonObject account) {
        JsonObject extended = new JsonObject();
        extended.add("id", account.get("id"));
        extended.add("type", account.get("type"));
        extended.add("status", account.get("status"));
        extended.add("flags", account.get("flags"));
        extended.add("profile", account.get("profile"));
        extended.add("privacySettings", obj(account, "privacySettings"));
        return extended;
    }

    private static void setFlag(JsonObject account, String key, JsonElement value) {
        JsonArray flags = account.getAsJsonArray("flags");
        for (JsonElement flag : flags) {
            if (key.equals(str(flag.getAsJsonObject(), "key"))) {
                flag.getAsJsonObject().addProperty("value", value.getAsString());
                return;
            }
        }
        JsonObject flag = new JsonObject();
        flag.addProperty("key", key);
        flag.addProperty("value", value.getAsString());
        flags.add(flag);
    }

    /** Accounts other than the caller's whose username, names or phone contain the text. */
    private JsonArray search(JsonObject me, JsonObject body) {
        String text = str(body, "query").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject profile = e.getAsJsonObject().getAsJsonObject("profile");
            String haystack = (str(profile, "username") + " " + str(profile, "firstName") + " " + str(profile, "lastName") + " "
                    + profile.getAsJsonArray("phones")).toLowerCase();
            if (e != me && !text.isEmpty() && haystack.contains(text)) {
                JsonObject hit = new JsonObject();
                for (String key : new String[] {"id", "username", "firstName", "lastName", "country"}) hit.add(key, profile.get(key));
                found.add(hit);
            }
        }
        return found;
    }

    /**
     * The seeded leaderboards of this type, each with the caller's own entry as "you": the caller's row
     * on the board, or for a caller not on it an entry ranked -1 (the app reads a rank below 0 as unranked).
     */
    private JsonObject leaderboards(JsonObject me, String type) {
        JsonObject seeded = data.getAsJsonObject("leaderboards").getAsJsonObject(type);
        if (seeded == null) return null;
        JsonObject answer = seeded.deepCopy();
        JsonObject doGood = me.getAsJsonObject("doGood");
        for (JsonElement board : answer.getAsJsonArray("leaderboards")) {
            JsonObject you = JsonParser.parseString("{\"rank\":-1,\"do_good_highscore\":{\"current_counter\":" + doGood.get("counter")
                    + ",\"highscore\":" + doGood.get("highscore") + "}}").getAsJsonObject();
            you.add("account_id", me.get("id"));
            you.add("username", me.get("username"));
            for (JsonElement row : board.getAsJsonObject().getAsJsonArray("leaderboard")) {
                if (me.get("id").equals(row.getAsJsonObject().get("account_id"))) you = row.getAsJsonObject();
            }
            board.getAsJsonObject().add("you", you);
        }
        return answer;
    }

    private JsonObject tickets(JsonObject me) {
        JsonObject info = new JsonObject();
        info.add("accountId", me.get("id"));
        info.add("availableTickets", me.get("tickets"));
        info.addProperty("availableAdvertisements", true);
        info.addProperty("activeTournaments", true);
        int joined = 0;
        int won = 0;
        for (Map.Entry<String, JsonElement> t : obj(me, "tournaments").entrySet()) {
            joined++;
            if (t.getValue().getAsJsonObject().has("earnings")) won++;
        }
        info.addProperty("totalJoinedCount", joined);
        info.addProperty("totalWinnerCount", won);
        return info;
    }

    private JsonObject tournament(String id) {
        for (JsonElement t : data.getAsJsonArray("tournaments")) if (str(t.getAsJsonObject(), "id").equals(id)) return t.getAsJsonObject();
        return null;
    }

    private static JsonObject wrapper(JsonObject me, JsonObject tournament) {
        JsonObject wrapper = new JsonObject();
        wrapper.add("tournament", tournament);
        JsonObject user = obj(me, "tournaments").getAsJsonObject(str(tournament, "id"));
        if (user == null) {
            user = new JsonObject();
            boolean full = tournament.get("participants").getAsInt() >= tournament.get("maxParticipants").getAsInt();
            user.addProperty("userTournamentState", full ? "full" : "open");
        }
        wrapper.add("user", user);
        return wrapper;
    }

    /** playable: running tournaments; history: the caller's finished ones. */
    private JsonArray tournaments(JsonObject me, String type) {
        JsonArray list = new JsonArray();
        long now = System.currentTimeMillis();
        for (JsonElement e : data.getAsJsonArray("tournaments")) {
            JsonObject t = e.getAsJsonObject();
            boolean running = t.get("finishTime").getAsLong() > now;
            boolean mine = obj(me, "tournaments").has(str(t, "id"));
            if ("history".equals(type) ? !running && mine : running) list.add(wrapper(me, t));
        }
        return list;
    }

    /** A join takes one ticket; without one, or in a full or finished tournament, it is refused. */
    private Object[] join(JsonObject me, String id) {
        JsonObject t = tournament(id);
        if (t == null) return reply(404, "{}");
        if (obj(me, "tournaments").has(id)) return reply(409, "{\"message\":\"already joined\"}");
        if (t.get("finishTime").getAsLong() <= System.currentTimeMillis()
                || t.get("participants").getAsInt() >= t.get("maxParticipants").getAsInt()) return reply(409, "{\"message\":\"full\"}");
        int tickets = me.get("tickets").getAsInt();
        if (tickets <= 0) return reply(402, "{\"message\":\"no tickets\"}");
        me.addProperty("tickets", tickets - 1);
        t.addProperty("participants", t.get("participants").getAsInt() + 1);
        JsonObject user = new JsonObject();
        user.addProperty("userTournamentState", "active");
        user.addProperty("joinedTime", System.currentTimeMillis());
        user.addProperty("rank", t.get("participants").getAsInt());
        obj(me, "tournaments").add(id, user);
        return ok("{}");
    }

    private static JsonObject collectable(JsonObject me) {
        JsonObject status = obj(me, "collectable");
        if (!status.has("status")) status.addProperty("status", "COMING_SOON");
        if (!status.has("records")) status.add("records", new JsonArray());
        status.addProperty("targetTime", System.currentTimeMillis() + 3600000L);
        status.addProperty("targetTimeIso", java.time.Instant.ofEpochMilli(status.get("targetTime").getAsLong()).toString());
        return status;
    }

    /** The daily reward is collected once: its amount goes to the balance, and it is coming again later. */
    private static Object[] collect(JsonObject me) {
        JsonObject status = collectable(me);
        if (!"READY_TO_COLLECT".equals(str(status, "status"))) return reply(409, "{}");
        double amount = 0;
        for (JsonElement r : status.getAsJsonArray("records")) amount += r.getAsJsonObject().get("amount").getAsDouble();
        me.addProperty("balance", String.format(java.util.Locale.ROOT, "%.2f", Double.parseDouble(str(me, "balance")) + amount));
        status.addProperty("status", "COMING_SOON");
        status.add("records", new JsonArray());
        return ok("{}");
    }

    private static JsonObject awardCategory(JsonObject me, String code) {
        for (JsonElement c : me.getAsJsonArray("awards")) if (code.equals(str(c.getAsJsonObject(), "code"))) return c.getAsJsonObject();
        return null;
    }

    /** Each category's earned, total and unseen counts, from its awards. */
    private static JsonObject awardCategories(JsonObject me) {
        JsonArray categories = new JsonArray();
        int newTotal = 0;
        for (JsonElement e : me.getAsJsonArray("awards")) {
            int earned = 0;
            int unseen = 0;
            JsonArray awards = e.getAsJsonObject().getAsJsonArray("awards");
            for (JsonElement a : awards) {
                JsonObject award = a.getAsJsonObject();
                if (award.get("earned").getAsBoolean()) earned++;
                if (award.get("earned").getAsBoolean() && !award.get("seen").getAsBoolean()) unseen++;
            }
            JsonObject category = new JsonObject();
            category.add("code", e.getAsJsonObject().get("code"));
            category.addProperty("earned", earned);
            category.addProperty("total", awards.size());
            category.addProperty("newAwardsCount", unseen);
            category.addProperty("timestamp", System.currentTimeMillis());
            categories.add(category);
            newTotal += unseen;
        }
        JsonObject result = new JsonObject();
        result.addProperty("newAwardsCount", newTotal);
        result.add("categories", categories);
        return result;
    }

    private JsonObject shops(String country, String text) {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if ((country == null || country.equalsIgnoreCase(str(shop, "country")))
                    && (text == null || str(shop, "name").toLowerCase().contains(text.toLowerCase()))) list.add(shop);
        }
        JsonObject result = new JsonObject();
        result.add("shopNOs", list);
        return result;
    }

    /** The GIF search's trending and search paths: the seeded GIFs whose title holds the query. */
    private Object[] gifs(Map<String, String> query) {
        JsonArray list = new JsonArray();
        String q = query.get("q");
        for (JsonElement gif : data.getAsJsonArray("gifs")) {
            if (q == null || str(gif.getAsJsonObject(), "title").contains(q.toLowerCase())) list.add(gif);
        }
        JsonObject result = new JsonObject();
        result.add("data", list);
        return ok(result);
    }

    static void merge(JsonObject into, JsonObject from) {
        if (from == null) return;
        for (Map.Entry<String, JsonElement> e : from.entrySet()) if (!e.getValue().isJsonNull()) into.add(e.getKey(), e.getValue());
    }

    static JsonObject obj(JsonObject parent, String key) {
        if (!parent.has(key)) parent.add(key, new JsonObject());
        return parent.getAsJsonObject(key);
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static JsonObject json(String body) {
        return body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
        return map;
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static Object[] ok(Object body) {
        return reply(200, body == null ? "{}" : body.toString());
    }

    static Object[] reply(int code, String body) {
        return new Object[] {code, body};
    }
}
