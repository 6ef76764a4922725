package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Whether a notification is sent when a super tournament opens. Sent under the settings key "settings.notifications.tournaments.super".
 */
public class AccountFlagSuperTournamentAvailableNotification extends BooleanAccountFlag {

    @SerializedName("settings.notifications.tournaments.super")
    private Boolean value;

    public AccountFlagSuperTournamentAvailableNotification(Boolean value) {
        this.value = value;
    }
}
