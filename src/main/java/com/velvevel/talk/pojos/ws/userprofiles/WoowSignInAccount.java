/*
 * Converts a backend SignInAccount into the app's type by copying its balances, deltas, network
 * size, avatar etag and token field by field.
 */
package com.velvevel.talk.pojos.ws.userprofiles;

import com.torlarex.pojolib.backendapi.SignInAccount;

public class WoowSignInAccount extends SignInAccount<ExtendedWoowAccount> {

    public static WoowSignInAccount fromSignInAccount(SignInAccount base) {
        WoowSignInAccount result = new WoowSignInAccount();

        result.setAccountBalance(base.getAccountBalance());
        result.setAvatarEtag(base.getAvatarEtag());
        result.setEarningsDelta(base.getEarningsDelta());
        result.setEarningsDeltaFeaturedSource(base.getEarningsDeltaFeaturedSource());
        result.setInvitationBalance(base.getInvitationBalance());
        result.setNetworkDelta(base.getNetworkDelta());
        result.setNetworkSize(base.getNetworkSize());
        result.setToken(base.getToken());
        // The nested account goes through ExtendedWoowAccount.fromAccount, so its profile also
        // becomes a WoowUserProfile; a missing account throws there.
        result.setExtendedAccount(ExtendedWoowAccount.fromAccount(base.getExtendedAccount()));

        return result;
    }
}
