/*
 * Names the two client platforms, Android and iOS.
 */
package com.torlarex.pojolib.backendapi.clientversion;

public enum ClientPlatform {
    ANDROID,
    IOS
}
