package com.velvevel.talk.new_arch.kt.presentation.ui.ubi.daily_reward

/**
 * Enum class to send one-time events to UI if user needs to be navigated.
 *
 * NONE No navigation to handle so nothing to do.
 * DISMISS Finish all flows.
 */
enum class DailyRewardNavigation {

    NONE,
    /**
     * Each OPEN value asks the UI to show that screen once.
     */
    OPEN_TUTORIAL_FIRST_SCREEN,
    OPEN_DAILY_REWARD_SCREEN,
    OPEN_TUTORIAL_LAST_SCREEN,
    DISMISS

}
