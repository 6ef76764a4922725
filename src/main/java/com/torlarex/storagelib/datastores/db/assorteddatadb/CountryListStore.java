/*
 * Saves the country list for a country code together with a sync state that records when it was
 * last synced, and exposes reads, paged queries and counts for that code. The write path builds an
 * AssortedState, then runs both saves inside the database's runInTransaction.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedState;
import com.torlarex.storagelib.db.entities.assorteddatadb.countries.CountryDetails;
import com.torlarex.storagelib.db.enums.CountryKey;
import com.torlarex.storagelib.db.enums.DataSource;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

import java.util.List;

public class CountryListStore extends BaseStore {

    public CountryListStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    /**
     * getDatabase must return an AssortedDataDB, or the cast on the transaction line throws
     * ClassCastException.
     */
    public boolean addCountry(String countryCode, List<CountryDetails> entities, long lastSyncedAt) {
        AssortedState syncState = new AssortedState();
        // The state key is derived from the code, and the sequence holds the sync time. For code
        // "DE" and lastSyncedAt 1000, the record gets CountryKey.forCountry("DE") and sequence
        // 1000.
        syncState.setState(CountryKey.forCountry(countryCode));
        syncState.setSequence(lastSyncedAt);

        // Countries and their sync state are written in one transaction
        return ((AssortedDataDB) manager.getDatabase()).runInTransaction(() -> addCountryInternal(countryCode, entities, syncState));
    }

    private Boolean addCountryInternal(String countryCode, List<CountryDetails> entities, AssortedState syncState) throws Exception {
        // The && short-circuits: when saveCountries returns false, saveProfile is not called and
        // false is returned.
        return manager.getCountryStore().saveCountries(countryCode, entities) && manager.getProfileStore2().saveProfile(syncState);
    }

    public List<CountryDetails> getCountries(String countryCode) {
        return manager.getCountryStore().getCountries(countryCode);
    }

    /**
     * Returns a paging factory filtered by searchKey; no rows load until the paging library builds
     * a data source from it.
     */
    public androidx.paging.DataSource.Factory<Integer, CountryDetails> getCountriesPaged(String countryCode, String searchKey) {
        return manager.getCountryStore().getCountriesPaged(countryCode, searchKey);
    }

    public int countCountries(String countryCode, DataSource resource) {
        return manager.getCountryStore().countCountries(countryCode, resource);
    }

}
