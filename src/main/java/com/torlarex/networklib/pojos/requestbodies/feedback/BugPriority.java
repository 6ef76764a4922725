/*
 * Lists bug priority levels from BLOCKER to TRIVIAL, plus UNKNOWN.
 */
package com.torlarex.networklib.pojos.requestbodies.feedback;

public enum BugPriority {
    BLOCKER,
    CRITICAL,
    MAJOR,
    MINOR,
    TRIVIAL,
    UNKNOWN
}
