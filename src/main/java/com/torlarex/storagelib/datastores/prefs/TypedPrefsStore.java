/*
 * Narrows PrefsStore to SecurePrefsStore-backed prefs and adds a storage-key lookup and a raw
 * string read that passes null as its default.
 */
package com.torlarex.storagelib.datastores.prefs;

import com.torlarex.storagelib.prefs.datastores.SecurePrefsStore;

public abstract class TypedPrefsStore<T extends SecurePrefsStore> extends PrefsStore<T> {
    public String getStorageKey(String key) {
        return this.prefs.getStorageKey(key);
    }

    public String getStringOrNull(String key) {
        return this.prefs.getStringRaw(key, null);
    }
}
