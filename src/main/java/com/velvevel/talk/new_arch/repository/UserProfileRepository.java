/*
 * Provides a contact's profile as LiveData. The profile store's stream for that contact is
 * filtered with distinctUntilChanged, and each new value is converted to a WoowUserProfile on the
 * commons background executor.
 */
package com.velvevel.talk.new_arch.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.velvevel.talk.activities.WoowApplication;
import com.velvevel.talk.new_arch.business.UserProfileProvider;
import com.velvevel.talk.new_arch.legacy_code_calls.LegacyCodeUtils;
import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.velvevel.talk.pojos.ws.userprofiles.WoowUserProfile;
import com.torlarex.commons.livedata.LiveDataMapper;
import com.torlarex.storagelib.AppStorage;

public class UserProfileRepository implements UserProfileProvider {
    @Override
    public LiveData<WoowUserProfile> getUserProfile(String contact) {
        // distinctUntilChanged keeps equal consecutive rows from repeating the mapping. Each call
        // builds a new LiveData chain for the contact.
        return LiveDataMapper.mapInBackground(
                Transformations.distinctUntilChanged(AppStorage.getInstance().getUserProfileStore().observeUserProfile(contact)),
                WoowProfileMapper::toWoowProfileFromFull,
                LegacyCodeUtils.getCommonsConfig().getExecutor(),
                WoowApplication.getInstance().getLogger(),
                WoowApplication.getInstance().getCrashListener()
        );
    }
}
