/*
 * Hands the converted user-avatar entities to an optional SuccessCallback after the bulk insert
 * succeeds; the raw callback type is why the call is unchecked, and the stored repository
 * reference is never read.
 */
package com.torlarex.avatarslib.dataaccess.repositories;

import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;

import java.util.List;

class UserSuccessRunnable implements Runnable {

    final UserAvatarRepository repository;
    final SuccessCallback callback;
    final List<AvatarBitmapPaths> entities;

    public UserSuccessRunnable(UserAvatarRepository repository, List<AvatarBitmapPaths> entities, SuccessCallback callback) {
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
