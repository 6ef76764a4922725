package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Consent to personalised ads under the GDPR. Sent under the settings key "account.consent.personal-ads".
 */
public class AccountFlagAdsGdpr extends BooleanAccountFlag {

    @SerializedName("account.consent.personal-ads")
    private Boolean value;

    public AccountFlagAdsGdpr(Boolean value) {
        this.value = value;
    }
}
