package com.torlarex.storagelib.db.dao.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.ContactDetailDSO;

import java.util.List;

/**
 * Charities kept in charities_table, one row per charity id.
 */
public abstract class CharitiesDao {
    public abstract List<ContactDetailDSO> getAll();

    public abstract ContactDetailDSO getByCharityId(String charityId);

    public abstract long[] insertAll(List<ContactDetailDSO> charities);

    public abstract int deleteByCharityIds(List<String> charityIds);
}
