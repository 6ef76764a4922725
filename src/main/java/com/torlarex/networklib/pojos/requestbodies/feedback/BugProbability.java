/*
 * Lists probability grades P0 to P5, plus NONE, NOT_SET and UNKNOWN.
 */
package com.torlarex.networklib.pojos.requestbodies.feedback;

public enum BugProbability {
    NONE,
    P0,
    P1,
    P2,
    P3,
    P4,
    P5,
    NOT_SET,
    UNKNOWN
}
