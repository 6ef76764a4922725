/*
 * Wraps a sign-in reply: the account under the JSON key account, typed T so callers pick the
 * SignInAccount subtype, plus an AdMeProfile.
 */
package com.torlarex.pojolib.backendapi.account;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.SignInAccount;

/**
 * Server response to sign in. Holds the signed-in account and the AdMe profile.
 */
public class SignInResponse<A extends ExtendedAccount, T extends SignInAccount<A>> {

    /**
     * Without the full parameterized type, such as a TypeToken, Gson cannot know T and builds a
     * map here instead.
     */
    @SerializedName("account")
    private T signInAccount;

    private AdMeProfile adMeProfile;

    public AdMeProfile getAdMeProfile() {
        return adMeProfile;
    }

    public T getSignInAccount() {
        return signInAccount;
    }

    public void setAdMeProfile(AdMeProfile adMeProfile) {
        this.adMeProfile = adMeProfile;
    }

    public void setSignInAccount(T signInAccount) {
        this.signInAccount = signInAccount;
    }
}
