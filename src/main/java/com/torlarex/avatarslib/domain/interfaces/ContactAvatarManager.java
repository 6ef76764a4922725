/*
 * Contract for managing AvatarBitmapUrls entries, with the same set of operations as
 * AvatarListManager. Loads, reloads, syncs and single-key loads answer through callbacks, while
 * findById and removeEntity return directly. Readiness is published as LiveData.
 */
package com.torlarex.avatarslib.domain.interfaces;

import androidx.lifecycle.LiveData;

import com.torlarex.commons.interfaces.ErrorCallback;
import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;

import java.util.List;

public interface ContactAvatarManager {

    void initialize();

    LiveData<Boolean> getReadyStatus();

    void loadEntry(String key, SuccessCallback<AvatarBitmapUrls> callback, ErrorCallback onError);

    void saveEntity(AvatarBitmapUrls avatar, Runnable onSuccess, Runnable onError);

    /**
     * Returns a boolean directly, unlike deleteEntity, which reports through Runnable callbacks.
     */
    boolean removeEntity(AvatarBitmapUrls entity);

    void loadAllEntries(SuccessCallback<List<AvatarBitmapUrls>> onSuccess, ErrorCallback onError);

    AvatarBitmapUrls findById(String id);

    void deleteEntity(AvatarBitmapUrls avatarToDelete, Runnable onSuccess, Runnable onError);

    void reloadEntries(SuccessCallback<List<AvatarBitmapUrls>> onSuccess, ErrorCallback onError);

    /**
     * Sync failures use an ErrorResponseCallback with EmptyResponse rather than ErrorCallback.
     */
    void syncEntries(SuccessCallback<List<AvatarBitmapUrls>> onSuccess, ErrorResponseCallback<EmptyResponse> onError);

    void reset();
}
