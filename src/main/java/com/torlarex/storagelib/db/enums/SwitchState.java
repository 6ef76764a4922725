/*
 * Two-valued on/off switch state with no attached values.
 */
package com.torlarex.storagelib.db.enums;

public enum SwitchState {
    ON,
    OFF
}
