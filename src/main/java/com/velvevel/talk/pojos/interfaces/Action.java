/*
 * A single no-argument operation that callers pass around and invoke.
 */
package com.velvevel.talk.pojos.interfaces;

public interface Action {

    void perform();
}
