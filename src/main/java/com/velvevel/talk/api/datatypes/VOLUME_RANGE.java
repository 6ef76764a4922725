package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Volume bounds in percent.
 */
public enum VOLUME_RANGE {

    MIN(0),

    MAX(100);

    private final int value;

    private static final Map<Integer, VOLUME_RANGE> lookup = new DefaultHashMap<>();

    static {
        for (VOLUME_RANGE p : EnumSet.allOf(VOLUME_RANGE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    VOLUME_RANGE(int value) {
        this.value = value;
    }

    public static VOLUME_RANGE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
