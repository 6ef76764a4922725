/*
 * Builds an OfferWallOfferTypesConfig from the colors object of its JSON by reading it as a map
 * from offer type to color string and turning each string into an int color with Android's
 * Color.parseColor. The result map can hold fewer entries than the input.
 */
package com.torlarex.pojolib.deserializers;

import android.graphics.Color;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.pojolib.backendapi.config.OfferWallOfferTypesConfig;
import com.torlarex.pojolib.backendapi.offerwall.OfferWallOfferType;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OfferWallOfferTypesConfigDeserializer
    implements JsonDeserializer<OfferWallOfferTypesConfig> {

    @Override
    public OfferWallOfferTypesConfig deserialize(JsonElement json, Type type, JsonDeserializationContext context)
        throws JsonParseException {

        Gson gson = new GsonBuilder().create();

        // The colors object is written back to a string and parsed again by a Gson with no
        // adapters; a missing colors key makes get return null and toString throw.
        Map<OfferWallOfferType, String> rawColorsMap = gson.fromJson(json.getAsJsonObject().get("colors").toString(),
                new TypeToken<Map<OfferWallOfferType, String>>() {}.getType());

        // Translate the colors map to a map of parsed color values; unparsable colors are skipped

        Map<OfferWallOfferType, Integer> typesColorMap = new HashMap<>();

        if (rawColorsMap != null) {

            for (Map.Entry<OfferWallOfferType, String> entry : rawColorsMap.entrySet()) {

                try {

                    // Color.parseColor accepts forms such as #RRGGBB; a null or rejected value
                    // throws, and the catch leaves that entry out.
                    Integer color = Color.parseColor(entry.getValue());

                    typesColorMap.put(entry.getKey(), color);

                } catch(Exception ignored) {
                }
            }
        }

        // Construct the result

        OfferWallOfferTypesConfig offerWallProvidersConfig = new OfferWallOfferTypesConfig();

        offerWallProvidersConfig.setTypesColorMap(typesColorMap);

        return offerWallProvidersConfig;
    }

}
