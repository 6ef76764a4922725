// Stand-in for the ironSource mediation SDK (com.ironsource.sdk:mediationsdk), which the Maven registry does not serve.
// Only the members the app calls; no video is ever available: showing one reports a "no fill" failure to the listener.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    public static final int ERROR_RV_LOAD_NO_FILL = 1058;

    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + ": " + errorMessage;
    }
}
