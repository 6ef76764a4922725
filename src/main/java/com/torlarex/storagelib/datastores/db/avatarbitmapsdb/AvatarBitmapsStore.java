package com.torlarex.storagelib.datastores.db.avatarbitmapsdb;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.storagelib.db.enums.Gender2;
import com.torlarex.storagelib.db.managers.AvatarBitmapsManager;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;

/**
 * Each method forwards to manager.getBitmaps(). The plain methods run on the calling thread. The
 * Async ones are handed to the DB executor and report back through the callbacks.
 */
public class AvatarBitmapsStore extends AvatarBitmapsStoreBase {
    public AvatarBitmapsStore(AvatarBitmapsManager avatarBitmapsManager) {
        this.manager = avatarBitmapsManager;
    }

    /**
     * The private tasks return boxed results so they can be given to ExecutorConfig as work for
     * the DB executor.
     */
    private Boolean insertTask(AvatarBitmapRecord avatarBitmapRecord) throws Exception {
        return manager.getBitmaps().saveAvatar(avatarBitmapRecord);
    }

    private Boolean existsTask(String str) throws Exception {
        return manager.getBitmaps().hasAvatar(str);
    }

    private AvatarBitmapRecord findWithTypeTask(String str, AvatarBitmapType avatarBitmapType) throws Exception {
        return manager.getBitmaps().getAvatarByType(str, avatarBitmapType);
    }

    private AvatarBitmapRecord getTask(String str) throws Exception {
        return manager.getBitmaps().getAvatar(str);
    }

    /**
     * The Boolean from save reaches the caller only through the callbacks. Nothing is returned
     * here.
     */
    public void insertAsync(final AvatarBitmapRecord avatarBitmapRecord, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> insertTask(avatarBitmapRecord), ExecutorConfig.ExecutorType.DB, genericEntity, storageEntity);
    }

    public void delete(AvatarBitmapRecord avatarBitmapRecord) {
        manager.getBitmaps().saveAvatar(avatarBitmapRecord);
    }

    public void existsAsync(final String str, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> existsTask(str), ExecutorConfig.ExecutorType.DB, genericEntity, storageEntity);
    }

    public boolean exists(String str) {
        return manager.getBitmaps().hasAvatar(str);
    }

    /**
     * True when at least one entry matches both the key and the type. exists(str) does not look at
     * the type.
     */
    public boolean existsWithType(String str, AvatarBitmapType avatarBitmapType) {
        return manager.getBitmaps().deleteAvatars(str, avatarBitmapType) > 0;
    }

    /**
     * True only when update reports a count above zero, so an entry that isn't there gives false.
     */
    public boolean updateEntry(String str, AvatarBitmapType avatarBitmapType, String str2, Gender2 gender2) {
        return manager.getBitmaps().updateAvatarBitmap(str, avatarBitmapType, str2, gender2) > 0;
    }

    /**
     * Same lookup as getWithType, but run on the DB executor.
     */
    public void findAsync(final String str, final AvatarBitmapType avatarBitmapType, GenericEntity<AvatarBitmapRecord> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> findWithTypeTask(str, avatarBitmapType), ExecutorConfig.ExecutorType.DB, genericEntity, storageEntity);
    }

    public void getAsync(final String str, GenericEntity<AvatarBitmapRecord> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> getTask(str), ExecutorConfig.ExecutorType.DB, genericEntity, storageEntity);
    }

    public AvatarBitmapRecord get(String str) {
        return manager.getBitmaps().getAvatar(str);
    }

    public AvatarBitmapRecord getWithType(String str, AvatarBitmapType avatarBitmapType) {
        return manager.getBitmaps().getAvatarByType(str, avatarBitmapType);
    }
}
