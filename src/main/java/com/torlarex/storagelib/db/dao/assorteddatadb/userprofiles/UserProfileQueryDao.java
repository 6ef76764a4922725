/*
 * Declares profile reads: a list of all UserProfileBundle objects, a single lookup by username,
 * and a LiveData that observes one profile by username.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserProfileBundle;

import java.util.List;

public abstract class UserProfileQueryDao {
  public abstract List<UserProfileBundle> getAllProfiles();

  public abstract UserProfileBundle findProfile(String username);

  public abstract LiveData<UserProfileBundle> observeProfile(String username);
}
