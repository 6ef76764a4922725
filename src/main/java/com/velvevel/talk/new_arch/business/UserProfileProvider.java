/*
 * Declares a lookup that returns an observable LiveData profile for a given user id.
 */
package com.velvevel.talk.new_arch.business;

import androidx.lifecycle.LiveData;

import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;

public interface UserProfileProvider {
    LiveData<WoowUserProfile> getUserProfile(String userId);
}
