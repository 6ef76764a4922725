// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The ways a backend request can fail.
package com.torvito.sdk.core;

public enum Error {
    /** A required parameter (app key, user id) is missing. */
    EMPTY("Missing offerwall parameters"),
    /** The offerwall backend cannot be reached from this build. */
    NOT_AVAILABLE("The offerwall is not available");

    private final String message;

    Error(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
