package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Whether club competition notifications are sent. Sent under the settings key "notification.competitions.club".
 */
public class AccountFlagClubCompetitionNotifications extends BooleanAccountFlag {

    @SerializedName("notification.competitions.club")
    private Boolean value;

    public AccountFlagClubCompetitionNotifications(Boolean value) {
        this.value = value;
    }
}
