package com.torlarex.storagelib.db.datastores.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.db.dao.assorteddatadb.AvatarSettingsDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarSettingsDSO;

import java.util.List;

/**
 * PushStateStore provides functionalities to manage push notification data
 */
public class PushStateStore extends BaseStore {

    private AvatarSettingsDao pushDao = database.getLookupDao();

    public PushStateStore(AssortedDataDB database) {
        super(database);
    }

    private Boolean saveAndMark(AvatarSettingsDSO entry) throws Exception {
        deleteMatching(entry);
        return insert(entry);
    }

    private Boolean clearAndInsert(List entries) throws Exception {
        deleteAll();
        return insertAll(entries);
    }

    /**
     * Deletes the stored rows matching the entry and reports whether any were removed. Three types
     * match on the type name alone, SNOOZE also matches on the label, and every other type gives
     * false. A null type throws, because Java switches on enums dereference them.
     */
    public boolean deleteMatching(AvatarSettingsDSO entry) {

        switch (entry.getType()) {

            case LAST_SEEN:
            case MESSAGE_SEEN:
            case PRIVATE_INVITE_PUSH: {
                return pushDao.deleteByType(entry.getType().name()) > 0;
            }

            case SNOOZE: {
                return pushDao.deleteByTypeAndConversation(entry.getType().name(), entry.getLabel()) > 0;
            }
        }

        return false;
    }

    public int deleteAll() {
        return pushDao.deleteAll();
    }

    /**
     * Deleting the old row and the insert run in one transaction. The result comes from the insert
     * alone.
     */
    public boolean save(AvatarSettingsDSO pushNotificationEntity) {
        return database.runInTransaction(() -> saveAndMark(pushNotificationEntity));
    }

    /**
     * True when the batch insert returns at least one id, all inside one transaction.
     */
    public boolean saveAll(List<AvatarSettingsDSO> entries) {
        return database.runInTransaction(() -> clearAndInsert(entries));
    }

    public List<AvatarSettingsDSO> getAll() {
        return pushDao.getAll();
    }

    public List<AvatarSettingsDSO> getByKey(String entityType) {
        return pushDao.getByKey(entityType);
    }

    /**
     * The caller owns the returned Cursor and must close it.
     */
    public Cursor getCursor(String entityType) {
        return pushDao.queryByKey(entityType);
    }

    public boolean insert(AvatarSettingsDSO entry) {
        return pushDao.insert(entry) > 0;
    }

    /**
     * True when at least one id comes back; the ids themselves are not inspected.
     */
    public boolean insertAll(List<AvatarSettingsDSO> entries) {
        long[] ids = pushDao.insertAll(entries);
        return ids != null && ids.length > 0;
    }
}
