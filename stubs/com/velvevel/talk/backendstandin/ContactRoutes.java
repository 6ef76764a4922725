package com.velvevel.talk.backendstandin;

import static com.velvevel.talk.backendstandin.BackendStandIn.json;
import static com.velvevel.talk.backendstandin.BackendStandIn.obj;
import static com.velvevel.talk.backendstandin.BackendStandIn.ok;
import static com.velvevel.talk.backendstandin.BackendStandIn.reply;
import static com.velvevel.talk.backendstandin.BackendStandIn.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in (see BackendStandIn): the signed-in routes of the contacts area.
 * The invite texts (SMS and email, plain and the remittance-referral form) are the seeded texts
 * with the inviter's username put in; network health lists the user's contacts with when they were
 * last active and when the user reached out to them, and what the app reports as reached out is
 * kept; the network size counts the contacts; a QR code names a seeded order, redeemed once.
 */
final class ContactRoutes {

    private static final String MESSAGES = "/v3/accounts/messages/";

    private ContactRoutes() {
    }

    /** The answer for the signed-in user's request, or null when the path is none of these. */
    static Object[] route(BackendStandIn standIn, JsonObject me, String method, String path, String body) {
        JsonObject profile = me.getAsJsonObject("profile");
        if (path.startsWith(MESSAGES)) {
            JsonObject texts = standIn.data.getAsJsonObject("inviteTexts");
            String kind = path.substring(MESSAGES.length());
            if (!texts.has(kind)) return reply(404, "{}");
            JsonObject text = new JsonObject();
            text.addProperty("language", profile.has("language") ? str(profile, "language") : "en");
            text.addProperty("message", str(texts, kind).replace("{username}", str(me, "username")));
            return ok(text);
        }
        if (path.equals("/v3/network/size")) {
            JsonObject size = new JsonObject();
            size.add("accountId", me.get("id"));
            size.addProperty("totalNumber", me.getAsJsonArray("contacts").size());
            size.addProperty("delta", 0);
            return ok(size);
        }
        if (path.equals("/v3/user/level1/activity")) {
            JsonArray items = new JsonArray();
            for (JsonElement contact : me.getAsJsonArray("contacts")) {
                JsonObject other = standIn.findAccount(contact.getAsString());
                JsonObject otherProfile = other.getAsJsonObject("profile");
                JsonObject item = new JsonObject();
                item.add("username", other.get("username"));
                item.addProperty("fullName", (str(otherProfile, "firstName") + " " + str(otherProfile, "lastName")).trim());
                JsonArray phones = new JsonArray();
                for (JsonElement phone : otherProfile.getAsJsonArray("phones")) phones.add("+" + str(phone.getAsJsonObject(), "number"));
                item.add("phones", phones);
                JsonArray emails = new JsonArray();
                if (otherProfile.has("email")) emails.add(otherProfile.get("email"));
                item.add("emails", emails);
                item.addProperty("lastActive", other.has("lastActive") ? other.get("lastActive").getAsLong() : 0L);
                item.addProperty("feather", "");
                item.add("contactedMethods", obj(obj(me, "contacted"), str(other, "username")));
                items.add(item);
            }
            return ok(items);
        }
        if (path.equals("/v3/user/level1/contacted") && method.equals("POST")) {
            // [{"childUsername", "method": woow|sms|phone|email, "timestamp"}]
            for (JsonElement e : json("{\"list\":" + body + "}").getAsJsonArray("list")) {
                JsonObject contacted = e.getAsJsonObject();
                obj(obj(me, "contacted"), str(contacted, "childUsername")).add(str(contacted, "method"), contacted.get("timestamp"));
            }
            return ok("{}");
        }
        if (path.equals("/v3/accounts/orders") && method.equals("POST")) {
            // 400: no such order; 409: already redeemed (the app's ScanResult INVALID, ALREADY_SCANNED).
            JsonObject order = standIn.data.getAsJsonObject("orders").getAsJsonObject(str(json(body), "receiptHash"));
            if (order == null) return reply(400, "{}");
            if (order.has("redeemedBy")) return reply(409, "{}");
            order.add("redeemedBy", me.get("id"));
            return ok("{}");
        }
        return null;
    }
}
