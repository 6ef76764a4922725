/*
 * Domain gender values; NOT_DEFINED and UNKNOWN are separate constants.
 */
package com.torlarex.avatarslib.domain.model;

public enum Gender {
    MALE,
    FEMALE,
    NOT_DEFINED,
    UNKNOWN
}
