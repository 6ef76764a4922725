/*
 * Declares two operations on UserProfileStats: updating a stored row and fetching one by username.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles;

import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileStats;

public abstract class UserProfileSummaryDao {

    public abstract int update(UserProfileStats stats);

    public abstract UserProfileStats getByUsername(String username);
}
