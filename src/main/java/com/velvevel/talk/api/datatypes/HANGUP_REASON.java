package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Why a call session ended.
 */
public enum HANGUP_REASON {

    HANGUP_NONE(0),

    HANGUP_DECLINE(1),

    HANGUP_BUSY(2),

    HANGUP_TIMEOUT(3),

    HANGUP_NOT_FOUND(4),

    HANGUP_INVALID_NUMBER(5),

    HANGUP_FORBIDDEN(6),

    HANGUP_INCOMPATIBLE_CLIENT(7),

    HANGUP_REMOTELY_ANSWERED(8);

    private final int value;

    private static final Map<Integer, HANGUP_REASON> lookup = new DefaultHashMap<>();

    static {
        for (HANGUP_REASON p : EnumSet.allOf(HANGUP_REASON.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    HANGUP_REASON(int value) {
        this.value = value;
    }

    public static HANGUP_REASON get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
