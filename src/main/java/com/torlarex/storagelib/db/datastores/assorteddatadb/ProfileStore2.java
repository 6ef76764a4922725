package com.torlarex.storagelib.db.datastores.assorteddatadb;

import com.torlarex.storagelib.db.dao.assorteddatadb.RequestMetadataDao;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedState;
import com.torlarex.storagelib.db.enums.CountryKey;

/**
 * Profile store2 implementation
 *
 */
public class ProfileStore2 extends BaseStore {

    /**
     * Profiles are saved and looked up by CountryKey through this DAO.
     */
    private RequestMetadataDao dao;

    public ProfileStore2(AssortedDataDB database) {
        super(database);
        dao = database.getRequestMetadataDao();
    }

    /**
     * Deletes profiles for a given key
     *
     * @param key profile key
     * @return true if deleted
     */
    public boolean deleteProfiles(CountryKey key) {
        // True only if at least one row with this key was removed.
        return dao.deleteByRequestName(key) > 0;
    }

    /**
     * Gets profile
     *
     * @param key profile key
     * @return profile entity
     */
    public AssortedState getProfile(CountryKey key) {
        return dao.findByRequestName(key);
    }

    /**
     * Saves profile
     *
     * @param profile profile instance
     * @return true if profile saved successfully
     */
    public boolean saveProfile(AssortedState profile) {
        // A non-positive row id from the insert is reported as false.
        return dao.insert(profile) > 0;
    }
}
