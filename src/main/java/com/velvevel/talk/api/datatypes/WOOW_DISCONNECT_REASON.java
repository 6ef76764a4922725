package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Why the chat connection was lost.
 */
public enum WOOW_DISCONNECT_REASON {

    WOOW_DISCONNECT_REASON_NETWORK_ISSUE(0),

    WOOW_DISCONNECT_REASON_CONNECTION_REPLACED(1),

    WOOW_DISCONNECT_REASON_INTERNAL_SERVER_ERROR(2);

    private final int value;

    private static final Map<Integer, WOOW_DISCONNECT_REASON> lookup = new DefaultHashMap<>();

    static {
        for (WOOW_DISCONNECT_REASON p : EnumSet.allOf(WOOW_DISCONNECT_REASON.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    WOOW_DISCONNECT_REASON(int value) {
        this.value = value;
    }

    public static WOOW_DISCONNECT_REASON get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
