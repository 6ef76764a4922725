package com.torlarex.networklib.pojos.enums.requestpolicies;

/**
 * RequestQueuePolicyMapper never returns NOT_DEFINED; it only marks a dependency that was never
 * set.
 */
public enum RequestDependency {
    /**
     * No dependency policy has been defined.
     */
    NOT_DEFINED,
    /**
     * The request depends on the device token.
     */
    DEVICE_TOKEN,
    /**
     * The request depends on the user being signed in.
     */
    LOGIN,
    /**
     * The request depends on the user being signed in
     * and on the device token.
     */
    LOGIN_AND_DEVICE_TOKEN,
    /**
     * The request depends on neither the user being signed in
     * nor the device token.
     */
    NO_DEPENDENCY

}
