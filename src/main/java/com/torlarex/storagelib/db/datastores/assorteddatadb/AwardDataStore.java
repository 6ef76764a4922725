/*
 * Keeps award rows and award record rows in step with lists from a caller. saveAwards and
 * saveAwardRecords each run inside runInTransaction: they first delete one row for each item of
 * the optional delete list, matched by fields read from that item, and then bulk-write the insert
 * list. Single lookups and ordered lists are read through awardLookupDao and awardDao, and
 * updateAwardRecord sets the seen flag through awardRecordDao.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsCategoryDao2;
import com.torlarex.storagelib.db.dao.assorteddatadb.AwardsDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.Award2;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardInfo;
import com.torlarex.storagelib.db.entities.assorteddatadb.awards.AwardSection;

import java.util.List;

public class AwardDataStore extends BaseStore {

  private AwardsCategoryDao awardDao;
  private AwardsDao awardRecordDao;
  private AwardsCategoryDao2 awardLookupDao;

  public AwardDataStore(AssortedDataDB database) {
    super(database);

    this.awardDao = database.getAwardsCategoryDao();
    this.awardRecordDao = database.getAwardsDao();
    this.awardLookupDao = database.getAwardsCategoryDao2();
  }

  public AwardSection getAwardRecord(String name, String code) {
    return awardLookupDao.findCategory(name, code);
  }

  public boolean saveAwards(List<Award2> toInsert, List<Award2> toDelete) {
    // The arguments are passed on with the delete list first, matching the parameter order of
    // removeAndInsertAwards.
    return database.runInTransaction(() -> removeAndInsertAwards(toDelete, toInsert));
  }

  private Boolean removeAndInsertAwards(List<Award2> toDelete, List<Award2> toUpsert) throws Exception {
    // Returns true only when the upsert list is non-empty; deletions alone report false.
    Boolean success = false;

    // Deletes the given awards
    if (toDelete != null) {
      for (final Award2 award : toDelete) {
        // Each award is removed by its description string, and the per-row delete counts are
        // ignored.
        deleteAwardsByName(award.getDescription());
      }
    }

    // toUpsert must be non-null because isEmpty is called on it, while toDelete may be null.
    if (!toUpsert.isEmpty()) {
      awardDao.upsertAll(toUpsert);
      success = true;
    }

    return success;
  }

  public boolean saveAwardRecords(List<AwardInfo> toInsert, List<AwardInfo> toDelete) {
    return database.runInTransaction(() -> replaceAwardRecords(toDelete, toInsert));
  }

  private Boolean replaceAwardRecords(List<AwardInfo> toDelete, List<AwardInfo> toInsert) throws Exception {
    Boolean success = false;

    if (toDelete != null) {

      // Deletes the given award records
      for (final AwardInfo row : toDelete) {
        // Subtitle, thumbnail URL and name go to deleteAwardRecord, which hands them to the DAO in
        // the order subtitle, name, thumbnail URL.
        deleteAwardRecord(row.getSubtitle(), row.getThumbnailUrl(), row.getName());
      }
    }

    // As with awards, toInsert must be non-null, and an empty list makes the method return false
    // even after deletes have run.
    if (!toInsert.isEmpty()) {
      awardRecordDao.insertAwards(toInsert);
      success = true;
    }
    return success;
  }

  private int deleteAwardRecord(String attend, String amount, String code) {
    return awardRecordDao.deleteByAccountAndCode(attend, code, amount);
  }

  public List<Award2> getAwards(String visible) {
    return awardDao.getByOrder(visible);
  }

  private int deleteAwardsByName(String ignored) {
    return awardDao.deleteByCodeAccountId(ignored);
  }

  public List<Award2> getAwardsForKey(String accountId) {
    return awardDao.getByDefaultOrder(accountId);
  }

  public boolean updateAwardRecord(String code, String amount, String name) {
    // Passes true as the seen value along with code and name; the result is true when at least one
    // row changed.
    return awardRecordDao.setSeen(true, code, name) > 0;
  }

}
