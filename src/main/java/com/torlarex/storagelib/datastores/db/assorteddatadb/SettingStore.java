/*
 * Saves, deletes and loads AssortedState records through getProfileStore2, keyed by CountryKey.
 * CountryListStore writes its sync states through the same saveProfile call.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedState;
import com.torlarex.storagelib.db.enums.CountryKey;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class SettingStore extends BaseStore {

    public SettingStore(AssortedDataManager manager) {
        this.manager = manager;
    }

    public boolean insert(AssortedState label) {
        return manager.getProfileStore2().saveProfile(label);
    }

    /**
     * Removes by key with deleteProfiles and returns its boolean.
     */
    public boolean delete(CountryKey countryKey) {
        return manager.getProfileStore2().deleteProfiles(countryKey);
    }

    public AssortedState findByType(CountryKey countryKey) {
        return manager.getProfileStore2().getProfile(countryKey);
    }

}
