package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.model.Setting

/**
 * This class is responsible for collecting the action of a user checking or unchecking the
 * tournaments switch, which updates both the super tournament and tournament ended settings
 * */
internal class TournamentsSwitchCollector(private val viewModel: NotificationsSharedViewModel) {

    suspend operator fun invoke() {
        val settingIds = listOf(
            Setting.SettingId.TOURNAMENT_ENDED,
            Setting.SettingId.SUPER_TOURNAMENT_AVAILABLE
        )
        // If the service reports an enabled setting, both are turned off; otherwise both are
        // turned on.
        val enableNotifications = if(viewModel.settingsService.tournamentsEnabled) false else true
        // Both ids always receive the same value.
        viewModel.settingsService.changeFlag(settingIds, enableNotifications)
    }

}
