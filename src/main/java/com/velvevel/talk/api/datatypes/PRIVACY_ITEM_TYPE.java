package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * What a privacy rule matches.
 */
public enum PRIVACY_ITEM_TYPE {

    PRIVACY_TYPE_JID(0),

    PRIVACY_TYPE_GROUP(1),

    PRIVACY_TYPE_SUBSCRIPTION(2);

    private final int value;

    private static final Map<Integer, PRIVACY_ITEM_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (PRIVACY_ITEM_TYPE p : EnumSet.allOf(PRIVACY_ITEM_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    PRIVACY_ITEM_TYPE(int value) {
        this.value = value;
    }

    public static PRIVACY_ITEM_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
