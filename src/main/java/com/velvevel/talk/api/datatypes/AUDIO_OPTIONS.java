package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Audio processing options; SetAudioOptions ORs their bit values into one mask.
 */
public enum AUDIO_OPTIONS {

    AUDIO_OPTION_ECHO_CANCELLATION(1),

    AUDIO_OPTION_NOISE_SUPPRESSION(2),

    AUDIO_OPTION_AUTO_GAIN_CONTROL(4);

    private final int value;

    private static final Map<Integer, AUDIO_OPTIONS> lookup = new DefaultHashMap<>();

    static {
        for (AUDIO_OPTIONS p : EnumSet.allOf(AUDIO_OPTIONS.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    AUDIO_OPTIONS(int value) {
        this.value = value;
    }

    public static AUDIO_OPTIONS get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
