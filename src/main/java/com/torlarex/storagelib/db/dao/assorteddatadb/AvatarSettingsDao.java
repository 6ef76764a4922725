package com.torlarex.storagelib.db.dao.assorteddatadb;

import android.database.Cursor;

import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarSettingsDSO;

import java.util.List;

/**
 * Data Access Object for the AvatarSettingsDSO table.
 */
public abstract class AvatarSettingsDao {

    public abstract long insert(AvatarSettingsDSO setting);

    public abstract long[] insertAll(List<AvatarSettingsDSO> settings);

    public abstract List<AvatarSettingsDSO> getAll();

    public abstract List<AvatarSettingsDSO> getByKey(String slot);

    public abstract Cursor queryByKey(String key);

    public abstract int deleteAll();

    public abstract int deleteByType(String type);

    /**
     * Both parameters are Strings, type first and then conversation id, so swapping them compiles
     * but changes the lookup.
     */
    public abstract int deleteByTypeAndConversation(String type, String conversationId);
}
