package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Why an incoming call is rejected.
 */
public enum REJECT_REASON {

    REJECT_DECLINE(0),

    REJECT_BUSY(1);

    private final int value;

    private static final Map<Integer, REJECT_REASON> lookup = new DefaultHashMap<>();

    static {
        for (REJECT_REASON p : EnumSet.allOf(REJECT_REASON.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    REJECT_REASON(int value) {
        this.value = value;
    }

    public static REJECT_REASON get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
