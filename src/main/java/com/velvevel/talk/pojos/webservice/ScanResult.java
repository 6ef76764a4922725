/*
 * Outcomes of a scan, from success to a missing network connection.
 */
package com.velvevel.talk.pojos.webservice;

public enum ScanResult {
    SUCCESS,
    ALREADY_SCANNED,
    INVALID,
    FORBIDDEN,
    ERROR,
    NO_CONNECTION
}
