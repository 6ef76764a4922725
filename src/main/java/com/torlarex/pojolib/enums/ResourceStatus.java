package com.torlarex.pojolib.enums;

/**
 * Status of a {@link com.torlarex.pojolib.livedata.Resource}. NONE is the state after a reset,
 * before anything was requested.
 */
public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING,
    NONE
}
