package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Value types of a contact-info field; the order is the stored flag value.
 */
public enum FIELD_TYPE {

    FIELD_TYPE_TEXT(0),

    FIELD_TYPE_PHONE(1);

    private final int value;

    private static final Map<Integer, FIELD_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (FIELD_TYPE p : EnumSet.allOf(FIELD_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    FIELD_TYPE(int value) {
        this.value = value;
    }

    public static FIELD_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
