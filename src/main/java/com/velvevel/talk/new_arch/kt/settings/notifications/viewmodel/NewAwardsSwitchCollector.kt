package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import com.velvevel.talk.new_arch.kt.settings.model.Setting

/**
 * This class collects the new awards notification setting when its switch is checked or unchecked.
 * */
internal class NewAwardsSwitchCollector(private val viewModel: NotificationsSharedViewModel) {

    suspend operator fun invoke() {
        // Passes only the id, so the settings service chooses the new value to store.
        viewModel.settingsService.changeFlag(Setting.SettingId.NEW_AWARDS)
    }

}
