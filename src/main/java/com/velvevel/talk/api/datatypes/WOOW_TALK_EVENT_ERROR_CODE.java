package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Event result codes 0 to 4, where 0 is success; get maps a code back to its constant.
 */
public enum WOOW_TALK_EVENT_ERROR_CODE {

    /**
     * General success code.
     */
    WOOW_TALK_EVENT_OK(0),
    /**
     * An error to refer when account is not online/connected.
     */
    WOOW_TALK_EVENT_OFFLINE_SESSION(1),
    /**
     * Over some limit defined
     */
    WOOW_TALK_EVENT_LIMIT_EXCEEDED(2),
    /**
     * Thread mismatch error.
     */
    WOOW_TALK_EVENT_THREAD_MISMATCH(3),
    /**
     * Invalid parameter error.
     */
    WOOW_TALK_EVENT_INVALID_PARAM(4);

    private final int value;

    /**
     * Unlike ITEM_TYPE, no default constant is given, so an unlisted code gets whatever the
     * no-argument DefaultHashMap yields.
     */
    private static final Map<Integer, WOOW_TALK_EVENT_ERROR_CODE> lookup = new DefaultHashMap<>();

    static {
        for (WOOW_TALK_EVENT_ERROR_CODE p : EnumSet.allOf(WOOW_TALK_EVENT_ERROR_CODE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    WOOW_TALK_EVENT_ERROR_CODE(int value) {
        this.value = value;
    }

    public static WOOW_TALK_EVENT_ERROR_CODE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
