package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * User settings kept by the chat server.
 */
public enum SETTING_TYPE {

    SETTING_LAST_SEEN(0),

    SETTING_MESSAGE_SEEN(1),

    SETTING_SNOOZE(2);

    private final int value;

    private static final Map<Integer, SETTING_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (SETTING_TYPE p : EnumSet.allOf(SETTING_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    SETTING_TYPE(int value) {
        this.value = value;
    }

    public static SETTING_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
