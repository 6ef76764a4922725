/*
 * Declares the single insert operation for an ad profile record, returning its row id.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdUnit2;

public abstract class AdProfileDao {
    public abstract long insertAdProfile(AdUnit2 record);
}
