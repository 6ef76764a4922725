/*
 * Declares roster entry operations over AssortedSetting: single and bulk insert, deletion by one
 * or many account ids, reading all rows, and two updates keyed by account id that also set version
 * and selection.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedSetting;

import java.util.List;

public interface RosterEntryDao {
  long[] insertAll(List<AssortedSetting> entries);

  void deleteEntries(List<String> accountId);

  void deleteEntry(String accountId);

  long insert(AssortedSetting entity);

  int updateEntryDetails(String accountId, String name, String group, int version, boolean selectedEntry);

  int updateEntryState(String accountId, String state, int version, boolean selectedEntry);

  List<AssortedSetting> getAll();
}
