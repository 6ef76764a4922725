package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Presence show values.
 */
public enum STATUS_SHOW_TYPE {

    SHOW_OFFLINE(0),

    SHOW_ONLINE(1),

    SHOW_AWAY(2),

    SHOW_XA(3),

    SHOW_DND(4),

    SHOW_INVISIBLE(5);

    private final int value;

    private static final Map<Integer, STATUS_SHOW_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (STATUS_SHOW_TYPE p : EnumSet.allOf(STATUS_SHOW_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    STATUS_SHOW_TYPE(int value) {
        this.value = value;
    }

    public static STATUS_SHOW_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
