/*
 * Thin wrapper over AvatarBitmapDao that turns DAO row counts and insert results into booleans and
 * passes lookups and counts straight through. The DAO is taken from the AvatarBitmapsDB stored by
 * the base class, so the database must be supplied at construction.
 */
package com.torlarex.storagelib.db.datastores.avatarbitmapsdb;

import com.torlarex.storagelib.db.dao.avatarbitmapsdb.AvatarBitmapDao;
import com.torlarex.storagelib.db.db.AvatarBitmapsDB;
import com.torlarex.storagelib.db.entities.avatarbitmapsdb.AvatarBitmapRecord;
import com.torlarex.storagelib.db.enums.AvatarBitmapType;
import com.torlarex.storagelib.db.enums.Gender2;

public class AvatarBitmapsDataStore extends AvatarBitmapsDataStoreBase {

    private AvatarBitmapDao avatarBitmapsDao;

    public AvatarBitmapsDataStore(AvatarBitmapsDB avatarBitmapsDB) {
        super(avatarBitmapsDB);
        // Runs after super(), which is what assigns db; reading the field any earlier would see
        // null.
        this.avatarBitmapsDao = this.db.avatarBitmapsDao();
    }

    public boolean deleteAvatar(String id) {
        // True when the DAO reports at least one deleted row; an unknown id gives false.
        return (this.avatarBitmapsDao.deleteById(id) > 0);
    }

    public AvatarBitmapRecord getAvatar(String id) {
        return this.avatarBitmapsDao.getById(id);
    }

    public AvatarBitmapRecord getAvatarByType(String id, AvatarBitmapType type) {
        return this.avatarBitmapsDao.getByIdAndType(id, type);
    }

    public int countAvatars(String id, AvatarBitmapType type) {
        return this.avatarBitmapsDao.countByIdAndType(id, type);
    }

    public int countMatchingAvatars(String id, AvatarBitmapType type, String initials, Gender2 gender) {
        return this.avatarBitmapsDao.countMatching(id,type,initials,gender);
    }
    public boolean saveAvatar(AvatarBitmapRecord avatarBitmapRecord) {
        // A positive row id returned by the insert counts as success.
        return this.avatarBitmapsDao.insert(avatarBitmapRecord) > 0;
    }
}
