/*
 * Deserializes any enum from a JSON string by upper-casing it and matching a constant name,
 * returning null for empty or unknown values instead of failing.
 */
package com.torlarex.pojolib.deserializers;

import android.text.TextUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Locale;

public class EnumAdapter implements JsonDeserializer<Enum> {

    @SuppressWarnings("unchecked")
    @Override
    public Enum deserialize(JsonElement json, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {


        String stringRepresentation = json.getAsString();

        if(TextUtils.isEmpty(stringRepresentation)) {
            return null;
        }

        try {

            Class enumType = (Class) type;

            // Locale.ROOT keeps upper-casing the same under every device locale, so "coming_soon"
            // becomes COMING_SOON; a name with no match throws and is caught below.
            return Enum.valueOf(enumType, stringRepresentation.toUpperCase(Locale.ROOT));
        }
        catch (IllegalArgumentException e) {

            e.printStackTrace();

            return null;
        }
    }
}
