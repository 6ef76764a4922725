/*
 * Declares the operations on blocked contact rows: single and bulk insert of ProfileIconDSO,
 * reading every row, and deleting by contact id.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.ProfileIconDSO;

import java.util.List;

public abstract class BlockedContactsDao {
  public abstract long[] insertAll(List<ProfileIconDSO> blockedContactIds);

  public abstract List<ProfileIconDSO> getAll();

  public abstract long insert(ProfileIconDSO o);

  public abstract int deleteByContactId(String id);
}
