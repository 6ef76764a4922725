/*
 * Contract for storing and transferring avatars identified by a string key. Upload, download,
 * update, refresh and fetch hand back an AvatarRecord and report failure through an
 * ErrorResponseCallback. Local entries are AvatarBitmapRecord rows selected by key plus
 * AvatarBitmapType. Several checks and deletions exist both as a direct return and in callback
 * form.
 */
package com.torlarex.avatarslib.domain.interfaces;

import com.torlarex.avatarslib.dataaccess.repositories.model.AvatarRecord;
import com.torlarex.avatarslib.domain.model.input.AvatarInput;
import com.torlarex.commons.interfaces.ErrorCallback;
import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.storagelib.db.enums.Gender2;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;

public interface AvatarRepository
{

    void fetchAvatar(final String key, final SuccessCallback<AvatarRecord> onSuccess, final ErrorResponseCallback<EmptyResponse> onError);

    void saveInput(final AvatarInput avatarInput, final SuccessCallback<Boolean> onSuccess, final ErrorCallback onError);

    /**
     * Only a success callback is taken, so this method gives the caller no failure report.
     */
    void removeAvatar(final String key, final SuccessCallback<Void> onSuccess);

    void clearAll();

    void cancelRequests(final String key);

    boolean isAvatarStored(final String key, final AvatarBitmapType type, final String path, final Gender2 gender);

    /**
     * Synchronous counterpart of deleteStoredAvatarAsync, returning the result directly.
     */
    boolean deleteStoredAvatar(String key, AvatarBitmapType type);

    void uploadAvatar(String key, String name, byte[] byteArray, SuccessCallback<AvatarRecord> onSuccess, ErrorResponseCallback<EmptyResponse> onError);

    void downloadAvatar(String key, SuccessCallback<AvatarRecord> onSuccess, ErrorResponseCallback<EmptyResponse> onError);

    /**
     * Takes the storage-layer Gender2, not the domain Gender held by AvatarInput, so callers
     * starting from an AvatarInput must map between the two.
     */
    void saveAvatarLocally(String key, AvatarBitmapType type, String path, Gender2 gender, SuccessCallback<Boolean> onSuccess, ErrorCallback onError);

    void updateAvatar(String key, String name, byte[] byteArray, SuccessCallback<AvatarRecord> onSuccess, ErrorResponseCallback<EmptyResponse> onError);

    void refreshAvatar(String key, SuccessCallback<AvatarRecord> onSuccess, ErrorResponseCallback<EmptyResponse> onError);

    /**
     * Delivers whether a record was deleted through the output holder instead of a return value.
     */
    void deleteStoredAvatarAsync(String key, AvatarBitmapType type, GenericEntity<Boolean> output);

    void removeUserAvatar(String key, SuccessCallback<Void> onSuccess);

    /**
     * Callback form of getAvatarEntity below, taking the same key and type.
     */
    void loadAvatarEntity(String key, AvatarBitmapType type, SuccessCallback<AvatarBitmapRecord> onSuccess, ErrorCallback onError);

    AvatarBitmapRecord getAvatarEntity(String key, AvatarBitmapType type);

    boolean validateInput(AvatarInput avatarInput);
}
