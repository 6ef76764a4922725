package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.model.Setting

class EarningsSwitchedAction(private val model: NotificationsSharedViewModel) {
    /**
     * Both ids receive one shared value, so hourly and daily end up equal whatever they were
     * before.
     */
    suspend operator fun invoke() {
        // Sets both earnings settings to the opposite of the current earnings state
        model.settingsService.changeFlag(listOf(Setting.SettingId.HOURLY_EARNINGS,
                Setting.SettingId.DAILY_EARNINGS),
                model.settingsService.earningsEnabled.not())
    }
}
