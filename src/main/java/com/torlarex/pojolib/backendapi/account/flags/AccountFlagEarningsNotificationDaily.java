package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Whether daily earnings notifications are sent. Sent under the settings key "settings.notifications.earnings.daily".
 */
public class AccountFlagEarningsNotificationDaily extends BooleanAccountFlag {

    @SerializedName("settings.notifications.earnings.daily")
    private Boolean value;

    public AccountFlagEarningsNotificationDaily(Boolean value) {
        this.value = value;
    }
}
