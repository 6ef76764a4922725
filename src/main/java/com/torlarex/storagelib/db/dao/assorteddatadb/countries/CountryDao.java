/*
 * Declares the country writes and a count: inserting one country row, deleting rows by display
 * language, and counting rows that match both a language and a data source.
 */
package com.torlarex.storagelib.db.dao.assorteddatadb.countries;

import com.torlarex.storagelib.db.entities.assorteddatadb.countries.Country;
import com.torlarex.storagelib.db.enums.DataSource;

public abstract class CountryDao {

    public abstract long insert(final Country country);

    public abstract int deleteByLanguage(String language);

    public abstract int countByLanguageAndSource(final String language, final DataSource source);
}
