/*
 * Three sex values with fixed wire numbers 0, 1 and 2, encoded as varints through ADAPTER and
 * mapped from numbers back to constants by fromValue.
 */
package com.velvevel.talk.protos.talk;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum SexType implements WireEnum {
    MALE(0),

    FEMALE(1),

    NOT_DEFINED(2);

    public static final ProtoAdapter<SexType> ADAPTER = ProtoAdapter.newEnumAdapter(SexType.class);

    private final int value;

    SexType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any number other than 0, 1 or 2 returns null, which is how an out-of-range value in a
     * decoded message is detected.
     */
    public static SexType fromValue(int value) {
        switch (value) {
            case 0:
                return MALE;
            case 1:
                return FEMALE;
            case 2:
                return NOT_DEFINED;
            default:
                return null;
        }
    }
}
