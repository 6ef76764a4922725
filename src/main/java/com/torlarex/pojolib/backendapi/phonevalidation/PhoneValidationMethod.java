/*
 * Validation methods that a PhoneValidationStatus can report as available.
 */
package com.torlarex.pojolib.backendapi.phonevalidation;

public enum PhoneValidationMethod {
    FLASH_CALL,
    SMS,
    IVR,
    NONE
}
