/*
 * Forwards a throwable and log message to a crash listener, and does nothing when the listener is
 * null.
 */
package com.torlarex.pojolib.crashreporter;

public final class CrashDispatcher {

    public static void dispatchCrash(CrashListener crashListener, Throwable throwable, String logMessage) {

        if (crashListener == null) {

            return;
        }

        crashListener.onCrash(throwable, logMessage);
    }

}
