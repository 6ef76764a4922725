package com.torlarex.pojolib.logging;

/**
 * Receives the log messages of the libraries. Logs skips the call when no logger is set.
 * The logger the app hands to the libraries (see PojoLoggerAdapter).
 */
public interface Logger {

    void log(LogLevel logLevel, String tag, String message);

    void logError(String tag, String message, Exception throwable);

}
