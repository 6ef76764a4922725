/*
 * Process-wide store of two string-keyed maps, one of integer counts and one of avatar details,
 * reached through a single lazily built instance. Callers read and write the maps directly, and
 * clear() empties both together.
 */
package com.torlarex.avatarslib.dataaccess.avatarimagemetadataloader;

import androidx.annotation.NonNull;

import com.torlarex.avatarslib.domain.model.AvatarDetails;

import java.util.HashMap;
import java.util.Map;

public class AvatarImageMetadataCache {

    private final static Object lock = new Object();
    private static volatile AvatarImageMetadataCache instance;

    @NonNull
    private final Map<String, Integer> counts = new HashMap<>();
    @NonNull
    private final Map<String, AvatarDetails> metadata = new HashMap<>();

    private AvatarImageMetadataCache() {

    }

    public static AvatarImageMetadataCache getInstance() {

        // Double-checked locking: the volatile field is read once into a local, and it is read
        // again under the lock so that two racing first callers still build only one instance.
        AvatarImageMetadataCache localInstance = instance;
        if (localInstance == null) {
            synchronized (lock) {
                localInstance = instance;
                if (localInstance == null)
                    instance = localInstance = new AvatarImageMetadataCache();
            }
        }
        return localInstance;
    }

    /**
     * Returns the live map itself, so edits made by one caller are seen by every other caller.
     */
    @NonNull
    public Map<String, AvatarDetails> getMetadata() {
        return metadata;
    }

    @NonNull
    public Map<String, Integer> getCounts() {
        return counts;
    }

    public void clear() {
        counts.clear();
        metadata.clear();
    }
}
