package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * What an edit/hide entry applies to.
 */
public enum EDIT_HIDE_ITEM_TYPE {

    EDIT_HIDE_ITEM_MESSAGE_EDIT(0),

    EDIT_HIDE_ITEM_MESSAGE_HIDE(1),

    EDIT_HIDE_ITEM_CONVERSATION_HIDE(2);

    private final int value;

    private static final Map<Integer, EDIT_HIDE_ITEM_TYPE> lookup = new DefaultHashMap<>();

    static {
        for (EDIT_HIDE_ITEM_TYPE p : EnumSet.allOf(EDIT_HIDE_ITEM_TYPE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    EDIT_HIDE_ITEM_TYPE(int value) {
        this.value = value;
    }

    public static EDIT_HIDE_ITEM_TYPE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
