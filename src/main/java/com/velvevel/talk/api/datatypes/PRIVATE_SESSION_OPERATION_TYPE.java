package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Operations of a private (encrypted) chat session.
 */
public enum PRIVATE_SESSION_OPERATION_TYPE {

    PRIVATE_SESSION_OPERATION_START(0),

    PRIVATE_SESSION_OPERATION_ACCEPT(1),

    PRIVATE_SESSION_OPERATION_END(2),

    PRIVATE_SESSION_OPERATION_RESUME(3);

    private final int value;

    private static final Map<Integer, PRIVATE_SESSION_OPERATION_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (PRIVATE_SESSION_OPERATION_TYPE p : EnumSet.allOf(PRIVATE_SESSION_OPERATION_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    PRIVATE_SESSION_OPERATION_TYPE(int value) {
        this.value = value;
    }

    public static PRIVATE_SESSION_OPERATION_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
