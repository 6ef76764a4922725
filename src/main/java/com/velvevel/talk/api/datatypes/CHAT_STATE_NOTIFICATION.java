package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Chat states sent while a user writes or records.
 */
public enum CHAT_STATE_NOTIFICATION {

    CHAT_STATE_ACTIVE(0),

    CHAT_STATE_COMPOSING(1),

    CHAT_STATE_RECORDING(2),

    CHAT_STATE_INACTIVE(3);

    private final int value;

    private static final Map<Integer, CHAT_STATE_NOTIFICATION> lookup = new DefaultHashMap<>();

    static {
        for (CHAT_STATE_NOTIFICATION p : EnumSet.allOf(CHAT_STATE_NOTIFICATION.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    CHAT_STATE_NOTIFICATION(int value) {
        this.value = value;
    }

    public static CHAT_STATE_NOTIFICATION get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
