/*
 * Reports the already mapped group-avatar entities to an optional SuccessCallback once the bulk
 * save has finished; the raw callback type is why the call is unchecked, and the repository
 * reference is not read.
 */
package com.torlarex.avatarslib.dataaccess.repositories;

import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;

import java.util.List;

class GcSuccessRunnable implements Runnable {

    final GcAvatarRepository repository;
    final SuccessCallback callback;
    final List<AvatarBitmapUrls> entities;

    public GcSuccessRunnable(GcAvatarRepository repository, List<AvatarBitmapUrls> entities, SuccessCallback callback) {
        this.repository = repository;
        this.callback = callback;
        this.entities = entities;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        if(callback != null)
            callback.onSuccess(entities);
    }
}
