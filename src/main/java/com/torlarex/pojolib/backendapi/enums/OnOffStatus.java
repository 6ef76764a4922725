/*
 * Two-state switch value with the constants ON and OFF.
 */
package com.torlarex.pojolib.backendapi.enums;

public enum OnOffStatus {
    ON,
    OFF
}
