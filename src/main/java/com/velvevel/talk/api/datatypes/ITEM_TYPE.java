package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Item kinds with fixed integer codes 0 to 17; get maps a code back to its constant, so changing a
 * value changes how every stored or received code is read.
 */
public enum ITEM_TYPE {

    /** None */
    ITEM_NONE(0),

    /** Message */
    ITEM_MESSAGE(1),

    /** Chat state message */
    ITEM_CHATSTATE_MESSAGE(2),

    /** Conference participant change */
    ITEM_CONF_PART_CHG(3),

    /** Shared contact */
    ITEM_SHARED_CONTACT(4),

    /** Friend accept */
    ITEM_FRIEND_ACCEPT(5),

    /** File transfer */
    ITEM_FILE_TRANSFER(6),

    /** Call */
    ITEM_CALLS(7),

    /** conference rename */
    ITEM_CONF_RENAME(8),

    /** Geo Location */
    ITEM_GEO_LOCATION(9),

    /** Hide message */
    ITEM_HIDE_MESSAGE(10),

    /** Seen item */
    ITEM_SEEN(11),

    /** Cloud object */
    ITEM_CLOUD_FILE(12),

    /** Item unknown */
    ITEM_UNKNOWN(13),

    /** Sticker */
    ITEM_STICKER(14),

    /** Private Screenshot */
    ITEM_PRIVATE_SCREENSHOT(15),

    /** Icon */
    ITEM_ICON(16),

    /** Shared tournament */
    ITEM_SHARED_TOURNAMENT(17);

    private final int value;

    /**
     * Built with ITEM_NONE as its default, which is distinct from ITEM_UNKNOWN(13).
     */
    private static final Map<Integer, ITEM_TYPE> lookup = new DefaultHashMap<>(ITEM_TYPE.ITEM_NONE);

    static {
        // If two constants shared a value, the later one would replace the earlier in the lookup.
        for (ITEM_TYPE p : EnumSet.allOf(ITEM_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    ITEM_TYPE(int value) {
        this.value = value;
    }

    public static ITEM_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
