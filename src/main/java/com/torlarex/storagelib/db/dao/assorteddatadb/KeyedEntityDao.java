/*
 * Abstract contract: insertEntity stores a PendingActionDSO returning a long; getKeyName maps a
 * BadgeCounterType to a String.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.PendingActionDSO;
import com.torlarex.storagelib.db.enums.BadgeCounterType;

public abstract class KeyedEntityDao {

  public abstract long insertEntity(PendingActionDSO keyedEntity);

  public abstract String getKeyName(BadgeCounterType type);

}
