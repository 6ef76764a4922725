/*
 * Converts a backend sign-in response into the app's types, keeping its AdMe profile as it is and
 * converting its sign-in account.
 */
package com.velvevel.talk.pojos.ws.userprofiles;

import com.torlarex.pojolib.backendapi.PhoneNumber;
import com.torlarex.pojolib.backendapi.SignInAccount;
import com.torlarex.pojolib.backendapi.account.ExtendedAccount;
import com.torlarex.pojolib.backendapi.account.SignInResponse;
import com.torlarex.pojolib.backendapi.account.UserProfile;

public class WoowSignInResponse extends SignInResponse<ExtendedWoowAccount, WoowSignInAccount> {

    public static WoowSignInResponse fromSignInResponse(SignInResponse<ExtendedAccount<UserProfile<PhoneNumber>>, SignInAccount<ExtendedAccount<UserProfile<PhoneNumber>>>> base) {
        WoowSignInResponse result = new WoowSignInResponse();

        result.setAdMeProfile(base.getAdMeProfile());
        // This chains WoowSignInAccount.fromSignInAccount and ExtendedWoowAccount.fromAccount, so
        // the whole account tree ends in a WoowUserProfile.
        result.setSignInAccount(WoowSignInAccount.fromSignInAccount(base.getSignInAccount()));

        return result;
    }
}
