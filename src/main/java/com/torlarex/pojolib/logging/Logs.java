package com.torlarex.pojolib.logging;

public final class Logs {

    /**
     * A null logger turns the message into a silent no-op.
     */
    public static void log(Logger logger, LogLevel logLevel, String tag, String message) {

        if (logger == null) {

            return;
        }

        logger.log(logLevel, tag, message);
    }

    /**
     * A null logger turns the report into a silent no-op.
     */
    public static void logError(Logger logger, String tag, String message, Exception throwable) {

        if (logger == null) {

            return;
        }

        logger.logError(tag, message, throwable);
    }

}
