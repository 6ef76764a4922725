/*
 * Row callbacks: onSettingPressed fires on a touch-down on a row's switch, and onSettingClick
 * fires on a click of a category row.
 */
package com.velvevel.talk.new_arch.kt.settings.view.adapter

import com.velvevel.talk.new_arch.kt.settings.view.uimodel.SettingUIModel

interface SettingsClickListener {
    fun onSettingPressed(settingId: SettingUIModel.SettingId)
    fun onSettingClick(settingId: SettingUIModel.SettingId)
}
