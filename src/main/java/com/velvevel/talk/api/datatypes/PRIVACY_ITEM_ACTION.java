package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Privacy rule actions.
 */
public enum PRIVACY_ITEM_ACTION {

    PRIVACY_ACTION_ALLOW(0),

    PRIVACY_ACTION_DENY(1);

    private final int value;

    private static final Map<Integer, PRIVACY_ITEM_ACTION> lookup = new DefaultHashMap<>();

    static {
        for (PRIVACY_ITEM_ACTION p : EnumSet.allOf(PRIVACY_ITEM_ACTION.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    PRIVACY_ITEM_ACTION(int value) {
        this.value = value;
    }

    public static PRIVACY_ITEM_ACTION get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
