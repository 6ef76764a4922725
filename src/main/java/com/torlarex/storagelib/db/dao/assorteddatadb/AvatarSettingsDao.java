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

    public abstract int count();

    public abstract int countById(String id);

    /**
     * Both parameters are Strings, state first and then slot, so swapping them compiles but
     * changes the lookup.
     */
    public abstract int countByPair(String state, String slot);
}
