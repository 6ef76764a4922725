package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Whether a notification is sent for a new award. Sent under the settings key "settings.notifications.awards".
 */
public class AccountFlagAwardsNewNotification extends BooleanAccountFlag {

    @SerializedName("settings.notifications.awards")
    private Boolean value;

    public AccountFlagAwardsNewNotification(Boolean value) {
        this.value = value;
    }
}
