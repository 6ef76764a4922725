/*
 * Declares insert, a single-row read and delete-all for an SMS invite message held as
 * ShortcutSummaryDSO.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.ShortcutSummaryDSO;

public abstract class InviteViaSmsMessageDao {
  public abstract long insert(ShortcutSummaryDSO dbUserInviteViaSms);

  public abstract ShortcutSummaryDSO get();

  public abstract int deleteAll();
}
