/*
 * Declares the user profile operations: single and batch inserts, a count by username, two
 * birthday lookups that return usernames, and two single-column updates keyed by username that
 * return an int result.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles;

import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfile2;

import java.util.List;

public abstract class UserProfileDao {

    public abstract long insert(UserProfile2 profile);

    public abstract long[] insertAll(List<UserProfile2> profiles);

    public abstract int countByUsername(String username);

    public abstract List<String> getUsernamesByBirthday(int month, int day);

    public abstract List<String> getUsernamesByBirthdayAndNotification(int month, int day, boolean show);

    public abstract int updateNetworkConnections(String username, long networkConnections);

    public abstract int updateShowBirthdayNotification(String username, boolean show);
}
