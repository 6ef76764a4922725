/*
 * Runnable that holds a DataResponse passed to setResponse. run does nothing here, so a subclass
 * that overrides it can read the protected response field.
 */
package com.velvevel.talk.pojos.interfaces;

import com.torlarex.networklib.pojos.responses.base.DataResponse;

public abstract class ResponseTask<T extends DataResponse> implements Runnable {

    protected T response;

    public void setResponse(T response) {
        this.response = response;
    }

    @Override
    public void run() {

    }
}
