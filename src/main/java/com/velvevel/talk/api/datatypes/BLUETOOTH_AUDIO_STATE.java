package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * State of the Bluetooth SCO audio link.
 */
public enum BLUETOOTH_AUDIO_STATE {

    DISCONNECTED(0),

    CONNECTING(1),

    CONNECTED(2);

    private final int value;

    private static final Map<Integer, BLUETOOTH_AUDIO_STATE> lookup = new DefaultHashMap<>();

    static {
        for (BLUETOOTH_AUDIO_STATE p : EnumSet.allOf(BLUETOOTH_AUDIO_STATE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    BLUETOOTH_AUDIO_STATE(int value) {
        this.value = value;
    }

    public static BLUETOOTH_AUDIO_STATE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
