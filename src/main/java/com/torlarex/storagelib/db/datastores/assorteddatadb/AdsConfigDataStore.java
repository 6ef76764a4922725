/*
 * Replaces and reads the ads configuration stored across several DAOs of one database.
 * saveAdsConfig runs the write inside database.runInTransaction: every row of adsConfigCountDao is
 * deleted, then each placement group's key is inserted and its ad units are inserted through
 * adsConfigItemDao, each stamped with the group's new row id. Reads go through adsConfigViewDao,
 * either as a Cursor or as LiveData.
 */
package com.torlarex.storagelib.db.datastores.assorteddatadb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.db.dao.assorteddatadb.AdProfileDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.AdsConfigDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.WaterfallsConfigDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.RequestMetadataDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdUnit2;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.PlacementGroup;

/**
 * Repository class handling logic related to {@link AdConfig2}
 */
public class AdsConfigDataStore extends BaseStore {

  /**
   * The four DAO fields are assigned only in the constructor, all from the same database.
   */
  private AdsConfigDao adsConfigCountDao;
  private AdProfileDao adsConfigItemDao;
  private RequestMetadataDao adsConfigDao;
  private WaterfallsConfigDao adsConfigViewDao;

  public AdsConfigDataStore(AssortedDataDB database) {
    super(database);

    this.adsConfigDao = database.getRequestMetadataDao();
    this.adsConfigViewDao = database.getWaterfallsConfigDao();
    this.adsConfigCountDao = database.getAdsConfigDao();
    this.adsConfigItemDao = database.getAdProfileDao();
  }

  /**
   * True when the DAO deletes at least one row.
   */
  public boolean deleteAdsConfigRows() {
    int deleted = adsConfigCountDao.deleteAll();
    return deleted > 0;
  }

  public boolean saveAdsConfig(AdConfig2 config) {
    // The boolean is whatever writeAdsConfig returns from inside the transaction callback.
    return database.runInTransaction(() -> writeAdsConfig(config));
  }

  private Boolean writeAdsConfig(AdConfig2 config) throws Exception {

    // The delete result is ignored, so an empty table (0 rows deleted, false) does not stop the
    // rewrite.
    deleteAdsConfigRows();

    // Inserts new AdsConfig rows
    for (final PlacementGroup group : config.getGroups()) {

      // The group's row id becomes the parent id for its units; a non-positive id ends the write
      // with false before any of that group's units are inserted.
      long rowId = adsConfigCountDao.insert(group.key);
      if (rowId <= 0) {
        return false;
      }

      for (final AdUnit2 adUnit : group.units) {
        // Each unit is changed in place: a group inserted as row 7 gives every one of its units
        // campaignId 7 before the unit is inserted.
        adUnit.campaignId = rowId;
        long itemRowId = adsConfigItemDao.insertAdProfile(adUnit);
        if (itemRowId <= 0) {
          return false;
        }
      }
    }

    // Reached only when every group and unit insert returned a positive row id; a config with no
    // groups also returns true, after the delete.
    return true;
  }

  public Cursor getAdsConfigCursor() {
    return adsConfigViewDao.getWaterfallsCursor();
  }

  public LiveData<AdConfig2> observeAdsConfig() {
    return adsConfigViewDao.getAdWaterfallsConfig();
  }

}
