/*
 * Stores user profiles together with their phone rows and serves them by username, by birthday or
 * as a full list. saveUserProfile writes one bundle, and saveUserProfiles flattens many bundles
 * into one profile list and one phone list; each runs inside a single runInTransaction call. In
 * both write paths the result depends on the profile insert only. Queries and single-field updates
 * go straight to the matching DAO, with counts turned into booleans.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.PhoneDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles.UserProfileSummaryDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileBundle;
import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileStats;

import java.util.ArrayList;
import java.util.List;

public class UserProfileDataStore extends BaseStore {

  /**
   * Four DAOs from the same database: profile rows, combined profile-with-items reads, phone rows
   * and summary stats.
   */
  private UserProfileQueryDao userProfileListDao;
  private UserProfileDao userProfileDao;
  private UserProfileSummaryDao userProfileDetailDao;
  private PhoneDao userProfileTagDao;

  public UserProfileDataStore(AssortedDataDB database) {
    super(database);

    this.userProfileDao = database.getUserProfilesDao();
    this.userProfileListDao = database.getUserProfileQueryDao();
    this.userProfileTagDao = database.getPhoneDao();
    this.userProfileDetailDao = database.getUserProfileSummaryDao();
  }

  public boolean saveUserProfile(final UserProfileBundle userProfile) {
    return database.runInTransaction(() -> writeUserProfile(userProfile));
  }

  public boolean saveUserProfiles(List<UserProfileBundle> userProfiles) {
    // Raw lists collect profile objects and item objects from all bundles so that each kind can be
    // written in one bulk call.
    List profiles = new ArrayList<>();
    List items = new ArrayList<>();

    for (final UserProfileBundle userProfile : userProfiles) {
      profiles.add(userProfile.getProfile());
      // A bundle with null items still adds its profile: bundles with 2 items and with null yield
      // 2 profiles and 2 items.
      if (userProfile.getItems() != null) {
        items.addAll(userProfile.getItems());
      }
    }

    return database.runInTransaction(() -> writeUserProfiles(profiles, items));
  }

  private Boolean writeUserProfile(UserProfileBundle userProfile) throws Exception {
    Boolean success = false;

    long profileId = userProfileDao.insert(userProfile.getProfile());
    // Null items are skipped, but an empty list is still handed to the DAO.
    if (userProfile.getItems() != null) {
      userProfileTagDao.insertPhones(userProfile.getItems());
    }

    // The phone insert result is not checked, so a positive profile id reports true whatever
    // happened to the items.
    if (profileId > 0) {
      success = true;
    }

    return success;
  }

  private Boolean writeUserProfiles(List profiles, List items) throws Exception {
    Boolean success = false;

    long[] primaryKeyIds = userProfileDao.insertAll(profiles);
    // Items are inserted even if the profile insert returned no ids, and before that result is
    // checked.
    userProfileTagDao.insertPhones(items);

    // Any non-empty id array counts as success.
    if (primaryKeyIds != null && primaryKeyIds.length > 0) {
      success = true;
    }

    return success;
  }

  public List<UserProfileBundle> getUserProfiles() {
    return userProfileListDao.getAllProfiles();
  }

  public UserProfileStats getUserProfileDetails(String username) {
    return userProfileDetailDao.getByUsername(username);
  }

  public boolean saveUserProfileDetails(UserProfileStats userProfileStats) {
    return userProfileDetailDao.update(userProfileStats) > 0;
  }

  public boolean hasUserProfile(String username) {
    // Existence is derived from a count: 1 or more rows for the username gives true.
    return userProfileDao.countByUsername(username) > 0;
  }

  public UserProfileBundle getUserProfile(String username) {
    return userProfileListDao.findProfile(username);
  }

  public LiveData<UserProfileBundle> observeUserProfile(String username) {
    return userProfileListDao.observeProfile(username);
  }

  public List<String> getUserIds(int month, int day) {
    // month and day are passed straight to the query; the store does no range checking.
    return userProfileDao.getUsernamesByBirthday(month, day);
  }

  public boolean updateUserField(String username, long count) {
    // True when at least one row for the username took the new count.
    return userProfileDao.updateNetworkConnections(username, count) > 0;
  }

  public boolean updateUserFlag(String username, boolean value) {
    return userProfileDao.updateShowBirthdayNotification(username, value) > 0;
  }

  public List<String> getFilteredUserIds(int month, int day, boolean hideBirthdayMessages) {
    // Same month and day arguments as getUserIds, with hideBirthdayMessages passed to the query as
    // an extra argument.
    return userProfileDao.getUsernamesByBirthdayAndNotification(month, day, hideBirthdayMessages);
  }

}
