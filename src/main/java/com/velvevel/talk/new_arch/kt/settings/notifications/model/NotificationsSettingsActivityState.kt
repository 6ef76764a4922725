/*
 * Records which notifications settings screen is visible and whether the network dialog is up; the
 * default is the main screen with no dialog.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.model

data class NotificationsSettingsActivityState(
    val currentScreen: Screen,

    val showNetworkDialog: Boolean,
) {
    companion object {
        private val defaultState = NotificationsSettingsActivityState(
            currentScreen = Screen.MAIN,
            showNetworkDialog = false
        )

        /**
         * Returns the same shared instance on every call, so changes must go through copy.
         */
        fun getDefault() = defaultState
    }

    enum class Screen {
        MAIN,
        EARNINGS,
        COMPETITIONS,
        TOURNAMENTS
    }
}
