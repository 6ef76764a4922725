package com.velvevel.analyticslib.model;

import com.google.gson.annotations.SerializedName;

/**
 * One key/value property of an event. Values are kept as text.
 */
public class CustomAttribute {

    @SerializedName("key")
    private String key;
    @SerializedName("value")
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
