/*
 * Parses a Giphy result string into GiphyResult, with each Gif built by deserialize instead of
 * Gson's default mapping. parseGiphyResult registers this class for Gif, so Gson calls deserialize
 * once per Gif it meets while filling GiphyResult. deserialize copies the id and keeps only the
 * original and fixed_width renditions from the images object.
 */
package com.torlarex.pojolib.deserializers;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torlarex.pojolib.backendapi.giphy.Gif;
import com.torlarex.pojolib.backendapi.giphy.GifEntity;
import com.torlarex.pojolib.backendapi.giphy.GiphyResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class GiphyGifDeserializer implements JsonDeserializer<Gif> {

    public static GiphyResult parseGiphyResult(String inputJsonFormatString) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Gif.class, new GiphyGifDeserializer());

        Gson gson = gsonBuilder.create();

        return gson.fromJson(inputJsonFormatString, GiphyResult.class);
    }

    @Override
    public Gif deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

        // A Gson with no adapters registered parses each GifEntity by plain field mapping.
        Gson gson = new GsonBuilder().create();

        JsonObject jsonObject = json.getAsJsonObject();

        Gif result = new Gif();

        result.setId(jsonObject.get("id").getAsString());

        Map<String, GifEntity> gifs = new HashMap<>();

        Set<Map.Entry<String, JsonElement>> gifEntitiesSet = jsonObject.get("images").getAsJsonObject().entrySet();

        for (Map.Entry<String, JsonElement> e : gifEntitiesSet) {

            // Every other rendition key is dropped, so the map holds at most two entries, keyed
            // original and fixed_width.
            if (e.getKey().equals("original") || e.getKey().equals("fixed_width")) {

                GifEntity localEntity = gson.fromJson(e.getValue(), GifEntity.class);

                gifs.put(e.getKey(), localEntity);
            }
        }

        result.setGifs(gifs);

        return result;
    }
}
