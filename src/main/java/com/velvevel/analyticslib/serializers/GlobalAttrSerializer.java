/*
 * Builds the JSON object for GlobalAttributes by hand, with a fixed key per field. Numeric fields
 * other than created, and the wifi flag, are written as strings. Null string values go in as JSON
 * null. The "userId" key carries the real user id only when one is present; otherwise it carries
 * distinctId.
 */
package com.velvevel.analyticslib.serializers;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.velvevel.analyticslib.model.GlobalAttributes;

import java.lang.reflect.Type;

public class GlobalAttrSerializer implements JsonSerializer<GlobalAttributes> {
    @Override
    public JsonElement serialize(GlobalAttributes globalAttributes, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sessionId", globalAttributes.getSessionId());
        // The only numeric field kept as a JSON number; the others below go through
        // String.valueOf.
        jsonObject.addProperty("created",globalAttributes.getCreated());
        jsonObject.addProperty("distinctId", globalAttributes.getDistinctId());
        // Example: with a user id of "not_logged_in" or "", and a distinctId of "d1", the output
        // has "userId":"d1". If distinctId is also null, "userId" becomes JSON null.
        if (!TextUtils.isEmpty(globalAttributes.getUserId()) && !globalAttributes.getUserId().equals("not_logged_in"))
            jsonObject.addProperty("userId", globalAttributes.getUserId());
        else
            jsonObject.addProperty("userId", globalAttributes.getDistinctId());
        jsonObject.addProperty("deviceId", globalAttributes.getDeviceId());
        jsonObject.addProperty("platform", globalAttributes.getPlatform());
        // The int is converted to text, so an unset value is sent as "0" rather than omitted.
        jsonObject.addProperty("platformVersion", String.valueOf(globalAttributes.getPlatformVersion()));
        jsonObject.addProperty("deviceModel", globalAttributes.getDeviceModel());
        jsonObject.addProperty("manufacturer", globalAttributes.getManufacturer());
        jsonObject.addProperty("carrier", globalAttributes.getCarrier());
        jsonObject.addProperty("radio", globalAttributes.getRadio());
        // Written as the string "true" or "false", not as a JSON boolean.
        jsonObject.addProperty("wifi", String.valueOf(globalAttributes.getWifi()));
        jsonObject.addProperty("productName", globalAttributes.getProductName());
        jsonObject.addProperty("productId", globalAttributes.getProductId());
        jsonObject.addProperty("productReleaseVersion", globalAttributes.getProductReleaseVersion());
        // Stays "0" when the package lookup in the GlobalAttributes constructor failed.
        jsonObject.addProperty("productBuildNumber", String.valueOf(globalAttributes.getProductBuildNumber()));
        jsonObject.addProperty("screenWidth", String.valueOf(globalAttributes.getScreenWidth()));
        jsonObject.addProperty("screenHeight", String.valueOf(globalAttributes.getScreenHeight()));
        jsonObject.addProperty("libVersion", globalAttributes.getLibVersion());

        return jsonObject;
    }
}
