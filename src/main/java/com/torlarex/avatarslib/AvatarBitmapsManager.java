/*
 * Keeps a single main-thread manager that produces avatar bitmaps and pushes them to observers
 * registered per ContactKey. A user or group load first shows any copy held in memoryCache. It
 * then reads the metadata row from the matching repository and checks whether a bitmap for that
 * display name is already stored. If none is stored it downloads from the backend; user avatars
 * can instead fall back to a generated initials image. Every saved bitmap is read back from
 * storage into memoryCache and pushed through avatarCache. Loads that arrive before a repository
 * reports ready are parked in pending maps and replayed later. Sync and delete flows remove stored
 * bitmaps and metadata rows, then push null to the affected observers. initialize must run once on
 * the main thread before getInstance is used.
 */
package com.torlarex.avatarslib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.lifecycle.LiveData;

import com.torlarex.avatarslib.dataaccess.repositories.AvatarBitmapsRepository;
import com.torlarex.avatarslib.dataaccess.repositories.GcAvatarRepository;
import com.torlarex.avatarslib.dataaccess.repositories.UserAvatarRepository;
import com.torlarex.avatarslib.dataaccess.repositories.model.AvatarRecord;
import com.torlarex.avatarslib.domain.interfaces.AvatarListManager;
import com.torlarex.avatarslib.domain.interfaces.AvatarRepository;
import com.torlarex.avatarslib.domain.interfaces.ContactAvatarManager;
import com.torlarex.avatarslib.domain.model.AccountName;
import com.torlarex.avatarslib.domain.model.AvatarDetails;
import com.torlarex.avatarslib.domain.model.AvatarKey;
import com.torlarex.avatarslib.domain.model.AvatarObservableBase;
import com.torlarex.avatarslib.domain.model.ContactKey;
import com.torlarex.avatarslib.domain.model.ProfileName;
import com.torlarex.avatarslib.domain.model.enums.AvatarType;
import com.torlarex.avatarslib.domain.model.input.AvatarInput;
import com.torlarex.avatarslib.domain.model.mappers.AvatarAttributeMapper;
import com.torlarex.avatarslib.domain.model.mappers.AvatarBitmapMapper;
import com.torlarex.avatarslib.domain.model.mappers.AvatarPropertyMapper;
import com.torlarex.avatarslib.domain.model.mappers.AvatarTypeMapper;
import com.torlarex.avatarslib.domain.model.mappers.GenderMapper;
import com.torlarex.avatarslib.domain.model.mappers.InputAvatarMapper;
import com.torlarex.avatarslib.utils.AvatarBitmaps;
import com.torlarex.commons.AsyncExecutor;
import com.torlarex.commons.ThreadPool;
import com.torlarex.commons.interfaces.ErrorCallback;
import com.torlarex.commons.interfaces.SuccessCallback;
import com.torlarex.networklib.pojos.interfaces.ErrorResponseCallback;
import com.torlarex.networklib.pojos.responses.EmptyResponse;
import com.torlarex.networklib.requests.AvatarImageRequest;
import com.torlarex.networklib.requests.GCAvatarGetImageRequest;
import com.torlarex.pojolib.crashreporter.CrashListener;
import com.torlarex.pojolib.logging.Logger;
import com.torlarex.storagelib.AppStorage;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapPaths;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapUrls;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.utillib.ThreadUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A process-wide singleton. Its maps and sets have no synchronization, so they are touched from
 * methods that assert the main thread or from tasks posted to the main looper.
 */
public class AvatarBitmapsManager {

    /**
     * Assigned once by initialize and never cleared, not even by reset.
     */
    private static AvatarBitmapsManager instance;
    /**
     * Holds the observers for each ContactKey. Its isObserving check is used throughout to drop
     * work for keys that no one is watching.
     */
    private final ObservableAvatarBitmapBO<AvatarObservableBase> avatarCache;
    /**
     * Ids that have already taken the missing-metadata path once. A later miss for the same id
     * leads to initials for users, or to nothing for groups. User and group ids share this set,
     * and only reset clears it, through the repositories' state, not this set directly.
     */
    private final Set<String> pendingUserKeys;
    /**
     * Ids of unread-count and participants-count avatars still being produced. It blocks a second
     * request for the same id, and entries leave it on a cache hit, an error, null bytes or the
     * end of a save.
     */
    private final Set<String> inFlightCountKeys;
    /**
     * User loads parked while the user repository is not ready, keyed by id. A second park for the
     * same id replaces the first, and the map is drained when readiness turns true.
     */
    private final Map<String, AvatarDetails> pendingUserLoads;
    /**
     * Group loads parked while the GC repository is not ready; it follows the same rules as
     * pendingUserLoads.
     */
    private final Map<String, AvatarDetails> pendingGcLoads;
    /**
     * The last AvatarKey read from storage for each ContactKey. Only onAvatarDbLoaded adds
     * entries; evictions, sync cleanup, clearMemoryCache and reset remove them.
     */
    private final Map<ContactKey, AvatarKey> memoryCache;
    /**
     * Stores bitmaps, checks whether they are present and makes the backend image calls.
     */
    private final AvatarRepository avatarRepository;
    private final AvatarListManager userAvatarRepository;
    private final ContactAvatarManager gcAvatarRepository;
    private final AvatarConfig config;

    private AvatarBitmapsManager(AvatarConfig config, ThreadPool avatarThreadPool, Logger logger, CrashListener crashListener) {

        // Set up before anything else, because every async step below takes its executor, logger
        // and crash reporter from AvatarDependencies.
        AvatarDependencies.getInstance().init(avatarThreadPool, logger, crashListener);

        this.config = config;
        avatarCache = new ObservableAvatarBitmapBO<>();
        pendingUserKeys = new HashSet<>();
        inFlightCountKeys = new HashSet<>();
        pendingUserLoads = new HashMap<>();
        pendingGcLoads = new HashMap<>();
        memoryCache = new HashMap<>();

        avatarRepository = new AvatarBitmapsRepository();
        userAvatarRepository = new UserAvatarRepository();
        // Registered with observeForever and never removed, so it lives as long as the singleton.
        // A true emission replays the parked user loads.
        userAvatarRepository.getReadyStatus().observeForever(this::onUserRepositoryChanged);
        gcAvatarRepository = new GcAvatarRepository();
        // Does the same for parked group loads.
        gcAvatarRepository.getReadyStatus().observeForever(this::onGcRepositoryChanged);
    }

    /**
     * Throws until initialize has run.
     */
    public static AvatarBitmapsManager getInstance() {

        if (instance == null) {

            throw new RuntimeException("AvatarBitmapsManager is not initialized");
        }

        return instance;
    }

    /**
     * Must run on the main thread, and only once. config and avatarThreadPool are checked for
     * null, while logger and crashListener are passed on unchecked.
     */
    public static void initialize(AvatarConfig config, ThreadPool avatarThreadPool, Logger logger, CrashListener crashListener) {

        ThreadUtils.ensureMainThread("initialize");
        if (instance != null) {

            throw new RuntimeException("AvatarBitmapsManager is already initialized");
        }

        if (config == null) {

            throw new IllegalArgumentException("\"config\" is null");
        }

        if (avatarThreadPool == null) {

            throw new IllegalArgumentException("\"avatarThreadPool\" is null");
        }

        instance = new AvatarBitmapsManager(config, avatarThreadPool, logger, crashListener);
    }

    public AvatarConfig getConfig() {

        return this.config;
    }

    /**
     * Stops all observers first so that nothing is pushed to views while the repositories and
     * queues are being cleared.
     */
    public void reset() {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.reset");

        avatarCache.stopObservingAll();
        userAvatarRepository.reset();
        gcAvatarRepository.reset();
        pendingUserKeys.clear();
        pendingUserLoads.clear();
        pendingGcLoads.clear();
        clearMemoryCache();
    }

    /**
     * Returns a key only when a stored bitmap of the cleaned name was deleted, and in that case the
     * metadata entry is removed too. This is called from the background mapping step during
     * sync.
     */
    public ContactKey deleteStoredUserAvatar(String updatedUserName) {

        // The cleaned name is used for the stored-bitmap delete, the metadata row and the returned
        // key, so all three agree.
        updatedUserName = AvatarBitmaps.cleanText(updatedUserName);
        if (avatarRepository.deleteStoredAvatar(updatedUserName, AvatarBitmapType.IMAGE_USER)) {
            // The metadata row is identified by the cleaned name in originalPath, and the
            // thumbnail field is left null.
            AvatarBitmapPaths avatar = new AvatarBitmapPaths();
            avatar.setOriginalPath(updatedUserName);
            avatar.setThumbnailPath(null);
            userAvatarRepository.removeEntity(avatar);

            // User keys are built with a null type, the same way evictUserAvatar and
            // saveUploadedUserAvatar build them, so this key reaches the same observers.
            return AvatarBitmaps.createAvatarKey(updatedUserName, null);
        }

        return null;
    }

    public void deleteUserAvatar(String userId) {

        userId = AvatarBitmaps.cleanText(userId);
        // userId was reassigned above and so is not effectively final; the lambda needs this copy.
        String capturedUserId = userId;
        // Removal runs a chain: the backend avatar, then the stored bitmap and files, then the metadata row,
        // then the memory cache and observers.
        avatarRepository.removeUserAvatar(capturedUserId, result -> onUserAvatarDeleted(capturedUserId, result));
    }

    /**
     * Deletes the stored bitmap off the caller's thread. Whatever the result, the metadata row is
     * then removed and observers of the user key receive null.
     */
    public void requestUserAvatarRefresh(String userId) {

        userId = AvatarBitmaps.cleanText(userId);
        String capturedUserId = userId;
        avatarRepository.deleteStoredAvatarAsync(capturedUserId, AvatarBitmapType.IMAGE_USER, result -> removeUserAvatarRecord(capturedUserId, result));
    }

    public void clearRepositoryCache() {

        avatarRepository.clearAll();
    }

    /**
     * Must be called on the main thread. errorCallback covers only the backend upload; a later
     * local save failure does not reach the caller.
     */
    public void uploadUserAvatarToBackend(String userId, String contentType, byte[] avatarBytes, Runnable successCallback, ErrorResponseCallback<EmptyResponse> errorCallback) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.uploadUserAvatarToBackend");
        String normalizedUserId = AvatarBitmaps.cleanText(userId);
        avatarRepository.updateAvatar(normalizedUserId, contentType, avatarBytes, result -> saveUploadedUserAvatar(normalizedUserId, avatarBytes, successCallback, result), errorCallback);
    }

    private void saveUploadedUserAvatar(String userId, byte[] avatarBytes, Runnable successCallback, AvatarRecord metadata) {

        // The key uses a null type, like the other user keys, so observers already watching this
        // user get the new bitmap once it is reloaded.
        AvatarDetails avatar = new AvatarDetails(userId, AvatarType.IMAGE_USER, AvatarBitmaps.createAvatarKey(userId, null), true, false, null, null);
        // The hash is the returned name with stripQuotes applied, and the raw name is kept as the
        // name. UserAvatarSaveTask writes a metadata row after the bitmap is stored.
        saveAvatarAsync(avatar, avatar.getType(), avatarBytes, AvatarBitmaps.stripQuotes(metadata.getName()), metadata.getName(), new UserAvatarSaveTask());
        if (successCallback != null) {
            // Runs as soon as the local save has been started, not when it finishes, because
            // saveAvatarAsync only queues the write.
            successCallback.run();
        }
    }

    /**
     * Removes the group avatar on the backend first; requestGcAvatarRefresh then clears the stored
     * copy, the metadata row and the observers.
     */
    public void deleteGcAvatar(String groupId) {

        groupId = AvatarBitmaps.cleanText(groupId);
        String capturedGroupId = groupId;
        avatarRepository.removeAvatar(capturedGroupId, result -> onGcAvatarDeleted(capturedGroupId, result));
    }

    /**
     * Removes the stored group bitmap and then the GC metadata row. Observers of the group key
     * receive null whatever the delete result.
     */
    public void requestGcAvatarRefresh(String groupId) {

        groupId = AvatarBitmaps.cleanText(groupId);
        String capturedGroupId = groupId;
        avatarRepository.deleteStoredAvatarAsync(capturedGroupId, AvatarBitmapType.IMAGE_GC, result -> removeGcAvatarRecord(capturedGroupId, result));
    }

    /**
     * Returns a key only when a stored bitmap of the cleaned id was deleted, and in that case the GC
     * metadata entry is removed too. This is called from the background mapping step during
     * sync.
     */
    public ContactKey deleteStoredGcAvatar(String groupId) {

        groupId = AvatarBitmaps.cleanText(groupId);
        if (avatarRepository.deleteStoredAvatar(groupId, AvatarBitmapType.IMAGE_GC)) {
            // The GC row is identified by the cleaned id in originalUrl, with the thumbnail field
            // left null.
            AvatarBitmapUrls avatar = new AvatarBitmapUrls();
            avatar.setOriginalUrl(groupId);
            avatar.setThumbnailUrl(null);
            gcAvatarRepository.removeEntity(avatar);

            // Built with AvatarType.IMAGE_GC, matching evictGcAvatar and saveGcAvatar, so it
            // reaches the same observers.
            return AvatarBitmaps.createAvatarKey(groupId, AvatarType.IMAGE_GC);
        }

        return null;
    }

    /**
     * Mirrors uploadUserAvatarToBackend but calls the group upload. successCallback likewise runs
     * once the local save has been queued.
     */
    public void uploadGcAvatar(String groupId, String contentType, byte[] avatarBytes, Runnable successCallback, ErrorResponseCallback<EmptyResponse> errorCallback) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.uploadGCAvatarToBackend");
        String normalizedGroupId = AvatarBitmaps.cleanText(groupId);
        avatarRepository.uploadAvatar(normalizedGroupId, contentType, avatarBytes, result -> saveUploadedGcAvatar(normalizedGroupId, avatarBytes, successCallback, result), errorCallback);
    }

    private void saveUploadedGcAvatar(String groupId, byte[] avatarBytes, Runnable successCallback, AvatarRecord metadata) {

        AvatarDetails avatar = new AvatarDetails(groupId, AvatarType.IMAGE_GC, AvatarBitmaps.createAvatarKey(groupId, AvatarType.IMAGE_GC), true, false, null, null);
        // UserAvatarSaveTask is also used for groups. Its run method decides between a GC row and
        // a user row from the input flags, not from the task class.
        saveAvatarAsync(avatar, avatar.getType(), avatarBytes, AvatarBitmaps.stripQuotes(metadata.getName()), metadata.getName(), new UserAvatarSaveTask());
        if (successCallback != null) {
            successCallback.run();
        }
    }

    /**
     * Initializes both repositories. Parked loads wait until a repository's ready status emits
     * true.
     */
    public void setUserLogDone() {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.setUserLogDone");
        userAvatarRepository.initialize();
        gcAvatarRepository.initialize();
    }

    /**
     * Syncs only the user avatar repository; groups have their own entry point, syncGcAvatars.
     */
    public void syncAllAvatars(Runnable onSuccess, Runnable onError) {

        // A request failure goes to onUserSyncRequestFailed; otherwise the returned list decides
        // how entries are read back.
        userAvatarRepository.syncEntries(result -> syncUserAvatars(onSuccess, onError, result), (result, response) -> onUserSyncRequestFailed(onError, result, response));
    }

    private void syncUserAvatars(Runnable onSuccess, Runnable onError, List<AvatarBitmapPaths> avatars) {

        // A null or empty sync result reloads the entries; a non-empty one loads them all. Both
        // paths end in UserAvatarSyncCallback, which deletes the stored bitmaps for the returned
        // rows.
        if (avatars == null || avatars.isEmpty()) {
            userAvatarRepository.reloadEntries(new UserAvatarSyncCallback(onSuccess), result -> onUserSyncError(onError, result));
        } else {
            userAvatarRepository.loadAllEntries(new UserAvatarSyncCallback(onSuccess), result -> onUserSyncFailed(onError, result));
        }
    }

    /**
     * Each failure handler re-initializes the repository before reporting the failure, just as the
     * success path does when it finishes.
     */
    private void onUserSyncRequestFailed(Runnable onError, EmptyResponse result, String response) {

        userAvatarRepository.initialize();

        if (onError != null) {
            onError.run();
        }
    }

    private void onUserSyncError(Runnable onError, Exception result) {

        userAvatarRepository.initialize();

        if (onError != null) {
            onError.run();
        }
    }

    private void onUserSyncFailed(Runnable onError, Exception result) {

        userAvatarRepository.initialize();

        if (onError != null) {
            onError.run();
        }
    }

    /**
     * Group counterpart of syncAllAvatars, with the same null-or-empty branching and failure
     * handling on the GC repository.
     */
    public void syncGcAvatars(Runnable onSuccess, Runnable onError) {

        gcAvatarRepository.syncEntries(result -> syncGcAvatarsFromDb(onSuccess, onError, result), (result, response) -> onGcSyncRequestFailed(onError, result, response));
    }

    private void syncGcAvatarsFromDb(Runnable onSuccess, Runnable onError, List<AvatarBitmapUrls> avatars) {

        if (avatars == null || avatars.isEmpty()) {
            gcAvatarRepository.reloadEntries(new GcAvatarSyncCallback(onSuccess), result -> onGcSyncError(onError, result));
        } else {
            gcAvatarRepository.loadAllEntries(new GcAvatarSyncCallback(onSuccess), result -> onGcSyncFailed(onError, result));
        }
    }

    private void onGcSyncRequestFailed(Runnable onError, EmptyResponse result, String response) {

        gcAvatarRepository.initialize();

        if (onError != null) {
            onError.run();
        }
    }

    private void onGcSyncError(Runnable onError, Exception result) {

        gcAvatarRepository.initialize();

        if (onError != null) {
            onError.run();
        }
    }

    private void onGcSyncFailed(Runnable onError, Exception result) {

        gcAvatarRepository.initialize();

        if (onError != null) {
            onError.run();
        }
    }

    /**
     * Only registers the observer. A bitmap arrives once one of the get or load methods is called
     * for the same key.
     */
    public void startObserving(ContactKey contactKey, AvatarObservableBase avatarObservable) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.startObserving");
        avatarCache.observe(contactKey).addObserver(avatarObservable);
    }

    public void stopObserving(ContactKey contactKey, AvatarObservableBase avatarObservable) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.stopObserving1");
        avatarCache.stopObserving(contactKey, avatarObservable);
        // Once the last observer of a key leaves, queued requests for its name are cancelled
        // under both the user and the GC request names, since the key alone does not say which one
        // was used.
        if (contactKey != null && !avatarCache.isObserving(contactKey)) {
            avatarRepository.cancelRequests(AvatarImageRequest.cacheKeyFor(contactKey.getName()));
            avatarRepository.cancelRequests(GCAvatarGetImageRequest.getImageRequestName(contactKey.getName()));
        }
    }

    /**
     * Observes the stored path for the cleaned key directly in AppStorage; it does not go through
     * avatarCache or memoryCache.
     */
    public LiveData<String> observeAvatarPath(String gcAvatar) {

        gcAvatar = AvatarBitmaps.cleanText(gcAvatar);
        return AppStorage.getInstance().getAvatarStore().observeValue(gcAvatar);
    }

    /**
     * A null or empty string is ignored. Decoding runs on the shared executor and the save
     * continues back through saveGcAvatar. No error callback is given, so a decode failure stops
     * here without any further step.
     */
    public void saveGcAvatarBase64(String groupId, String displayName, String avatar) {

        if (TextUtils.isEmpty(avatar)) {
            return;
        }

        String capturedGroupId = groupId;
        String capturedDisplayName = displayName;
        AsyncExecutor.executeWithCallbacks(
                () -> decodeGcAvatarBase64(avatar),
                AvatarDependencies.getInstance().getCommons().getExecutor(),
                avatarBytes -> saveGcAvatar(capturedGroupId, capturedDisplayName, avatarBytes),
                null,
                AvatarDependencies.getInstance().getLogger(),
                AvatarDependencies.getInstance().getCrashReporter()
        );
    }

    private static byte[] decodeGcAvatarBase64(String avatar) throws Exception {

        // android.util.Base64.decode throws IllegalArgumentException for bad input, which ends the
        // async task before saveGcAvatar runs.
        return Base64.decode(avatar, Base64.DEFAULT);
    }

    private void saveGcAvatar(String groupId, String displayName, byte[] avatarBytes) {

        if (avatarBytes == null) {
            return;
        }

        // The parked load is removed under the id as received, before cleaning. The cleaned id is
        // used for the key and the stored record.
        pendingGcLoads.remove(groupId);
        groupId = AvatarBitmaps.cleanText(groupId);
        AvatarDetails avatar = new AvatarDetails(groupId, AvatarType.IMAGE_USER, AvatarBitmaps.createAvatarKey(groupId, AvatarType.IMAGE_GC), false, true, null, null);
        // The bitmap is stored with the GC type even though the load params carry the user type.
        saveAvatarAsync(avatar, AvatarType.IMAGE_GC, avatarBytes, AvatarBitmaps.stripQuotes(displayName), displayName, new UserAvatarSaveTask());
    }

    /**
     * User counterpart of saveGcAvatarBase64; visible and displayName are carried through to the
     * stored input.
     */
    public void saveUserAvatarBase64(String userId, boolean visible, String displayName, String avatar) {

        if (TextUtils.isEmpty(avatar)) {
            return;
        }

        String capturedUserId = userId;
        boolean capturedVisible = visible;
        String capturedDisplayName = displayName;
        AsyncExecutor.executeWithCallbacks(
                () -> decodeUserAvatarBase64(avatar),
                AvatarDependencies.getInstance().getCommons().getExecutor(),
                avatarBytes -> saveUserAvatar(capturedUserId, capturedVisible, capturedDisplayName, avatarBytes),
                null,
                AvatarDependencies.getInstance().getLogger(),
                AvatarDependencies.getInstance().getCrashReporter()
        );
    }

    private static byte[] decodeUserAvatarBase64(String avatar) throws Exception {

        return Base64.decode(avatar, Base64.DEFAULT);
    }

    private void saveUserAvatar(String userId, boolean visible, String displayName, byte[] avatarBytes) {

        if (avatarBytes == null) {
            return;
        }

        String capturedDisplayName = displayName;
        String normalizedUserId = AvatarBitmaps.cleanText(userId);
        // The parked load is removed under the raw id, while the key and stored record use
        // normalizedUserId.
        pendingUserLoads.remove(userId);
        AvatarDetails avatar = new AvatarDetails(normalizedUserId, AvatarType.IMAGE_USER, AvatarBitmaps.createAvatarKey(normalizedUserId, null), visible, false, null, null);
        // The hash is stripQuotes of the display name and the raw display name is kept as the
        // name; both go into the metadata row written by UserAvatarSaveTask.
        saveAvatarAsync(avatar, avatar.getType(), avatarBytes, AvatarBitmaps.stripQuotes(capturedDisplayName), capturedDisplayName, new UserAvatarSaveTask());
    }

    /**
     * Three gates run in order: an in-flight id returns at once; an observed key with a memory
     * copy gets that copy and stops; otherwise the id is marked in-flight and storage is checked.
     * For example, two calls for id "5" before the first finishes make the second return at the
     * first gate.
     */
    public void getUnreadCountAvatar(AvatarDetails unreadCountAvatarLoadParams) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.getUnreadMessagesCountBitmapAsync");

        if (inFlightCountKeys.contains(unreadCountAvatarLoadParams.getId())) {
            return;
        }

        if (loadAvatarFromMemory(unreadCountAvatarLoadParams.getContactKey())) {
            return;
        }

        inFlightCountKeys.add(unreadCountAvatarLoadParams.getId());
        fetchUnreadCountAvatar(unreadCountAvatarLoadParams);
    }

    /**
     * Has no in-flight guard, unlike the count avatars. A storage hit is loaded; otherwise an
     * initials image is produced. No error callback is passed, so a failed check ends the request.
     */
    public void getPhoneContactAvatar(AvatarDetails phoneContactAvatarLoadParams) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.getPhoneContactAvatarBitmapAsync");

        if (loadAvatarFromMemory(phoneContactAvatarLoadParams.getContactKey())) {
            return;
        }

        avatarRepository.saveAvatarLocally(
                phoneContactAvatarLoadParams.getId(),
                AvatarBitmapType.INITIALS_PHONE_CONTACT,
                phoneContactAvatarLoadParams.getLabel(),
                GenderMapper.toStorageGender(phoneContactAvatarLoadParams.getGender()),
                result -> onPhoneContactLoaded(phoneContactAvatarLoadParams, result),
                null
        );
    }

    /**
     * Same three gates as getUnreadCountAvatar, but for the group participants-count image.
     */
    public void getParticipantsCountAvatar(AvatarDetails participantsCountAvatarLoadParams) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.getParticipantsCountBitmapAsync");

        if (inFlightCountKeys.contains(participantsCountAvatarLoadParams.getId())) {
            return;
        }

        if (loadAvatarFromMemory(participantsCountAvatarLoadParams.getContactKey())) {
            return;
        }

        inFlightCountKeys.add(participantsCountAvatarLoadParams.getId());
        fetchParticipantsCountAvatar(participantsCountAvatarLoadParams);
    }

    /**
     * The memory copy is pushed first, but the metadata check still runs, so a newer stored or
     * downloaded bitmap can replace what the observer shows.
     */
    public void loadGcAvatarBitmap(AvatarDetails gcAvatarLoadParams) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.getGCAvatarBitmapAsync");

        loadAvatarFromMemory(gcAvatarLoadParams.getContactKey());

        String capturedAvatarId = gcAvatarLoadParams.getId();
        gcAvatarRepository.loadEntry(
                capturedAvatarId,
                result -> onGcAvatarFromDb(gcAvatarLoadParams, result),
                result -> onGcAvatarDbError(gcAvatarLoadParams, result)
        );
    }

    /**
     * true means a matching bitmap is already stored, so it is loaded and the id leaves the
     * in-flight set. false renders a new image, and the id stays in-flight until that save ends.
     */
    private void onUnreadCountChecked(AvatarDetails unreadCountAvatarLoadParams, Boolean result) {

        if (result) {
            loadAvatarFromDbAsync(unreadCountAvatarLoadParams.getContactKey());
            inFlightCountKeys.remove(unreadCountAvatarLoadParams.getId());
        } else {
            loadUserAvatarFromFileAsync(unreadCountAvatarLoadParams);
        }
    }

    private void onUnreadCountError(AvatarDetails unreadCountAvatarLoadParams, Exception result) {

        inFlightCountKeys.remove(unreadCountAvatarLoadParams.getId());
    }

    /**
     * A storage hit is loaded; otherwise fetchInitialsAvatar checks for a stored initials image
     * with the contact's type and renders one if needed.
     */
    private void onPhoneContactLoaded(AvatarDetails phoneContactAvatarLoadParams, Boolean result) {

        if (result) {
            loadAvatarFromDbAsync(phoneContactAvatarLoadParams.getContactKey());
        } else {
            fetchInitialsAvatar(phoneContactAvatarLoadParams);
        }
    }

    /**
     * Mirrors onUnreadCountChecked for participants-count images.
     */
    private void onParticipantsCountChecked(AvatarDetails participantsCountAvatarLoadParams, Boolean result) {

        if (result) {
            loadAvatarFromDbAsync(participantsCountAvatarLoadParams.getContactKey());
            inFlightCountKeys.remove(participantsCountAvatarLoadParams.getId());
        } else {
            loadGcAvatarFromFileAsync(participantsCountAvatarLoadParams);
        }
    }

    private void onParticipantsCountError(AvatarDetails participantsCountAvatarLoadParams, Exception result) {

        inFlightCountKeys.remove(participantsCountAvatarLoadParams.getId());
    }

    /**
     * Renders the unread-count image from the id on the executor, then stores it through
     * onUserAvatarDownloaded.
     */
    private void loadUserAvatarFromFileAsync(AvatarDetails userAvatarLoadParams) {

        AsyncExecutor.executeWithCallbacks(
                () -> readUserAvatarFile(userAvatarLoadParams),
                AvatarDependencies.getInstance().getCommons().getExecutor(),
                avatarBytes -> onUserAvatarDownloaded(userAvatarLoadParams, avatarBytes),
                result -> onUserAvatarDownloadError(userAvatarLoadParams, result),
                AvatarDependencies.getInstance().getLogger(),
                AvatarDependencies.getInstance().getCrashReporter()
        );
    }

    /**
     * Null bytes end the request and free the in-flight id. Otherwise the image is stored as
     * UNREAD_COUNT with the id as hash and no metadata task; onAvatarSaved frees the id.
     */
    private void onUserAvatarDownloaded(AvatarDetails userAvatarLoadParams, byte[] avatarBytes) {

        if (avatarBytes == null) {
            inFlightCountKeys.remove(userAvatarLoadParams.getId());
            return;
        }

        saveAvatarAsync(userAvatarLoadParams, AvatarType.UNREAD_COUNT, avatarBytes, userAvatarLoadParams.getId(), null, null);
    }

    private void onUserAvatarDownloadError(AvatarDetails userAvatarLoadParams, Exception result) {

        inFlightCountKeys.remove(userAvatarLoadParams.getId());
    }

    /**
     * Renders the participants-count image from the id on the executor, then stores it through
     * onGcAvatarDownloaded.
     */
    private void loadGcAvatarFromFileAsync(AvatarDetails participantsCountAvatarLoadParams) {

        AsyncExecutor.executeWithCallbacks(
                () -> readGcAvatarFile(participantsCountAvatarLoadParams),
                AvatarDependencies.getInstance().getCommons().getExecutor(),
                avatarBytes -> onGcAvatarDownloaded(participantsCountAvatarLoadParams, avatarBytes),
                result -> onGcAvatarDownloadError(participantsCountAvatarLoadParams, result),
                AvatarDependencies.getInstance().getLogger(),
                AvatarDependencies.getInstance().getCrashReporter()
        );
    }

    /**
     * Null bytes free the in-flight id. Otherwise the image is stored as GC_PARTICIPANTS_COUNT
     * with the id as hash, and onAvatarSaved frees the id.
     */
    private void onGcAvatarDownloaded(AvatarDetails participantsCountAvatarLoadParams, byte[] avatarBytes) {

        if (avatarBytes == null) {
            inFlightCountKeys.remove(participantsCountAvatarLoadParams.getId());
            return;
        }

        saveAvatarAsync(participantsCountAvatarLoadParams, AvatarType.GC_PARTICIPANTS_COUNT, avatarBytes, participantsCountAvatarLoadParams.getId(), null, null);
    }

    private void onGcAvatarDownloadError(AvatarDetails participantsCountAvatarLoadParams, Exception result) {

        inFlightCountKeys.remove(participantsCountAvatarLoadParams.getId());
    }

    private static byte[] readUserAvatarFile(AvatarDetails userAvatarLoadParams) throws Exception {

        return AvatarBitmaps.createUnreadCountAvatar(userAvatarLoadParams.getId());
    }

    private static byte[] readGcAvatarFile(AvatarDetails participantsCountAvatarLoadParams) throws Exception {

        return AvatarBitmaps.createGcParticipantsAvatar(participantsCountAvatarLoadParams.getId());
    }

    /**
     * The id is passed both as the key and as the label to compare against, and no gender is
     * given.
     */
    private void fetchUnreadCountAvatar(AvatarDetails unreadCountAvatarLoadParams) {

        avatarRepository.saveAvatarLocally(
                unreadCountAvatarLoadParams.getId(),
                AvatarBitmapType.UNREAD_COUNT,
                unreadCountAvatarLoadParams.getId(),
                null,
                result -> onUnreadCountChecked(unreadCountAvatarLoadParams, result),
                result -> onUnreadCountError(unreadCountAvatarLoadParams, result)
        );
    }

    /**
     * As in fetchUnreadCountAvatar, the id doubles as key and label, and no gender is given.
     */
    private void fetchParticipantsCountAvatar(AvatarDetails participantsCountAvatarLoadParams) {

        avatarRepository.saveAvatarLocally(
                participantsCountAvatarLoadParams.getId(),
                AvatarBitmapType.GC_PARTICIPANTS_COUNT,
                participantsCountAvatarLoadParams.getId(),
                null,
                result -> onParticipantsCountChecked(participantsCountAvatarLoadParams, result),
                result -> onParticipantsCountError(participantsCountAvatarLoadParams, result)
        );
    }

    /**
     * Second step of deleteGcAvatar: it runs once the backend removal reports success.
     */
    private void onGcAvatarDeleted(String groupId, Void result) {

        requestGcAvatarRefresh(groupId);
    }

    /**
     * Second step of deleteUserAvatar, run after the backend removal succeeds.
     */
    private void onUserAvatarDeleted(String userId, Void result) {

        requestUserAvatarRefresh(userId);
    }

    private void removeUserAvatarRecord(String userId, Boolean result) {

        AvatarBitmapPaths avatar = new AvatarBitmapPaths();
        avatar.setOriginalPath(userId);
        avatar.setThumbnailPath(null);
        // Both outcomes evict, so observers get null whether or not the row deletion succeeded.
        // The deletion result is not consulted.
        userAvatarRepository.deleteEntity(avatar, () -> evictUserAvatar(userId), () -> evictUserAvatarAfterFailure(userId));
    }

    /**
     * Drops any parked load and the memory copy, then pushes null so that observers of the user
     * key clear their image.
     */
    private void evictUserAvatar(String userId) {

        pendingUserLoads.remove(userId);
        ContactKey contactKey = AvatarBitmaps.createAvatarKey(userId, null);
        memoryCache.remove(contactKey);
        avatarCache.updateValue(contactKey, null);
    }

    private void evictUserAvatarAfterFailure(String userId) {

        pendingUserLoads.remove(userId);
        ContactKey contactKey = AvatarBitmaps.createAvatarKey(userId, null);
        memoryCache.remove(contactKey);
        avatarCache.updateValue(contactKey, null);
    }

    private void removeGcAvatarRecord(String groupId, Boolean result) {

        AvatarBitmapUrls avatar = new AvatarBitmapUrls();
        avatar.setOriginalUrl(groupId);
        avatar.setThumbnailUrl(null);
        // Both outcomes evict, so observers get null whether or not the row deletion succeeded.
        // The deletion result is not consulted.
        gcAvatarRepository.deleteEntity(avatar, () -> evictGcAvatar(groupId), () -> evictGcAvatarAfterFailure(groupId));
    }

    /**
     * Group counterpart of evictUserAvatar. It uses the IMAGE_GC key so that only group observers
     * are cleared.
     */
    private void evictGcAvatar(String groupId) {

        pendingGcLoads.remove(groupId);
        ContactKey contactKey = AvatarBitmaps.createAvatarKey(groupId, AvatarType.IMAGE_GC);
        memoryCache.remove(contactKey);
        avatarCache.updateValue(contactKey, null);
    }

    private void evictGcAvatarAfterFailure(String groupId) {

        pendingGcLoads.remove(groupId);
        ContactKey contactKey = AvatarBitmaps.createAvatarKey(groupId, AvatarType.IMAGE_GC);
        memoryCache.remove(contactKey);
        avatarCache.updateValue(contactKey, null);
    }

    /**
     * Only memory copies are dropped; observers keep their current bitmaps until the next load
     * reads storage again.
     */
    public void clearMemoryCache() {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.clearMemoryCache");
        memoryCache.clear();
    }

    /**
     * Only a true emission drains the parked user loads; false leaves them queued.
     */
    private void onUserRepositoryChanged(Boolean status) {

        if (status) {
            processPendingUserLoads();
        }
    }

    private void onGcRepositoryChanged(Boolean status) {

        if (status) {
            processPendingGcLoads();
        }
    }

    /**
     * Each parked load is replayed as a metadata lookup with prevId false. Removal goes through
     * the iterator, because changing a HashMap any other way during iteration throws
     * ConcurrentModificationException.
     */
    private void processPendingUserLoads() {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.processPendingUserAvatarLoadParams");
        if (pendingUserLoads.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, AvatarDetails>> iterator = pendingUserLoads.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AvatarDetails> entry = iterator.next();
            getUserAvatar(entry.getValue(), false);
            iterator.remove();
        }
    }

    /**
     * Each parked group load is replayed through loadGcAvatarBitmap and removed through the
     * iterator, for the same reason as in processPendingUserLoads.
     */
    private void processPendingGcLoads() {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.processPendingGCAvatarLoadParams");
        if (pendingGcLoads.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, AvatarDetails>> iterator = pendingGcLoads.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, AvatarDetails> entry = iterator.next();
            loadGcAvatarBitmap(entry.getValue());
            iterator.remove();
        }
    }

    /**
     * The memory copy, if any, is shown first. prevId true skips the metadata lookup and downloads
     * straight from the backend; false reads the user row and continues in onUserAvatarFromDb.
     */
    public void getUserAvatar(AvatarDetails userAvatarLoadParams, boolean prevId) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.getUserAvatarBitmapAsync");

        loadAvatarFromMemory(userAvatarLoadParams.getContactKey());

        if (prevId) {
            fetchContactAvatar(userAvatarLoadParams);
            return;
        }

        String userId = userAvatarLoadParams.getId();
        userAvatarRepository.loadEntry(
                userId,
                result -> onUserAvatarFromDb(userAvatarLoadParams, result),
                result -> onUserAvatarFetchFailed(userAvatarLoadParams, result)
        );
    }

    /**
     * Ends if no one observes the key. With no row and an unmarked id: park when the repository
     * isn't ready, or mark the id and load storage then download. A row with an empty name, or an
     * id already marked, gets initials. A named row checks storage for that name. For example,
     * non-primary "u1" with no row and an empty cache is marked, then loaded and downloaded; a
     * second miss for "u1" gets initials.
     */
    private void onUserAvatarFromDb(AvatarDetails userAvatarLoadParams, AvatarBitmapPaths userAvatar) {

        if (!avatarCache.isObserving(userAvatarLoadParams.getContactKey())) {
            return;
        }

        ProfileName userAvatarAttributes = AvatarPropertyMapper.toPropertyModel(userAvatar);
        if (userAvatarAttributes == null || TextUtils.isEmpty(userAvatarAttributes.getDisplayName())) {
            if (userAvatarAttributes == null && !pendingUserKeys.contains(userAvatarLoadParams.getId())) {
                if (!userAvatarRepository.getReadyStatus().getValue()) {
                    // The stored bitmap is loaded at once, even while parked, so the observer has
                    // something to show until readiness replays the load.
                    pendingUserLoads.put(userAvatarLoadParams.getId(), userAvatarLoadParams);
                    if (!memoryCache.containsKey(userAvatarLoadParams.getContactKey())) {
                        loadAvatarFromDbAsync(userAvatarLoadParams.getContactKey());
                    }
                    return;
                }

                // Primary ids are never marked, so every miss for them retries the stored load and
                // download instead of falling back to initials.
                if (!userAvatarLoadParams.isPrimary()) {
                    pendingUserKeys.add(userAvatarLoadParams.getId());
                }

                if (!memoryCache.containsKey(userAvatarLoadParams.getContactKey())) {
                    // The download runs after the stored load whatever its outcome, as
                    // onUserAvatarLoaded and onUserAvatarError both call fetchContactAvatar.
                    loadAvatarFromDb(userAvatarLoadParams.getContactKey(), result -> onUserAvatarLoaded(userAvatarLoadParams, result), result -> onUserAvatarError(userAvatarLoadParams, result));
                } else {
                    fetchContactAvatar(userAvatarLoadParams);
                }
            } else {
                fetchInitialsAvatar(userAvatarLoadParams);
            }

            return;
        }

        // The Boolean result is used as "a matching bitmap is already stored". No error callback
        // is given, so a failed check ends this load.
        avatarRepository.saveAvatarLocally(userAvatarLoadParams.getId(), AvatarBitmapType.IMAGE_USER, AvatarBitmaps.stripQuotes(userAvatarAttributes.getDisplayName()), GenderMapper.toStorageGender(userAvatarLoadParams.getGender()), result -> onUserAvatarCacheChecked(userAvatarLoadParams, result), null);
    }

    private void onUserAvatarLoaded(AvatarDetails userAvatarLoadParams, AvatarKey result) {

        fetchContactAvatar(userAvatarLoadParams);
    }

    private void onUserAvatarError(AvatarDetails userAvatarLoadParams, Exception result) {

        fetchContactAvatar(userAvatarLoadParams);
    }

    /**
     * The metadata lookup failed, so an initials image is requested and a backend download is also
     * started. Each one saves and reloads on its own.
     */
    private void onUserAvatarFetchFailed(AvatarDetails userAvatarLoadParams, Exception result) {

        if (!avatarCache.isObserving(userAvatarLoadParams.getContactKey())) {
            return;
        }

        fetchInitialsAvatar(userAvatarLoadParams);
        fetchContactAvatar(userAvatarLoadParams);
    }

    /**
     * A storage hit loads without an observer check here, because loadAvatarFromDb makes that
     * check itself. A miss downloads only while the key is still observed.
     */
    private void onUserAvatarCacheChecked(AvatarDetails userAvatarLoadParams, Boolean result) {

        if (result) {
            loadAvatarFromDbAsync(userAvatarLoadParams.getContactKey());
        } else {
            if (!avatarCache.isObserving(userAvatarLoadParams.getContactKey())) {
                return;
            }

            fetchContactAvatar(userAvatarLoadParams);
        }
    }

    private void fetchInitialsAvatar(AvatarDetails userAvatarLoadParams) {

        // A phone-contact type keeps its own storage type; every other type is stored as
        // INITIALS_USER.
        AvatarBitmapType avatarType = userAvatarLoadParams.getType() == AvatarType.INITIALS_PHONE_CONTACT ? AvatarBitmapType.INITIALS_PHONE_CONTACT : AvatarBitmapType.INITIALS_USER;
        // On an error the image is still rendered, so a failed storage check never leaves the
        // observer without initials.
        avatarRepository.saveAvatarLocally(userAvatarLoadParams.getId(), avatarType, userAvatarLoadParams.getLabel(), GenderMapper.toStorageGender(userAvatarLoadParams.getGender()), result -> onInitialsChecked(userAvatarLoadParams, result), result -> onInitialsError(userAvatarLoadParams, result));
    }

    private void onInitialsError(AvatarDetails userAvatarLoadParams, Exception result) {

        createAvatarWithInitialsAsync(userAvatarLoadParams);
    }

    private void onInitialsChecked(AvatarDetails userAvatarLoadParams, Boolean result) {

        if (result) {
            loadAvatarFromDbAsync(userAvatarLoadParams.getContactKey());
        } else {
            createAvatarWithInitialsAsync(userAvatarLoadParams);
        }
    }

    /**
     * Synchronous counterpart of the user load, with no main-thread check. It may render and store
     * initials inline, and it never touches memoryCache or observers. It returns null only when
     * the initials image could not be rendered.
     */
    public AvatarKey resolveUserAvatar(AvatarDetails userAvatarLoadParams) {

        String userId = userAvatarLoadParams.getId();

        AvatarBitmapPaths userAvatar = userAvatarRepository.findById(userId);

        ProfileName userAvatarAttributes = AvatarPropertyMapper.toPropertyModel(userAvatar);
        if (userAvatarAttributes == null || TextUtils.isEmpty(userAvatarAttributes.getDisplayName())) {
            return loadOrCreateInitialsAvatar(userAvatarLoadParams);
        }

        if (avatarRepository.isAvatarStored(userAvatarLoadParams.getId(), AvatarBitmapType.IMAGE_USER, AvatarBitmaps.stripQuotes(userAvatarAttributes.getDisplayName()), GenderMapper.toStorageGender(userAvatarLoadParams.getGender()))) {
            return getAvatarFromRepository(userAvatarLoadParams.getContactKey());
        } else {
            return loadOrCreateInitialsAvatar(userAvatarLoadParams);
        }
    }

    /**
     * Returns a stored initials image when one matches the label and gender; otherwise it renders
     * one on the calling thread.
     */
    private AvatarKey loadOrCreateInitialsAvatar(AvatarDetails userAvatarLoadParams) {

        AvatarBitmapType avatarType = userAvatarLoadParams.getType() == AvatarType.INITIALS_PHONE_CONTACT ? AvatarBitmapType.INITIALS_PHONE_CONTACT : AvatarBitmapType.INITIALS_USER;
        if (avatarRepository.isAvatarStored(userAvatarLoadParams.getId(), avatarType, userAvatarLoadParams.getLabel(), GenderMapper.toStorageGender(userAvatarLoadParams.getGender()))) {
            return getAvatarFromRepository(userAvatarLoadParams.getContactKey());
        }

        return generateInitialsAvatar(userAvatarLoadParams);
    }

    private AvatarKey generateInitialsAvatar(AvatarDetails userAvatarLoadParams) {

        AvatarType avatarType = userAvatarLoadParams.getType() == AvatarType.INITIALS_PHONE_CONTACT ? AvatarType.INITIALS_PHONE_CONTACT : AvatarType.INITIALS_USER;
        // getDimension returns pixels as a float, and the cast truncates it; for example, 96.7 px
        // gives a width of 96.
        int avatarWidth = (int) config.getContext().getResources().getDimension(R.dimen.al_default_avatar_size);
        int fontSize = (int) config.getContext().getResources().getDimension(R.dimen.al_default_avatar_text_size);
        byte[] defaultAvatar = AvatarBitmaps.createInitialsAvatar(userAvatarLoadParams.getLabel(), userAvatarLoadParams.getGender(), avatarWidth, fontSize);

        if (defaultAvatar == null) {
            return null;
        }

        // The boolean result is not checked. The key returned is whatever the repository holds for
        // the contact key afterwards.
        storeInitialsAvatar(userAvatarLoadParams, avatarType, defaultAvatar, userAvatarLoadParams.getLabel());

        return getAvatarFromRepository(userAvatarLoadParams.getContactKey());
    }

    private AvatarKey getAvatarFromRepository(ContactKey contactKey) {

        // Reads by the key's name and its type mapped to storage, so the key type must match the
        // type the bitmap was saved under.
        AvatarBitmapRecord avatarEntry = avatarRepository.getAvatarEntity(contactKey.getName(), AvatarTypeMapper.toStorageAvatarType(contactKey.getType()));

        return AvatarBitmapMapper.toAvatar(avatarEntry);
    }

    private boolean storeInitialsAvatar(AvatarDetails userAvatarLoadParams, AvatarType avatarType, byte[] avatarBytes, String displayName) {

        // The label goes in as the hash and the name is null, so these images carry no metadata
        // name.
        AvatarInput inputAvatar = InputAvatarMapper.toInputAvatar(userAvatarLoadParams, AvatarTypeMapper.toStorageAvatarType(avatarType), avatarBytes, displayName, null);

        return avatarRepository.validateInput(inputAvatar);
    }

    /**
     * RemoteAvatarSaveTask updates or removes the metadata row according to the input flags once
     * the downloaded bitmap is stored.
     */
    private void onUserAvatarFetched(AvatarDetails userAvatarLoadParams, AvatarRecord result) {

        saveAvatarAsync(
                userAvatarLoadParams,
                userAvatarLoadParams.getType(),
                result.getBytes(),
                AvatarBitmaps.stripQuotes(result.getName()),
                result.getName(),
                new RemoteAvatarSaveTask()
        );
    }

    /**
     * A failed download falls back to initials.
     */
    private void onUserAvatarFailed(AvatarDetails userAvatarLoadParams, EmptyResponse result, String response) {

        fetchInitialsAvatar(userAvatarLoadParams);
    }

    /**
     * Has no observing check of its own; every caller inside this manager checks first or has just
     * checked.
     */
    public void fetchContactAvatar(AvatarDetails userAvatarLoadParams) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.getContactAvatarFromBackend");

        avatarRepository.downloadAvatar(
                userAvatarLoadParams.getId(),
                result -> onUserAvatarFetched(userAvatarLoadParams, result),
                (result, response) -> onUserAvatarFailed(userAvatarLoadParams, result, response)
        );
    }

    /**
     * Synchronous and read-only. It returns null when the group has no named metadata or no stored
     * bitmap for that name; unlike the user path, it has no initials fallback.
     */
    public AvatarKey getGcAvatarFromCache(AvatarDetails gcAvatarLoadParams) {

        AvatarBitmapUrls gcAvatar = gcAvatarRepository.findById(gcAvatarLoadParams.getId());

        AccountName gcAvatarAttributes = AvatarAttributeMapper.toAttributeModel(gcAvatar);
        if (gcAvatarAttributes == null || TextUtils.isEmpty(gcAvatarAttributes.getDisplayName())) {
            return null;
        }

        if (avatarRepository.isAvatarStored(gcAvatarLoadParams.getId(), AvatarBitmapType.IMAGE_GC, AvatarBitmaps.stripQuotes(gcAvatarAttributes.getDisplayName()), GenderMapper.toStorageGender(gcAvatarLoadParams.getGender()))) {
            return getAvatarFromRepository(gcAvatarLoadParams.getContactKey());
        } else {
            return null;
        }
    }

    /**
     * Returns true only when the key is observed and has an entry in memoryCache; in that case the
     * cached value is pushed to the observers.
     */
    private boolean loadAvatarFromMemory(ContactKey contactKey) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.loadAvatarBitmapDataFromMemory");
        if (!avatarCache.isObserving(contactKey)) {
            return false;
        }

        if (memoryCache.containsKey(contactKey)) {
            avatarCache.updateValue(contactKey, memoryCache.get(contactKey));
            return true;
        }

        return false;
    }

    private boolean loadAvatarFromDbAsync(ContactKey contactKey) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.loadAvatarBitmapDataFromDBAsync");

        return loadAvatarFromDb(contactKey, null, null);
    }

    /**
     * The optional callbacks let callers chain a next step, such as a backend download, after the
     * stored load succeeds or fails.
     */
    private boolean loadAvatarFromDb(ContactKey contactKey, SuccessCallback<AvatarKey> onSuccess, ErrorCallback onError) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.loadAvatarBitmapDataFromDBAsync");

        if (!avatarCache.isObserving(contactKey)) {
            return false;
        }

        // The result is delivered through the callbacks; the return value is always false.
        avatarRepository.loadAvatarEntity(
                contactKey.getName(),
                AvatarTypeMapper.toStorageAvatarType(contactKey.getType()),
                result -> onAvatarDbLoaded(contactKey, onSuccess, result),
                result -> notifyError(onError, result)
        );

        return false;
    }

    /**
     * This is the only place memoryCache is filled. Every successful save reaches it through
     * onAvatarSaved and loadAvatarFromDbAsync.
     */
    private void onAvatarDbLoaded(ContactKey contactKey, SuccessCallback<AvatarKey> onSuccess, AvatarBitmapRecord result) {

        AvatarKey avatar = AvatarBitmapMapper.toAvatar(result);
        memoryCache.put(contactKey, avatar);
        avatarCache.updateValue(contactKey, avatar);

        if (onSuccess != null) {
            onSuccess.onSuccess(avatar);
        }
    }

    /**
     * Rendering runs on the executor and errors are dropped, so a failed render leaves the
     * observer as it was.
     */
    private void createAvatarWithInitialsAsync(AvatarDetails userAvatarLoadParams) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.createAvatarWithInitialsAsync");

        if (!avatarCache.isObserving(userAvatarLoadParams.getContactKey())) {
            return;
        }

        // The stored type is fixed here on the main thread and captured for the save callback.
        AvatarType resolvedType = userAvatarLoadParams.getType() == AvatarType.INITIALS_PHONE_CONTACT ? AvatarType.INITIALS_PHONE_CONTACT : AvatarType.INITIALS_USER;
        AsyncExecutor.executeWithCallbacks(
                () -> createDefaultAvatarBytes(userAvatarLoadParams),
                AvatarDependencies.getInstance().getCommons().getExecutor(),
                result -> saveInitialsAvatar(userAvatarLoadParams, resolvedType, result),
                result -> ignoreError(result),
                AvatarDependencies.getInstance().getLogger(),
                AvatarDependencies.getInstance().getCrashReporter()
        );
    }

    /**
     * Runs on the executor. It reads the same size and text-size dimensions as
     * generateInitialsAvatar.
     */
    private byte[] createDefaultAvatarBytes(AvatarDetails userAvatarLoadParams) throws Exception {

        int avatarWidth = (int) config.getContext().getResources().getDimension(R.dimen.al_default_avatar_size);
        int fontSize = (int) config.getContext().getResources().getDimension(R.dimen.al_default_avatar_text_size);

        return AvatarBitmaps.createInitialsAvatar(userAvatarLoadParams.getLabel(), userAvatarLoadParams.getGender(), avatarWidth, fontSize);
    }

    /**
     * Null bytes end the request. The label becomes the hash and no metadata task runs.
     */
    private void saveInitialsAvatar(AvatarDetails userAvatarLoadParams, AvatarType resolvedType, byte[] defaultAvatarBytes) {

        if (defaultAvatarBytes == null) {
            return;
        }

        saveAvatarAsync(userAvatarLoadParams, resolvedType, defaultAvatarBytes, userAvatarLoadParams.getLabel(), null, null);
    }

    private static void ignoreError(Exception result) {

    }

    /**
     * Group download. Failures are ignored, so a group without a downloadable image keeps whatever
     * its observers already show.
     */
    public void fetchGcAvatarFromBackend(AvatarDetails gcAvatarLoadParams) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.getGCAvatarFromBackend");

        if (!avatarCache.isObserving(gcAvatarLoadParams.getContactKey())) {
            return;
        }

        avatarRepository.fetchAvatar(
                gcAvatarLoadParams.getId(),
                result -> onGcAvatarFetched(gcAvatarLoadParams, result),
                (errorResponse, response) -> ignoreGcFetchError(errorResponse, response)
        );
    }

    private void onGcAvatarFetched(AvatarDetails gcAvatarLoadParams, AvatarRecord result) {

        // Saved under the type carried in the load params, with the stripped name as hash.
        // RemoteAvatarSaveTask then writes or removes the metadata row.
        saveAvatarAsync(
                gcAvatarLoadParams,
                gcAvatarLoadParams.getType(),
                result.getBytes(),
                AvatarBitmaps.stripQuotes(result.getName()),
                result.getName(),
                new RemoteAvatarSaveTask()
        );
    }

    private static void ignoreGcFetchError(EmptyResponse response, String errorMessage) {

    }

    /**
     * Has no observing check. It saves through UserAvatarSaveTask, so the metadata row is always
     * written and never deleted.
     */
    public void fetchGcAvatarMetadata(AvatarDetails gcAvatarLoadParams) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.getGCAvatarFromBackendAndSaveMetadata");

        avatarRepository.refreshAvatar(
                gcAvatarLoadParams.getId(),
                result -> onGcMetadataFetched(gcAvatarLoadParams, result),
                (errorResponse, response) -> ignoreGcMetadataError(errorResponse, response)
        );
    }

    /**
     * A failed metadata lookup goes straight to the backend while the key is still observed.
     */
    private void onGcAvatarDbError(AvatarDetails gcAvatarLoadParams, Exception result) {

        if (!avatarCache.isObserving(gcAvatarLoadParams.getContactKey())) {
            return;
        }

        fetchGcAvatarFromBackend(gcAvatarLoadParams);
    }

    /**
     * Mirrors onUserAvatarFromDb with two differences: every group id is marked, as there is no
     * primary exemption, and an empty name or an already-marked id ends with nothing further
     * loaded.
     */
    private void onGcAvatarFromDb(AvatarDetails gcAvatarLoadParams, AvatarBitmapUrls gcAvatar) {

        if (!avatarCache.isObserving(gcAvatarLoadParams.getContactKey())) {
            return;
        }

        AccountName gcAvatarAttributes = AvatarAttributeMapper.toAttributeModel(gcAvatar);
        if (gcAvatarAttributes == null || TextUtils.isEmpty(gcAvatarAttributes.getDisplayName())) {
            if (gcAvatarAttributes == null && !pendingUserKeys.contains(gcAvatarLoadParams.getId())) {
                if (!gcAvatarRepository.getReadyStatus().getValue()) {
                    // Parked until the GC repository is ready; the stored bitmap is loaded
                    // meanwhile if memory has none.
                    pendingGcLoads.put(gcAvatarLoadParams.getId(), gcAvatarLoadParams);
                    if (!memoryCache.containsKey(gcAvatarLoadParams.getContactKey())) {
                        loadAvatarFromDbAsync(gcAvatarLoadParams.getContactKey());
                    }
                    return;
                }

                pendingUserKeys.add(gcAvatarLoadParams.getId());
                if (!memoryCache.containsKey(gcAvatarLoadParams.getContactKey())) {
                    // Both outcomes of the stored load continue to the backend download, through
                    // onGcAvatarLoaded and onGcAvatarLoadError.
                    loadAvatarFromDb(gcAvatarLoadParams.getContactKey(), result -> onGcAvatarLoaded(gcAvatarLoadParams, result), result -> onGcAvatarLoadError(gcAvatarLoadParams, result));
                } else {
                    fetchGcAvatarFromBackend(gcAvatarLoadParams);
                }
            }
            return;
        }

        // The stored-bitmap check uses the stripped display name. No error callback is given, so a
        // failure ends this load.
        avatarRepository.saveAvatarLocally(gcAvatarLoadParams.getId(), AvatarBitmapType.IMAGE_GC, AvatarBitmaps.stripQuotes(gcAvatarAttributes.getDisplayName()), GenderMapper.toStorageGender(gcAvatarLoadParams.getGender()), result -> onGcAvatarCacheChecked(gcAvatarLoadParams, result), null);
    }

    private void onGcAvatarCacheChecked(AvatarDetails gcAvatarLoadParams, Boolean result) {

        if (result) {
            loadAvatarFromDbAsync(gcAvatarLoadParams.getContactKey());
        } else {
            if (!avatarCache.isObserving(gcAvatarLoadParams.getContactKey())) {
                return;
            }

            fetchGcAvatarFromBackend(gcAvatarLoadParams);
        }
    }

    private void onGcAvatarLoaded(AvatarDetails gcAvatarLoadParams, AvatarKey result) {

        fetchGcAvatarFromBackend(gcAvatarLoadParams);
    }

    private void onGcAvatarLoadError(AvatarDetails gcAvatarLoadParams, Exception result) {

        fetchGcAvatarFromBackend(gcAvatarLoadParams);
    }

    private void onGcMetadataFetched(AvatarDetails gcAvatarLoadParams, AvatarRecord result) {

        saveAvatarAsync(
                gcAvatarLoadParams,
                gcAvatarLoadParams.getType(),
                result.getBytes(),
                AvatarBitmaps.stripQuotes(result.getName()),
                result.getName(),
                new UserAvatarSaveTask()
        );
    }

    private static void ignoreGcMetadataError(EmptyResponse errorResponse, String response) {

    }

    /**
     * The stored type comes from avatarType, which can differ from the params type, as in
     * saveGcAvatar. The reload afterwards always uses the params' contact key.
     */
    private void saveAvatarAsync(AvatarDetails avatarLoadParams, AvatarType avatarType, byte[] avatarBytes, String hash, String name, AvatarSaveTask avatarSaveTask) {

        ThreadUtils.ensureMainThread("AvatarBitmapsManager.saveAvatarAsync");

        AvatarInput inputAvatar = InputAvatarMapper.toInputAvatar(avatarLoadParams, AvatarTypeMapper.toStorageAvatarType(avatarType), avatarBytes, hash, name);

        avatarRepository.saveInput(inputAvatar, result -> onAvatarSaved(avatarLoadParams, avatarSaveTask, inputAvatar, result), result -> onAvatarSaveError(avatarLoadParams, result));
    }

    private void onAvatarSaved(AvatarDetails avatarLoadParams, AvatarSaveTask avatarSaveTask, AvatarInput inputAvatar, Boolean result) {

        // Removing an id that is not in the set does nothing, so every save can clear it without
        // knowing whether it was a count avatar.
        inFlightCountKeys.remove(avatarLoadParams.getId());
        // The Boolean result is not consulted; the reload runs after every successful callback.
        loadAvatarFromDbAsync(avatarLoadParams.getContactKey());
        if (avatarSaveTask != null) {
            // The setters must run before run(), which reads these fields.
            avatarSaveTask.setInput(inputAvatar);
            avatarSaveTask.setUserRepository(userAvatarRepository);
            avatarSaveTask.setGcRepository(gcAvatarRepository);
            avatarSaveTask.run();
        }
    }

    private void onAvatarSaveError(AvatarDetails avatarLoadParams, Exception result) {

        inFlightCountKeys.remove(avatarLoadParams.getId());
    }

    /**
     * Lets loadAvatarFromDb accept a null error callback.
     */
    private static void notifyError(ErrorCallback onError, Exception result) {

        if (onError != null) {
            onError.onError(result);
        }
    }

    // Updates the stored metadata row once the bitmap itself has been saved.
    private abstract static class AvatarSaveTask implements Runnable {

        /**
         * Filled through the setters by onAvatarSaved just before run is called.
         */
        protected AvatarInput input;
        protected AvatarListManager userRepository;
        protected ContactAvatarManager gcRepository;

        public AvatarSaveTask() {

        }

        public void setUserRepository(AvatarListManager userRepository) {

            this.userRepository = userRepository;
        }

        public void setGcRepository(ContactAvatarManager gcRepository) {

            this.gcRepository = gcRepository;
        }

        public void setInput(AvatarInput inputAvatar) {

            this.input = inputAvatar;
        }
    }

    /**
     * Used for backend downloads. A visible input removes the GC row matching name and hash. A
     * user-type input saves the user row when enabled and removes it otherwise. Any other input
     * writes nothing.
     */
    private static class RemoteAvatarSaveTask extends AvatarSaveTask {

        public RemoteAvatarSaveTask() {

        }

        @Override
        public void run() {

            if (input.isVisible()) {
                // The row holds the name in originalUrl and the hash in thumbnailUrl, the same
                // layout UserAvatarSaveTask saves.
                AvatarBitmapUrls gcAvatarRow = new AvatarBitmapUrls();
                gcAvatarRow.setOriginalUrl(input.getName());
                gcAvatarRow.setThumbnailUrl(input.getHash());
                gcRepository.deleteEntity(gcAvatarRow, null, null);
            } else if (input.getStorageType() == AvatarBitmapType.IMAGE_USER) {
                AvatarBitmapPaths userAvatarRow = new AvatarBitmapPaths();
                userAvatarRow.setOriginalPath(input.getName());
                userAvatarRow.setThumbnailPath(input.getHash());

                if (input.isEnabled()) {
                    userRepository.saveEntity(userAvatarRow, null, null);
                } else {
                    userRepository.deleteEntity(userAvatarRow, null, null);
                }
            }
        }
    }

    /**
     * Used for uploads, base64 saves and group metadata refresh. A visible input saves a GC row
     * and a user-type input saves a user row; unlike RemoteAvatarSaveTask, it never deletes.
     */
    private static class UserAvatarSaveTask extends AvatarSaveTask {

        public UserAvatarSaveTask() {

        }

        @Override
        public void run() {

            if (input.isVisible()) {
                AvatarBitmapUrls gcAvatarRow = new AvatarBitmapUrls();
                gcAvatarRow.setOriginalUrl(input.getName());
                gcAvatarRow.setThumbnailUrl(input.getHash());
                gcRepository.saveEntity(gcAvatarRow, null, null);
            } else if (input.getStorageType() == AvatarBitmapType.IMAGE_USER) {
                AvatarBitmapPaths userAvatarRow = new AvatarBitmapPaths();
                userAvatarRow.setOriginalPath(input.getName());
                userAvatarRow.setThumbnailPath(input.getHash());
                userRepository.saveEntity(userAvatarRow, null, null);
            }
        }
    }

    /**
     * An inner class, so it can reach the manager's repositories and caches. A null result
     * re-initializes the repository and completes at once. Otherwise the stored bitmaps are
     * deleted on the executor and the affected keys are cleared on the main thread.
     */
    private class UserAvatarSyncCallback implements SuccessCallback<List<AvatarBitmapPaths>> {

        private final Runnable onComplete;

        UserAvatarSyncCallback(Runnable onComplete) {

            this.onComplete = onComplete;
        }

        @Override
        public void onSuccess(List<AvatarBitmapPaths> result) {

            if (result == null) {
                userAvatarRepository.initialize();

                if (onComplete != null) {
                    onComplete.run();
                }

                return;
            }

            AsyncExecutor.executeWithLogging(
                    () -> mapToUserAvatars(result),
                    AvatarDependencies.getInstance().getCommons().getExecutor(),
                    entries -> removeAllUserAvatars(onComplete, entries),
                    AvatarDependencies.getInstance().getLogger(),
                    AvatarDependencies.getInstance().getCrashReporter()
            );
        }

        /**
         * Runs on the executor, because deleteStoredUserAvatar deletes storage synchronously. Only
         * keys whose stored bitmap was actually deleted are collected.
         */
        private List<ContactKey> mapToUserAvatars(List<AvatarBitmapPaths> result) throws Exception {

            List<ContactKey> avatars = new ArrayList<>();
            for (AvatarBitmapPaths item : result) {
                ContactKey entry = deleteStoredUserAvatar(item.getOriginalPath());
                if (entry != null) {
                    avatars.add(entry);
                }
            }

            return avatars;
        }

        /**
         * Posts one main-looper task per key. Each task removes its key from the shared list, and
         * the task that empties it re-initializes and completes. For example, three keys make
         * three tasks, and only the third calls onSuccess. The removals happen in the posted
         * tasks, not in this loop.
         */
        private void removeAllUserAvatars(Runnable onSuccess, List<ContactKey> avatarsToClean) {

            if (avatarsToClean.isEmpty()) {
                userAvatarRepository.initialize();

                if (onSuccess != null) {
                    onSuccess.run();
                }

                return;
            }

            for (ContactKey avatar : avatarsToClean) {
                new Handler(Looper.getMainLooper()).post(() -> removeUserAvatarAndNotify(avatar, avatarsToClean, onSuccess));
            }
        }

        /**
         * Main-looper tasks run one after another, so the checks on the shared list do not
         * interleave.
         */
        private void removeUserAvatarAndNotify(ContactKey avatar, List<ContactKey> avatarsToClean, Runnable onSuccess) {

            pendingUserLoads.remove(avatar.getName());
            memoryCache.remove(avatar);
            avatarCache.updateValue(avatar, null);
            avatarsToClean.remove(avatar);
            if (avatarsToClean.isEmpty()) {
                userAvatarRepository.initialize();

                if (onSuccess != null) {
                    onSuccess.run();
                }
            }
        }
    }

    /**
     * Group counterpart of UserAvatarSyncCallback. It deletes through deleteStoredGcAvatar and
     * clears parked group loads.
     */
    private class GcAvatarSyncCallback implements SuccessCallback<List<AvatarBitmapUrls>> {

        private final Runnable onComplete;

        GcAvatarSyncCallback(Runnable onComplete) {

            this.onComplete = onComplete;
        }

        @Override
        public void onSuccess(List<AvatarBitmapUrls> result) {

            if (result == null) {
                gcAvatarRepository.initialize();

                if (onComplete != null) {
                    onComplete.run();
                }

                return;
            }

            AsyncExecutor.executeWithLogging(
                    () -> mapToAvatars(result),
                    AvatarDependencies.getInstance().getCommons().getExecutor(),
                    entries -> removeAllAvatars(onComplete, entries),
                    AvatarDependencies.getInstance().getLogger(),
                    AvatarDependencies.getInstance().getCrashReporter()
            );
        }

        /**
         * Runs on the executor. It keeps only the keys whose stored group bitmap was deleted.
         */
        private List<ContactKey> mapToAvatars(List<AvatarBitmapUrls> result) throws Exception {

            List<ContactKey> avatars = new ArrayList<>();
            for (AvatarBitmapUrls item : result) {
                ContactKey entry = deleteStoredGcAvatar(item.getOriginalUrl());
                if (entry != null) {
                    avatars.add(entry);
                }
            }

            return avatars;
        }

        /**
         * Same one-task-per-key scheme as removeAllUserAvatars. onSuccess runs once, after the
         * last key is cleared.
         */
        private void removeAllAvatars(Runnable onSuccess, List<ContactKey> avatarsToClean) {

            if (avatarsToClean.isEmpty()) {
                gcAvatarRepository.initialize();

                if (onSuccess != null) {
                    onSuccess.run();
                }

                return;
            }

            for (ContactKey avatar : avatarsToClean) {
                new Handler(Looper.getMainLooper()).post(() -> removeAvatarAndNotify(avatar, avatarsToClean, onSuccess));
            }
        }

        private void removeAvatarAndNotify(ContactKey avatar, List<ContactKey> avatarsToClean, Runnable onSuccess) {

            pendingGcLoads.remove(avatar.getName());
            memoryCache.remove(avatar);
            avatarCache.updateValue(avatar, null);
            avatarsToClean.remove(avatar);
            if (avatarsToClean.isEmpty()) {
                gcAvatarRepository.initialize();

                if (onSuccess != null) {
                    onSuccess.run();
                }
            }
        }
    }
}
