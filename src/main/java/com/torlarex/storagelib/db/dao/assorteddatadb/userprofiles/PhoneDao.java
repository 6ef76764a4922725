/*
 * Declares a batch insert of UserInventoryItem objects that returns a long array.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.userprofiles;

import com.torlarex.storagelib.db.entities.assorteddatadb.userprofiles.UserInventoryItem;

import java.util.List;

public abstract class PhoneDao {
  public abstract long[] insertPhones(List<UserInventoryItem> phones);
}
