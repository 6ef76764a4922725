/*
 * Binds PrefsStore to the ClearablePrefsManager's secondary prefs, an OnboardingPrefsStore, and
 * adds saving of a birth date given as year, month and day. Both public save methods go through
 * the PREFS executor. saveBirthDate is the fire-and-forget form that passes no callbacks.
 */
package com.torlarex.storagelib.datastores.prefs.clearableprefs.standardprefs;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.datastores.prefs.PrefsStore;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs.OnboardingPrefsStore;
import com.torlarex.storagelib.prefs.managers.ClearablePrefsManager;

public class ClearableStandardPrefsStore extends PrefsStore<OnboardingPrefsStore> {
    public ClearableStandardPrefsStore(ClearablePrefsManager clearablePrefsManager) {
        this.prefs = clearablePrefsManager.getSecondaryPrefs();
    }

    /**
     * The three ints reach saveBirthDate in the order they were given.
     */
    private Boolean saveBirthDateTask(int year, int month, int day) throws Exception {
        return this.prefs.saveBirthDate(year, month, day);
    }

    /**
     * Returns before the date is written, and no result reaches the caller.
     */
    public void saveBirthDate(int year, int month, int day) {
        saveBirthDateAsync(year, month, day, null, null);
    }

    /**
     * The Boolean from prefs.saveBirthDate goes to the executor along with the caller's two
     * callbacks.
     */
    public void saveBirthDateAsync(final int year, final int month, final int day, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> saveBirthDateTask(year, month, day), ExecutorConfig.ExecutorType.PREFS, genericEntity, storageEntity);
    }
}
