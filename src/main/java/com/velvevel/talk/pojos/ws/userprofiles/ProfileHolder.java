/*
 * Wraps one WoowUserProfile, given at construction, and hands it back unchanged.
 */
package com.velvevel.talk.pojos.ws.userprofiles;

public class ProfileHolder {
    WoowUserProfile profile;

    public ProfileHolder(WoowUserProfile profile) {
        this.profile = profile;
    }

    public WoowUserProfile getProfile() {
        return profile;
    }
}
