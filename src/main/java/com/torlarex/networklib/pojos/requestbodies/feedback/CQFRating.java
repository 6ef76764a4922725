/*
 * Lists the rating values WOW, GOODENOUGH and BAD, plus UNKNOWN.
 */
package com.torlarex.networklib.pojos.requestbodies.feedback;

public enum CQFRating {
    WOW,
    GOODENOUGH,
    BAD,
    UNKNOWN
}
