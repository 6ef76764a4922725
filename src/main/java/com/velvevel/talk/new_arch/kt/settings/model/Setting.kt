package com.velvevel.talk.new_arch.kt.settings.model

/**
 * One on/off flag, keyed by settingId; enabled holds its current state.
 */
data class Setting(
    val settingId: SettingId,
    val enabled: Boolean
) {
    enum class SettingId {
        HOURLY_EARNINGS,
        DAILY_EARNINGS,
        COUNTRY_COMPETITIONS,
        CLUB_COMPETITIONS,
        TOURNAMENT_ENDED,
        SUPER_TOURNAMENT_AVAILABLE,
        NEW_AWARDS
    }
}
