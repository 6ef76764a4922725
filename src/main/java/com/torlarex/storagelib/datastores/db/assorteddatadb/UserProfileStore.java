/*
 * Reads and writes profile data in manager.getUserProfileDataStore() as two entity kinds:
 * UserProfileBundle for the profile and UserProfileStats for its details. Several operations come
 * in pairs that make the same DAO call, one scheduled on the DB executor and one run on the
 * caller's thread, such as saveUserProfileAsync with saveUserProfileNow and loadProfileByIdAsync
 * with getProfileById. Only the two async loads take callbacks. Id lists come back paged by limit
 * and offset.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileBundle;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileStats;
import com.torlarex.storagelib.db.managers.AssortedDataManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

import java.util.List;

/**
 * Profiles through manager.getUserProfileDataStore(). This class mixes async writes without callbacks and
 * synchronous reads on the caller's thread.
 */
public class UserProfileStore extends BaseStore {

    public UserProfileStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    private Boolean saveUserProfile (UserProfileBundle userProfile) throws Exception {
        return manager.getUserProfileDataStore().saveUserProfile(userProfile);
    }

    private UserProfileStats loadProfileById (String profileId) throws Exception {
        return manager.getUserProfileDataStore().getUserProfileDetails(profileId);
    }

    private UserProfileBundle loadUserProfile (String profileId) throws Exception {
        return manager.getUserProfileDataStore().getUserProfile(profileId);
    }

    private Boolean saveProfileSettings (UserProfileStats settings) throws Exception {
        return manager.getUserProfileDataStore().saveUserProfileDetails(settings);
    }

    /**
     * sortOrder goes to updateUserField as the long value for that profile; nothing here converts
     * it.
     */
    private Boolean updateProfileTimestamp (String profileId, long sortOrder) throws Exception {
        return manager.getUserProfileDataStore().updateUserField(profileId, sortOrder);
    }

    /**
     * No callback is passed, so a caller that needs the result uses saveUserProfileNow instead.
     */
    public void saveUserProfileAsync (UserProfileBundle userProfile) {
        ExecutorConfig.getInstance().execute(
                () -> saveUserProfile(userProfile),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public boolean saveUserProfileNow(UserProfileBundle userProfile) {
        return manager.getUserProfileDataStore().saveUserProfile(userProfile);
    }

    /**
     * The whole list goes to saveUserProfiles in one call on the calling thread.
     */
    public boolean saveUserProfilesNow(List<UserProfileBundle> userProfiles) {
        return manager.getUserProfileDataStore().saveUserProfiles(userProfiles);
    }

    public List<UserProfileBundle> getAllUserProfiles() {
        return manager.getUserProfileDataStore().getUserProfiles();
    }

    public void loadProfileByIdAsync (String profileId, GenericEntity<UserProfileStats> callback) {
        ExecutorConfig.getInstance().execute(
                () -> loadProfileById(profileId),
                ExecutorConfig.ExecutorType.DB,
                callback,
                null
        );
    }

    public UserProfileStats getProfileById(String profileId) {
        return manager.getUserProfileDataStore().getUserProfileDetails(profileId);
    }

    /**
     * The only method here that forwards a callbackExecutorConfig; loadProfileByIdAsync passes
     * null.
     */
    public void loadUserProfileAsync (String profileId, GenericEntity<UserProfileBundle> callback, StorageEntity callbackExecutorConfig) {
        ExecutorConfig.getInstance().execute(
                () -> loadUserProfile(profileId),
                ExecutorConfig.ExecutorType.DB,
                callback,
                callbackExecutorConfig
        );
    }

    public LiveData<UserProfileBundle> observeUserProfile (String profileId) {
        return manager.getUserProfileDataStore().observeUserProfile(profileId);
    }

    public UserProfileBundle getUserProfile (String profileId) {
        return manager.getUserProfileDataStore().getUserProfile(profileId);
    }

    /**
     * limit and offset are passed unchanged. forward is the only extra input to
     * getFilteredUserIds, compared with getProfileIdsPage's getUserIds.
     */
    public List<String> getProfileIds(int limit, int offset, boolean forward) {
        return manager.getUserProfileDataStore().getFilteredUserIds(limit, offset, forward);
    }

    public List<String> getProfileIdsPage(int limit, int offset) {
        return manager.getUserProfileDataStore().getUserIds(limit, offset);
    }

    /**
     * Loads the bundle through getUserProfile on the calling thread and returns true when the
     * result is not null.
     */
    public boolean hasUserProfile(String profileId) {
        return manager.getUserProfileDataStore().getUserProfile(profileId) != null;
    }

    public void saveProfileSettingsAsync (UserProfileStats settings) {
        ExecutorConfig.getInstance().execute(
                () -> saveProfileSettings(settings),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    /**
     * Same DAO call as updateProfileTimestamp, scheduled with no callback, so the caller never
     * sees its Boolean.
     */
    public void updateProfileTimestampAsync(String profileId, long sortOrder) {
        ExecutorConfig.getInstance().execute(
                () -> updateProfileTimestamp(profileId, sortOrder),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    /**
     * Calls updateUserFlag synchronously, whereas updateProfileTimestampAsync uses updateUserField
     * on the DB executor.
     */
    public boolean setProfileFlag(String profileId, boolean flag) {
        return manager.getUserProfileDataStore().updateUserFlag(profileId, flag);
    }
}
