/*
 * Declares a batch insert of phone prefix rows that returns one row id per row.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.countries;

import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryRegion;

import java.util.List;

public abstract class PhonePrefixDao {
    public abstract long[] insert(final List<CountryRegion> prefixes);
}
