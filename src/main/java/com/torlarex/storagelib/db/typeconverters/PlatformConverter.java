/*
 * Stores SwitchState as its constant name; null, empty or unknown text throws, as does a null
 * value.
 */
package com.torlarex.storagelib.db.typeconverters;

import com.torlarex.storagelib.db.enums.SwitchState;

public class PlatformConverter {

    public static SwitchState fromDbValue(String value) {
        return SwitchState.valueOf(value);
    }

    public static String toDbValue(SwitchState value) {
        return value.name();
    }
}
