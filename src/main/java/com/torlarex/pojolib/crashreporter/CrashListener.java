/*
 * Callback contract that receives a throwable together with a log message when a crash is
 * dispatched.
 */
package com.torlarex.pojolib.crashreporter;

public interface CrashListener {

    void onCrash(Throwable throwable, String logMessage);

}
