package com.torlarex.pojolib.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffer;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOffersResponse;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallProvider;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallProviderInfo;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallProviderInfoFyber;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads an offer-wall response: the request id, the offers per provider (each offer through
 * OfferWallOfferDeserializer) and the info per provider. Providers that are not known are skipped.
 */
public class OfferWallOffersDeserializer implements JsonDeserializer<OfferWallOffersResponse> {

    @Override
    public OfferWallOffersResponse deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(FyberOfferWallOffer.class, new OfferWallOfferDeserializer())
                .create();
        JsonObject jsonObject = json.getAsJsonObject();
        OfferWallOffersResponse result = new OfferWallOffersResponse();

        if (jsonObject.has("id") && !jsonObject.get("id").isJsonNull()) {
            result.setRequestId(jsonObject.get("id").getAsString());
        }

        Map<OfferWallProvider, List<? extends OfferWallOffer>> offers = new HashMap<>();
        if (jsonObject.has("offers") && jsonObject.get("offers").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : jsonObject.getAsJsonObject("offers").entrySet()) {
                OfferWallProvider provider = toProvider(entry.getKey());
                if (provider == null || !entry.getValue().isJsonArray()) {
                    continue;
                }
                List<FyberOfferWallOffer> providerOffers = new ArrayList<>();
                for (JsonElement offer : entry.getValue().getAsJsonArray()) {
                    FyberOfferWallOffer parsed = gson.fromJson(offer, FyberOfferWallOffer.class);
                    if (parsed != null) {
                        providerOffers.add(parsed);
                    }
                }
                offers.put(provider, providerOffers);
            }
        }
        result.setOffers(offers);

        Map<OfferWallProvider, OfferWallProviderInfo> providerInfo = new HashMap<>();
        if (jsonObject.has("info") && jsonObject.get("info").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : jsonObject.getAsJsonObject("info").entrySet()) {
                if (toProvider(entry.getKey()) == OfferWallProvider.FYBER) {
                    providerInfo.put(OfferWallProvider.FYBER, gson.fromJson(entry.getValue(), OfferWallProviderInfoFyber.class));
                }
            }
        }
        result.setProviderInfo(providerInfo);

        return result;
    }

    private static OfferWallProvider toProvider(String name) {
        for (OfferWallProvider provider : OfferWallProvider.values()) {
            if (provider.name().equals(name)) {
                return provider;
            }
        }
        return null;
    }
}
