/*
 * Holds the settings for one ad placement: an ordered list of AdProfile entries and a timeout in
 * seconds. AdConfig2 shows the timeout only when it is positive. Two configs are equal when both
 * the profile lists, compared element by element, and the timeouts match.
 */
package com.velvevel.talk.adsconfig.biz.entities;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class AdPlacementConfig {

    private final List<AdProfile> profiles;
    private final int timeoutSeconds;

    public AdPlacementConfig(List<AdProfile> profiles, int timeoutSeconds) {
        // Wraps the caller's list in a read-only view, so getProfiles cannot be used to modify it.
        this.profiles = Collections.unmodifiableList(profiles);
        this.timeoutSeconds = timeoutSeconds;
    }

    public int getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public List<AdProfile> getProfiles() {
        return profiles;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof AdPlacementConfig)) {
            return false;
        }
        AdPlacementConfig target = (AdPlacementConfig) obj;

        return Objects.equals(profiles, target.profiles)
                && timeoutSeconds == target.timeoutSeconds;
    }

    @Override
    public int hashCode() {
        // Combines the values with the 31-multiplier pattern over the same two fields that equals
        // compares, so equal configs have equal hashes.
        int result = 31 + (profiles == null ? 0 : profiles.hashCode());
        result *= 31;
        result = result + timeoutSeconds;
        return result;
    }
}
