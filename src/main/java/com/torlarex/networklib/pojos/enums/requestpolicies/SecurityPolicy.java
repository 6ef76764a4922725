package com.torlarex.networklib.pojos.enums.requestpolicies;

/**
 * The mapper never returns NOT_DEFINED. It pairs SECURE only with the LOGIN or NO_DEPENDENCY
 * dependencies.
 */
public enum SecurityPolicy {
    /**
     * No security policy has been defined.
     */
    NOT_DEFINED,
    /**
     * The request sends or returns sensitive data.
     */
    SECURE,
    /**
     * The request neither sends nor returns sensitive data.
     */
    NOT_SECURE

}
