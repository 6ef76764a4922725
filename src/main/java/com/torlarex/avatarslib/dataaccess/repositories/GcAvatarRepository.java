/*
 * Group-avatar repository behind ContactAvatarManager: every read and write goes to AppStorage's
 * avatar bitmap store as AvatarBitmapUrls rows, and the store's async results are relayed to
 * optional callbacks. syncEntries drives the one network path. It fetches group avatar metadata
 * from BackendApi, maps it to entities on the shared executor, bulk-saves them, and only then
 * reports the mapped list. A LiveData flag shows whether initialize or reset was called last.
 */
package com.torlarex.avatarslib.dataaccess.repositories;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.torlarex.avatarslib.AvatarDependencies;
import com.torlarex.avatarslib.domain.interfaces.ContactAvatarManager;
import com.torlarex.avatarslib.domain.model.mappers.AvatarAttributeMapper;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.interfaces.ErrorCallback;
import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.networklib.BackendApi;
import com.torlarex.networklib.RequestQueuePolicyMapper;
import com.torlarex.networklib.RequestQueuePolicyType;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.pojos.responses.GCAvatarsMetadataResponse;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;

import java.util.List;

public class GcAvatarRepository implements ContactAvatarManager {

    /**
     * Starts false. postValue lets initialize and reset run on any thread, and observers see the
     * change on the main thread afterwards.
     */
    private final MutableLiveData<Boolean> ready = new MutableLiveData<>(false);

    /**
     * Bulk save used after a sync; the store's Boolean result or exception is reduced to running
     * one of the two Runnables.
     */
    public void saveAvatars(List<AvatarBitmapUrls> entities, @Nullable Runnable onSuccess, @Nullable Runnable onFailure) {
        AppStorage.getInstance().getAvatarBitmapStore().saveAvatarBitmapsAsync(entities, value -> runOnBulkSaved(onSuccess, value), e -> runOnBulkError(onFailure, e));
    }

    @Override
    public void initialize() {
        ready.postValue(true);
    }

    @Override
    public LiveData<Boolean> getReadyStatus() {
        return ready;
    }

    /**
     * The timeStamp argument is used as the store key for a single async lookup.
     */
    @Override
    public void loadEntry(String timeStamp, @Nullable SuccessCallback<AvatarBitmapUrls> successCallback, @Nullable ErrorCallback errorCallback) {
        AppStorage.getInstance().getAvatarBitmapStore().getBitmapByKeyAsync(timeStamp, value -> notifySingleLoaded(successCallback, value), e -> notifySingleError(errorCallback, e));
    }

    @Override
    public void saveEntity(AvatarBitmapUrls entity, @Nullable Runnable onSuccess, @Nullable Runnable onFailure) {
        AppStorage.getInstance().getAvatarBitmapStore().saveAvatarBitmapAsync(entity, value -> runOnUpdated(onSuccess, value), e -> runOnUpdateError(onFailure, e));
    }

    /**
     * Hands the entity to the store's updateBitmapNow and returns that boolean directly, with no
     * callbacks; deleteEntity below goes through updateBitmapAsync instead.
     */
    @Override
    public boolean removeEntity(AvatarBitmapUrls entity) {
        return AppStorage.getInstance().getAvatarBitmapStore().updateBitmapNow(entity);
    }

    /**
     * Reads the store's cached bitmaps, while reloadEntries reads its pending ones; both pass the
     * list on unchanged.
     */
    @Override
    public void loadAllEntries(@Nullable SuccessCallback<List<AvatarBitmapUrls>> successCallback, @Nullable ErrorCallback errorCallback) {
        AppStorage.getInstance().getAvatarBitmapStore().getCachedBitmapsAsync(value -> notifyListFetched(successCallback, value), e -> notifyListError(errorCallback, e));
    }

    @Nullable
    @Override
    public AvatarBitmapUrls findById(String id) {
        return AppStorage.getInstance().getAvatarBitmapStore().getBitmapByKey(id);
    }

    @Override
    public void deleteEntity(AvatarBitmapUrls entity, @Nullable Runnable onSuccess, @Nullable Runnable onFailure) {
        AppStorage.getInstance().getAvatarBitmapStore().updateBitmapAsync(entity, value -> runOnSaved(onSuccess, value), e -> runOnSaveError(onFailure, e));
    }

    @Override
    public void reloadEntries(@Nullable SuccessCallback<List<AvatarBitmapUrls>> successCallback, @Nullable ErrorCallback errorCallback) {
        AppStorage.getInstance().getAvatarBitmapStore().getPendingBitmapsAsync(value -> notifyAllLoaded(successCallback, value), e -> notifyLoadError(errorCallback, e));
    }

    @Override
    public void syncEntries(@Nullable SuccessCallback<List<AvatarBitmapUrls>> successCallback, @Nullable ErrorResponseCallback<EmptyResponse> errorCallback) {
        // The failure lambda's second argument, named code here, arrives as errorMessage in
        // onFetchError and is not passed on.
        BackendApi.getInstance().getGCAvatarsMetadata(RequestQueuePolicyMapper.toRequestQueuePolicy(RequestQueuePolicyType.DEPEND_NONE_SECURITY_INSECURE_DUPLICATE_DISCARD_NEW), response -> fetchGcAvatars(successCallback, errorCallback, response), (value, code) -> onFetchError(errorCallback, value, code), null);
    }

    @Override
    public void reset() {
        ready.postValue(false);
    }

    /**
     * Returns a raw List and is declared to throw, so it can serve directly as the AsyncExecutor
     * task, and the unchecked success lambda accepts the list as is.
     */
    @NonNull
    private static List mapGcAvatars(@NonNull GCAvatarsMetadataResponse value) throws Exception {
        return AvatarAttributeMapper.toAttributeEntities(value.getData().getGcAvatarsMetadata());
    }

    // A failed mapping or save reports an error with no response
    @SuppressWarnings("unchecked")
    private void fetchGcAvatars(SuccessCallback successCallback, ErrorResponseCallback errorCallback, @NonNull GCAvatarsMetadataResponse value) {

        // Mapping runs on the executor from AvatarDependencies, and its result feeds saveAvatars.
        // The success runnable then reports the mapped list itself, not anything read back from
        // the store, and the failure runnable reports a null response. The fourth argument is
        // null, and the logger and crash reporter are passed along.
        AsyncExecutor.executeWithCallbacks(() -> mapGcAvatars(value), AvatarDependencies.getInstance().getCommons().getExecutor(), (List list) -> saveAvatars(list, new GcSuccessRunnable(this, list, successCallback), new GcResponseRunnable(this, null, errorCallback)), null, AvatarDependencies.getInstance().getLogger(), AvatarDependencies.getInstance().getCrashReporter());
    }

    private void onFetchError(ErrorResponseCallback errorCallback, EmptyResponse response, String errorMessage) {
        // Reports a network failure through the same runnable used for a failed save, but carrying
        // the server's response.
        new GcResponseRunnable(this, response, errorCallback).run();
    }

    /**
     * This helper and the ones after it call a callback only when it is non-null, which is why
     * every public callback parameter may be null.
     */
    private static void notifyAllLoaded(SuccessCallback<List<AvatarBitmapUrls>> successCallback, List<AvatarBitmapUrls> value) {
        if(successCallback != null) successCallback.onSuccess(value);
    }

    private static void notifyLoadError(ErrorCallback errorCallback, Exception e) {
        if(errorCallback != null) errorCallback.onError(e);
    }

    private static void notifyListFetched(SuccessCallback<List<AvatarBitmapUrls>> successCallback, List<AvatarBitmapUrls> users) {
        if(successCallback != null) successCallback.onSuccess(users);
    }

    private static void notifyListError(ErrorCallback errorCallback, Exception e) {
        if(errorCallback != null) errorCallback.onError(e);
    }

    private static void notifySingleLoaded(SuccessCallback<AvatarBitmapUrls> successCallback, AvatarBitmapUrls value) {
        if(successCallback != null) successCallback.onSuccess(value);
    }

    private static void notifySingleError(ErrorCallback errorCallback, Exception e) {
        if(errorCallback != null) errorCallback.onError(e);
    }

    /**
     * The run helpers drop the store's Boolean and the exception, so a Runnable caller learns only
     * which path was taken.
     */
    private static void runOnBulkSaved(Runnable onSuccess, Boolean value) {
        if(onSuccess != null) onSuccess.run();
    }

    private static void runOnBulkError(Runnable onError, Exception e) {
        if(onError != null) onError.run();
    }

    private static void runOnSaved(Runnable onSuccess, Boolean value) {
        if(onSuccess != null) onSuccess.run();
    }

    private static void runOnSaveError(Runnable onError, Exception e) {
        if(onError != null) onError.run();
    }

    private static void runOnUpdated(Runnable onSuccess, Boolean value) {
        if(onSuccess != null) onSuccess.run();
    }

    private static void runOnUpdateError(Runnable onError, Exception e) {
        if(onError != null) onError.run();
    }
}
