package com.torlarex.pojolib.backendapi.account.flags;

import com.google.gson.annotations.SerializedName;
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag;

/**
 * Whether hourly earnings notifications are sent. Sent under the settings key "settings.notifications.earnings.hourly".
 */
public class AccountFlagEarningsNotificationHourly extends BooleanAccountFlag {

    @SerializedName("settings.notifications.earnings.hourly")
    private Boolean value;

    public AccountFlagEarningsNotificationHourly(Boolean value) {
        this.value = value;
    }
}
