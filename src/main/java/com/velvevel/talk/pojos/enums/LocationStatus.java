/*
 * Result of obtaining a location: received, unavailable, or not possible.
 */
package com.velvevel.talk.pojos.enums;

public enum LocationStatus {
    LOCATION_RECEIVED,
    LOCATION_NOT_AVAILABLE,
    LOCATION_NOT_POSSIBLE
}
