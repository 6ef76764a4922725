/*
 * Returns the enabled flag of the first setting with the given id, or false when no setting has
 * that id.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.utils

import com.velvevel.talk.new_arch.kt.settings.model.Setting

fun List<Setting>.isSettingEnabled(id: Setting.SettingId): Boolean {
    return find { it.settingId == id }?.enabled ?: false
}
