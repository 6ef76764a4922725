package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.model.Setting

class CompetitionsSwitchedAction(private val model: NotificationsSharedViewModel) {
    /**
     * Both ids receive one shared value, so if they differed beforehand they are equal afterwards.
     */
    suspend operator fun invoke() {
        // Sets both competition settings to the opposite of the current competitions state
        model.settingsService.changeFlag(listOf(Setting.SettingId.COUNTRY_COMPETITIONS,
                Setting.SettingId.CLUB_COMPETITIONS),
                model.settingsService.competitionsEnabled.not())
    }
}
