/*
 * Gives a typed key-value facade over an AbstractPrefsStore subclass, held in prefs, which each
 * concrete subclass assigns in its constructor. Reads run on the caller's thread, except
 * readBooleanAsync, which runs on the PREFS executor. Each write type comes in up to three forms.
 * The plain setter calls the Async form with null callbacks and returns before the write happens.
 * The Async form submits the write to the PREFS executor with the caller's callbacks. The Sync
 * form writes on the caller's thread and returns the prefs' boolean.
 */
package com.torlarex.storagelib.datastores.prefs;

import androidx.lifecycle.LiveData;

import com.torlarex.storagelib.ExecutorConfig;
import com.torlarex.storagelib.pojos.interfaces.GenericEntity;
import com.torlarex.storagelib.pojos.interfaces.StorageEntity;
import com.torlarex.storagelib.prefs.datastores.AbstractPrefsStore;

public abstract class PrefsStore<D extends AbstractPrefsStore> {

    /**
     * Subclasses must set this before any call. A null value fails on the first read, or inside
     * the executor task for the async paths.
     */
    protected D prefs;

    /**
     * The value from getBoolean goes to the executor along with genericEntity and storageEntity,
     * and nothing is returned to the caller.
     */
    public void readBooleanAsync(final String key, final boolean defaultValue, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> prefs.getBoolean(key, defaultValue), ExecutorConfig.ExecutorType.PREFS, genericEntity, storageEntity);
    }

    /**
     * Returns the LiveData from prefs directly, without using any executor.
     */
    public LiveData<Boolean> observeBoolean(String key, boolean defaultValue) {
        return this.prefs.getBooleanLiveData(key, defaultValue);
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return this.prefs.getBoolean(key, defaultValue);
    }

    public int readInt(String key, int defaultValue) {
        return this.prefs.getInt(key, defaultValue);
    }

    public long readLong(String key, long defaultValue) {
        return this.prefs.getLong(key, defaultValue);
    }

    public String readString(String key, String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    /**
     * Same as setBooleanAsync with no callbacks, so the caller cannot learn whether the write
     * succeeded.
     */
    public void setBoolean(String key, boolean value) {
        setBooleanAsync(key, value, null, null);
    }

    public void setBooleanAsync(final String key, final boolean value, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> prefs.setBoolean(key, value), ExecutorConfig.ExecutorType.PREFS, genericEntity, storageEntity);
    }

    /**
     * Blocks the caller and returns the result of prefs.setBoolean.
     */
    public boolean setBooleanSync(String key, boolean value) {
        return this.prefs.setBoolean(key, value);
    }

    public void setInt(String key, int value) {
        setIntAsync(key, value, null, null);
    }

    public void setIntAsync(final String key, final int value, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> prefs.setInt(key, value), ExecutorConfig.ExecutorType.PREFS, genericEntity, storageEntity);
    }

    public boolean setIntSync(String key, int value) {
        return this.prefs.setInt(key, value);
    }

    /**
     * Longs have only this queued form and setLongAsync; no blocking setter is defined here.
     */
    public void setLong(String key, long value) {
        setLongAsync(key, value, null, null);
    }

    public void setLongAsync(final String key, final long value, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> prefs.setLong(key, value), ExecutorConfig.ExecutorType.PREFS, genericEntity, storageEntity);
    }

    public void setString(String key, String value) {
        setStringAsync(key, value, null, null);
    }

    public void setStringAsync(final String key, final String value, GenericEntity<Boolean> genericEntity, StorageEntity storageEntity) {
        ExecutorConfig.getInstance().execute(() -> prefs.setString(key, value), ExecutorConfig.ExecutorType.PREFS, genericEntity, storageEntity);
    }

    public boolean setStringSync(String key, String value) {
        return this.prefs.setString(key, value);
    }

    /**
     * Queued on the PREFS executor with no callbacks. Use removeSync when a later step depends on
     * the key being gone.
     */
    public void remove(final String key) {
        ExecutorConfig.getInstance().execute(() -> prefs.remove(key), ExecutorConfig.ExecutorType.PREFS, null, null);
    }

    public boolean removeSync(String key) {
        return this.prefs.remove(key);
    }

    /**
     * Checks only whether the key is present, using prefs.contains on the calling thread.
     */
    public boolean hasKeyDefault(String key) {
        return this.prefs.contains(key);
    }
}
