/*
 * Changes only the DAILY_EARNINGS flag through the shared settingsService; no target value is
 * passed, so the service decides the result.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.model.Setting

class DailyEarningsSwitchedAction(private val model: NotificationsSharedViewModel) {
    suspend operator fun invoke() {
        model.settingsService.changeFlag(Setting.SettingId.DAILY_EARNINGS)
    }
}
