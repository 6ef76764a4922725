/*
 * Declares bulk insert, full read and full delete of SensorReadingDSO records, which
 * AutoDonationsDaoImpl implements.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.SensorReadingDSO;

import java.util.List;

public abstract class AutoDonationsDao {

    public abstract long[] insertAll(List<SensorReadingDSO> readings);

    public abstract List<SensorReadingDSO> getAll();

    public abstract int deleteAll();
}
