package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Audio output routes a call can use.
 */
public enum AUDIO_DEVICE_TYPE {

    SPEAKER_PHONE(0),

    EARPIECE(1),

    BLUETOOTH(2);

    private final int value;

    private static final Map<Integer, AUDIO_DEVICE_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (AUDIO_DEVICE_TYPE p : EnumSet.allOf(AUDIO_DEVICE_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    AUDIO_DEVICE_TYPE(int value) {
        this.value = value;
    }

    public static AUDIO_DEVICE_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
