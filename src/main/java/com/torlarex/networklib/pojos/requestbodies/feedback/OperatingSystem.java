/*
 * Lists the operating systems an Environment can report, plus UNKNOWN.
 */
package com.torlarex.networklib.pojos.requestbodies.feedback;

public enum OperatingSystem {
    WINDOWS,
    MAC_OS_X,
    IOS,
    ANDROID,
    LINUX,
    UNKNOWN
}
