package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.model.Setting

/**
 * This class collects a notification of a super tournament happening being checked or unchecked
 * */
internal class SuperTournamentSwitchCollector(private val viewModel: NotificationsSharedViewModel) {

    suspend operator fun invoke() {
        // Updates only this setting, unlike the tournaments switch, which updates it together with
        // tournament ended.
        viewModel.settingsService.changeFlag(Setting.SettingId.SUPER_TOURNAMENT_AVAILABLE)
    }
}
