/*
 * Deserializes an offer wall entry into a FyberOfferWallOffer when its provider field matches
 * OfferWallProvider.FYBER. The match is mapped field by field by a Gson without this adapter, so
 * parsing does not call back into deserialize.
 */
package com.torlarex.pojolib.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torlarex.pojolib.backendapi.offerwall.FyberOfferWallOffer;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallProvider;

import java.lang.reflect.Type;

public class OfferWallOfferDeserializer implements JsonDeserializer<FyberOfferWallOffer> {

    @Override
    public FyberOfferWallOffer deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

        Gson gson = new GsonBuilder().create();

        JsonObject jsonObject = json.getAsJsonObject();

        /**
         * The offer provider is checked before trying to deserialize;
         * only Fyber offers are deserialized, anything else yields null.
         */

        String rawOfferProvider = jsonObject.getAsJsonPrimitive("provider").getAsString();

        // Compares case-sensitively against the enum constant name, so a lowercase provider value
        // also yields null; a missing provider key throws a NullPointerException when the provider
        // is read.
        if (rawOfferProvider.equals(OfferWallProvider.FYBER.name())) {

            FyberOfferWallOffer result =
                gson.fromJson(jsonObject, FyberOfferWallOffer.class);

            if (result != null) {

                return result;
            }
        }

        return null;
    }

}
