/*
 * Closed set of states for a virtual number, each tied to a fixed protobuf wire value: Enabled 0,
 * Disabled 1, Blocked 2. getValue supplies what the adapter writes.
 */
package com.velvevel.talk.protos.talk;

import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireEnum;

public enum AccountVirtualNumberStatus implements WireEnum {
    Enabled(0),

    Disabled(1),

    Blocked(2);

    /**
     * Decoding a number outside 0 to 2 makes this adapter throw EnumConstantNotFoundException,
     * which the message decoder catches.
     */
    public static final ProtoAdapter<AccountVirtualNumberStatus> ADAPTER = ProtoAdapter.newEnumAdapter(AccountVirtualNumberStatus.class);

    private final int value;

    private AccountVirtualNumberStatus(int value) {
        this.value = value;
    }

    /**
     * Return the constant for {@code value} or null.
     */
    public static AccountVirtualNumberStatus fromValue(int value) {
        switch (value) {
            case 0:
                return Enabled;
            case 1:
                return Disabled;
            case 2:
                return Blocked;
            default:
                return null;
        }
    }

    @Override
    public int getValue() {
        return value;
    }
}
