/*
 * Describes one row of a settings list: which setting it is, string resource ids for its title and
 * description, its on/off state, and whether the row is a category header rather than a toggle.
 */
package com.velvevel.talk.new_arch.kt.settings.view.uimodel

import androidx.annotation.StringRes

data class SettingUIModel(val id: SettingId,
                          @StringRes val titleResId: Int,
                          @StringRes val descriptionResId: Int,
                          val isOn: Boolean,
                          val isCategory: Boolean = false)
{
    //common enum for all settings
    enum class SettingId{
        EARNINGS,
        COMPETITIONS,
        TOURNAMENTS,

        HOURLY_EARNINGS,
        DAILY_EARNINGS,

        COUNTRY_COMPETITION,
        CLUB_COMPETITION,

        TOURNAMENT_ENDED,
        SUPER_TOURNAMENT,

        NEW_AWARD
    }

}
