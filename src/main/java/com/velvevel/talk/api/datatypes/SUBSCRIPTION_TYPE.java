package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Presence subscription requests and answers.
 */
public enum SUBSCRIPTION_TYPE {

    SUBSCRIPTION_TYPE_SUBSCRIBE(0),

    SUBSCRIPTION_TYPE_SUBSCRIBED(1),

    SUBSCRIPTION_TYPE_UNSUBSCRIBE(2),

    SUBSCRIPTION_TYPE_UNSUBSCRIBED(3),

    SUBSCRIPTION_TYPE_AUTO_SUBSCRIBED(4);

    private final int value;

    private static final Map<Integer, SUBSCRIPTION_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (SUBSCRIPTION_TYPE p : EnumSet.allOf(SUBSCRIPTION_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    SUBSCRIPTION_TYPE(int value) {
        this.value = value;
    }

    public static SUBSCRIPTION_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
