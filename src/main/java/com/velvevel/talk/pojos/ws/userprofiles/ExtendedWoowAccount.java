/*
 * Builds the app's account type from a backend ExtendedAccount by copying id, flags, privacy
 * settings, status and type, and by mapping the profile to a WoowUserProfile with
 * WoowProfileMapper.toWoowProfile. A null base throws.
 */
package com.velvevel.talk.pojos.ws.userprofiles;

import com.velvevel.talk.pojos.mappers.WoowProfileMapper;
import com.torlarex.pojolib.backendapi.account.ExtendedAccount;

public class ExtendedWoowAccount extends ExtendedAccount<WoowUserProfile> {

    public static ExtendedWoowAccount fromAccount(ExtendedAccount base) {
        ExtendedWoowAccount result = new ExtendedWoowAccount();

        result.setId(base.getId());
        result.setFlags(base.getFlags());
        result.setPrivacySettings(base.getPrivacySettings());
        result.setStatus(base.getStatus());
        result.setType(base.getType());
        result.setProfile(WoowProfileMapper.toWoowProfile(base.getProfile()));

        return result;
    }
}
