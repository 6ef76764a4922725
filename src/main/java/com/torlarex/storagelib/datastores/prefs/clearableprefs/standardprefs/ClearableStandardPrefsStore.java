package com.torlarex.storagelib.datastores.prefs.clearableprefs.standardprefs;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.datastores.prefs.PrefsStore;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;
import com.torlarex.storagelib.prefs.datastores.clearableprefs.standardprefs.OnboardingPrefsStore;
import com.torlarex.storagelib.prefs.managers.ClearablePrefsManager;

public class ClearableStandardPrefsStore extends PrefsStore<OnboardingPrefsStore> {
    public ClearableStandardPrefsStore(ClearablePrefsManager clearablePrefsManager) {
        // Bound to the secondary prefs. The sibling stores use the primary and tertiary ones, so
        // the same key here reaches a different prefs object.
        this.prefs = clearablePrefsManager.getSecondaryPrefs();
    }

    /**
     * The three ints reach checkBirthDate in the order they were given.
     */
    private Boolean storeIntTripleTask(int i, int i2, int i3) throws Exception {
        return this.prefs.checkBirthDate(i, i2, i3);
    }

    /**
     * Passes null callbacks, so the Boolean from the task is not returned to the caller.
     */
    public void storeIntTriple(int i, int i2, int i3) {
        storeIntTripleAsync(i, i2, i3, null, null);
    }

    public void storeIntTripleAsync(final int i, final int i2, final int i3, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> storeIntTripleTask(i, i2, i3), ExecutorConfig.ExecutorType.PREFS, genericEntity, storageEntity);
    }
}
