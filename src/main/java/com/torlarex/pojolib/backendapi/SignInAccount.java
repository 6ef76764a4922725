/*
 * Sign-in payload mapped by Gson. It carries a token, network counters, an avatar value, earnings
 * and balance objects, and an account whose class the caller chooses through T. Every member is a
 * plain getter and setter pair, so the object is filled field by field with no validation and no
 * derived values.
 */
package com.torlarex.pojolib.backendapi;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.AccountBalance;
import com.torlarex.pojolib.backendapi.account.EarningsDeltaFeaturedSource;
import com.torlarex.pojolib.backendapi.account.ExtendedAccount;
import com.torlarex.pojolib.backendapi.account.InvitationBalance;

/**
 * T only constrains which ExtendedAccount subtype the account field holds. Nothing else in the
 * class depends on it.
 */
public class SignInAccount<T extends ExtendedAccount> {

    /**
     * Primitive ints stay 0 when the key is absent, so a missing value cannot be told apart from a
     * real zero.
     */
    private int networkSize;
    private String token;
    private int networkDelta;
    private String avatarEtag;
    /**
     * Kept as a String rather than a number, so the text is returned exactly as it was set.
     */
    private String earningsDelta;
    private AccountBalance accountBalance;
    private InvitationBalance invitationBalance;
    private EarningsDeltaFeaturedSource earningsDeltaFeaturedSource;
    /**
     * Read and written under the JSON key account, not under the field name extendedAccount.
     */
    @SerializedName("account")
    private T extendedAccount;

    public AccountBalance getAccountBalance() {
        return accountBalance;
    }

    public String getAvatarEtag() {
        return avatarEtag;
    }

    public String getEarningsDelta() {
        return earningsDelta;
    }

    public EarningsDeltaFeaturedSource getEarningsDeltaFeaturedSource() {
        return earningsDeltaFeaturedSource;
    }

    public T getExtendedAccount() {
        return extendedAccount;
    }

    public InvitationBalance getInvitationBalance() {
        return invitationBalance;
    }

    public int getNetworkDelta() {
        return networkDelta;
    }

    public int getNetworkSize() {
        return networkSize;
    }

    public String getToken() {
        return token;
    }

    public void setAccountBalance(AccountBalance accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAvatarEtag(String avatarEtag) {
        this.avatarEtag = avatarEtag;
    }

    public void setEarningsDelta(String earningsDelta) {
        this.earningsDelta = earningsDelta;
    }

    public void setEarningsDeltaFeaturedSource(EarningsDeltaFeaturedSource earningsDeltaFeaturedSource) {
        this.earningsDeltaFeaturedSource = earningsDeltaFeaturedSource;
    }

    public void setExtendedAccount(T extendedAccount) {
        this.extendedAccount = extendedAccount;
    }

    public void setInvitationBalance(InvitationBalance invitationBalance) {
        this.invitationBalance = invitationBalance;
    }

    public void setNetworkDelta(int networkDelta) {
        this.networkDelta = networkDelta;
    }

    public void setNetworkSize(int networkSize) {
        this.networkSize = networkSize;
    }

    /**
     * No check is made on the token, so null or empty values are stored and returned unchanged.
     */
    public void setToken(String token) {
        this.token = token;
    }

}
