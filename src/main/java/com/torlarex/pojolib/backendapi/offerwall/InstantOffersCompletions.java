/*
 * Gson-mapped record pairing an account id with per-provider integer counts. accountId has no
 * accessor, so only Gson, subclasses or same-package code set or read it.
 */
package com.torlarex.pojolib.backendapi.offerwall;

import com.google.gson.annotations.SerializedName;

public class InstantOffersCompletions {

    @SerializedName("amountByProvider")
    protected InstantOffersCompletionsByProvider amountByProvider;

    @SerializedName("accountId")
    protected String accountId;

    public InstantOffersCompletionsByProvider getAmountByProvider() {
        return amountByProvider;
    }

    public void setAmountByProvider(InstantOffersCompletionsByProvider amountByProvider) {
        this.amountByProvider = amountByProvider;
    }

}
