/*
 * Two SMS kinds with fixed wire numbers 0 and 1, encoded through ADAPTER and mapped from numbers
 * back to constants by fromValue.
 */
package com.velvevel.talk.protos.talk;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SmsType implements WireEnum {
    PHONE_VALIDATION_CODE(0),

    CLI_VALIDATION_CODE(1);

    public static final ProtoAdapter<SmsType> ADAPTER = ProtoAdapter.newEnumAdapter(SmsType.class);

    private final int value;

    SmsType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any number other than 0 or 1, so a decoded unknown number maps to no
     * constant.
     */
    public static SmsType fromValue(int value) {
        switch (value) {
            case 0:
                return PHONE_VALIDATION_CODE;
            case 1:
                return CLI_VALIDATION_CODE;
            default:
                return null;
        }
    }
}
