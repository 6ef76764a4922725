/*
 * Turns a JSON string into a CountryList. parseCountryList builds a fresh Gson per call with this
 * class registered for CountryList, so Gson hands the root object to deserialize. deserialize
 * walks the countryList array and makes one CountryObject per element, in array order, from five
 * string fields.
 */
package com.torlarex.pojolib.deserializers;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.torlarex.pojolib.backendapi.country.CountryList;
import com.torlarex.pojolib.backendapi.country.CountryObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CountryListDeserializer implements JsonDeserializer<CountryList> {

    public static CountryList parseCountryList(String inputJsonFormatString) {

        // Null or zero-length input returns null before any parsing.
        if (TextUtils.isEmpty(inputJsonFormatString)) {

            return null;
        }

        // The same type is used to register the adapter and to parse, so Gson routes the root
        // object straight to deserialize.
        Type countryListType = new TypeToken<CountryList>() {}.getType();

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(countryListType, new CountryListDeserializer());

        Gson gson = gsonBuilder.create();

        CountryList result = gson.fromJson(inputJsonFormatString, countryListType);

        return result;
    }

    @Override
    public CountryList deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {

        List<CountryObject> countries = new ArrayList<>();

        // Throws if the root is not an object; a missing countryList key gives null here, and the
        // loop then fails with a NullPointerException.
        JsonArray countriesJsonArray = json.getAsJsonObject().getAsJsonArray("countryList");

        for (JsonElement currentCountry : countriesJsonArray) {

            JsonObject currentCountryAsJsonObject = currentCountry.getAsJsonObject();

            // Each of these five keys must be present as a primitive: a missing one makes
            // getAsJsonPrimitive return null and the getAsString call throw, which aborts the
            // whole list.
            String currentCountryCode = currentCountryAsJsonObject.getAsJsonPrimitive("code").getAsString();
            String currentCountryName = currentCountryAsJsonObject.getAsJsonPrimitive("name").getAsString();
            String currentCountryDisplayName = currentCountryAsJsonObject.getAsJsonPrimitive("displayName").getAsString();
            String currentCountryPhonePrefixes = currentCountryAsJsonObject.getAsJsonPrimitive("prefixes").getAsString();
            String currentCountryParentPrefix = currentCountryAsJsonObject.getAsJsonPrimitive("parentPrefix").getAsString();

            countries.add(new CountryObject(currentCountryCode,
                                            currentCountryName,
                                            currentCountryDisplayName,
                                            currentCountryPhonePrefixes,
                                            currentCountryParentPrefix));
        }

        CountryList countryList = new CountryList();

        countryList.setCountryList(countries);

        return countryList;
    }

}
