/*
 * Orbit MVI view model for the notification settings screens. It keeps the current subscreen and a
 * network-dialog flag in an Orbit container, and its handlers change that state or post side
 * effects. Switch handlers pass their action through a network check: when offline they raise the
 * dialog flag instead of running the action. Tab handlers always change the subscreen, and first
 * post a Shown event when offline. Back handling is ordered: close the dialog first, then dismiss
 * from the main screen, otherwise return to main.
 */
package com.velvevel.talk.new_arch.kt.settings.notifications.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsEvent
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState
import com.velvevel.talk.new_arch.kt.settings.notifications.model.NotificationsSettingsActivityState.Screen as SubscreenState
import com.velvevel.talk.new_arch.kt.settings.notifications.utils.SettingsService
import com.velvevel.talk.new_arch.kt.util.ConnectivityChecker
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class NotificationsSharedViewModel @Inject constructor(
    internal val settingsService: SettingsService,
    private val webHelper: ConnectivityChecker
) : ViewModel(), ContainerHost<NotificationsSettingsActivityState, NotificationsEvent> {

    /**
     * Every reduce in this class copies from this state, so the default state decides the screen
     * and dialog flag before any handler runs.
     */
    override val container = container<NotificationsSettingsActivityState, NotificationsEvent>(NotificationsSettingsActivityState.getDefault())

    // Runs the action only when the network is available, otherwise shows the no-connection dialog
    private suspend fun checkNetworkONAndContinue(stateReduction: suspend () -> Unit) {
        // showNoConnectionError starts its own intent, so the flag is set when the container runs
        // that intent, not before this returns. The action never runs while offline.
        if (!webHelper.isNetworkAvailable()) return showNoConnectionError()
        stateReduction()
    }

    /**
     * Only clears the dialog flag. Both the refresh event and a back press while the dialog is
     * open end here.
     */
    private fun postSettingsRefresh() = intent {
        reduce { state.copy(showNetworkDialog = false) }
    }

    /**
     * Setting this flag makes the next back press close the dialog instead of navigating.
     */
    private fun showNoConnectionError() = intent {
        reduce { state.copy(showNetworkDialog = true) }
    }


    // EVENTS
    fun onRefreshRequested() = postSettingsRefresh()

    /**
     * Launched in viewModelScope rather than as an Orbit intent. The action gets this view model
     * and is invoked only after the network check passes.
     */
    fun onClubCompetitionsSwitched() = viewModelScope.launch {
        checkNetworkONAndContinue { ClubCompetitionsSwitchedAction(this@NotificationsSharedViewModel)() }
    }

    /**
     * Inside an intent block the suspend check can be called directly, because the intent body is
     * itself a coroutine.
     */
    fun onCompetitionsSwitched() = intent {
        checkNetworkONAndContinue { CompetitionsSwitchedAction(this@NotificationsSharedViewModel)() }
    }
    fun onCountryCompetitionsSwitched() = viewModelScope.launch {
        checkNetworkONAndContinue { CountryCompetitionsSwitchedAction(this@NotificationsSharedViewModel)() }
    }

    fun onEarningsSwitched() = intent {
        checkNetworkONAndContinue { EarningsSwitchedAction(this@NotificationsSharedViewModel)() }
    }
    fun onDailyEarningsSwitched() = viewModelScope.launch {
        checkNetworkONAndContinue { DailyEarningsSwitchedAction(this@NotificationsSharedViewModel)() }
    }
    fun onHourlyEarningsSwitched() = viewModelScope.launch {
        checkNetworkONAndContinue { HourlyEarningsSwitchedAction(this@NotificationsSharedViewModel)() }
    }

    fun onNewAwardsSwitched() = intent {
        checkNetworkONAndContinue { NewAwardsSwitchCollector(this@NotificationsSharedViewModel)() }
    }
    fun onSuperTournamentAvailableSwitched() = viewModelScope.launch {
        checkNetworkONAndContinue { SuperTournamentSwitchCollector(this@NotificationsSharedViewModel)() }
    }
    fun onTournamentEndedSwitched() = viewModelScope.launch {
        checkNetworkONAndContinue { TournamentEndedSwitchCollector(this@NotificationsSharedViewModel)() }
    }
    fun onTournamentsSwitched() = intent {
        checkNetworkONAndContinue { TournamentsSwitchCollector(this@NotificationsSharedViewModel)() }
    }


    // TAB CHANGES
    fun onBackClicked() = intent {
        // If the network dialog is shown, close it instead of leaving
        if (state.showNetworkDialog) return@intent postSettingsRefresh()
        // On the main screen back dismisses the activity
        if (state.currentScreen == SubscreenState.MAIN) return@intent postSideEffect(NotificationsEvent.Dismissed)
        // If no network is available show the network dialog when returning to main tab
        if (!webHelper.isNetworkAvailable()) postSideEffect(NotificationsEvent.Shown)
        // Set main state
        reduce { state.copy(currentScreen = SubscreenState.MAIN) }
    }
    /**
     * The side effect is posted before the reduce and does not stop navigation. For example,
     * clicking this while offline posts Shown and still sets currentScreen to COMPETITIONS.
     */
    fun onCompetitionsClicked() = intent {
        if (!webHelper.isNetworkAvailable()) postSideEffect(NotificationsEvent.Shown)
        reduce { state.copy(currentScreen = SubscreenState.COMPETITIONS) }
    }
    /**
     * Same order as the other tabs: post Shown if offline, then switch to EARNINGS.
     */
    fun onEarningsClicked() = intent {
        if (!webHelper.isNetworkAvailable()) postSideEffect(NotificationsEvent.Shown)
        reduce { state.copy(currentScreen = SubscreenState.EARNINGS) }
    }
    /**
     * Switches to TOURNAMENTS whether or not the network is up. Being offline only adds the Shown
     * event.
     */
    fun onTournamentsClicked() = intent {
        if (!webHelper.isNetworkAvailable()) postSideEffect(NotificationsEvent.Shown)
        reduce { state.copy(currentScreen = SubscreenState.TOURNAMENTS) }
    }

}
