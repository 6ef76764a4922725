package com.velvevel.talk.backendstandin;

import static com.velvevel.talk.backendstandin.BackendStandIn.json;
import static com.velvevel.talk.backendstandin.BackendStandIn.obj;
import static com.velvevel.talk.backendstandin.BackendStandIn.ok;
import static com.velvevel.talk.backendstandin.BackendStandIn.reply;
import static com.velvevel.talk.backendstandin.BackendStandIn.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in (see BackendStandIn): the account routes of signing up, signing in
 * and securing an account. Open: the captcha, the e-mail confirmation of a referral
 * (/v3/deeplinks/confirm) and account creation. Signed in: approving or denying another device's
 * sign-in, the backup codes, the validation e-mail and the phone number's validation by SMS code.
 * No mail or SMS is sent: an account's SMS code is seeded (smsCode) or made at its first request,
 * and printed on standard output.
 */
final class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    /** The routes open before sign-in; null for another path. */
    static Object[] open(BackendStandIn s, String device, String method, String path, Map<String, String> query, String body) {
        switch (path) {
            case "/v3/authentication/captcha": return captcha(s, query);
            case "/v3/deeplinks/confirm":
            case "/v3/account/registration/create-new-account": return rateLimited(s, device, path, json(body));
            default: return null;
        }
    }

    /** The signed-in routes; null for another path. */
    static Object[] signedIn(BackendStandIn s, JsonObject me, String method, String path, String body) {
        switch (path) {
            case "/v3/authentication/authorize": return decide(s, json(body), true);
            case "/v3/authentication/unauthorize": return decide(s, json(body), false);
            case "/v3/authentication/bypass-codes": return bypassCodes(me, method.equals("POST"));
            case "/v3/account/registration/emails":
                me.addProperty("validationEmailSent", System.currentTimeMillis());
                return ok("{}");
            case "/v3/phone-validation/accounts/status": return ok(phoneStatus(me));
            case "/v3/phone-validation/accounts/request-code": return requestCode(s, me, json(body));
            default:
        }
        if (path.startsWith("/v3/phone-validation/accounts/validate-code/")) return validateCode(me, path.substring(path.lastIndexOf('/') + 1));
        return null;
    }

    /**
     * A sign-in with the right password that is held (not a token refresh). A phone number typed
     * without its country prefix answers 409 with the country of the account whose number it is;
     * an account waiting for its other device's approval answers 426 until
     * /v3/authentication/authorize grants it (427 once denied, then it waits again). Null when the
     * sign-in goes on.
     */
    static Object[] held(BackendStandIn s, JsonObject body) {
        String login = str(body, "username");
        String digits = login.replaceAll("[^0-9]", "");
        if (!digits.isEmpty() && digits.equals(login.replaceAll("[\\s()+-]", "")) && s.findAccount(login) == null) {
            for (JsonElement c : s.data.getAsJsonObject("countries").getAsJsonArray("countryList")) {
                for (String prefix : str(c.getAsJsonObject(), "prefixes").split(",")) {
                    JsonObject account = s.findAccount(prefix + digits);
                    if (account != null && str(account, "password").equals(str(body, "password"))) {
                        JsonObject context = new JsonObject();
                        context.add("countryIsoCode", c.getAsJsonObject().get("code"));
                        JsonObject error = new JsonObject();
                        error.add("wsContext", context);
                        return reply(409, error.toString());
                    }
                }
            }
        }
        JsonObject account = s.findAccount(login);
        JsonObject approval = account == null || !str(account, "password").equals(str(body, "password")) ? null : account.getAsJsonObject("approval");
        if (approval != null && !approval.has("granted")) return reply(426, "{}");
        if (approval != null && !approval.get("granted").getAsBoolean()) {
            approval.remove("granted");
            return reply(427, "{}");
        }
        return null;
    }

    /** A new captcha: five letters and digits drawn on an image, kept under its id until used. */
    private static Object[] captcha(BackendStandIn s, Map<String, String> query) {
        String text = random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 5);
        int width = Math.max(60, parse(query.get("width"), 200));
        int height = Math.max(20, parse(query.get("height"), 80));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, Math.max(10, parse(query.get("fontSize"), height / 2))));
        g.drawString(text, width / 10, height * 2 / 3);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", png);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String id = UUID.randomUUID().toString();
        obj(s.data, "captchas").addProperty(id, text);
        JsonObject captcha = new JsonObject();
        captcha.addProperty("id", id);
        captcha.addProperty("captchaImg", Base64.getEncoder().encodeToString(png.toByteArray()));
        return ok(captcha);
    }

    /**
     * The sign-up's rate rule: after three refused e-mail confirmations or account creations in a
     * row from one device (its address), it answers 429 until a request comes with a captcha; a
     * captcha answered right, or an accepted request, starts the count again.
     */
    private static Object[] rateLimited(BackendStandIn s, String device, String path, JsonObject body) {
        JsonObject refused = obj(s.data, "refusedSignUps");
        int count = refused.has(device) ? refused.get(device).getAsInt() : 0;
        boolean withCaptcha = !str(body, "encodedText").isEmpty();
        if (count >= 3 && !withCaptcha) return reply(429, "{}");
        Object[] answer = path.equals("/v3/deeplinks/confirm") ? confirmEmail(s, body) : createAccount(s, body);
        int code = (Integer) answer[0];
        refused.addProperty(device, code == 200 || withCaptcha && code != 403 ? 0 : count + 1);
        return answer;
    }

    /** A captcha id given with the request must come with its text; the captcha is used up either way. */
    private static boolean captchaRefused(BackendStandIn s, JsonObject body) {
        String id = str(body, "encodedText");
        if (id.isEmpty()) return false;
        JsonElement text = obj(s.data, "captchas").remove(id);
        return text == null || !text.getAsString().equalsIgnoreCase(str(body, "userText").trim());
    }

    /**
     * The confirmation of an e-mail address on the way to sign up: 403 for a wrong captcha, 400 for
     * an invalid or registered address, the inviting user for an invited one, else 404.
     */
    private static Object[] confirmEmail(BackendStandIn s, JsonObject body) {
        if (captchaRefused(s, body)) return reply(403, "{}");
        String email = str(body, "childEmail").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return reply(400, errors("EmailFormatInvalid"));
        if (emailTaken(s, email)) return reply(400, errors("EmailExistsException"));
        for (JsonElement e : s.data.getAsJsonArray("accounts")) {
            JsonObject inviter = e.getAsJsonObject();
            if (inviter.has("invited") && inviter.getAsJsonArray("invited").contains(new com.google.gson.JsonPrimitive(email))) {
                JsonObject confirmed = new JsonObject();
                confirmed.addProperty("childEmail", email);
                confirmed.addProperty("parentUsername", str(inviter, "username"));
                return ok(confirmed);
            }
        }
        return reply(404, "{}");
    }

    /**
     * A new account from the registration form: the username (6 to 32 letters, digits, '-', '_'
     * and '.', a letter first and no symbol last, as the form checks it) and the e-mail address
     * must be valid and free. It starts INITIALIZED, with nothing earned, and is signed in like
     * the seeded ones.
     */
    private static Object[] createAccount(BackendStandIn s, JsonObject body) {
        if (captchaRefused(s, body)) return reply(403, "{}");
        JsonObject info = obj(body, "newAccountInfo");
        String username = str(info, "username");
        String email = str(info, "email").trim();
        JsonArray errors = new JsonArray();
        if (!username.matches("[A-Za-z][A-Za-z0-9._-]{4,30}[A-Za-z0-9]")) errors.add(error("UsernameFormatInvalid"));
        else if (s.findAccount(username) != null) errors.add(error("UsernameInUseException"));
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) errors.add(error("EmailFormatInvalid"));
        else if (emailTaken(s, email)) errors.add(error("EmailExistsException"));
        if (errors.size() > 0 || str(info, "password").isEmpty()) return reply(400, errors.toString());
        String id = "acc-" + username.toLowerCase();
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.addProperty("username", username);
        profile.addProperty("email", email);
        profile.add("phones", new JsonArray());
        JsonObject account = json("{\"tickets\":0,\"balance\":\"0.00\",\"delta\":\"0\",\"type\":\"USER\",\"status\":\"INITIALIZED\",\"flags\":[],"
                + "\"contacts\":[],\"conversations\":{},\"tournaments\":{},\"awards\":[],\"notifications\":[],"
                + "\"earnings\":{\"id\":\"e-new\",\"date\":0,\"items\":[{\"id\":\"key_my_earning_history\",\"order\":1,\"groupId\":0,\"value\":\"\",\"valueType\":\"STRING\"}]},\"doGood\":{\"expireTime\":0,\"counter\":0,\"highscore\":0,\"autoDonationHistoryItems\":[]}}");
        account.addProperty("id", id);
        account.addProperty("username", username);
        account.add("password", info.get("password"));
        account.add("profile", profile);
        if (!str(info, "parentUsername").isEmpty()) account.add("parentUsername", info.get("parentUsername"));
        s.data.getAsJsonArray("accounts").add(account);
        return ok("{}");
    }

    private static boolean emailTaken(BackendStandIn s, String email) {
        for (JsonElement e : s.data.getAsJsonArray("accounts")) {
            if (email.equalsIgnoreCase(str(e.getAsJsonObject().getAsJsonObject("profile"), "email"))) return true;
        }
        return false;
    }

    /** Approves (or denies) the sign-in waiting under this confirmation code; 400 when none waits. */
    private static Object[] decide(BackendStandIn s, JsonObject body, boolean approve) {
        String code = str(body, "code");
        for (JsonElement e : s.data.getAsJsonArray("accounts")) {
            JsonObject approval = e.getAsJsonObject().getAsJsonObject("approval");
            if (approval != null && !approval.has("granted") && code.equals(str(approval, "code"))) {
                approval.addProperty("granted", approve);
                return ok("{}");
            }
        }
        return reply(400, "{}");
    }

    /** An unused backup code given at sign-in instead of the SMS code: accepted once, then it counts as used. */
    static boolean useBypassCode(JsonObject account, String code) {
        JsonObject codes = obj(account, "bypassCodes");
        JsonPrimitive given = new JsonPrimitive(code.trim());
        if (!codes.has("newCodes") || !codes.getAsJsonArray("newCodes").remove(given)) return false;
        codes.getAsJsonArray("usedCodes").add(given);
        return true;
    }

    /** The account's backup codes, made on first sight; a POST replaces them with new ones. */
    private static Object[] bypassCodes(JsonObject me, boolean renew) {
        JsonObject codes = obj(me, "bypassCodes");
        if (renew || !codes.has("newCodes")) {
            JsonArray fresh = new JsonArray();
            for (int i = 0; i < 10; i++) fresh.add(random("0123456789", 4) + "-" + random("0123456789", 4));
            codes.add("newCodes", fresh);
            codes.add("usedCodes", new JsonArray());
        }
        return ok(codes);
    }

    /** The number a code was last asked for and whether it is validated; codes go by SMS. */
    private static JsonObject phoneStatus(JsonObject me) {
        JsonObject status = new JsonObject();
        String number = str(me, "validatingPhone");
        boolean validated = false;
        for (JsonElement p : me.getAsJsonObject("profile").getAsJsonArray("phones")) {
            if (number.equals(str(p.getAsJsonObject(), "number"))) validated = "true".equals(str(p.getAsJsonObject(), "validated"));
        }
        if (!number.isEmpty()) status.addProperty("lastUsedPhoneNumber", number);
        status.addProperty("availableValidationMethod", "SMS");
        status.addProperty("isValidated", validated);
        status.addProperty("timeToWait", 0);
        return status;
    }

    /**
     * A code is "sent" for this number: the account's seeded smsCode, or one made at the first
     * request of an account without one (a created account) and kept; the SMS it stands for is a
     * line on standard output. 409 if another account has the number validated.
     */
    private static Object[] requestCode(BackendStandIn s, JsonObject me, JsonObject body) {
        String number = str(body, "phoneNumber").replaceAll("[^0-9]", "");
        if (number.length() < 6) return reply(400, "{}");
        JsonObject owner = s.findAccount(number);
        if (owner != null && owner != me) return reply(409, "{}");
        me.addProperty("validatingPhone", number);
        if (str(me, "smsCode").isEmpty()) me.addProperty("smsCode", random("0123456789", 4));
        System.out.println("Backend stand-in: SMS to +" + number + ": your code is " + str(me, "smsCode"));
        return ok(phoneStatus(me));
    }

    /** The right code validates the number asked for (it becomes the account's validated phone); 400 otherwise. */
    private static Object[] validateCode(JsonObject me, String code) {
        if (!me.has("validatingPhone") || !code.equals(str(me, "smsCode"))) return reply(400, "{}");
        String number = str(me, "validatingPhone");
        JsonArray phones = me.getAsJsonObject("profile").getAsJsonArray("phones");
        JsonObject phone = null;
        for (JsonElement p : phones) if (number.equals(str(p.getAsJsonObject(), "number"))) phone = p.getAsJsonObject();
        if (phone == null) {
            phone = new JsonObject();
            phone.addProperty("number", number);
            phone.addProperty("type", "MOBILE");
            phones.add(phone);
        }
        phone.addProperty("validated", true);
        return ok("{}");
    }

    private static String errors(String error) {
        JsonArray list = new JsonArray();
        list.add(error(error));
        return list.toString();
    }

    private static JsonObject error(String error) {
        JsonObject e = new JsonObject();
        e.addProperty("error", error);
        return e;
    }

    private static String random(String alphabet, int length) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < length; i++) b.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        return b.toString();
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
