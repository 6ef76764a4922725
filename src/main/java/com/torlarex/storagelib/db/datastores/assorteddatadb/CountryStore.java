package com.torlarex.storagelib.db.datastores.assorteddatadb;

import androidx.paging.DataSource;

import com.torlarex.storagelib.db.dao.assorteddatadb.RequestMetadataDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.CountryQueryDao;
import com.torlarex.storagelib.db.dao.assorteddatadb.countries.PhonePrefixDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryDetails;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Country store implementation
 *
 */
public class CountryStore extends BaseStore {

    private CountryDao countryDao;
    private CountryQueryDao countryQueryDao;
    private PhonePrefixDao countryPagingDao;
    private RequestMetadataDao chatEventDao;

    public CountryStore(AssortedDataDB database) {
        super(database);
        countryDao = database.getCountryDao();
        countryQueryDao = database.getCountryQueryDao();
        countryPagingDao = database.getPhonePrefixDao();
        chatEventDao = database.getRequestMetadataDao();
    }

    /**
     * Replaces all countries for one language: delete them, reinsert each country, then insert
     * every collected region in one batch.
     */
    private Boolean saveCountriesInTransaction(String language, List<CountryDetails> countries) throws Exception {
        countryDao.deleteByLanguage(language);
        List<CountryRegion> regionList = new ArrayList<>();
        for (CountryDetails details : countries) {
            // The new country row id becomes the parent id of its regions, so regions can only be
            // collected after their country is inserted.
            long countryId = countryDao.insert(details.getCountry());
            if (countryId > 0) {
                if (details.getRegions() != null && !details.getRegions().isEmpty()) {
                    for (CountryRegion entry : details.getRegions()) {
                        entry.setParentId(countryId);
                        regionList.add(entry);
                    }
                }
            } else {
                // A non-positive id stops the loop and returns false; regions gathered so far are
                // never inserted.
                return false;
            }
        }
        // An empty list is still passed on when no country has regions.
        countryPagingDao.insert(regionList);
        return true;
    }

    /** Stores countries in db
     *
     * @param language The language
     * @param countries The list of countries to store
     * @return Returns true on success.
     */
    public boolean saveCountries(String language, List<CountryDetails> countries) {
        // The delete and all inserts share one transaction, so they are committed together.
        return database.runInTransaction(() -> saveCountriesInTransaction(language, countries));
    }

    /**
     * Gets stored countries
     *
     * @param language The language
     * @return A list of countries
     */
    public List<CountryDetails> getCountries(String language) {
        return countryQueryDao.getCountries(language);
    }

    /** Gets stored countries paged
     *
     * @param language The language
     * @param key The filter key
     * @return A data source object with a list of {@link CountryDetails}
     */
    public DataSource.Factory<Integer, CountryDetails> getCountriesPaged(String language, String key) {
        return countryQueryDao.getCountriesPaged(language, key);
    }

    /** Counts stored countries
     *
     * @param language The language
     * @param source The data source
     * @return Countries count
     */
    public int countCountries(String language, com.torlarex.storagelib.db.enums.DataSource source) {
        // Counts only rows matching both language and source.
        return countryDao.countByLanguageAndSource(language, source);
    }
}
