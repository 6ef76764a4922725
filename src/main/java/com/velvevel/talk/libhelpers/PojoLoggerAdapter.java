package com.velvevel.talk.libhelpers;

import com.torlarex.pojolib.logging.LogLevel;
import com.torlarex.pojolib.logging.Logger;
import com.velvevel.talk.utils.AppLogger;

/**
 * an adapter class to output the log messages of pojolib to the app logger
 */
public class PojoLoggerAdapter implements Logger {
    /**
     * output the message to the logger
     *
     * @param logLevel the level of the message
     * @param tag    the tag of the message
     * @param message    the content of the message
     */
    @Override
    public void log(LogLevel logLevel, String tag, String message) {
        // Only V, D and E are forwarded; any other level is dropped, and a null level throws.
        switch (logLevel) {
            case V:
                AppLogger.verbose(tag, message);
                break;
            case D:
                AppLogger.debug(tag, message);
                break;
            case E:
                AppLogger.error(tag, message);
                break;
        }
    }

    /**
     * output the stacktrace to the logger
     *
     * @param tag    the tag of the message
     * @param message    the content of the message
     * @param throwable the exception that occurred
     */
    @Override
    public void logError(String tag, String message, Exception throwable) {
        AppLogger.logStackTrace(tag, message, throwable);
    }
}
