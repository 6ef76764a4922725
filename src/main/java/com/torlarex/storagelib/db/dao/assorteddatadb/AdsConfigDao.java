/*
 * Declares an abstract contract to insert one placement key and to delete all stored keys.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.PlacementKey;

public abstract class AdsConfigDao {

    public abstract long insert(PlacementKey key);

    public abstract int deleteAll();
}
