package com.torlarex.pojolib.serializers;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Writes booleans as the strings "true" and "false", as the account settings expect.
 */
public class BooleanToStringSerializer implements JsonSerializer<Boolean> {

    public static String toJsonString(Object source) {
        return new GsonBuilder()
                .registerTypeAdapter(Boolean.class, new BooleanToStringSerializer())
                .registerTypeAdapter(boolean.class, new BooleanToStringSerializer())
                .create()
                .toJson(source);
    }

    @Override
    public JsonElement serialize(Boolean src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(String.valueOf(src));
    }
}
