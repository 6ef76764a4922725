/*
 * Describes one notifications settings list as a header string resource and its rows; the default
 * uses -1 as the header id and has no rows.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.model

import com.velvevel.talk.new_arch.kt.settings.view.uimodel.SettingUIModel

data class NotificationsState(
    val headerResId: Int,

    val settings: List<SettingUIModel>
) {
    companion object {
        private val defaultState = NotificationsState(
            headerResId = -1,
            settings = listOf()
        )

        val default get() = defaultState
    }
}
