/*
 * Keeps the notification settings list as observable state and sends each change to the backend as
 * an account flag before applying it locally. The list starts from the PersonalInfo values. Each
 * time the list is built or replaced, the three category booleans are recomputed from it first.
 * Changes come in through the two changeFlag overloads: each builds flags with createFlag, sends
 * them through settingsRepo, and only then rewrites the list with updateSetting or applySettings.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.utils

import com.torlarex.pojolib.backendapi.account.flags.AccountFlagAwardsNewNotification
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagClubCompetitionNotifications
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagCountryCompetitionNotifications
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagEarningsNotificationDaily
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagEarningsNotificationHourly
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagSuperTournamentAvailableNotification
import com.torlarex.pojolib.backendapi.account.flags.AccountFlagTournamentEndedNotification
import com.torlarex.pojolib.backendapi.account.flags.base.BooleanAccountFlag
import com.torlarex.pojolib.kt.ApiResult
import com.velvevel.talk.new_arch.kt.settings.model.Setting
import com.velvevel.talk.new_arch.kt.settings.model.Setting.SettingId
import com.velvevel.talk.pojos.webservice.PersonalInfo
import com.velvevel.talk.utils.ErrorReporter
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SettingsService(
    private val settingsRepo: AccountFlagUpdater,
    private val personalInfo: PersonalInfo
) {
    /**
     * These three sit above _settings because its initializer calls refreshCategoryFlags; declared
     * below it, their false initializers would run afterwards and overwrite the computed values.
     */
    var earningsEnabled: Boolean = false
        private set
    var competitionsEnabled: Boolean = false
        private set
    var tournamentsEnabled: Boolean = false
        private set

    private val _settings: MutableStateFlow<List<Setting>> = MutableStateFlow(initialSettings())
    val settings: StateFlow<List<Setting>> = _settings.asStateFlow()

    private fun initialSettings(): List<Setting> {
        return listOf(
            Setting(SettingId.HOURLY_EARNINGS, personalInfo.isHourlyEarningsEnabled),
            Setting(SettingId.DAILY_EARNINGS, personalInfo.isDailyEarningsEnabled),
            Setting(SettingId.COUNTRY_COMPETITIONS, personalInfo.isCountryNotificationsEnabled),
            Setting(SettingId.CLUB_COMPETITIONS, personalInfo.isClubNotificationsEnabled),
            Setting(SettingId.TOURNAMENT_ENDED, personalInfo.isTournamentsEndedNotificationEnabled),
            Setting(SettingId.SUPER_TOURNAMENT_AVAILABLE, personalInfo.isSuperTournamentNotificationsEnabled),
            Setting(SettingId.NEW_AWARDS, personalInfo.isAwardsNotificationsEnabled)
        ).also {
            // Runs during construction so the category booleans match the starting list before
            // anything reads them.
            refreshCategoryFlags(it)
        }
    }

    /**
     * A category is on when either of its two settings is on. For example, hourly off and daily on
     * gives earningsEnabled true. NEW_AWARDS belongs to no category, and any other id is reported
     * and skipped.
     */
    private fun refreshCategoryFlags(settings: List<Setting>) {
        // The locals start false on every call, so a category turns off again once both of its
        // settings are off.
        var earnings = false
        var competitions = false
        var tournaments = false

        settings.forEach {
            when (it.settingId) {
                SettingId.HOURLY_EARNINGS,
                SettingId.DAILY_EARNINGS -> {
                    if (it.enabled) {
                        earnings = true
                    }
                }
                SettingId.COUNTRY_COMPETITIONS,
                SettingId.CLUB_COMPETITIONS -> {
                    if (it.enabled) {
                        competitions = true
                    }
                }
                SettingId.TOURNAMENT_ENDED,
                SettingId.SUPER_TOURNAMENT_AVAILABLE -> {
                    if (it.enabled) {
                        tournaments = true
                    }
                }
                SettingId.NEW_AWARDS -> Unit
                else -> {
                    ErrorReporter.report()
                }
            }
        }

        earningsEnabled = earnings
        competitionsEnabled = competitions
        tournamentsEnabled = tournaments
    }

    private fun createFlag(setting: Setting, value: Boolean?): BooleanAccountFlag {
        // A non-null value overrides the setting's own state. The single-id changeFlag passes null
        // because its setting copy already holds the new state.
        val enabled = value ?: setting.enabled
        return when (setting.settingId) {
            SettingId.HOURLY_EARNINGS -> AccountFlagEarningsNotificationHourly(enabled)
            SettingId.DAILY_EARNINGS -> AccountFlagEarningsNotificationDaily(enabled)
            SettingId.COUNTRY_COMPETITIONS -> AccountFlagCountryCompetitionNotifications(enabled)
            SettingId.CLUB_COMPETITIONS -> AccountFlagClubCompetitionNotifications(enabled)
            SettingId.TOURNAMENT_ENDED -> AccountFlagTournamentEndedNotification(enabled)
            SettingId.SUPER_TOURNAMENT_AVAILABLE -> AccountFlagSuperTournamentAvailableNotification(enabled)
            SettingId.NEW_AWARDS -> AccountFlagAwardsNewNotification(enabled)
        }
    }

    /**
     * Sets every listed id to the same value; ids absent from the list match nothing.
     */
    private fun applySettings(settingTypes: List<SettingId>, value: Boolean) {
        val updatedList = _settings.value.map {
            if (it.settingId in settingTypes) {
                it.copy(enabled = value)
            } else {
                it
            }
        }
        // Flags are refreshed before the new list is published, so collectors reacting to the
        // emission see matching category booleans.
        refreshCategoryFlags(updatedList)
        _settings.value = updatedList
    }

    private fun updateSetting(settingType: SettingId, value: Boolean?) {
        val updatedList = _settings.value.map {
            if (it.settingId == settingType) {
                // Null means toggle, the same rule changeFlag used to build the request it just
                // sent.
                if (value == null) {
                    it.copy(enabled = !it.enabled)
                } else {
                    it.copy(enabled = value)
                }
            } else {
                it
            }
        }
        refreshCategoryFlags(updatedList)
        _settings.value = updatedList
    }

    suspend fun changeFlag(settingType: SettingId, value: Boolean? = null) {
        // If no setting matches, no request is sent and the state stays unchanged.
        val setting = _settings.value.lastOrNull { it.settingId == settingType } ?: return

        val updatedSetting = if (value == null) {
            // Example: an enabled setting with value null becomes disabled, so the flag sent is
            // false.
            setting.copy(enabled = !setting.enabled)
        } else {
            setting.copy(enabled = value)
        }

        val flag = createFlag(updatedSetting, null)
        when (val result = settingsRepo.updateAccountFlag(flag)) {
            is ApiResult.LoadingResult -> {
                ErrorReporter.report()
            }
            is ApiResult.ApiSuccess -> {
                // The list changes only after a success; every other result is reported and leaves
                // the state untouched.
                updateSetting(settingType, value)
            }
            is ApiResult.ApiFailure -> {
                ErrorReporter.report()
            }
            is ApiResult.NotStarted -> {
                ErrorReporter.report()
            }
        }
    }

    suspend fun changeFlag(settingTypes: List<SettingId>, value: Boolean) {
        // One request is made per matching setting, and each flag carries value rather than the
        // setting's current state.
        val settingsToUpdate = _settings.value.filter { it.settingId in settingTypes }
        val results = settingsToUpdate.map { setting ->
            coroutineScope {
                async {
                    val flag = createFlag(setting, value)
                    settingsRepo.updateAccountFlag(flag)
                }
            }
        }.awaitAll()

        // Only ApiFailure results block the local update; any other result type lets applySettings
        // set all listed ids to value.
        val hasFailed = results.any { it is ApiResult.ApiFailure }
        if (!hasFailed) {
            applySettings(settingTypes, value)
        }
    }
}
