package com.torlarex.pojolib.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torlarex.pojolib.backendapi.promotions.PromotionLanguages;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

/**
 * Reads a promotion's "languages" object, which holds one preview/payload pair per language code,
 * and keeps the pair of the device language, or else the first one. An object that already holds
 * "preview" or "payload" is read as it is.
 */
public class PromotionLanguagesDeserializer implements JsonDeserializer<PromotionLanguages> {

    @Override
    public PromotionLanguages deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Plain Gson, so the nested fromJson does not re-enter this deserializer.
        Gson gson = new GsonBuilder().create();
        JsonObject jsonObject = json.getAsJsonObject();

        if (jsonObject.has("preview") || jsonObject.has("payload")) {
            return gson.fromJson(jsonObject, PromotionLanguages.class);
        }

        String language = Locale.getDefault().getLanguage();
        if (jsonObject.has(language)) {
            return gson.fromJson(jsonObject.get(language), PromotionLanguages.class);
        }

        for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
            return gson.fromJson(entry.getValue(), PromotionLanguages.class);
        }

        return null;
    }
}
