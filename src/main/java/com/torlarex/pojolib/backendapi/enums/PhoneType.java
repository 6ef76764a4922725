/*
 * Phone number kinds, each carrying an integer code from 0 to 4 in declaration order.
 */
package com.torlarex.pojolib.backendapi.enums;

public enum PhoneType {

    HOME(0),
    MOBILE(1),
    WORK(2),
    VIRTUAL(3),
    UNKNOWN(4);

    private int phoneType;

    PhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public int value() {
        return phoneType;
    }

    /**
     * Scans all constants in turn; a code with no match, such as 7, returns null rather than
     * UNKNOWN.
     */
    public static PhoneType fromValue(int v) {
        for (PhoneType pt: PhoneType.values()) {
            if(pt.value() == v) {
                return pt;
            }
        }
        return null;
    }
}
