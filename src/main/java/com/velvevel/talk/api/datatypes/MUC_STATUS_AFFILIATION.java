package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * A participant's affiliation in a group conversation.
 */
public enum MUC_STATUS_AFFILIATION {

    AFFILIATION_NONE(0),

    AFFILIATION_MEMBER(1),

    AFFILIATION_ADMIN(2),

    AFFILIATION_OWNER(3),

    AFFILIATION_OUTCAST(4);

    private final int value;

    private static final Map<Integer, MUC_STATUS_AFFILIATION> lookup = new DefaultHashMap<>();

    static {
        for (MUC_STATUS_AFFILIATION p : EnumSet.allOf(MUC_STATUS_AFFILIATION.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    MUC_STATUS_AFFILIATION(int value) {
        this.value = value;
    }

    public static MUC_STATUS_AFFILIATION get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
