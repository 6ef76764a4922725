package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Whether club competition notifications are sent. Sent under the settings key "settings.notifications.competitions.club.all".
 */
public class AccountFlagClubCompetitionNotifications extends BooleanAccountFlag {

    @SerializedName("settings.notifications.competitions.club.all")
    private Boolean value;

    public AccountFlagClubCompetitionNotifications(Boolean value) {
        this.value = value;
    }
}
