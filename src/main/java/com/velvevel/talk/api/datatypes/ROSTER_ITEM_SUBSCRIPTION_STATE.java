package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Presence subscription state of a roster item; the order is the stored version value.
 */
public enum ROSTER_ITEM_SUBSCRIPTION_STATE {

    SUBSCRIPTION_STATE_NONE(0),

    SUBSCRIPTION_STATE_TO(1),

    SUBSCRIPTION_STATE_FROM(2),

    SUBSCRIPTION_STATE_BOTH(3),

    SUBSCRIPTION_STATE_REMOVE(4);

    private final int value;

    private static final Map<Integer, ROSTER_ITEM_SUBSCRIPTION_STATE> lookup = new DefaultHashMap<>();

    static {
        for (ROSTER_ITEM_SUBSCRIPTION_STATE p : EnumSet.allOf(ROSTER_ITEM_SUBSCRIPTION_STATE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    ROSTER_ITEM_SUBSCRIPTION_STATE(int value) {
        this.value = value;
    }

    public static ROSTER_ITEM_SUBSCRIPTION_STATE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
