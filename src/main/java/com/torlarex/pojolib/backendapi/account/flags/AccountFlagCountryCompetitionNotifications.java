package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Whether country competition notifications are sent. Sent under the settings key "settings.notifications.competitions.country.all".
 */
public class AccountFlagCountryCompetitionNotifications extends BooleanAccountFlag {

    @SerializedName("settings.notifications.competitions.country.all")
    private Boolean value;

    public AccountFlagCountryCompetitionNotifications(Boolean value) {
        this.value = value;
    }
}
