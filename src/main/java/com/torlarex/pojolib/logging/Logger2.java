package com.torlarex.pojolib.logging;

/**
 * The logger the app hands to the libraries (see PojoLoggerAdapter).
 */
public interface Logger2 extends Logger {

}
