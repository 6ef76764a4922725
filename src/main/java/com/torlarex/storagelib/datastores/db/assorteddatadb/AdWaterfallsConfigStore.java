/*
 * Saves, deletes and reads an ad waterfall config (AdConfig2) through manager.getContacts(). Each
 * save and delete is paired with an AssortedState row keyed AD_WATERFALLS_CONFIG, whose sequence
 * holds the config's version. The private save and delete methods are wrapped in the database's
 * runInTransaction. Public Async methods then schedule those wrapped calls on the DB executor with
 * no callback. Reads return a Cursor or LiveData straight from the DAO on the caller's thread.
 */
package com.torlarex.storagelib.datastores.db.assorteddatadb;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.db.db.AssortedDataDB;
import com.torlarex.storagelib.db.entities.assorteddatadb.AssortedState;
import com.torlarex.storagelib.db.entities.assorteddatadb.adsconfig.AdConfig2;
import com.torlarex.storagelib.db.enums.CountryKey;
import com.torlarex.storagelib.db.managers.AssortedDataManager;

public class AdWaterfallsConfigStore extends BaseStore {

    public AdWaterfallsConfigStore(AssortedDataManager parent) {
        this.manager = parent;
    }

    private Boolean saveWaterfallConfig(AdConfig2 config) throws Exception {
        // The state key must match the one deleteWaterfallConfig removes. Its sequence copies
        // config.getVersion(), so it tracks which config version was last saved.
        AssortedState AssortedState = new AssortedState();
        AssortedState.setState(new CountryKey("AD_WATERFALLS_CONFIG"));
        AssortedState.setSequence(config.getVersion());
        // The && short-circuits. If saveAdsConfig returns false, saveProfile is never called and
        // false is returned, so the state row is written only after the config rows.
        return
        manager.getContacts().saveAdsConfig(config) &&
        manager.getProfileStore2().saveProfile(AssortedState);
    }

    private Boolean saveWaterfallConfigInTransaction(AdConfig2 config) throws Exception {
        // The cast to AssortedDataDB throws ClassCastException if getDatabase returns any other
        // type. The Boolean returned by the lambda is what this method returns.
        return ((AssortedDataDB)manager.getDatabase()).runInTransaction(() -> saveWaterfallConfig(config));
    }

    private Boolean deleteWaterfallConfig() throws Exception {
        // Same short-circuit as the save: the state row is deleted only when deleteAdsConfigRows returns
        // true.
        return
        manager.getContacts().deleteAdsConfigRows() &&
        manager.getProfileStore2().deleteProfiles(new CountryKey("AD_WATERFALLS_CONFIG"));
    }

    private Boolean deleteWaterfallConfigInTransaction() throws Exception {
        return ((AssortedDataDB)manager.getDatabase()).runInTransaction(() -> deleteWaterfallConfig());
    }

    /**
     * Passes no callback and returns void, so the caller cannot see whether the save succeeded.
     */
    public void saveWaterfallConfigAsync(AdConfig2 config) {
        ExecutorConfig.getInstance().execute(
                () -> saveWaterfallConfigInTransaction(config),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public void deleteWaterfallConfigAsync() {
        ExecutorConfig.getInstance().execute(
                () -> deleteWaterfallConfigInTransaction(),
                ExecutorConfig.ExecutorType.DB,
                null,
                null
        );
    }

    public Cursor getWaterfallConfigCursor() {
        return manager.getContacts().getAdsConfigCursor();
    }

    public LiveData<AdConfig2> observeWaterfallConfig() {
        return manager.getContacts().observeAdsConfig();
    }

}
