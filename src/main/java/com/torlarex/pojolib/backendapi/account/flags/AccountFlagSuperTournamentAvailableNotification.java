package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Whether a notification is sent when a super tournament opens. Sent under the settings key "notification.tournaments.super-available".
 */
public class AccountFlagSuperTournamentAvailableNotification extends BooleanAccountFlag {

    @SerializedName("notification.tournaments.super-available")
    private Boolean value;

    public AccountFlagSuperTournamentAvailableNotification(Boolean value) {
        this.value = value;
    }
}
