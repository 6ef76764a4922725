/*
 * Gson-mapped in-app message with id, type, creation time and properties. The payload stays an
 * untyped JsonObject for the caller to read, and created reads as 0 when the JSON omits it.
 */
package com.velvevel.engage.dataaccess.network.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class InAppMessage {
    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("created")
    public long created;
    @SerializedName("properties")
    private MessageProperties properties;
    @SerializedName("payload")
    public JsonObject payload;

    public long getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public JsonObject getPayload() {
        return payload;
    }

    public MessageProperties getProperties() {
        return properties;
    }

    public String getType() {
        return type;
    }
}
