package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Login failure codes.
 */
public enum WOOW_TALK_ERROR_CODE {

    WOOW_TALK_CONNECTION_FAILED(0),

    WOOW_TALK_CONNECTION_FAILED_RETRY_LATER(1),

    WOOW_TALK_ERROR_UNAUTHORIZED(2),

    WOOW_TALK_EMPTY_PASSWORD(3),

    WOOW_TALK_INVALID_JID(4),

    WOOW_TALK_ALREADY_LOGGED_IN(5);

    private final int value;

    private static final Map<Integer, WOOW_TALK_ERROR_CODE> lookup = new DefaultHashMap<>();

    static {
        for (WOOW_TALK_ERROR_CODE p : EnumSet.allOf(WOOW_TALK_ERROR_CODE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    WOOW_TALK_ERROR_CODE(int value) {
        this.value = value;
    }

    public static WOOW_TALK_ERROR_CODE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
