/*
 * Routes taps on notification setting rows to the shared view model. A click on one of the three
 * group rows calls that group's clicked handler. A press calls the matching switched handler for
 * either a group or one of seven individual settings. The view model function is called anew on
 * each tap, so each call reaches whatever instance it returns at that moment.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.utils

import com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel.NotificationsSharedViewModel
import com.velvevel.talk.new_arch.kt.settings.view.uimodel.SettingUIModel
import com.velvevel.talk.utils.ErrorReporter

class NotificationsSettingsClickListener(
    private val sharedViewModel: () -> NotificationsSharedViewModel
) : com.velvevel.talk.new_arch.kt.settings.view.adapter.SettingsClickListener {

    override fun onSettingClick(settingId: SettingUIModel.SettingId) {
        // Only the earnings, competitions and tournaments ids have click handlers; a click on any
        // other id calls ErrorReporter.report instead.
        when(settingId) {
            SettingUIModel.SettingId.EARNINGS -> sharedViewModel().onEarningsClicked()
            SettingUIModel.SettingId.COMPETITIONS -> sharedViewModel().onCompetitionsClicked()
            SettingUIModel.SettingId.TOURNAMENTS -> sharedViewModel().onTournamentsClicked()
            else -> ErrorReporter.report()
        }
    }

    /**
     * Presses cover the three group ids plus seven individual ids; any other id is ignored and,
     * unlike a click, is not reported.
     */
    override fun onSettingPressed(settingId: SettingUIModel.SettingId) {
        when(settingId) {
            SettingUIModel.SettingId.EARNINGS -> sharedViewModel().onEarningsSwitched()
            SettingUIModel.SettingId.COMPETITIONS -> sharedViewModel().onCompetitionsSwitched()
            SettingUIModel.SettingId.TOURNAMENTS -> sharedViewModel().onTournamentsSwitched()

            SettingUIModel.SettingId.HOURLY_EARNINGS -> sharedViewModel().onHourlyEarningsSwitched()
            SettingUIModel.SettingId.DAILY_EARNINGS -> sharedViewModel().onDailyEarningsSwitched()
            
            SettingUIModel.SettingId.COUNTRY_COMPETITION -> sharedViewModel().onCountryCompetitionsSwitched()
            SettingUIModel.SettingId.CLUB_COMPETITION -> sharedViewModel().onClubCompetitionsSwitched()
            
            SettingUIModel.SettingId.TOURNAMENT_ENDED -> sharedViewModel().onTournamentEndedSwitched()
            SettingUIModel.SettingId.SUPER_TOURNAMENT -> sharedViewModel().onSuperTournamentAvailableSwitched()
            SettingUIModel.SettingId.NEW_AWARD -> sharedViewModel().onNewAwardsSwitched()
            else -> {}
        }
    }
}
