package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Push services a device id can belong to (SetDeviceID).
 */
public enum DEVICE_ID_TYPE {

    DEVICE_ID_GCM(0),

    DEVICE_ID_FCM(1),

    DEVICE_ID_PUSHYME(2);

    private final int value;

    private static final Map<Integer, DEVICE_ID_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (DEVICE_ID_TYPE p : EnumSet.allOf(DEVICE_ID_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    DEVICE_ID_TYPE(int value) {
        this.value = value;
    }

    public static DEVICE_ID_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
