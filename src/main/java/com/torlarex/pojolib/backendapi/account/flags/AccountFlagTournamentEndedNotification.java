package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Whether a notification is sent when a tournament ends. Sent under the settings key "settings.notifications.tournaments.ended".
 */
public class AccountFlagTournamentEndedNotification extends BooleanAccountFlag {

    @SerializedName("settings.notifications.tournaments.ended")
    private Boolean value;

    public AccountFlagTournamentEndedNotification(Boolean value) {
        this.value = value;
    }
}
