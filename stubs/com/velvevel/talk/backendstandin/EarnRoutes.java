package com.velvevel.talk.backendstandin;

import static com.velvevel.talk.backendstandin.BackendStandIn.obj;
import static com.velvevel.talk.backendstandin.BackendStandIn.ok;
import static com.velvevel.talk.backendstandin.BackendStandIn.reply;
import static com.velvevel.talk.backendstandin.BackendStandIn.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the backend stand-in (see BackendStandIn): the signed-in earning routes of the offer wall,
 * AdMe and do good. Offers come from the seeded "offers"; each wall opened gets a transaction kept
 * on the account, each offers listing a request id that an offer's link must name, and the do-good
 * history pages back from the donation the app names.
 */
final class EarnRoutes {

    private EarnRoutes() {
    }

    /** The answer for a path of this area, or null when the path is not one. */
    static Object[] route(BackendStandIn in, JsonObject me, String path, Map<String, String> query, String body) {
        switch (path) {
            case "/v3/offerwall/client/offerwall/callback": return opened(me, query);
            case "/v3/offerwall/offers": return offers(in, me);
            case "/v3/offerwall/offer/": return offerLink(in, me, query);
            case "/v3/offerwall/daily-offer":
                for (JsonElement offer : in.data.getAsJsonArray("offers")) if (offer.getAsJsonObject().get("dailyOffer").getAsBoolean()) return ok(listed(offer));
                return reply(404, "{}");
            // Ads are allowed for a signed-in account (no fraud flag is kept here).
            case "/v3/ads/adme/list": return ok("{}");
            case "/v3/do-good/history": return donationHistory(me, str(BackendStandIn.json(body), "olderThanId"));
            default: return null;
        }
    }

    /** A wall (or survey provider) opened: a new transaction id, kept with its provider and type. */
    private static Object[] opened(JsonObject me, Map<String, String> query) {
        JsonObject tx = new JsonObject();
        tx.addProperty("txId", UUID.randomUUID().toString());
        tx.addProperty("provider", query.get("provider"));
        tx.addProperty("type", query.get("type"));
        if (!me.has("offerTransactions")) me.add("offerTransactions", new JsonArray());
        me.getAsJsonArray("offerTransactions").add(tx);
        return ok(tx);
    }

    /** The seeded offers that are not the daily one, by provider, under a new request id. */
    private static Object[] offers(BackendStandIn in, JsonObject me) {
        JsonObject byProvider = new JsonObject();
        for (JsonElement e : in.data.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (offer.get("dailyOffer").getAsBoolean()) continue;
            if (!byProvider.has(str(offer, "provider"))) byProvider.add(str(offer, "provider"), new JsonArray());
            byProvider.getAsJsonArray(str(offer, "provider")).add(listed(offer));
        }
        JsonObject result = new JsonObject();
        result.addProperty("id", UUID.randomUUID().toString());
        result.add("offers", byProvider);
        me.add("offersRequest", result.get("id"));
        return ok(result);
    }

    /** An offer as listed: without its link, which the app asks for when the offer is taken. */
    private static JsonObject listed(JsonElement offer) {
        JsonObject copy = offer.getAsJsonObject().deepCopy();
        copy.remove("offerUrl");
        return copy;
    }

    /** An offer's link for the account, asked under the last listing's request id (the daily offer under any). */
    private static Object[] offerLink(BackendStandIn in, JsonObject me, Map<String, String> query) {
        for (JsonElement e : in.data.getAsJsonArray("offers")) {
            JsonObject offer = e.getAsJsonObject();
            if (!str(offer, "id").equals(query.get("offer_id"))) continue;
            if (!offer.get("dailyOffer").getAsBoolean() && !str(me, "offersRequest").equals(query.get("request_id"))) break;
            JsonObject link = new JsonObject();
            link.addProperty("link", str(offer, "offerUrl").replace("{wowAccountId}", str(me, "id")));
            return ok(link);
        }
        return reply(404, "{}");
    }

    /** The donations older than the one named, newest first (the status carries the latest ones). */
    private static Object[] donationHistory(JsonObject me, String olderThanId) {
        JsonObject doGood = obj(me, "doGood");
        JsonArray all = new JsonArray();
        for (String key : new String[] {"autoDonationHistoryItems", "olderDonations"}) if (doGood.has(key)) all.addAll(doGood.getAsJsonArray(key));
        long before = Long.MAX_VALUE;
        for (JsonElement item : all) if (olderThanId.equals(str(item.getAsJsonObject(), "id"))) before = item.getAsJsonObject().get("timestamp").getAsLong();
        List<JsonElement> sorted = new ArrayList<>();
        for (JsonElement item : all) if (item.getAsJsonObject().get("timestamp").getAsLong() < before) sorted.add(item);
        sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("timestamp").getAsLong(), a.getAsJsonObject().get("timestamp").getAsLong()));
        JsonArray older = new JsonArray();
        sorted.forEach(older::add);
        JsonObject result = new JsonObject();
        result.add("items", older);
        return ok(result);
    }
}
