/*
 * A callback that takes no arguments and returns nothing, run through execute.
 */
package com.torlarex.networklib.pojos.interfaces;

public interface VoidCallback {

    void execute();

}
