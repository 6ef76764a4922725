package com.velvevel.talk.api.datatypes;

import com.velvevel.talk.api.utils.DefaultHashMap;

import java.util.EnumSet;
import java.util.Map;

/**
 * Kinds of contact-info field; the order is the stored sort order (the stored queries read a
 * contact's nickname as code 4).
 */
public enum FIELD_CODE {

    FIELD_CODE_NONE(0),

    FIELD_CODE_EMAIL(1),

    FIELD_CODE_EMAIL_HOME(2),

    FIELD_CODE_EMAIL_WORK(3),

    FIELD_CODE_NICKNAME(4),

    FIELD_CODE_EMAIL_OTHER(5),

    FIELD_CODE_PHONE_TELEPHONE(6),

    FIELD_CODE_PHONE_TELEPHONE_HOME(7),

    FIELD_CODE_PHONE_TELEPHONE_WORK(8),

    FIELD_CODE_PHONE_TELEPHONE_OTHER(9),

    FIELD_CODE_PHONE_MOBILE(10),

    FIELD_CODE_PHONE_MOBILE_HOME(11),

    FIELD_CODE_PHONE_MOBILE_WORK(12),

    FIELD_CODE_PHONE_MOBILE_OTHER(13),

    FIELD_CODE_PHONE_FAX(14),

    FIELD_CODE_PHONE_FAX_HOME(15),

    FIELD_CODE_PHONE_FAX_WORK(16),

    FIELD_CODE_PHONE_FAX_OTHER(17),

    FIELD_CODE_PHONE_PAGER(18),

    FIELD_CODE_FIRSTNAME(19),

    FIELD_CODE_LASTNAME(20),

    FIELD_CODE_MIDDLENAME(21),

    FIELD_CODE_EVENT_BIRTHDAY(22);

    private final int value;

    private static final Map<Integer, FIELD_CODE> lookup = new DefaultHashMap<>();

    static {
        for (FIELD_CODE p : EnumSet.allOf(FIELD_CODE.class)) {
            lookup.put(p.getValue(), p);
        }
    }

    FIELD_CODE(int value) {
        this.value = value;
    }

    public static FIELD_CODE get(int value) {
        return lookup.get(value);
    }

    public int getValue() {
        return this.value;
    }
}
