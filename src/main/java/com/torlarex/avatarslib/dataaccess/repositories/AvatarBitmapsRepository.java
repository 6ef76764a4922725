/*
 * Connects the avatar domain to three backends: BackendApi network calls, the AppStorage
 * avatar-bitmaps record store, and AvatarFiles on disk. Fetch, download and upload results arrive
 * through callbacks and become AvatarRecord objects handed to the caller's success callback. When
 * a fetch or download fails at the network level, the locally stored record and file for that path
 * are deleted before the error is reported. Saving writes the bytes to a file first and only then
 * inserts a matching record, and the stored-state check needs both the file and the record to
 * exist. Base64 decoding, file writes and deletions run through AsyncExecutor on the shared
 * executor from AvatarDependencies.
 */
package com.torlarex.avatarslib.dataaccess.repositories;

import android.text.TextUtils;
import android.util.Base64;

import com.torlarex.avatarslib.AvatarBitmapsManager;
import com.torlarex.avatarslib.AvatarDependencies;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.interfaces.ErrorCallback;
import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestPolicies;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.responses.ByteArrayResponse;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.GCAvatarImagesResponse;
import com.torlarex.networklib.pojos.responses.StringMapResponse;
import com.torlarex.networklib.requests.AvatarImageRequest;
import com.torlarex.networklib.requests.GCAvatarGetImageRequest;
import com.torlarex.pojolib.backendapi.gcavatar.GCAvatarImage;
import com.torlarex.pojolib.logging.LogLevel;
import com.torlarex.pojolib.logging.Logs;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.storagelib.db.enums.Gender2;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;
import com.torlarex.avatarslib.domain.interfaces.AvatarRepository;
import com.torlarex.avatarslib.domain.model.input.AvatarInput;
import com.torlarex.avatarslib.domain.model.mappers.AvatarBitmapMapper;
import com.torlarex.avatarslib.dataaccess.repositories.model.AvatarRecord;
import com.torlarex.avatarslib.dataaccess.repositories.model.ImageSource;

/**
 * Repository handler to save, remove and fetching of the avatars
 */
public class AvatarBitmapsRepository implements AvatarRepository {

    /**
     * Holds no state; every store and client is reached through its singleton on each call, so
     * instances are interchangeable.
     */
    public AvatarBitmapsRepository() {
    }

    /**
     * Shared by fetchAvatar and refreshAvatar, which differ only in the request policy they pass.
     * The URL and the request name are both derived from the same path. Success goes to
     * loadGcAvatarFromResponse and network failure goes to onGcNetworkError, which clears the
     * local copy before reporting.
     */
    private void fetchAvatarFromNetwork(
            final String path,
            final SuccessCallback<AvatarRecord> onSuccessCallback,
            final ErrorResponseCallback<EmptyResponse> onErrorCallback,
            final RequestPolicies policy
    ) {
        BackendApi.getInstance().getGCAvatarImage(
                policy,
                GCAvatarGetImageRequest.getImageUrl(path),
                GCAvatarGetImageRequest.getImageRequestName(path),
                res -> loadGcAvatarFromResponse(path, onErrorCallback, onSuccessCallback, res),
                (res, reason) -> onGcNetworkError(path, onErrorCallback, res, reason)
        );
    }

    /**
     * Wraps the file deletion as a value-returning task so it fits AsyncExecutor.execute. The
     * result is true whenever deleteAvatar returns normally, whether or not a file existed; an
     * exception propagates out of the task instead.
     */
    private static Boolean deleteAvatarFiles(String path, AvatarBitmapType avatarBitmapType) throws Exception {
        AvatarFiles.deleteAvatar(path, avatarBitmapType);
        return true;
    }

    /**
     * Second step of deleteStoredAvatarAsync, run after the store's record deletion calls back.
     * recordDeleted is ignored, so the files are deleted even when no record was removed, and
     * callback receives the file step's result rather than the record step's.
     */
    private static void removeCachedAvatarAsync(String path, AvatarBitmapType avatarBitmapType, GenericEntity<Boolean> callback, Boolean recordDeleted) {
        AsyncExecutor.execute(
                () -> deleteAvatarFiles(path, avatarBitmapType),
                AvatarDependencies.getInstance().getCommons().getExecutor(),
                callback
        );
    }

    /**
     * The response body is ignored; the caller only learns that the delete succeeded and always
     * receives null.
     */
    private static void onGcDeleteSuccess(SuccessCallback<Void> callback, StringMapResponse response) {
        if(callback != null) callback.onSuccess(null);
    }

    /**
     * Same as onGcDeleteSuccess, for the user-avatar delete response.
     */
    private static void onUserDeleteSuccess(SuccessCallback<Void> callback, StringMapResponse response) {
        if(callback != null) callback.onSuccess(null);
    }

    private static void notifyAvatarLoaded(
            SuccessCallback<AvatarRecord> onSuccessCallback,
            AvatarRecord avatarFileDSO
    ) {
        // Runs on whichever thread AsyncExecutor uses for its success callback; the record carries
        // the decoded bytes and the ETag as its name.
        if(onSuccessCallback != null) onSuccessCallback.onSuccess(avatarFileDSO);
    }

    /**
     * The exception is dropped and the caller gets (null, null), the same signal as an invalid
     * response, so a base64 decode failure cannot be told apart from missing data.
     */
    private static void notifyFailure(ErrorResponseCallback<EmptyResponse> onErrorCallback, Exception e) {
        if(onErrorCallback != null) onErrorCallback.onErrorResponse(null, null);
    }

    private static void loadGcAvatarFromResponse(
            String path,
            ErrorResponseCallback<EmptyResponse> onErrorCallback,
            SuccessCallback<AvatarRecord> onSuccessCallback,
            GCAvatarImagesResponse response
    ) {
        final String finalPath = path;
        // Check response content
        final GCAvatarImage imageObject = response.getData().get(finalPath);
        // A missing entry, an empty ETag or an empty avatar string counts as failure. Unlike a
        // network error, this path reports (null, null) and leaves any locally stored avatar in
        // place.
        if (
            imageObject == null ||
            TextUtils.isEmpty(imageObject.getEtag()) ||
            TextUtils.isEmpty(imageObject.getAvatar())
        ) {
            if(onErrorCallback != null) onErrorCallback.onErrorResponse(null, null);
            return;
        }
        // Byte array is base64 encoded
        AsyncExecutor.executeWithCallbacks(
                () -> buildGcAvatarModel(finalPath, imageObject),
                AvatarDependencies.getInstance().getCommons().getExecutor(),
                avatarFileDSO -> notifyAvatarLoaded(onSuccessCallback, avatarFileDSO),
                ex -> notifyFailure(onErrorCallback, ex),
                AvatarDependencies.getInstance().getLogger(),
                AvatarDependencies.getInstance().getCrashReporter()
        );
    }

    /**
     * deleted is ignored; the caller sees the network response and reason exactly as received.
     */
    private static void notifyGcCacheResult(ErrorResponseCallback<EmptyResponse> onErrorCallback, EmptyResponse res, String reason, Boolean deleted) {
        if(onErrorCallback != null) onErrorCallback.onErrorResponse(res, reason);
    }

    /**
     * The caller's error callback fires only after deleteStoredAvatarAsync calls back for the IMAGE_GC type,
     * and it gets the original response and reason unchanged. The deletion flag does not change
     * what is reported.
     */
    private void onGcNetworkError(String path, ErrorResponseCallback<EmptyResponse> onErrorCallback, EmptyResponse res, String reason) {
        deleteStoredAvatarAsync(path, AvatarBitmapType.IMAGE_GC, deleted -> notifyGcCacheResult(onErrorCallback, res, reason, deleted));
    }

    /**
     * Runs on the executor. The ETag becomes the record name and the type is IMAGE_GC.
     * Base64.decode with DEFAULT flags throws IllegalArgumentException on malformed input, and
     * that exception reaches notifyFailure through executeWithCallbacks.
     */
    private static AvatarRecord buildGcAvatarModel(String finalPath, GCAvatarImage imageObject) throws Exception {
        AvatarRecord fileDSO = new AvatarRecord();
        fileDSO.setPath(finalPath);
        fileDSO.setName(imageObject.getEtag());
        fileDSO.setType(ImageSource.IMAGE_GC);
        fileDSO.setBytes(Base64.decode(imageObject.getAvatar(), Base64.DEFAULT));
        return fileDSO;
    }

    @Override
    public boolean deleteStoredAvatar(String path, AvatarBitmapType avatarBitmapType) {
        // Files are deleted only when the store reports that a record was removed. When no record
        // exists, any file is left on disk and false is returned, unlike the async variant, which
        // deletes files regardless.
        if(AppStorage.getInstance().getAvatarBitmapsStore().delete(path)) {
            AvatarFiles.deleteAvatar(path, avatarBitmapType);
            return true;
        }
        return false;
    }

    @Override
    public void removeAvatar(String path, SuccessCallback<Void> onSuccessCallback) {
        // Passes null as the error handler, so a failed delete never reaches the caller; only
        // success is reported.
        BackendApi.getInstance().deleteGCAvatar(
                RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                path,
                res -> onGcDeleteSuccess(onSuccessCallback, res),
                null
        );
    }

    @Override
    public void deleteStoredAvatarAsync(String path, AvatarBitmapType avatarBitmapType, GenericEntity<Boolean> callback) {
        // Order matters: the record is deleted first, then the files on the executor. No store
        // error handler is passed, so if the record deletion fails, the callback may never fire.
        AppStorage.getInstance().getAvatarBitmapsStore().deleteAsync(
                path,
                recordDeleted -> removeCachedAvatarAsync(path, avatarBitmapType, callback, recordDeleted),
                null
        );
    }

    @Override
    public void removeUserAvatar(String key, SuccessCallback<Void> onSuccessCallback) {
        // The key argument is not passed to the backend call; the request is built from the policy
        // alone, and only success is reported.
        BackendApi.getInstance().deleteAvatar(
                RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                res -> onUserDeleteSuccess(onSuccessCallback, res)
        );
    }

    @Override
    public void fetchAvatar(
            String path,
            SuccessCallback<AvatarRecord> onSuccessCallback,
            ErrorResponseCallback<EmptyResponse> onErrorCallback
    ) {
        // Identical to refreshAvatar apart from the DUPLICATE_DISCARD_NEW policy type passed here.
        fetchAvatarFromNetwork(path, onSuccessCallback, onErrorCallback, RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW));
    }

    @Override
    public void uploadAvatar(
            String path,
            String name,
            byte[] bytes,
            SuccessCallback<AvatarRecord> onSuccessCallback,
            ErrorResponseCallback<EmptyResponse> onErrorCallback
    ) {
        // On success, the returned record reuses the bytes that were uploaded rather than
        // re-fetching them; only the server's ETag header is taken from the response.
        BackendApi.getInstance().uploadGCAvatar(
                RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                path,
                name,
                bytes,
                res -> handleGcUploadResponse(path, onErrorCallback, bytes, onSuccessCallback, res),
                (res, reason) -> notifyGcUploadError(onErrorCallback, res, reason)
        );
    }

    private static void handleGcUploadResponse(
            String path, ErrorResponseCallback<EmptyResponse> onErrorCallback,
            byte[] bytes, SuccessCallback<AvatarRecord> onSuccessCallback,
            StringMapResponse response
    ) {
        // The header is looked up with the exact key "ETag". A missing or empty value is logged
        // and reported as (null, null), even though the upload itself succeeded.
        String etag = response.getHeaders().get("ETag");
        if(TextUtils.isEmpty(etag)) {
            Logs.log(AvatarDependencies.getInstance().getLogger(), LogLevel.E, "AvatarBitmapsRepository", "Upload GC - no ETag returned for " + path);
            if(onErrorCallback != null) onErrorCallback.onErrorResponse(null, null);
            return;
        }
        // Nothing is persisted here; the caller must save the record if it wants a local copy.
        AvatarRecord fileDSO = new AvatarRecord();
        fileDSO.setPath(path);
        fileDSO.setName(etag);
        fileDSO.setType(ImageSource.IMAGE_GC);
        fileDSO.setBytes(bytes);
        if(onSuccessCallback != null) onSuccessCallback.onSuccess(fileDSO);
    }

    private static void notifyGcUploadError(ErrorResponseCallback<EmptyResponse> onErrorCallback, EmptyResponse response, String reason) {
        if(onErrorCallback != null) onErrorCallback.onErrorResponse(response, reason);
    }

    /**
     * Same as handleGcUploadResponse except that the record is typed IMAGE_USER and the log
     * message has no GC prefix.
     */
    private static void handleUserUploadResponse(
            String path, ErrorResponseCallback<EmptyResponse> onErrorCallback,
            byte[] bytes, SuccessCallback<AvatarRecord> onSuccessCallback,
            StringMapResponse response
    ) {
        // As in the GC handler, an upload without a usable ETag is treated as failure.
        String etag = response.getHeaders().get("ETag");
        if(TextUtils.isEmpty(etag)) {
            Logs.log(AvatarDependencies.getInstance().getLogger(), LogLevel.E, "AvatarBitmapsRepository", "Upload - no ETag returned for " + path);
            if(onErrorCallback != null) onErrorCallback.onErrorResponse(null, null);
            return;
        }
        AvatarRecord fileDSO = new AvatarRecord();
        fileDSO.setPath(path);
        fileDSO.setName(etag);
        fileDSO.setType(ImageSource.IMAGE_USER);
        fileDSO.setBytes(bytes);
        if(onSuccessCallback != null) onSuccessCallback.onSuccess(fileDSO);
    }

    private static void notifyUserUploadError(ErrorResponseCallback<EmptyResponse> onErrorCallback, EmptyResponse response, String reason) {
        if(onErrorCallback != null) onErrorCallback.onErrorResponse(response, reason);
    }

    @Override
    public void saveAvatarLocally(
            String path,
            AvatarBitmapType avatarBitmapType,
            String entityAttribute,
            Gender2 gender,
            SuccessCallback<Boolean> onSuccess,
            ErrorCallback onError
    ) {
        // Writes nothing: it runs isAvatarStored on the executor and passes its Boolean to
        // onSuccess, so true means both the file and the matching record already exist.
        AsyncExecutor.executeWithCallbacks(
                () -> checkAvatarCached(path, avatarBitmapType, entityAttribute, gender),
                AvatarDependencies.getInstance().getCommons().getExecutor(),
                onSuccess,
                onError,
                AvatarDependencies.getInstance().getLogger(),
                AvatarDependencies.getInstance().getCrashReporter()
        );
    }

    /**
     * Adapter giving isAvatarStored the throwing, value-returning shape that executeWithCallbacks
     * expects.
     */
    private Boolean checkAvatarCached(String path, AvatarBitmapType avatarBitmapType, String entityAttribute, Gender2 gender) throws Exception {
        return isAvatarStored(path, avatarBitmapType, entityAttribute, gender);
    }

    @Override
    public void clearAll() {
        // Deletes only the avatars directory under the configured context; records in the
        // avatar-bitmaps store are not touched here.
        AvatarFiles.deleteAvatarsDir(AvatarBitmapsManager.getInstance().getConfig().getContext());
    }

    @Override
    public void downloadAvatar(
            String path,
            SuccessCallback<AvatarRecord> onSuccessCallback,
            ErrorResponseCallback<EmptyResponse> onErrorCallback
    ) {
        // Uses AvatarImageRequest.cacheKeyFor(path) as the request key. Success goes to
        // handleUserDownloadResponse; failure clears the IMAGE_USER copy before reporting.
        BackendApi.getInstance().getAvatarImage(
                RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW),
                AvatarImageRequest.avatarUrl(path),
                AvatarImageRequest.cacheKeyFor(path),
                res -> handleUserDownloadResponse(path, onErrorCallback, onSuccessCallback, res),
                (response, failureReason) -> onUserNetworkError(path, onErrorCallback, response, failureReason)
        );
    }

    private static void handleUserDownloadResponse(
            String finalPath, ErrorResponseCallback<EmptyResponse> onErrorCallback,
            SuccessCallback<AvatarRecord> onSuccessCallback, ByteArrayResponse res
    ) {
        String eTag = res.getHeaders().get("ETag");
        // Success needs both a non-empty ETag and a non-null body. If either is missing, the same
        // "No ETag" message is logged, and (null, null) is reported without deleting the local
        // copy.
        if (!TextUtils.isEmpty(eTag) && res.getData() != null) {
            AvatarRecord fileDSO = new AvatarRecord();
            fileDSO.setPath(finalPath);
            fileDSO.setName(eTag);
            fileDSO.setType(ImageSource.IMAGE_USER);
            fileDSO.setBytes(res.getData());
            if(onSuccessCallback != null) onSuccessCallback.onSuccess(fileDSO);
        } else {
            Logs.log(AvatarDependencies.getInstance().getLogger(), LogLevel.E, "AvatarBitmapsRepository", "Download - No ETag returned for " + finalPath);
            if(onErrorCallback != null) onErrorCallback.onErrorResponse(null, null);
        }
    }

    /**
     * deleted is ignored; the caller gets the original response and failureReason.
     */
    private static void notifyUserCacheResult(ErrorResponseCallback<EmptyResponse> onErrorCallback, EmptyResponse res, String failureReason, Boolean deleted) {
        if(onErrorCallback != null) onErrorCallback.onErrorResponse(res, failureReason);
    }

    /**
     * Same ordering as onGcNetworkError, but the deletion uses AvatarBitmapType.IMAGE_USER.
     */
    private void onUserNetworkError(String path, ErrorResponseCallback<EmptyResponse> onErrorCallback, EmptyResponse response, String failureReason) {
        deleteStoredAvatarAsync(path, AvatarBitmapType.IMAGE_USER, deleted -> notifyUserCacheResult(onErrorCallback, response, failureReason, deleted));
    }

    @Override
    public void refreshAvatar(
            String path,
            SuccessCallback<AvatarRecord> onSuccessCallback,
            ErrorResponseCallback<EmptyResponse> onErrorCallback
    ) {
        fetchAvatarFromNetwork(path, onSuccessCallback, onErrorCallback, RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW));
    }

    @Override
    public boolean isAvatarStored(String name, AvatarBitmapType avatarBitmapType, String entityAttribute, Gender2 gender) {
        // Both checks must pass. A file without a record, or a record without a file, returns
        // false.
        boolean existsFile = AvatarFiles.exists(AvatarBitmapsManager.getInstance().getConfig().getContext(), avatarBitmapType, name, entityAttribute);
        boolean existRecord;
        // The two initials types also match on entityAttribute and gender; every other type
        // matches on name and type only.
        if(avatarBitmapType == AvatarBitmapType.INITIALS_USER || avatarBitmapType == AvatarBitmapType.INITIALS_PHONE_CONTACT) {
            existRecord = AppStorage.getInstance().getAvatarBitmapsStore().existsMatching(name, avatarBitmapType, entityAttribute, gender);
        } else {
            existRecord = AppStorage.getInstance().getAvatarBitmapsStore().existsWithType(name, avatarBitmapType);
        }
        return existsFile && existRecord;
    }

    @Override
    public boolean validateInput(AvatarInput avatarSaveInput) {
        // Writes synchronously on the calling thread, despite its name: it computes the
        // destination, removes any old file for the name and type, and writes the bytes.
        String destinationFile = AvatarFiles.getFilePath(
                AvatarBitmapsManager.getInstance().getConfig().getContext(),
                avatarSaveInput.getStorageType(),
                avatarSaveInput.getName(),
                avatarSaveInput.getPath()
        );
        AvatarFiles.deleteAvatar(avatarSaveInput.getName(), avatarSaveInput.getStorageType());
        boolean writeResult = AvatarFiles.writeAvatar(avatarSaveInput.getStorageType(), avatarSaveInput.getName(), destinationFile, avatarSaveInput.getBytes());
        if(writeResult) {
            // The record is stamped with the current wall-clock time in milliseconds. If mapping
            // fails, false is returned but the file just written stays on disk.
            AvatarBitmapRecord avatarBitmapRecord = AvatarBitmapMapper.toAvatarBitmapEntity(avatarSaveInput, destinationFile, System.currentTimeMillis());
            if(avatarBitmapRecord == null) {
                return false;
            }
            // The insert is queued with no callbacks, so true means the file was written and the
            // insert was submitted, not that the record was stored.
            AppStorage.getInstance()
                    .getAvatarBitmapsStore()
                    .insertAsync(avatarBitmapRecord, null, null);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public AvatarBitmapRecord getAvatarEntity(String path, AvatarBitmapType avatarBitmapType) {
        // A null type returns a record for the path regardless of type; otherwise the type must
        // match too.
        if(avatarBitmapType == null) {
            return AppStorage.getInstance().getAvatarBitmapsStore().get(path);
        }
        return AppStorage.getInstance().getAvatarBitmapsStore().getWithType(path, avatarBitmapType);
    }

    @Override
    public void updateAvatar(
            String path, String newEtag, byte[] avatarBytes,
            SuccessCallback<AvatarRecord> onSuccessCallback,
            ErrorResponseCallback<EmptyResponse> onErrorCallback
    ) {
        // Sends newEtag and the bytes; path is not sent and only labels the returned IMAGE_USER
        // record, whose name becomes the server's new ETag.
        BackendApi.getInstance().uploadAvatar(
                RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_ALLOW),
                newEtag,
                avatarBytes,
                res -> handleUserUploadResponse(path, onErrorCallback, avatarBytes, onSuccessCallback, res),
                (res, reason) -> notifyUserUploadError(onErrorCallback, res, reason)
        );
    }

    @Override
    public void saveInput(AvatarInput input, SuccessCallback<Boolean> onSuccessCallback, ErrorCallback onErrorCallback) {
        // Asynchronous counterpart of validateInput. The destination path is computed on the
        // caller's thread, the file write runs on the executor, and the record insert happens in
        // persistAvatarInput once the write result arrives.
        String destinationFile = AvatarFiles.getFilePath(
                AvatarBitmapsManager.getInstance().getConfig().getContext(),
                input.getStorageType(),
                input.getName(),
                input.getPath()
        );
        AsyncExecutor.executeWithCallbacks(
                () -> storeAvatarInput(input, destinationFile),
                AvatarDependencies.getInstance().getCommons().getExecutor(),
                aBoolean -> persistAvatarInput(input, destinationFile, onErrorCallback, onSuccessCallback, aBoolean),
                onErrorCallback,
                AvatarDependencies.getInstance().getLogger(),
                AvatarDependencies.getInstance().getCrashReporter()
        );
    }

    /**
     * Deleting first removes any stale file for the same name and storage type; the Boolean
     * returned by writeAvatar becomes the write result.
     */
    private static Boolean storeAvatarInput(AvatarInput input, String destinationFile) throws Exception {
        AvatarFiles.deleteAvatar(input.getName(), input.getStorageType());
        return AvatarFiles.writeAvatar(input.getStorageType(), input.getName(), destinationFile, input.getBytes());
    }

    private static void persistAvatarInput(AvatarInput input, String destinationFile, ErrorCallback onErrorCallback, SuccessCallback<Boolean> onSuccessCallback, Boolean writeResult) {
        // A false or null write result is reported as success(false), not as an error, so callers
        // must check the value.
        if(!Boolean.TRUE.equals(writeResult)) {
            if(onSuccessCallback != null) onSuccessCallback.onSuccess(false);
            return;
        }
        AvatarBitmapRecord avatarBitmapRecord = AvatarBitmapMapper.toAvatarBitmapEntity(input, destinationFile, System.currentTimeMillis());
        // A null mapping is the only case here that produces an error callback, carrying a
        // RuntimeException.
        if(avatarBitmapRecord == null) {
            if(onErrorCallback != null) onErrorCallback.onError(new RuntimeException("avatarSaveInputToAvatarBitmapDSO is null"));
            return;
        }
        // The store's own result and error are forwarded as they are, so onSuccessCallback
        // receives whatever Boolean the insert reports.
        AppStorage.getInstance()
                .getAvatarBitmapsStore()
                .insertAsync(
                        avatarBitmapRecord,
                        saved -> notifySaved(onSuccessCallback, saved),
                        er -> notifySaveError(onErrorCallback, er)
                );
    }

    private static void notifySaved(SuccessCallback<Boolean> onSuccessCallback, Boolean saved) {
        if(onSuccessCallback != null) onSuccessCallback.onSuccess(saved);
    }

    private static void notifySaveError(ErrorCallback onErrorCallback, Exception e) {
        if(onErrorCallback != null) onErrorCallback.onError(e);
    }

    @Override
    public void loadAvatarEntity(String path, AvatarBitmapType avatarBitmapType, SuccessCallback<AvatarBitmapRecord> onSuccessCallback, ErrorCallback onErrorCallback) {
        // Adapts the store's callback types to the caller's; both adapters skip a null caller
        // callback.
        GenericEntity<AvatarBitmapRecord> onSuccess = new GenericEntity<AvatarBitmapRecord>() {
            @Override
            public void onSuccess(AvatarBitmapRecord avatarBitmapRecord) {
                if(onSuccessCallback != null) onSuccessCallback.onSuccess(avatarBitmapRecord);
            }
        };
        StorageEntity onError = new StorageEntity() {
            @Override
            public void onError(Exception e) {
                if(onErrorCallback != null) onErrorCallback.onError(e);
            }
        };

        // Same type rule as getAvatarEntity: null type looks up by path alone, otherwise by path
        // and type.
        if(avatarBitmapType == null) {
            AppStorage.getInstance().getAvatarBitmapsStore().getAsync(path, onSuccess, onError);
        } else {
            AppStorage.getInstance().getAvatarBitmapsStore().findAsync(path, avatarBitmapType, onSuccess, onError);
        }
    }

    @Override
    public void cancelRequests(String path) {
        // Delegates with the path as the cancellation key; which queued requests match depends on
        // how BackendApi names them.
        BackendApi.getInstance().cancelRequests(path);
    }
}
