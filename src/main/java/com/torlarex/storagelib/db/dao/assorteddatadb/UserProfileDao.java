/*
 * Declares one abstract lookup that returns an AvatarWithInitialsDataDSO for a user id with
 * domain.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.AvatarWithInitialsDataDSO;

public abstract class UserProfileDao {
    public abstract AvatarWithInitialsDataDSO getUserProfile(String userIdWithDomain);
}
