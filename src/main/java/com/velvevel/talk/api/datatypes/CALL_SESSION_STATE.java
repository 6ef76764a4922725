package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * States of one call session.
 */
public enum CALL_SESSION_STATE {

    RINGING_WITHOUT_MEDIA(0),

    RINGING_WITH_MEDIA(1),

    MEDIA_CONNECTING(2),

    IN_PROGRESS(3),

    ON_HOLD(4),

    RECEIVED_ACCEPT(5),

    RECEIVED_HANGUP(6),

    SENT_HANGUP(7);

    private final int value;

    private static final Map<Integer, CALL_SESSION_STATE> lookup = new DefaultHashMap<>();

    static {
        for (CALL_SESSION_STATE p : EnumSet.allOf(CALL_SESSION_STATE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    CALL_SESSION_STATE(int value) {
        this.value = value;
    }

    public static CALL_SESSION_STATE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }

    /**
     * A session counts as in progress once the call was accepted and media is set up or flowing,
     * held calls included.
     */
    public boolean inProgress() {
        return this == RECEIVED_ACCEPT || this == MEDIA_CONNECTING || this == IN_PROGRESS || this == ON_HOLD;
    }
}
