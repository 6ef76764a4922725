/*
 * Lists severity grades S1 to S3, plus NONE, NOT_SET and UNKNOWN.
 */
package com.torlarex.networklib.pojos.requestbodies.feedback;

public enum BugSeverity {
    NONE,
    S1,
    S2,
    S3,
    NOT_SET,
    UNKNOWN
}
