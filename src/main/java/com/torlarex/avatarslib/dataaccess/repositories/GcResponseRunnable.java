/*
 * Reports a failure to an optional ErrorResponseCallback, passing the stored response, which is
 * null when a save failed, and a null second argument; the repository reference is kept but not
 * read.
 */
package com.torlarex.avatarslib.dataaccess.repositories;

import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;

class GcResponseRunnable implements Runnable {

    final GcAvatarRepository repository;
    final ErrorResponseCallback callback;
    final EmptyResponse response;

    public GcResponseRunnable(GcAvatarRepository repository, EmptyResponse response, ErrorResponseCallback callback) {
        this.repository = repository;
        this.callback = callback;
        this.response = response;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if(callback != null) callback.onErrorResponse(response, null);
    }
}
