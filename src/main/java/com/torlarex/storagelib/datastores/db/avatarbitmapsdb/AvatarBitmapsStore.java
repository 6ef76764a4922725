/*
 * Wraps the bitmap accessor of an AvatarBitmapsManager in blocking and background calls for
 * saving, deleting, looking up and counting avatar records. Every method goes through
 * manager.getBitmaps(), using the manager field inherited from AvatarBitmapsStoreBase and set once
 * by the constructor. Each Async method wraps a private task method in a lambda. It hands that
 * lambda to the ExecutorConfig singleton on the DB executor, together with the caller's
 * GenericEntity and StorageEntity. The plain methods run the same manager call on the caller's
 * thread and return its result directly.
 */
package com.torlarex.storagelib.datastores.db.avatarbitmapsdb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.storagelib.db.enums.Gender2;
import com.torlarex.storagelib.db.managers.AvatarBitmapsManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

public class AvatarBitmapsStore extends AvatarBitmapsStoreBase {
    /**
     * The manager must be non-null, because every method dereferences it and nothing else in this
     * class assigns it.
     */
    public AvatarBitmapsStore(AvatarBitmapsManager avatarBitmapsManager) {
        this.manager = avatarBitmapsManager;
    }

    /**
     * The private task methods declare throws Exception and return boxed values so that they fit
     * the lambdas passed to ExecutorConfig.execute.
     */
    private Boolean insertTask(AvatarBitmapRecord avatarBitmapRecord) throws Exception {
        return manager.getBitmaps().saveAvatar(avatarBitmapRecord);
    }

    private Boolean deleteTask(String id) throws Exception {
        return manager.getBitmaps().deleteAvatar(id);
    }

    private AvatarBitmapRecord findWithTypeTask(String id, AvatarBitmapType avatarBitmapType) throws Exception {
        return manager.getBitmaps().getAvatarByType(id, avatarBitmapType);
    }

    private AvatarBitmapRecord getTask(String id) throws Exception {
        return manager.getBitmaps().getAvatar(id);
    }

    /**
     * Returns at once, and the save runs later on the DB executor. The Boolean from saveAvatar
     * goes to the executor together with both callback objects.
     */
    public void insertAsync(final AvatarBitmapRecord avatarBitmapRecord, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> insertTask(avatarBitmapRecord), ExecutorConfig.ExecutorType.DB, genericEntity, storageEntity);
    }

    /**
     * Runs on the calling thread and discards the Boolean that saveAvatar returns, so the caller
     * cannot tell whether the save succeeded.
     */
    public void insert(AvatarBitmapRecord avatarBitmapRecord) {
        manager.getBitmaps().saveAvatar(avatarBitmapRecord);
    }

    public void deleteAsync(final String id, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> deleteTask(id), ExecutorConfig.ExecutorType.DB, genericEntity, storageEntity);
    }

    /**
     * Blocking version of deleteAsync, which returns deleteAvatar's result directly.
     */
    public boolean delete(String id) {
        return manager.getBitmaps().deleteAvatar(id);
    }

    /**
     * True when at least one entry matches both the key and the type.
     */
    public boolean existsWithType(String id, AvatarBitmapType avatarBitmapType) {
        return manager.getBitmaps().countAvatars(id, avatarBitmapType) > 0;
    }

    /**
     * True only when the count of matching entries is above zero, so an entry that isn't there
     * gives false.
     */
    public boolean existsMatching(String id, AvatarBitmapType avatarBitmapType, String initials, Gender2 gender) {
        return manager.getBitmaps().countMatchingAvatars(id, avatarBitmapType, initials, gender) > 0;
    }

    /**
     * Background version of getWithType: it looks up the record by both the key and the type, and
     * hands the record to the executor with the callbacks.
     */
    public void findAsync(final String id, final AvatarBitmapType avatarBitmapType, GenericEntity<AvatarBitmapRecord> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> findWithTypeTask(id, avatarBitmapType), ExecutorConfig.ExecutorType.DB, genericEntity, storageEntity);
    }

    public void getAsync(final String id, GenericEntity<AvatarBitmapRecord> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> getTask(id), ExecutorConfig.ExecutorType.DB, genericEntity, storageEntity);
    }

    /**
     * Reads on the calling thread and returns whatever getAvatar returns, without any null check
     * here.
     */
    public AvatarBitmapRecord get(String id) {
        return manager.getBitmaps().getAvatar(id);
    }

    public AvatarBitmapRecord getWithType(String id, AvatarBitmapType avatarBitmapType) {
        return manager.getBitmaps().getAvatarByType(id, avatarBitmapType);
    }
}
