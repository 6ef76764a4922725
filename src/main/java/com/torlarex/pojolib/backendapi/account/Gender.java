package com.torlarex.pojolib.backendapi.account;

/**
 * Gender as defined by Backend server.
 */
public enum Gender {

    /**
     * Backend codes are set explicitly. They match ordinal() now, but reordering the constants
     * would not change them.
     */
    MALE(0), FEMALE(1), NOT_DEFINED(2), UNKNOWN(3);

    private int gender;

    Gender(int gender) {
        this.gender = gender;
    }

    /**
     * Get gender object given the gender value of Backend.
     *
     * @param value gender value of Backend.
     * @return gender object, or null if no gender has this value.
     */
    public static Gender fromValue(int value) {
        // Linear scan over the four constants. An unmatched code such as 4 or -1 gives null, not
        // UNKNOWN.
        for (Gender v : values()) {
            if (v.value() == value) {
                return v;
            }
        }
        return null;
    }

    /**
     * Get the gender value of Backend.
     *
     * @return value
     */
    public int value() {
        return gender;
    }
}
