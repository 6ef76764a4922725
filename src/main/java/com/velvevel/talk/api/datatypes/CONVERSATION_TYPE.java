package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Kinds of conversation.
 */
public enum CONVERSATION_TYPE {

    CONVERSATION_TYPE_CHAT(0),

    CONVERSATION_TYPE_CONFERENCE(1);

    private final int value;

    private static final Map<Integer, CONVERSATION_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (CONVERSATION_TYPE p : EnumSet.allOf(CONVERSATION_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    CONVERSATION_TYPE(int value) {
        this.value = value;
    }

    public static CONVERSATION_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
