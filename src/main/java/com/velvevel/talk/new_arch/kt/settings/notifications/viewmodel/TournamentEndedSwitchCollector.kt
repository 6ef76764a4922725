package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.model.Setting

/**
 * This class collects the notification of a tournament ended being checked or unchecked
 * */
internal class TournamentEndedSwitchCollector(private val viewModel: NotificationsSharedViewModel) {

    suspend operator fun invoke() {
        // This suspends until the settings service returns, so it has to be called from a
        // coroutine.
        viewModel.settingsService.changeFlag(Setting.SettingId.TOURNAMENT_ENDED)
    }
}
