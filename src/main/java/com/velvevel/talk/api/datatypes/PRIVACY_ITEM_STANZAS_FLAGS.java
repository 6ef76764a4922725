package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Stanza kinds a privacy rule covers; PrivacyListItemImpl decodes the mask.
 */
public enum PRIVACY_ITEM_STANZAS_FLAGS {

    PRIVACY_ITEM_STANZA_FLAG_MESSAGE(1),

    PRIVACY_ITEM_STANZA_FLAG_IQ(2),

    PRIVACY_ITEM_STANZA_FLAG_PRESENCE_IN(4),

    PRIVACY_ITEM_STANZA_FLAG_PRESENCE_OUT(8);

    private final int value;

    private static final Map<Integer, PRIVACY_ITEM_STANZAS_FLAGS> lookup = new DefaultHashMap<>();

    static {
        for (PRIVACY_ITEM_STANZAS_FLAGS p : EnumSet.allOf(PRIVACY_ITEM_STANZAS_FLAGS.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    PRIVACY_ITEM_STANZAS_FLAGS(int value) {
        this.value = value;
    }

    public static PRIVACY_ITEM_STANZAS_FLAGS get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
