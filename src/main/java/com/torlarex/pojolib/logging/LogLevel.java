package com.torlarex.pojolib.logging;

/**
 * Level of a log message: verbose, debug or error.
 */
public enum LogLevel {
    V,
    D,
    E
}
