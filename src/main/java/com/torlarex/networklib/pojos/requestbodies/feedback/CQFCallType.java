/*
 * Lists the call types AUDIO, VIDEO and PAID, plus UNKNOWN.
 */
package com.torlarex.networklib.pojos.requestbodies.feedback;

public enum CQFCallType {
    AUDIO,
    VIDEO,
    PAID,
    UNKNOWN
}
