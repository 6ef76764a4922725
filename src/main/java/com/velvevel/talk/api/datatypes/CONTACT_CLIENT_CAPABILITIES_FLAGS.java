package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Client capability bits a contact's status carries; StatusImpl decodes the mask.
 */
public enum CONTACT_CLIENT_CAPABILITIES_FLAGS {

    CONTACT_CLIENT_CAPABILITIES_FLAG_VOICE(1),

    CONTACT_CLIENT_CAPABILITIES_FLAG_VIDEO(2),

    CONTACT_CLIENT_CAPABILITIES_FLAG_MUC(4),

    CONTACT_CLIENT_CAPABILITIES_FLAG_CHATSTATES_NOTIFS(8),

    CONTACT_CLIENT_CAPABILITIES_FLAG_SHARE_CONTACT(16),

    CONTACT_CLIENT_CAPABILITIES_FLAG_WOOW_GEO_LOCATION_NOTIFICATIONS(32),

    CONTACT_CLIENT_CAPABILITIES_FLAG_MOBILE_ANDROID(64),

    CONTACT_CLIENT_CAPABILITIES_FLAG_MOBILE_IOS(128),

    CONTACT_CLIENT_CAPABILITIES_CLOUD_FILE_TRANSFER(256),

    CONTACT_CLIENT_CAPABILITIES_AUDIO_CONFERENCE(512),

    CONTACT_CLIENT_CAPABILITIES_PRIVATE_MESSAGING(1024);

    private final int value;

    private static final Map<Integer, CONTACT_CLIENT_CAPABILITIES_FLAGS> lookup = new DefaultHashMap<>();

    static {
        for (CONTACT_CLIENT_CAPABILITIES_FLAGS p : EnumSet.allOf(CONTACT_CLIENT_CAPABILITIES_FLAGS.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    CONTACT_CLIENT_CAPABILITIES_FLAGS(int value) {
        this.value = value;
    }

    public static CONTACT_CLIENT_CAPABILITIES_FLAGS get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
