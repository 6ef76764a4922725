package com.velvevel.talk.activities

/**
 * States a Bluetooth control can show, including the case where the connect permission is missing.
 */
enum class BluetoothState {
    NOT_GRANTED,
    ON,
    OFF,
    UNAVAILABLE
}
