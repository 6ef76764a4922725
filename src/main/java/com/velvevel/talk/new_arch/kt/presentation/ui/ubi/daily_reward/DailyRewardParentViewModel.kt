/*
 * Drives the daily reward dialog. It exposes the repository's reward data as LiveData and picks
 * the dialog's screen through the event value. When the tutorial is pending, the sequence is first
 * tutorial, collect, last tutorial, then dismiss; without it, the sequence is collect, then
 * dismiss. loadState reports the progress of the collect request.
 */
package com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.velvevel.talk.managers.AppContainer
import com.velvevel.talk.new_arch.kt.repository.managers.UbiDailyRewardRepositoryHolder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class DailyRewardParentViewModel: ViewModel() {
    private val repository = UbiDailyRewardRepositoryHolder.repository

    /**
     * The flows are collected on the IO dispatcher while the LiveData has active observers.
     */
    val  rewardInfo = repository.ubiDailyReward.asLiveData(Dispatchers.IO)
    val  rewardItems = repository.ubiDailyRewardRecords.asLiveData(Dispatchers.IO)
    /**
     * Read once at construction. Later writes through setShowTutorial do not change it for this
     * instance.
     */
    private val tutorialPending = repository.shouldShowTutorial()
    val loadState = MutableLiveData(DailyRewardState.NONE)
    val event = MutableLiveData(DailyRewardNavigation.NONE)

    init {
        // Runs in the constructor, so event already holds the first screen when the dialog starts
        // observing.
        showInitialScreen()
    }

    private fun showInitialScreen() {
        if (tutorialPending) {
            event.value = DailyRewardNavigation.OPEN_TUTORIAL_FIRST_SCREEN
        } else {
            event.value = DailyRewardNavigation.OPEN_DAILY_REWARD_SCREEN
        }
    }

    private fun disableTutorial() {
        repository.setShowTutorial(false)
    }

    fun onCollectPressed() {
        viewModelScope.launch {
            try {
                loadState.value = DailyRewardState.LOADING
                repository.requestDailyReward()
                AppContainer.getInstance().offlineManager.trackEvent("A_EM_CollectUbi", null)
                loadState.value = DailyRewardState.SUCCESS
                // With the tutorial pending, collecting leads to the last tutorial screen, whose
                // button calls onTutorialEnded. Otherwise the dialog closes at once.
                if (tutorialPending) {
                    event.value = DailyRewardNavigation.OPEN_TUTORIAL_LAST_SCREEN
                } else {
                    event.value = DailyRewardNavigation.DISMISS
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
                // Any failure from the request or the tracking call ends here with event
                // unchanged, so the current screen stays open.
                loadState.value = DailyRewardState.ERROR
            }
        }
    }

    fun onTutorialEnded() {
        disableTutorial()
        AppContainer.getInstance().offlineManager.trackEvent("A_EM_UBI_End_Tutorial2", null)
        event.value = DailyRewardNavigation.DISMISS
    }

    fun onFirstTutorialDone() {
        AppContainer.getInstance().offlineManager.trackEvent("A_EM_UBI_Collect_Tutorial1", null)
        event.value = DailyRewardNavigation.OPEN_DAILY_REWARD_SCREEN
    }
}
