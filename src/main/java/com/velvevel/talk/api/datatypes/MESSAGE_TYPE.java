package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Message kinds.
 */
public enum MESSAGE_TYPE {

    MESSAGE_TYPE_NORMAL(0),

    MESSAGE_TYPE_CHAT(1),

    MESSAGE_TYPE_GROUPCHAT(2),

    MESSAGE_TYPE_HEADLINE(3),

    MESSAGE_TYPE_ERROR(4);

    private final int value;

    private static final Map<Integer, MESSAGE_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (MESSAGE_TYPE p : EnumSet.allOf(MESSAGE_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    MESSAGE_TYPE(int value) {
        this.value = value;
    }

    public static MESSAGE_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
