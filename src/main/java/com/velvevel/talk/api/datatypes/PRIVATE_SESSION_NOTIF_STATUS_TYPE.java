package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Status carried by a private-session notification.
 */
public enum PRIVATE_SESSION_NOTIF_STATUS_TYPE {

    PRIVATE_SESSION_NOTIF_STATUS_NONE(0),

    PRIVATE_SESSION_NOTIF_STATUS_END_TO_END_ENCRYPTION_ENABLED(1);

    private final int value;

    private static final Map<Integer, PRIVATE_SESSION_NOTIF_STATUS_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (PRIVATE_SESSION_NOTIF_STATUS_TYPE p : EnumSet.allOf(PRIVATE_SESSION_NOTIF_STATUS_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    PRIVATE_SESSION_NOTIF_STATUS_TYPE(int value) {
        this.value = value;
    }

    public static PRIVATE_SESSION_NOTIF_STATUS_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
