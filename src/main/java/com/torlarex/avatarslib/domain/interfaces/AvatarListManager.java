/*
 * Contract for managing a collection of AvatarBitmapPaths entries. Bulk loads, reloads, syncs and
 * single-key loads answer through callbacks, while lookup by id and removal by entity return at
 * once. Readiness is published as LiveData, so observers see each change.
 */
package com.torlarex.avatarslib.domain.interfaces;

import androidx.lifecycle.LiveData;

import com.torlarex.commons.interfaces.ErrorCallback;
import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;

import java.util.List;

public interface AvatarListManager {

    void initialize();

    LiveData<Boolean> getReadyStatus();

    void loadAllEntries(SuccessCallback<List<AvatarBitmapPaths>> onSuccess, ErrorCallback onError);

    AvatarBitmapPaths findById(String id);

    boolean removeEntity(AvatarBitmapPaths entity);

    void reloadEntries(SuccessCallback<List<AvatarBitmapPaths>> onSuccess, ErrorCallback onError);

    void saveEntity(AvatarBitmapPaths avatar, Runnable onSuccess, Runnable onError);

    void deleteEntity(AvatarBitmapPaths avatarToDelete, Runnable onSuccess, Runnable onError);

    /**
     * Unlike the other loaders, sync failures arrive as an ErrorResponseCallback carrying an
     * EmptyResponse.
     */
    void syncEntries(SuccessCallback<List<AvatarBitmapPaths>> onSuccess, ErrorResponseCallback<EmptyResponse> onError);

    void loadEntry(String key, SuccessCallback<AvatarBitmapPaths> onSuccess, ErrorCallback onError);

    void reset();
}
